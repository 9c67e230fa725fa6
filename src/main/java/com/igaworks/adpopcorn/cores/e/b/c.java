package com.igaworks.adpopcorn.cores.e.b;

/**
 * The last reward-check answer: result, code, message, completion URL, token and campaign type.
 */
public class c {

	private boolean a;
	private int b;
	private String c;
	private String d;
	private String e;
	private int f;

	public void a(boolean result) {
		a = result;
	}

	public void a(int code) {
		b = code;
	}

	public void a(String completeUrl) {
		e = completeUrl;
	}

	public void b(String message) {
		c = message;
	}

	public void c(String token) {
		d = token;
	}

	public void d(int campaignType) {
		f = campaignType;
	}

	public boolean a() {
		return a;
	}

	public String b() {
		return c;
	}

	public String c() {
		return d;
	}

	public int d() {
		return f;
	}

	public String e() {
		return e;
	}
}
