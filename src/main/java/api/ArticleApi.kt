/*
 * Declares the Retrofit calls for article content: front-page lists as JSON or mobile HTML, the
 * latest and most-read lists, breaking news, stylesheets and a single article stub. JSON results
 * are decoded by the converter of the Retrofit that creates this interface. The paper argument
 * becomes a query parameter added to each fixed path.
 */
package api

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import com.caltetra.ksf.Models.CSSParent
import com.caltetra.ksf.Models.DetailArticle
import com.caltetra.ksf.Models.v4.ArticleAnalytics
import okhttp3.ResponseBody
import java.util.ArrayList

interface ArticleApi {
    @GET("list/frontpage?")
    @Headers(
        "Content-Type: application/json",
        "accept: application/json;charset=utf-8"
    )
    suspend fun getFrontPage(
        @Query("paper") paper: String,
        @Query("category") category: String
    ): ArrayList<DetailArticle>

    @Headers(
        "Content-Type: application/json",
        "accept: application/json;charset=utf-8"
    )
    @GET("list/frontpage/html?platform=mobile")
    suspend fun getFrontPageHtml(
        @Query("paper") paper: String,
        @Query("category") category: String
    ): ResponseBody

    @Headers(
        "Content-Type: text/css",
        "accept: text/css"
    )
    @GET
    suspend fun getCssFromUrl(@Url url: String): ResponseBody

    @Headers(
        "Content-Type: application/json",
        "accept: application/json;charset=utf-8"
    )
    /**
     * The limit of five is fixed in the path, so only paper varies between calls.
     */
    @GET("list/latest/?limit=5")
    suspend fun getLatestArticles(@Query("paper") str: String): ArrayList<ArticleAnalytics>

    @Headers(
        "Content-Type: application/json",
        "accept: text/html;charset=utf-8"
    )
    @GET("list/breaking-news/html?&platform=mobile")
    suspend fun getBreakingNews(@Query("paper") paper: String): ResponseBody

    @Headers(
        "Content-Type: application/json",
        "accept: application/json;charset=utf-8"
    )
    @GET("list/mostread/?limit=5")
    suspend fun getMostRead(@Query("paper") str: String): ArrayList<ArticleAnalytics>

    @Headers(
        "Content-Type: application/json",
        "accept: text/html;charset=utf-8"
    )
    @GET("https://sphynx.aptoma.no/burned/628b58321729ec9b11b75e9b")
    suspend fun getCssParent(): CSSParent

    @Headers(
        "Content-Type: application/json",
        "accept: application/json;charset=utf-8"
    )
    /**
     * Unlike the other calls this one is not suspend: it returns a Call that runs only when the
     * caller executes or enqueues it.
     */
    @GET("article/{uuid}/stub/")
    fun getArticleStub(@Path("uuid") uuid: String): Call<ArticleAnalytics>

}
