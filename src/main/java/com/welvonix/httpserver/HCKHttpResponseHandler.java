/*
 * Abstract response handler subclassing the async library's handler, adding no members.
 */
package com.welvonix.httpserver;

public abstract class HCKHttpResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
}
