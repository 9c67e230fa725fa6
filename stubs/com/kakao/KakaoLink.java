// Stand-in for the KakaoTalk link SDK's KakaoLink: makes link message builders for the app key and
// package set here, and hands a built message to KakaoTalk as an ACTION_VIEW intent.
package com.kakao;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class KakaoLink {

	public static String APP_KEY_PROPERTY;
	public static String appPackageName;

	public static KakaoLink getKakaoLink(Context context) {
		return new KakaoLink();
	}

	public KakaoTalkLinkMessageBuilder createKakaoTalkLinkMessageBuilder() throws KakaoParameterException {
		if (TextUtils.isEmpty(APP_KEY_PROPERTY) || TextUtils.isEmpty(appPackageName))
			throw new KakaoParameterException("no app key or package set");
		return new KakaoTalkLinkMessageBuilder(APP_KEY_PROPERTY, appPackageName);
	}

	public void sendMessage(String linkMessage, Context context) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkMessage)));
	}
}
