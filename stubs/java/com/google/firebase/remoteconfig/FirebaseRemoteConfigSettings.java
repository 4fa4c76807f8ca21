// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings (firebase-config),
// which the registry does not serve.
package com.google.firebase.remoteconfig;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

public class FirebaseRemoteConfigSettings {

    private final long fetchTimeout;

    private final long minimumFetchInterval;

    private FirebaseRemoteConfigSettings(Builder builder) {
        this.fetchTimeout = builder.fetchTimeout;
        this.minimumFetchInterval = builder.minimumFetchInterval;
    }

    public long getFetchTimeoutInSeconds() {
        return this.fetchTimeout;
    }

    public long getMinimumFetchIntervalInSeconds() {
        return this.minimumFetchInterval;
    }

    /**
     * Unlike the firebase-config Builder, this stub has no setFetchTimeoutInSeconds, so every
     * settings object it builds reports the 60-second default fetch timeout.
     */
    public static class Builder {

        private long fetchTimeout = 60;

        private long minimumFetchInterval = ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(this);
        }

        public Builder setMinimumFetchIntervalInSeconds(long minimumFetchIntervalInSeconds) {
            if(minimumFetchIntervalInSeconds < 0) {
                throw new IllegalArgumentException(
                        "Minimum interval between fetches has to be a non-negative number. "
                                + minimumFetchIntervalInSeconds
                                + " is an invalid argument");
            }
            this.minimumFetchInterval = minimumFetchIntervalInSeconds;
            return this;
        }
    }
}
