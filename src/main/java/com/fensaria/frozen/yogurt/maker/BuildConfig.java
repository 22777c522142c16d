package com.fensaria.frozen.yogurt.maker;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
