package com.igaworks.adpopcorn.cores.e.a;

import android.content.Context;
import android.net.Uri;

/**
 * The reward-given request: the completion URL that the reward check gave, with the reward's query.
 */
public class a {

	private String a;
	private String b;
	private Context c;

	public void a(String appKey, String usn, Context context) {
		a = appKey;
		b = usn;
		c = context;
	}

	public String a(String completeUrl, String token, int campaignType, String rewardKey, String adid) {
		return a(completeUrl, token, rewardKey, b, adid) + "&campaign_type=" + campaignType;
	}

	/** Unity's form: the reward is named by cpsUrl, for the USN that Unity gives. */
	public String a(String completeUrl, String token, String cpsUrl, String usn, String adid) {
		return completeUrl + "?appkey=" + Uri.encode(a) + "&usn=" + Uri.encode(usn) + "&token=" + Uri.encode(token)
				+ "&reward_key=" + Uri.encode(cpsUrl) + "&adid=" + Uri.encode(adid);
	}
}
