/*
 * Builds the signed reward-check URL. a(...) stores the keys and context; then b(userIdentity)
 * reads the server URL from the manifest, forms the query and appends its HMAC-SHA256 under the
 * hash key as hex.
 */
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

	private String appKey;
	private String hashKey;
	private String usn;
	private Context context;

	public void a(String appKey, String hashKey, String usn, Context context) {
		this.appKey = appKey;
		this.hashKey = hashKey;
		this.usn = usn;
		this.context = context;
	}

	/** Null while the app key or the server URL is missing. */
	public String b(String userIdentity) throws GeneralSecurityException {
		String server = com.igaworks.adpopcorn.cores.common.a.a(context);
		if (appKey == null || server == null)
			return null;
		// The signature covers this exact encoded string, so changing the field order or the
		// encoding changes the signature.
		String query = "appkey=" + Uri.encode(appKey) + "&usn=" + Uri.encode(usn) + "&adid=" + Uri.encode(userIdentity);
		Mac mac = Mac.getInstance("HmacSHA256");
		mac.init(new SecretKeySpec(hashKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
		StringBuilder signature = new StringBuilder();
		for (byte x : mac.doFinal(query.getBytes(StandardCharsets.UTF_8)))
			signature.append(String.format("%02x", x));
		return server + "/check?" + query + "&signature=" + signature;
	}
}
