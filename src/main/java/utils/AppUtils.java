package utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Preference, device and UI helpers. Every preference lives in the app's default
 * SharedPreferences file, the one the Preferences/DisplaySettings/DefaultPreferences wrappers and
 * the activities read, so a value written here is seen there. Several names do the same thing
 * because the callers use them all (getString/getPrefString/getPreference, putBoolean/
 * setPrefBoolean/saveBoolean, ...).
 */
public final class AppUtils {

    private AppUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    // ---- String preferences

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getPreference(Context context, String key, String defaultValue) {
        return getString(context, key, defaultValue);
    }

    public static String getPrefString(Context context, String key, String defaultValue) {
        return getString(context, key, defaultValue);
    }

    public static void setPrefString(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void saveSetting(Context context, String key, String value) {
        putString(context, key, value);
    }

    // ---- boolean preferences (false when absent)

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static boolean getPrefBoolean(Context context, String key) {
        return getBoolean(context, key);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void setPrefBoolean(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    // ---- long preferences

    public static long getLong(Context context, String key, long defaultValue) {
        return prefs(context).getLong(key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static Long getPrefLong(Context context, String key, long defaultValue) {
        return getLong(context, key, defaultValue);
    }

    public static void setPrefLong(Context context, String key, long value) {
        putLong(context, key, value);
    }

    public static boolean hasKey(Context context, String key) {
        return prefs(context).contains(key);
    }

    // ---- device and network

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isOnline(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isInternetAvailable(Context context) {
        return isNetworkAvailable(context);
    }

    /** Large or extra-large screen size class. */
    public static boolean isLargeScreen(Context context) {
        int size = context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isTablet(Context context) {
        return isLargeScreen(context);
    }

    public static int dpToPx(int dp, Context context) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    // ---- UI

    /** Opens the system share sheet with the URL as plain text. */
    public static void shareLink(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    /** Footer tabs carry their links in their text; this makes those links open on tap. */
    public static void setupFooterTab(Context context, TextView tab) {
        tab.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** The first footer tab opens the customer-service page (the address the settings use). */
    public static void openFooterLink(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.newspaper.example/sida/kundservice")));
    }
}
