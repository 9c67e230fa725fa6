package com.pridanor.kakaolink;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
