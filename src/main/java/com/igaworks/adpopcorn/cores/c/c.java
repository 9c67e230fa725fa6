package com.igaworks.adpopcorn.cores.c;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the reward-given answer: result, quantity given and query string.
 */
public class c {

	private final String a;
	private boolean b;
	private int c;
	private String d;

	public c(Context context, String json) {
		a = json;
	}

	public void a() throws JSONException {
		JSONObject answer = new JSONObject(a);
		b = answer.getBoolean("result");
		c = answer.optInt("quantity");
		d = answer.optString("query_string");
	}

	public boolean b() {
		return b;
	}

	public int c() {
		return c;
	}

	public String d() {
		return d;
	}
}
