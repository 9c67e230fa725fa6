/*
 * Writes to the Android log, and any level outside 0 to 2 logs at debug.
 */
package com.igaworks.adpopcorn.cores.common;

import android.content.Context;
import android.util.Log;

/**
 * Logging. Level 0 error, 1 warn, 2 info, 3 debug.
 */
public class k {

	public static void a(Context context, String tag, String msg, int level) {
		Log.println(level == 0 ? Log.ERROR : level == 1 ? Log.WARN : level == 2 ? Log.INFO : Log.DEBUG, tag, msg);
	}

	public static void a(Context context, String tag, StackTraceElement[] stack, String msg, int level) {
		// Prefixes the first stack frame's method name, so an empty stack throws.
		a(context, tag, stack[0].getMethodName() + " : " + msg, level);
	}
}
