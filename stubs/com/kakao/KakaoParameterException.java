// Stand-in for the KakaoTalk link SDK's KakaoParameterException: a link message that can't be made.
package com.kakao;

public class KakaoParameterException extends Exception {

	public KakaoParameterException(String message) {
		super(message);
	}
}
