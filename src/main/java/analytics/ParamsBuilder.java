package analytics;

import android.os.Bundle;

/** Collects string parameters of an analytics event into a Bundle. */
public class ParamsBuilder {
    private final Bundle bundle = new Bundle();

    public ParamsBuilder put(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public Bundle build() {
        return bundle;
    }
}
