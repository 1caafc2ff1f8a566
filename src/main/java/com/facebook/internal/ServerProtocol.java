/*
 * Constant values for a remote API: two fixed sets of error names, a version string, and HTTPS
 * base URLs built by prefixing the domain SdkHelper returns.
 */
package com.facebook.internal;

import app.wallpaper.SdkHelper;

import java.util.Collection;

public final class ServerProtocol {
    /**
     * Both sets are built once, when the class loads, through Utility.unmodifiableCollection, so
     * they are hash sets that reject any change.
     */
    public static final Collection<String> errorsProxyAuthDisabled = Utility.unmodifiableCollection(new String[]{"service_disabled", "AndroidAuthKillSwitchException"});
    public static final Collection<String> errorsUserCanceled = Utility.unmodifiableCollection(new String[]{"access_denied", "OAuthAccessDeniedException"});

    /**
     * Fixed version string, the same on every call.
     */
    public static final String getDefaultAPIVersion() {
        return "v9.0";
    }

    /**
     * Both hosts prefix the same SdkHelper domain over HTTPS, one with "graph." and one with
     * "graph-video.".
     */
    public static final String getGraphUrlBase() {
        // The domain is fetched on every call, so the URL follows whatever SdkHelper returns at
        // that moment.
        return String.format("https://graph.%s", SdkHelper.getGraphDomain());
    }

    public static final String getGraphVideoUrlBase() {
        return String.format("https://graph-video.%s", SdkHelper.getGraphDomain());
    }
}
