package com.peldafen.sicbo888.casino;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
