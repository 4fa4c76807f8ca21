/*
 * Wraps UserApi for the login feature. Each suspend method forwards its arguments to one API call
 * and returns the raw Retrofit response unchanged, so the caller checks the status and reads the
 * body. Revoking a session maps to the API's logout call.
 */
package app.login

import retrofit2.Response as ApiResponse

import com.caltetra.ksf.Models.PostUser
import com.caltetra.ksf.data.model.AnalyticsUser
import com.caltetra.ksf.data.model.LoggedInUser

import api.UserApi

class LoginDataSource(private val personaApiService: UserApi) {
    suspend fun login(user: PostUser): ApiResponse<LoggedInUser> {
        return personaApiService.login(user)
    }

    suspend fun revokeSession(uid: String?, headerparams: Map<String, String>):ApiResponse<ArrayList<String>> {
        return personaApiService.logout(uid, headerparams)
    }

    suspend fun fetchEntitlements(uid: String?, headerparams: Map<String, String>):ApiResponse<ArrayList<String>> {
        return personaApiService.getEntitlements(uid, headerparams)
    }

    suspend fun fetchCustomer(uid: String?, headerparams: Map<String, String>):ApiResponse<AnalyticsUser> {
        return personaApiService.getUser(uid, headerparams)
    }
}
