package config;

public final class NetworkConstants {
    /** Minimum time between two reloads of the HTML front page, in milliseconds (10 minutes). */
    public static final long HOMEPAGE_REFRESH_INTERVAL = 600000L;
    /** Connect, read and write timeout of the API client, in seconds. */
    public static final int TIMEOUT_REQUEST = 30;

    private NetworkConstants() {
    }
}
