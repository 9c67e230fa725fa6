/*
 * Keeps one process-wide reward listener in a static field, which lasts until it is replaced or
 * set back to null.
 */
package com.igaworks.impl;

import com.igaworks.interfaces.IgawRewardItemEventListener;

public class CommonFrameworkImpl {

	private static IgawRewardItemEventListener clientRewardListener;

	public static IgawRewardItemEventListener getClientRewardListener() {
		return clientRewardListener;
	}

	public static void setClientRewardListener(IgawRewardItemEventListener listener) {
		clientRewardListener = listener;
	}
}
