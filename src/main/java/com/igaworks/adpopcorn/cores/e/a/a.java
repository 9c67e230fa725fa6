/*
 * Builds the reward-given URL. a(appKey, usn, context) must run first, since both builders read
 * the stored app key. The reward-key form passes the stored USN to the Unity form and then appends
 * the campaign type.
 */
package com.igaworks.adpopcorn.cores.e.a;

import android.content.Context;
import android.net.Uri;

/**
 * The reward-given request: the completion URL that the reward check gave, with the reward's query.
 */
public class a {

	private String appKey;
	private String usn;
	private Context context;

	public void a(String appKey, String usn, Context context) {
		this.appKey = appKey;
		this.usn = usn;
		this.context = context;
	}

	public String a(String completeUrl, String token, int campaignType, String rewardKey, String adid) {
		return a(completeUrl, token, rewardKey, usn, adid) + "&campaign_type=" + campaignType;
	}

	/** Unity's form: the reward is named by cpsUrl, for the USN that Unity gives. */
	public String a(String completeUrl, String token, String cpsUrl, String usn, String adid) {
		// Each value is percent-encoded with Uri.encode, but completeUrl is used as given.
		return completeUrl + "?appkey=" + Uri.encode(appKey) + "&usn=" + Uri.encode(usn) + "&token=" + Uri.encode(token)
				+ "&reward_key=" + Uri.encode(cpsUrl) + "&adid=" + Uri.encode(adid);
	}
}
