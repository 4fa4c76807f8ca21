/*
 * Checks the user's session in the background. When sp_user_session_status is false, it clears
 * sp_user_session_permission and verifies the entitlement with the stored id and auth token. A
 * missing id or token skips the check but still returns success. Any thrown error clears both
 * flags and returns failure. When the status is already true, the worker succeeds without doing
 * anything.
 */
package com.caltetra.ksf.Services

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import logging.AppLog
import app.login.LoginRepository
import kotlinx.coroutines.coroutineScope
import preferences.Preferences

class SessionWorker @AssistedInject constructor
(@Assisted context: Context, @Assisted params: WorkerParameters, val preferencesHelper: Preferences, val loginRepository: LoginRepository) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        if (!preferencesHelper.getBoolean("sp_user_session_status")) {
            try {
                preferencesHelper.putBoolean("sp_user_session_permission", false)
                coroutineScope {

                    // Returning null from coroutineScope ends only this block, not doWork.
                    val auth: String = preferencesHelper.getString("sp_user_auth") ?: return@coroutineScope null
                    val id: String = preferencesHelper.getString("sp_user_id") ?: return@coroutineScope null
                    loginRepository.verifyEntitlement(userId = id, accessToken = auth)
                }
                AppLog.debug("******** Session check *********")

                return Result.success()
            } catch (throwable: Throwable) {
                AppLog.error(throwable.message)
                preferencesHelper.putBoolean("sp_user_session_status", false)
                preferencesHelper.putBoolean("sp_user_session_permission", false)
            }
            return Result.failure()
        }

        return Result.success()
    }
}
