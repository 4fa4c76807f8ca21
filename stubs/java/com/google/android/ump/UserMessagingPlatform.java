// Stand-in for com.google.android.ump.UserMessagingPlatform (user-messaging-platform), a service
// that can't be had here: consent is never required; the form loads at once and shows nothing.
package com.google.android.ump;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private static StubConsentInformation consentInformation;

    private UserMessagingPlatform() {
    }

    /** One per application, so a new application (as in each test) starts with status UNKNOWN. */
    public static synchronized ConsentInformation getConsentInformation(Context context) {
        Context application = context.getApplicationContext();
        if (consentInformation == null || consentInformation.application != application) {
            consentInformation = new StubConsentInformation(application);
        }
        return consentInformation;
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener successListener,
            OnConsentFormLoadFailureListener failureListener) {
        ConsentForm form = (activity, listener) ->
                new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
        new Handler(Looper.getMainLooper()).post(() -> successListener.onConsentFormLoadSuccess(form));
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }

    /** Status UNKNOWN until an update, which finds that no consent is required. */
    private static final class StubConsentInformation implements ConsentInformation {
        private final Context application;
        private int consentStatus = ConsentStatus.UNKNOWN;

        StubConsentInformation(Context application) {
            this.application = application;
        }

        /**
         * The activity and parameters are ignored and the failure listener is never called,
         * whereas the real call asks the consent server and can report a FormError.
         */
        @Override
        public void requestConsentInfoUpdate(android.app.Activity activity, ConsentRequestParameters params,
                OnConsentInfoUpdateSuccessListener successListener,
                OnConsentInfoUpdateFailureListener failureListener) {
            new Handler(Looper.getMainLooper()).post(() -> {
                synchronized (this) {
                    consentStatus = ConsentStatus.NOT_REQUIRED;
                }
                successListener.onConsentInfoUpdateSuccess();
            });
        }

        @Override
        public synchronized int getConsentStatus() {
            return consentStatus;
        }

        /**
         * Always false, whereas the real value is true when a consent form exists for the user.
         */
        @Override
        public boolean isConsentFormAvailable() {
            return false;
        }

        @Override
        public synchronized void reset() {
            consentStatus = ConsentStatus.UNKNOWN;
        }
    }
}
