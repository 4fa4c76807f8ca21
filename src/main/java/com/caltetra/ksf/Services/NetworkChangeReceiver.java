/*
 * Turns connectivity broadcasts into LiveData. Observers get no value until the first broadcast,
 * and each broadcast publishes again even when the state is unchanged.
 */
package com.caltetra.ksf.Services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import utils.AppUtils;

public class NetworkChangeReceiver extends BroadcastReceiver {

    private final MutableLiveData<Boolean> networkState = new MutableLiveData<>();

    public LiveData<Boolean> getNetworkState() {
        return networkState;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // setValue is expected to run on the main thread, as onReceive does.
        networkState.setValue(AppUtils.isNetworkAvailable(context));
    }
}
