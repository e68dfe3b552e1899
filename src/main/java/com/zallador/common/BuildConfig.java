package com.zallador.common;

/**
 * Build constants of this module (a Gradle build generates this class; here it is written by hand).
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String BUILD_TYPE = "debug";

    private BuildConfig() {
    }
}
