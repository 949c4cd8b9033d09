/*
 * Runs HttpUtil requests against a local HttpServer under Robolectric and checks what reaches the
 * response callbacks. Each request goes through call, which clears the shared got field, fires the
 * request, and polls the main looper until a handler writes got or the wait runs out.
 */
package com.welvonix.httpserver;

import static org.junit.Assert.*;

import com.loopj.android.http.*;
import com.sun.net.httpserver.HttpServer;
import cz.msebera.android.httpclient.Header;
import org.junit.*;
import org.robolectric.*;

@org.junit.runner.RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {
	String got;
	HCKHttpResponseHandler h = new HCKHttpResponseHandler() {
		// Records status followed by body, so status 200 with body {"s":"/"} gives 200{"s":"/"}.
		public void onSuccess(int s, Header[] h, byte[] b) { got = s + new String(b); }
		public void onFailure(int s, Header[] h, byte[] b, Throwable e) { got = "" + e; }
	};

	String call(Runnable request) throws Exception {
		got = null;
		request.run();
		// Up to 60 rounds of 50 ms, about three seconds; idling the main looper lets callbacks
		// posted to it run.
		for(int i = 0; i < 60 && got == null; i++) {
			org.robolectric.shadows.ShadowLooper.idleMainLooper();
			Thread.sleep(50);
		}
		return got;
	}

	@Test
	public void requestsReachServer() throws Exception {
		HttpServer server = HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", x -> {
			// Echoes path plus request body, so a POST of a=1 to / yields /a=1.
			String s = "{\"s\":\"" + x.getRequestURI() + new String(x.getRequestBody().readAllBytes()) + "\"}";
			x.getResponseHeaders().add("Set-Cookie", "k=v");
			x.getResponseHeaders().add("Content-Type", "application/octet-stream");
			x.sendResponseHeaders(200, 0);
			x.getResponseBody().write(s.getBytes());
			x.close();
		});
		server.createContext("/s", x -> {});
		server.start();
		String url = "http:/" + server.getAddress();
		HttpUtil u = HttpUtil.newInstance();
		RequestParams p = new RequestParams("a", 1);
		PersistentCookieStore store = new PersistentCookieStore(RuntimeEnvironment.getApplication());
		u.setCookies(store);
		// Neither call is expected to reach a handler within the wait.
		assertNull(call(() -> { u.get("", h); u.get(url, null, h); }));
		assertEquals("200{\"s\":\"/\"}", call(() -> u.get(url, h)));
		assertFalse(store.getCookies().isEmpty());
		assertEquals("200{\"s\":\"/?a=1\"}", call(() -> u.get(url, p, h)));
		assertEquals("200{\"s\":\"/a=1\"}", call(() -> u.post(url, p, h)));
		assertEquals("/?a=1", call(() -> u.get(url, p, new JsonHttpResponseHandler() {
			public void onSuccess(int s, Header[] h, org.json.JSONObject o) { got = o.optString("s"); }
		})));
		assertEquals("{\"s\":\"/\"}", call(() -> u.get(url, new BinaryHttpResponseHandler() {
			public void onSuccess(int s, Header[] h, byte[] b) { got = new String(b); }
			public void onFailure(int s, Header[] h, byte[] b, Throwable e) {}
		})));
		u.setTimeOut(1000);
		// The /s context never responds, so the request is expected to fail with a timeout.
		assertTrue(call(() -> HttpUtil.newInstance().get(url + "/s", h)).contains("Timeout"));
	}
}
