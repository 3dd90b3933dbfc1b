package com.brivobex.colestrol;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
