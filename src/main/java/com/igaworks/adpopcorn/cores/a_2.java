/*
 * Keeps the core's settings as strings in one map. Each named setter or getter is a fixed key into
 * that map, and a(key, value) reaches keys with no named setter, such as the hash key and the
 * advertising ID.
 */
package com.igaworks.adpopcorn.cores;

import java.util.HashMap;
import java.util.Map;

/**
 * The core's parameters, kept by key: app key, hash key, USN, market and advertising ID.
 */
public class a_2 implements com.igaworks.adpopcorn.interfaces.b {

	private final Map<String, String> values = new HashMap<String, String>();

	public void a(String key, String value) {
		values.put(key, value);
	}

	public void b(String appKey) {
		a("igaworks_app_key", appKey);
	}

	public String b() {
		return values.get("igaworks_app_key");
	}

	public String c() {
		return values.get("igaworks_hash_key");
	}

	public void d(String usn) {
		a("usn", usn);
	}

	public String d() {
		return values.get("usn");
	}

	public void a(String market) {
		a("market", market);
	}

	/** The advertising ID, once known. */
	public String f() {
		return values.get("adid");
	}

	/**
	 * False until a non-null "adid" has been put.
	 */
	public boolean h() {
		return f() != null;
	}
}
