package pb;

import android.app.Activity;
import android.app.AlertDialog;

import analytics.FirebaseTracker;
import analytics.RatingEvent;
import fi.ksfmedia.ostnyland.R;
import store.StoreLinkFactory;
import utils.AppUtils;

/**
 * The rating box: counts the starts of the main screen and, once, at the fifth start asks how the
 * app is liked; the answer goes to analytics as a RatingEvent ("good" also opens the store page,
 * "maybe" asks again five starts later).
 */
public final class RatingBox {
    private static final String KEY_STARTS = "rating_box_starts";
    private static final String KEY_DONE = "rating_box_done";
    private static final long STARTS_BEFORE_ASKING = 5;

    private RatingBox() {
    }

    public static void setup(Activity activity, FirebaseTracker tracker) {
        if (AppUtils.getBoolean(activity, KEY_DONE)) {
            return;
        }
        long starts = AppUtils.getLong(activity, KEY_STARTS, 0) + 1;
        AppUtils.putLong(activity, KEY_STARTS, starts);
        if (starts < STARTS_BEFORE_ASKING) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rating_title)
                .setMessage(R.string.rating_message)
                .setPositiveButton(R.string.rating_good, (d, w) -> {
                    answered(activity, tracker, RatingEvent.High);
                    activity.startActivity(StoreLinkFactory.createStoreIntent(activity.getPackageName()));
                })
                .setNegativeButton(R.string.rating_low, (d, w) -> answered(activity, tracker, RatingEvent.Low))
                .setNeutralButton(R.string.rating_later, (d, w) -> {
                    tracker.sendRatingEvent(RatingEvent.Skip);
                    AppUtils.putLong(activity, KEY_STARTS, 0);
                })
                .setOnCancelListener(d -> answered(activity, tracker, RatingEvent.Cancel))
                .show();
    }

    private static void answered(Activity activity, FirebaseTracker tracker, RatingEvent event) {
        tracker.sendRatingEvent(event);
        AppUtils.putBoolean(activity, KEY_DONE, true);
    }
}
