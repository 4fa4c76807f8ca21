/*
 * Manages the user's session. login posts the credentials, stores the uuid and token in
 * preferences, fetches the customer number, then checks entitlements before publishing a Resource
 * to the caller's LiveData. Later calls read the stored id and token back from preferences to
 * build an OAuth Authorization header, so saveSession must run before getCustomerNumber or
 * verifyEntitlement. logout tries to revoke the session on the server, then clears the stored keys
 * and the cached user.
 */
package app.login

import androidx.lifecycle.MutableLiveData

import com.caltetra.ksf.AppConfig
import com.caltetra.ksf.Models.PostUser
import com.caltetra.ksf.data.model.LoggedInUser

import analytics.FirebaseTracker

import logging.AppLog

import fi.ksfmedia.ostnyland.R

import api.Resource

import preferences.Preferences

class LoginRepository(
    val dataSource: LoginDataSource,
    val preferencesHelper: Preferences,
    val ksfAnalytics: FirebaseTracker,
) {
    /**
     * Set by saveSession and cleared by logout.
     */
    private var loggedInUser: LoggedInUser? = null

    /**
     * Marks the session active before any entitlement check; verifyEntitlement sets the permission
     * flag separately.
     */
    private fun saveSession(user: LoggedInUser) {
        loggedInUser = user

        preferencesHelper.setString("sp_user_id", user.uuid)
        preferencesHelper.setString("sp_user_auth", user.token)
        preferencesHelper.setBoolean("sp_user_session_status", true)
    }

    private suspend fun verifyUser(user: LoggedInUser): Boolean {
        return verifyEntitlement(user.uuid, user.token)
    }

    /**
     * Needs a stored user id. Every failure here, thrown or not, is only logged, so login goes on
     * to the entitlement check either way.
     */
    suspend fun getCustomerNumber() {
        try {
            val token: String? = preferencesHelper.getString("sp_user_auth")
            val userId: String? = preferencesHelper.getString("sp_user_id")

            if (userId == null) {
                AppLog.tag("Customer number: ").error("User is not logged in")
                return
            }

            val headerparams: MutableMap<String, String> = HashMap()
            headerparams["Authorization"] = "OAuth $token"

            val result = dataSource.fetchCustomer(userId, headerparams)

            if(result.isSuccessful() && result.body() != null) {
                val customerNumber = result.body()?.cusno.toString()
                preferencesHelper.setString("user_cusno", customerNumber)
                ksfAnalytics.saveCustomerNumber(customerNumber)
            } else {
                AppLog.tag("Customer number: ").error(result.message())
            }
        } catch (ex: Exception) {
            AppLog.tag("Customer number exception: ").error(ex.message)
        }
    }

    /**
     * Emits loading first. It then emits success if the entitlement check passes, or an
     * inactive-subscription error that carries the user if it fails. A failed request or an
     * exception gives a generic error with no data.
     */
    suspend fun login(username: String, password: String, result: MutableLiveData<Resource<LoggedInUser>>) {
        result.value = Resource.loading(null)
        try {
            val loginResult = dataSource.login(PostUser(username, password))

            // A successful response with a null body is an error, as a failed one is.
            if(loginResult.isSuccessful() && loginResult.body() != null) {
                loginResult.body()?.let {
                    saveSession(it)
                    // Runs after saveSession because it reads the id and token that were just
                    // stored.
                    getCustomerNumber()
                    if(verifyUser(it)) {
                        result.value = Resource.success(it)
                    } else {
                        result.value = Resource.errorRes(R.string.inactive_subscription, it)
                    }
                }
            } else {
                result.value = Resource.error("Error occured", null)
            }

        } catch (e: Exception) {
            result.value = Resource.error("Error occured", null)
        }
    }

    suspend fun logout(result: MutableLiveData<Resource<Any>>) {
        result.value = Resource.loading(null)
        // Stays false unless the server answers with a success status.
        var revoked = false
        try {
            val headerparams: MutableMap<String, String> = HashMap()
            // The header is sent only when a token is stored.
            preferencesHelper.getString("sp_user_auth")?.let {
                headerparams["Authorization"] = "OAuth $it"
            }
            val uid = preferencesHelper.getString("sp_user_id")
            val logoutResult = dataSource.revokeSession(uid, headerparams)
            revoked = logoutResult.isSuccessful()
        } catch (ex: Exception) {
            // A request that fails (offline) is not revoked, as a refused one is not.
            AppLog.debug("Logout exception ${ex.message}")
        }

        // The cache is cleared whatever the answer; only the emitted result tells them apart.
        loggedInUser = null
        ksfAnalytics.clearCustomerNumber()
        preferencesHelper.setBoolean("sp_user_session_status", false)
        preferencesHelper.setBoolean("sp_user_session_permission", false)
        preferencesHelper.setString("sp_user_id", "")
        preferencesHelper.setString("sp_user_auth", "")
        preferencesHelper.setString("user_cusno", "")
        result.value = if (revoked) Resource.success(null) else Resource.error("Error occured", null)
    }

    /**
     * Returns true only when a success response lists AppConfig.onboardingWebKey, which also sets
     * the permission flag. A success body without that key returns false and leaves the permission
     * flag as it was. An error status clears the flag.
     */
    suspend fun verifyEntitlement(userId: String, accessToken: String): Boolean {
        try {
            val headerparams: MutableMap<String, String> = HashMap()
            headerparams["Authorization"] = "OAuth $accessToken"

            val result = dataSource.fetchEntitlements(userId, headerparams)

            // A success status alone marks the session active, even when no matching entitlement
            // follows.
            if(result.isSuccessful()) {
                preferencesHelper.setBoolean("sp_user_session_status", true)
                result.body()?.forEach {
                    if (it == AppConfig.onboardingWebKey) {
                        preferencesHelper.setBoolean("sp_user_session_permission", true)
                        return true
                    }
                }
            } else {
                preferencesHelper.setBoolean("sp_user_session_permission", false)
                return false
            }
        } catch(e: Exception) {
        }
        return false
    }
}
