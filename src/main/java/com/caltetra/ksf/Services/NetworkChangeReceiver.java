package com.caltetra.ksf.Services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.x_2;

import utils.AppUtils;

/**
 * Publishes connectivity on each broadcast; observers get the latest value only after the first
 * broadcast arrives.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    private final x_2<Boolean> networkState = new x_2<>();

    public LiveData<Boolean> getNetworkState() {
        return networkState;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Setting with l is expected to run on the main thread, as onReceive does.
        networkState.l(AppUtils.isNetworkAvailable(context));
    }
}
