/*
 * The constructor only keeps the text, so a() must run before the getters, which return false, 0
 * and null until then.
 */
package com.igaworks.adpopcorn.cores.c;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the reward-given answer: result, quantity given and query string.
 */
public class c {

	private final String json;
	private boolean result;
	private int quantity;
	private String queryString;

	public c(Context context, String json) {
		this.json = json;
	}

	public void a() throws JSONException {
		JSONObject answer = new JSONObject(json);
		// getBoolean throws JSONException when "result" is missing, while optInt and optString
		// fall back to 0 and an empty string.
		result = answer.getBoolean("result");
		quantity = answer.optInt("quantity");
		queryString = answer.optString("query_string");
	}

	public boolean b() {
		return result;
	}

	public int c() {
		return quantity;
	}

	public String d() {
		return queryString;
	}
}
