/*
 * Wraps one shared HCKHttpClient in a lazily created singleton, so timeout and cookie settings
 * apply to every later request; most request methods silently drop a null or empty URL without
 * calling the handler.
 */
package com.welvonix.httpserver;

import com.loopj.android.http.*;

public class HttpUtil {
	
	private static HttpUtil httpUtil;
	
	/**
	 * Stays null until newInstance runs, so setters and requests need that call first.
	 */
	private static HCKHttpClient client;

	private HttpUtil() {
	}
	
	public static HttpUtil newInstance() {
		// Only the first call creates the client, so later callers keep its settings.
		if(httpUtil == null) {
			httpUtil = new HttpUtil();
			client = new HCKHttpClient();
		}
		return httpUtil;
	}
	
	public void setTimeOut(int time)  
	{
		client.setTimeout(time);
	}
	
	public void setCookies(final PersistentCookieStore cookieStore){
		client.setCookieStore(cookieStore);
		
	}
	
	public void get(String urlString, HCKHttpResponseHandler res)
	{
		if(urlString == null || "".equals(urlString)) {
			return;
		}
		client.get(urlString, res);
	}
	
	public void get(String urlString, RequestParams params, HCKHttpResponseHandler res) {
		// A null params also drops the request, unlike the post overload with params.
		if(urlString == null || "".equals(urlString) || params == null) {
			return;
		}
		client.get(urlString, params, res);
	}
	
	/**
	 * No URL check here, so a null or empty URL reaches the client.
	 */
	public void get(String urlString, JsonHttpResponseHandler res) {
		client.get(urlString, res);
	}
	
	public void get(String urlString, RequestParams params, JsonHttpResponseHandler res) {
		if(urlString == null || "".equals(urlString) || params == null) {
			return;
		}
		client.get(urlString, params, res);
	}
	
	public void get(String urlString, BinaryHttpResponseHandler bHandler) {
		if(urlString == null || "".equals(urlString)) {
			return;
		}
		client.get(urlString, bHandler);
	}
	
	public void post(String urlString, HCKHttpResponseHandler res) {
		if(urlString == null || "".equals(urlString)) {
			return;
		}
		client.post(urlString, res);
	}
	
	public void post(String urlString, RequestParams params, HCKHttpResponseHandler res) {
		if(urlString == null || "".equals(urlString)) {
			return;
		}
		client.post(urlString, params, res);
	}
	
	/**
	 * Exposes the shared client, so changes made through it affect every request sent here.
	 */
	public HCKHttpClient getClient(){
		return client;
		
	}
}
