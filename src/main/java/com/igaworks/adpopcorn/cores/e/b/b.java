package com.igaworks.adpopcorn.cores.e.b;

import android.content.Context;
import android.net.Uri;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The reward-check request: the server's URL (from the app's meta-data) with the app key, USN and
 * user identity, signed with an HMAC-SHA256 of the hash key.
 */
public class b {

	private String a;
	private String b;
	private String c;
	private Context d;

	public void a(String appKey, String hashKey, String usn, Context context) {
		a = appKey;
		b = hashKey;
		c = usn;
		d = context;
	}

	/** Null while the app key or the server URL is missing. */
	public String b(String userIdentity) throws GeneralSecurityException {
		String server = com.igaworks.adpopcorn.cores.common.a.a(d);
		if (a == null || server == null)
			return null;
		String query = "appkey=" + Uri.encode(a) + "&usn=" + Uri.encode(c) + "&adid=" + Uri.encode(userIdentity);
		Mac mac = Mac.getInstance("HmacSHA256");
		mac.init(new SecretKeySpec(b.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
		StringBuilder signature = new StringBuilder();
		for (byte x : mac.doFinal(query.getBytes(StandardCharsets.UTF_8)))
			signature.append(String.format("%02x", x));
		return server + "/check?" + query + "&signature=" + signature;
	}
}
