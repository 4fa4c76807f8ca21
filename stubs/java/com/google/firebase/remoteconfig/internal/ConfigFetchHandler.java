// Stand-in for com.google.firebase.remoteconfig.internal.ConfigFetchHandler (firebase-config),
// which the registry does not serve; only the default fetch interval constant.
package com.google.firebase.remoteconfig.internal;

public class ConfigFetchHandler {
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 43200L;

    private ConfigFetchHandler() {
    }
}
