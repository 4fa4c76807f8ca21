/*
 * Declares the Retrofit calls to the accounts service for logging in, fetching a user, logging out
 * and reading entitlements. Each returns a Retrofit Response, so callers check the status code and
 * body themselves instead of catching HTTP errors. Every call except login takes a uuid path value
 * and a map of extra headers.
 */
package api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import com.caltetra.ksf.Models.PostUser
import com.caltetra.ksf.data.model.AnalyticsUser
import com.caltetra.ksf.data.model.LoggedInUser
import java.util.ArrayList

interface UserApi {
    @Headers(
        "Content-Type: application/json",
        "accept: application/json;charset=utf-8"
    )
    @POST("login/")
    suspend fun login(@Body req: PostUser): Response<LoggedInUser>

    @Headers(
        "Content-Type: application/json",
        "accept: application/json;charset=utf-8"
    )
    /**
     * Headers from the map are sent along with the two fixed headers above. Retrofit refuses a
     * null path value, so uuid must be set despite its nullable type.
     */
    @GET("users/{uuid}")
    suspend fun getUser(
        @Path("uuid") uuid: String?,
        @HeaderMap headers: Map<String, String>
    ): Response<AnalyticsUser>

    @Headers(
        "Content-Type: application/json",
        "accept: application/json;charset=utf-8"
    )
    @DELETE("login/{uuid}?everywhere=false")
    suspend fun logout(
        @Path("uuid") uuid: String?,
        @HeaderMap headers: Map<String, String>
    ): Response<ArrayList<String>>

    @Headers(
        "Content-Type: application/json",
        "accept: application/json;charset=utf-8"
    )
    @GET("users/{uuid}/entitlement/")
    suspend fun getEntitlements(
        @Path("uuid") uuid: String?,
        @HeaderMap headers: Map<String, String>
    ): Response<ArrayList<String>>
}
