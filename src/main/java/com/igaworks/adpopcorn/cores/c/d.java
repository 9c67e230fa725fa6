package com.igaworks.adpopcorn.cores.c;

import android.content.Context;

import com.igaworks.adpopcorn.cores.e_2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the reward-check answer.
 */
public class d {

	private final List a = new ArrayList();
	private final boolean b;
	private final int c;
	private final String d;
	private final String e;
	private final String f;
	private final int g;

	public d(Context context, String json, e_2 core) throws JSONException {
		JSONObject answer = new JSONObject(json);
		b = answer.getBoolean("result");
		c = answer.optInt("code");
		d = answer.optString("complete_url");
		e = answer.optString("token");
		f = answer.optString("message");
		g = answer.optInt("campaign_type");
		JSONArray rewards = answer.optJSONArray("rewards");
		for (int n = 0; rewards != null && n < rewards.length(); n++) {
			JSONObject reward = rewards.getJSONObject(n);
			a.add(new b(core, reward.getString("reward_key"), reward.getString("name"), reward.getInt("quantity")));
		}
	}

	public List a() {
		return a;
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

	public String e() {
		return e;
	}

	public String f() {
		return f;
	}

	public int g() {
		return g;
	}
}
