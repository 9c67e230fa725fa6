/*
 * Parses the reward-check answer all at once in the constructor, so a malformed answer throws
 * there and never in a getter. Each "rewards" entry becomes a reward item tied to the given core,
 * which it reports to when given.
 */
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

	private final List rewardItems = new ArrayList();
	private final boolean result;
	private final int code;
	private final String completeUrl;
	private final String token;
	private final String message;
	private final int campaignType;

	public d(Context context, String json, e_2 core) throws JSONException {
		JSONObject answer = new JSONObject(json);
		// Only "result" is required; the other top-level fields fall back to 0 or an empty string.
		result = answer.getBoolean("result");
		code = answer.optInt("code");
		completeUrl = answer.optString("complete_url");
		token = answer.optString("token");
		message = answer.optString("message");
		campaignType = answer.optInt("campaign_type");
		JSONArray rewards = answer.optJSONArray("rewards");
		// A missing "rewards" array leaves the list empty, while an entry that lacks any of its
		// three fields throws.
		for (int n = 0; rewards != null && n < rewards.length(); n++) {
			JSONObject reward = rewards.getJSONObject(n);
			rewardItems.add(new b(core, reward.getString("reward_key"), reward.getString("name"), reward.getInt("quantity")));
		}
	}

	public List a() {
		return rewardItems;
	}

	public boolean b() {
		return result;
	}

	public int c() {
		return code;
	}

	public String d() {
		return completeUrl;
	}

	public String e() {
		return token;
	}

	public String f() {
		return message;
	}

	public int g() {
		return campaignType;
	}
}
