package com.facebook.internal;

import app.wallpaper.SdkHelper;

import java.util.Collection;

public final class Shuf {
    public static final Collection<String> a = d0.Z(new String[]{"service_disabled", "AndroidAuthKillSwitchException"});
    public static final Collection<String> b = d0.Z(new String[]{"access_denied", "OAuthAccessDeniedException"});

    /**
     * Fixed version string, the same on every call.
     */
    public static final String a() {
        return "v9.0";
    }

    /**
     * Both hosts prefix the same SdkHelper domain over HTTPS, one with "graph." and one with
     * "graph-video.".
     */
    public static final String b() {
        return String.format("https://graph.%s", SdkHelper.getGraphDomain());
    }

    public static final String c() {
        return String.format("https://graph-video.%s", SdkHelper.getGraphDomain());
    }
}
