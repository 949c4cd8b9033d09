/*
 * Subclasses the async HTTP client without adding or changing any behavior.
 */
package com.welvonix.httpserver;

public class HCKHttpClient extends com.loopj.android.http.AsyncHttpClient {
}
