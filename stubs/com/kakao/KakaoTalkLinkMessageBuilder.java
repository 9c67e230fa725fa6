// Stand-in for the KakaoTalk link SDK's message builder: a kakaolink:// URI of what was added.
package com.kakao;

import android.net.Uri;
import android.text.TextUtils;

public class KakaoTalkLinkMessageBuilder {

	private final String appKey;
	private final String appPackage;
	private String text;
	private String buttonText;
	private String buttonUrl;

	KakaoTalkLinkMessageBuilder(String appKey, String appPackage) {
		this.appKey = appKey;
		this.appPackage = appPackage;
	}

	public KakaoTalkLinkMessageBuilder addText(String text) {
		this.text = text;
		return this;
	}

	public KakaoTalkLinkMessageBuilder addWebButton(String text, String url) {
		buttonText = text;
		buttonUrl = url;
		return this;
	}

	public String build() throws KakaoParameterException {
		if (TextUtils.isEmpty(text))
			throw new KakaoParameterException("no text added");
		return new Uri.Builder().scheme("kakaolink").authority("send")
				.appendQueryParameter("appkey", appKey).appendQueryParameter("apppkg", appPackage)
				.appendQueryParameter("text", text).appendQueryParameter("button", buttonText)
				.appendQueryParameter("url", buttonUrl).build().toString();
	}
}
