package com.cyrovia;

/**
 * Build constants of the app (written by hand; the Maven build does not generate one).
 */
public final class BuildConfig {
    public static final String BUILD_TYPE = "debug";
}
