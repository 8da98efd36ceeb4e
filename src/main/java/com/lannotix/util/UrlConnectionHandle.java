/*
 * A builder-style Runnable. Callers chain the setters and addParam on the main thread, then run it
 * on a worker thread. The worker makes one blocking POST and always reports back with exactly one
 * Message to the handler. The reply must be a JSON object with data, msg and code fields; anything
 * else ends in the catch and is reported as code "-1". params only grow, and nothing clears them.
 */
package com.lannotix.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * POSTs its params as a form to the server and sends one message to the handler: what is
 * msgSuccess, obj is the reply's data parsed into the token's type, and the data bundle holds
 * the reply's "code" and "msg". A failure sends the same message with code "-1".
 */
public class UrlConnectionHandle implements Runnable {

	private Handler handler;
	private TypeToken<?> typeToken;
	private String serletUrlPattern;
	private int msgSuccess;
	/**
	 * The form body, built up in call order. For example, addParam("username", "a b") then
	 * addParam("password", "x&y") gives username=a+b&password=x%26y.
	 */
	private StringBuilder params = new StringBuilder();

	/**
	 * The context is part of the callers' form; the request needs none.
	 */
	public UrlConnectionHandle(Context context, Handler handler, TypeToken<?> typeToken) {
		this.handler = handler;
		this.typeToken = typeToken;
	}

	/**
	 * 1 is the appQc server at Config.appQc_url, the only server there is.
	 */
	public UrlConnectionHandle setServiceType(int serviceType) {
		return this;
	}

	public UrlConnectionHandle setSerletUrlPattern(String serletUrlPattern) {
		this.serletUrlPattern = serletUrlPattern;
		return this;
	}

	public UrlConnectionHandle setMsgSuccess(int msgSuccess) {
		this.msgSuccess = msgSuccess;
		return this;
	}

	public UrlConnectionHandle addParam(String key, String value) {
		try {
			// A separator goes before every pair except the first, and a null value is sent as an
			// empty field, such as "password=". The catch turns any failure, whether the checked
			// encoding exception or a null key, into an unchecked exception, so the chain needs no
			// throws clause.
			params.append(params.length() == 0 ? "" : "&").append(URLEncoder.encode(key, "UTF-8"))
					.append('=').append(URLEncoder.encode(null == value ? "" : value, "UTF-8"));
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
		return this;
	}

	@Override
	public void run() {
		// Obtained before the request, so success and failure send the same what; the receiver
		// tells them apart only by the bundled code.
		Message msg = handler.obtainMessage(msgSuccess);
		// code stays "-1" unless the reply's code is read, which is the very last step, so any
		// earlier failure reports "-1".
		String code = "-1";
		String text;
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(Config.appQc_url
					+ serletUrlPattern).openConnection();
			// The connection gives up after 5 s and a read after 30 s; either timeout throws and
			// is reported as "-1".
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(30000);
			// On HttpURLConnection, setting doOutput turns the default GET into a POST that
			// carries the form body.
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			// Closing the stream finishes the body before getInputStream sends the request and
			// reads the response.
			try (OutputStream out = connection.getOutputStream()) {
				out.write(params.toString().getBytes("UTF-8"));
			}
			// For a status of 400 or more, getInputStream throws, so error bodies are never parsed
			// and the message reports "-1".
			try (Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
				JsonObject reply = JsonParser.parseReader(reader).getAsJsonObject();
				// data is parsed before msg and code. If data doesn't fit the token's type, the
				// server's code is lost as well and the message reports "-1". If data is missing,
				// obj is null, and obj keeps whatever was parsed even when a later step fails.
				msg.obj = new Gson().fromJson(reply.get("data"), typeToken.getType());
				// A missing msg or code makes get return null, and getAsString then throws, which
				// ends in the catch.
				text = reply.get("msg").getAsString();
				code = reply.get("code").getAsString();
			}
		} catch (Exception e) {
			// A fixed prefix followed by the exception's message; when that message is null, the
			// text ends with "null".
			text = "网络连接失败：" + e.getMessage();
		}
		Bundle bundle = new Bundle();
		bundle.putString("code", code);
		bundle.putString("msg", text);
		msg.setData(bundle);
		// Sent from the worker thread, but the handler's own looper delivers it, so the receiving
		// code runs on that looper's thread.
		handler.sendMessage(msg);
	}
}
