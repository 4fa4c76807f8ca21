package config;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

public class ConfigSettings {

    private final long fetchTimeout;

    private final long minimumFetchInterval;

    private ConfigSettings(Builder builder) {
        this.fetchTimeout = builder.fetchTimeout;
        this.minimumFetchInterval = builder.minimumFetchInterval;
    }

    public long getFetchTimeout() {
        return this.fetchTimeout;
    }

    public long getMinimumFetchInterval() {
        return this.minimumFetchInterval;
    }

    public static class Builder {

        private long fetchTimeout = 60;

        private long minimumFetchInterval = ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;

        public ConfigSettings build() {
            return new ConfigSettings(this);
        }

        public Builder setMinimumFetchInterval(long minimumFetchIntervalInF) {
            if(minimumFetchIntervalInF < 0) {
                throw new IllegalArgumentException(
                        "Minimum interval between fetches has to be a non-negative number. "
                                + minimumFetchIntervalInF
                                + " is an invalid argument");
            }
            this.minimumFetchInterval = minimumFetchIntervalInF;
            return this;
        }
    }
}
