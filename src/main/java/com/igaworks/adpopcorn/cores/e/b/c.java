/*
 * Holds a reward-check answer as plain mutable state, with every field at false, 0 or null until
 * set. The setters are overloaded by argument type, so a(boolean), a(int) and a(String) set the
 * result, the code and the completion URL.
 */
package com.igaworks.adpopcorn.cores.e.b;

/**
 * The last reward-check answer: result, code, message, completion URL, token and campaign type.
 */
public class c {

	private boolean result;
	private int code;
	private String message;
	private String token;
	private String completeUrl;
	private int campaignType;

	public void a(boolean result) {
		this.result = result;
	}

	public void a(int code) {
		this.code = code;
	}

	public void a(String completeUrl) {
		this.completeUrl = completeUrl;
	}

	public void b(String message) {
		this.message = message;
	}

	public void c(String token) {
		this.token = token;
	}

	public void d(int campaignType) {
		this.campaignType = campaignType;
	}

	public boolean a() {
		return result;
	}

	public String b() {
		return message;
	}

	public String c() {
		return token;
	}

	public int d() {
		return campaignType;
	}

	public String e() {
		return completeUrl;
	}
}
