/*
 * Declares the backend's HTTP endpoints as a Retrofit interface, with each call returning an
 * RxJava Single. Most endpoints use relative paths prefixed with a version constant, so they
 * resolve against the Retrofit base URL. Their bodies are wrapped in ServerResponse, whose data
 * getter turns an "error" result into a ServerError. A few endpoints use absolute URLs instead,
 * which replace the base URL, and they return bare types that skip that check.
 */
package ru.rallevel.doska.model.data.server

import com.google.gson.JsonElement

import io.reactivex.Single

import java.util.HashMap

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap

import ru.rallevel.doska.entity.BaseUrl
import ru.rallevel.doska.entity.CategoryBanner
import ru.rallevel.doska.entity.CustomFeedData
import ru.rallevel.doska.entity.CustomFeedPostData
import ru.rallevel.doska.entity.FeedData
import ru.rallevel.doska.entity.InfoBanner
import ru.rallevel.doska.entity.LastQuery
import ru.rallevel.doska.entity.PhoneValidateData
import ru.rallevel.doska.entity.ProfileData
import ru.rallevel.doska.entity.ProfileFlags
import ru.rallevel.doska.entity.PutProfileFlags
import ru.rallevel.doska.entity.Report
import ru.rallevel.doska.entity.ServicePack
import ru.rallevel.doska.entity.ServiceToggle
import ru.rallevel.doska.entity.Similar
import ru.rallevel.doska.entity.Suggest
import ru.rallevel.doska.entity.Url
import ru.rallevel.doska.entity.category.Category
import ru.rallevel.doska.entity.dgis.DoubleGisResponse
import ru.rallevel.doska.entity.params.Params
import ru.rallevel.doska.entity.post.DeactivationReason
import ru.rallevel.doska.entity.post.PostAddResponse
import ru.rallevel.doska.entity.post.PostData
import ru.rallevel.doska.entity.post.PostEdit
import ru.rallevel.doska.entity.post.PostGeo
import ru.rallevel.doska.entity.post.PostPayInfo
import ru.rallevel.doska.entity.post.PostRequest
import ru.rallevel.doska.entity.post.PostTransactionInfo
import ru.rallevel.doska.entity.post.PostUid
import ru.rallevel.doska.entity.post.UploadImageResponse
import ru.rallevel.doska.entity.public_profile.EditPublicProfile
import ru.rallevel.doska.entity.public_profile.PublicProfile
import ru.rallevel.doska.entity.response.PhoneVerifyResponse
import ru.rallevel.doska.entity.subscribe.IsBanned
import ru.rallevel.doska.entity.subscribe.Subscribe
import ru.rallevel.doska.entity.subscribe.SubscribeResponse
import ru.rallevel.doska.model.interactor.favorite.subscribes.SubscribesInteractor

interface DoskaApi {

    /**
     * Annotation arguments must be compile-time constants, so paths are built by string templates
     * from these const vals. Three API versions coexist, and each endpoint picks its own, so
     * changing one constant moves every endpoint that uses it.
     */
    companion object {
        const val API_VERSION = "v3"
        const val API_VERSION_V4 = "v4"
        const val API_VERSION_V5 = "v5"
    }

    @GET("$API_VERSION_V5/profile")
    fun getProfile(): Single<ServerResponse<ProfileData>>

    @GET("$API_VERSION_V5/profile/flags")
    fun getProfileFlags(): Single<ServerResponse<ProfileFlags>>

    @GET("$API_VERSION_V5/public-profile")
    fun getPublicProfileInfo(@Query("uid") uid: String): Single<ServerResponse<PublicProfile>>

    @PUT("$API_VERSION_V5/profile/flags")
    fun putProfileFlags(@Body body: PutProfileFlags): Single<ServerResponse<String>>

    @PUT("$API_VERSION_V5/profile")
    fun putProfile(@Body body: EditPublicProfile): Single<ServerResponse<ProfileData>>

    @GET("$API_VERSION_V4/infobanner")
    fun getInfoBanner(): Single<ServerResponse<InfoBanner>>

    @GET("$API_VERSION_V5/toggles")
    fun getToggles(): Single<ServerResponse<List<ServiceToggle>>>

    @GET("$API_VERSION_V4/is-banned")
    fun isBanned(
        @Query("phone") phoneNumber: String?,
        @Query("login") login: String?
    ): Single<ServerResponse<IsBanned>>

    /**
     * sendSmsCode and verifyPhone post to the same unversioned path and differ only in their form
     * fields. The reply is not a ServerResponse, so no ServerError is thrown and callers must
     * inspect PhoneVerifyResponse themselves.
     */
    @FormUrlEncoded
    @POST("phone-validate/api")
    fun sendSmsCode(
        @Field("phone") phone: String, @Field(
            "needSmsCode"
        ) needSmsCode: Boolean
    ): Single<PhoneVerifyResponse>

    @FormUrlEncoded
    @POST("phone-validate/api")
    fun verifyPhone(
        @Field("phone") phone: String, @Field("code") code: String,
        @Field("verify") verify: Boolean
    ): Single<PhoneVerifyResponse>

    /**
     * An absolute URL replaces the base URL, so this request does not depend on the base URL it
     * returns.
     */
    @GET("https://storage.yandexcloud.net/board-config/appconfig.json")
    fun getBaseUrl(): Single<BaseUrl>

    /**
     * The raw Response is returned, so the caller sees the HTTP status and body itself and no
     * ServerResponse check runs.
     */
    @FormUrlEncoded
    @POST("$API_VERSION_V4/app")
    fun addFirebaseId(@Field("token") token: String): Single<Response<ResponseBody>>

    @DELETE("$API_VERSION_V4/app")
    fun removeFirebaseId(@Query("token") token: String): Single<ServerResponse<ResponseBody>>

    @GET("$API_VERSION/categories")
    fun getCategories(@Query("scope") scope: String): Single<ServerResponse<List<Category>>>

    @FormUrlEncoded
    @POST("$API_VERSION_V4/auth")
    fun phone(
        @Field("action") action: String, @Field("phone") phone: String,
        @Field("token") androidId: String? = null, @Field("code") code: String? = null
    ): Single<ServerResponse<PhoneValidateData>>

    @GET("$API_VERSION_V4/params")
    fun getParams(): Single<ServerResponse<Params>>

    /**
     * Paging is by offset and limit; for example, offset 40 with limit 20 asks for items 41 to 60.
     * Each null filter is dropped from the URL. With encoded = true, the options keys and values
     * are appended without URL-encoding, so callers must pass them already encoded.
     */
    @GET("$API_VERSION_V4/feed")
    fun getPosts(
        @Query("offset") offset: Int, @Query("limit") pageSize: Int,
        @Query("cid") cid: Int?, @Query("sid") sid: Int?,
        @Query("rid") rid: Int?, @Query("query") query: String?,
        @Query("maxPrice") maxPrice: Int?, @Query("minPrice") minPrice: Int?,
        @Query("hasMedia") hasMedia: Boolean?, @Query("hasVideo") hasVideo: Boolean?,
        @QueryMap(encoded = true) options: HashMap<String, String>,
        @Query("minFullSpace") minFullSpace: Int?, @Query("maxFullSpace") maxFullSpace: Int?,
        @Query("region") region: String?, @Query("uid") uid: String?,
        @Query("sort") sort: Int?
    ): Single<ServerResponse<FeedData>>


    /**
     * The two getPost overloads are chosen by argument type. An Int id hits v5 and yields one
     * post, while a String hits v3 and yields a list.
     */
    @GET("$API_VERSION_V5/post")
    fun getPost(@Query("id") id: Int): Single<ServerResponse<PostData>>

    @GET("$API_VERSION/post")
    fun getPost(@Query("id") ids: String): Single<ServerResponse<List<PostData>>>

    @POST("$API_VERSION/post")
    fun addPost(@Body post: PostRequest): Single<ServerResponse<PostAddResponse>>

    @GET("$API_VERSION/post/edit")
    fun getPostEdit(@Query("id") id: Int): Single<ServerResponse<PostEdit>>

    /**
     * A path with a leading slash resolves against the host root and discards any path segment of
     * the base URL. The fixed query string travels with every upload.
     */
    @Multipart
    @POST("/upload-image?action=upload&json=1&base64=1")
    fun uploadImage(@Part image: MultipartBody.Part): Single<UploadImageResponse>

    /**
     * Validation data comes back as an untyped JsonElement, so the caller interprets its shape.
     */
    @POST("$API_VERSION/post/validate")
    fun validatePost(@Body post: PostRequest): Single<ServerResponse<JsonElement>>

    /**
     * This endpoint calls the public 2GIS geo search API with an absolute URL, passing key and
     * point on each call. All other nullable parameters are omitted when null.
     */
    @GET("https://catalog.api.2gis.ru/2.0/geo/search?")
    fun searchByGeo(
        @Query("key") key: String, @Query("point") point: String,
        @Query("radius") radius: Int?, @Query("type") type: String?,
        @Query("page_size") page_size: Int?, @Query("sort") sort: String?,
        @Query("fields") fields: String?
    ): Single<DoubleGisResponse>

    /**
     * This shares the endpoint of searchByGeo, but searches by free text q and an optional
     * region_id instead of a point and radius.
     */
    @GET("https://catalog.api.2gis.ru/2.0/geo/search?")
    fun searchByAddress(
        @Query("key") key: String, @Query("q") q: String,
        @Query("region_id") region_id: Int?, @Query("type") type: String?,
        @Query("page_size") page_size: Int?, @Query("sort") sort: String?,
        @Query("fields") fields: String?
    ): Single<DoubleGisResponse>

    /**
     * The fixed s parameter is kept, and q is appended after it. The result is a plain list with
     * no ServerResponse check.
     */
    @GET("https://suggest.board.example/autocomplete?s=13")
    fun getSuggests(@Query("q") query: String): Single<List<Suggest>>

    @GET("$API_VERSION_V4/resolve-url")
    fun getResolvedUrl(@Query("uri") uri: String, @Query("query") query: String?): Single<ServerResponse<Url>>

    @GET("$API_VERSION/favorite")
    fun getFavoritePosts(@Query("posts") posts: String): Single<ServerResponse<List<PostData>>>

    /**
     * addFavoritePost and deleteFavoritePost share one path, so the HTTP verb alone selects add or
     * remove.
     */
    @POST("$API_VERSION/favorite")
    fun addFavoritePost(@Query("id") id: Int): Single<ServerResponse<String>>

    @DELETE("$API_VERSION/favorite")
    fun deleteFavoritePost(@Query("id") id: Int): Single<ServerResponse<String>>

    @GET("$API_VERSION/last-user-search")
    fun getLastQueries(): Single<ServerResponse<List<LastQuery>>>

    /**
     * servicePack is required, while the category, region and post filters are omitted when null.
     */
    @GET("$API_VERSION_V4/pay/info")
    fun getPayPostInfo(
        @Query("cid") cid: Int?, @Query("sid") sid: Int?,
        @Query("rid") rid: Int?, @Query("postId") id: Int?, @Query("servicePack") servicePack: Int
    ): Single<ServerResponse<PostPayInfo>>

    @GET("$API_VERSION_V4/service-pack")
    fun getServicePacks(
        @Query("cid") cid: Int?, @Query("sid") sid: Int?, @Query("rid") rid: Int?,
        @Query("postId") postId: Int?, @Query("add") add: Boolean?
    ): Single<ServerResponse<List<ServicePack>>>

    @GET("$API_VERSION_V4/reasons")
    fun getDeactivationReasons(): Single<ServerResponse<List<DeactivationReason>>>

    /**
     * The status change goes through a GET with an action string. reason_code is sent only when
     * reasonId is not null.
     */
    @GET("$API_VERSION/status")
    fun statusPost(
        @Query("action") action: String, @Query("postId") postId: Int,
        @Query("reason_code") reasonId: Int?
    ): Single<ServerResponse<ResponseBody>>

    @GET("$API_VERSION/pay")
    fun payPost(
        @Query("postId") postId: Int, @Query("servicePack") servicePack: Int
    ): Single<ServerResponse<PostUid>>

    @GET("$API_VERSION_V5/pay/status")
    fun payPostStatus(@Query("id") uid: Int): Single<ServerResponse<PostTransactionInfo>>


    /**
     * The parameter order is limit, then offset, which is the reverse of getPosts. Positional
     * callers must match each method's order.
     */
    @GET("$API_VERSION_V4/profile/posts/active")
    fun getActivePosts(
        @Query("limit") limit: Int, @Query("offset") offset: Int
    ): Single<ServerResponse<List<PostData>>>

    @GET("$API_VERSION_V4/profile/posts/archive")
    fun getArchivePosts(
        @Query("limit") limit: Int, @Query("offset") offset: Int
    ): Single<ServerResponse<List<PostData>>>

    /**
     * This takes the same filters as getPosts but has no paging, hasVideo, region, uid or sort,
     * and it returns geo points instead of a feed.
     */
    @GET("$API_VERSION/geo")
    fun getGeoPosts(
        @Query("cid") cid: Int?, @Query("sid") sid: Int?,
        @Query("rid") rid: Int?, @Query("query") query: String?,
        @Query("maxPrice") maxPrice: Int?, @Query("minPrice") minPrice: Int?,
        @Query("hasMedia") hasMedia: Boolean?,
        @QueryMap(encoded = true) options: HashMap<String, String>,
        @Query("minFullSpace") minFullSpace: Int?, @Query("maxFullSpace") maxFullSpace: Int?
    ): Single<ServerResponse<List<PostGeo>>>

    @GET("$API_VERSION/custom-feed")
    fun getCustomFeeds(@Query("name") name: String): Single<ServerResponse<CustomFeedData>>

    @GET("$API_VERSION/custom-feed-posts")
    fun getCustomFeedPosts(
        @Query("id") id: Int, @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Single<ServerResponse<CustomFeedPostData>>

    /**
     * Unlike getToggles, this reads toggles from an absolute URL as a bare list, so no ServerError
     * is raised.
     */
    @GET("https://toggles.vendor.example/toggles")
    fun getServiceToggles(): Single<List<ServiceToggle>>

    /**
     * The request body type is nested in SubscribesInteractor, which ties this interface to that
     * class.
     */
    @POST("$API_VERSION/subscribe")
    fun subscribe(@Body body: SubscribesInteractor.SubscribeRequest): Single<ServerResponse<SubscribeResponse>>

    @DELETE("$API_VERSION/subscribe")
    fun unsubscribe(@Query("token") token: String): Single<ServerResponse<ResponseBody>>

    @GET("$API_VERSION_V4/branding")
    fun getBannerInfo(@Query("catId") cid: Int): Single<ServerResponse<CategoryBanner>>

    @GET("$API_VERSION/subscribe")
    fun getSubscribes(): Single<ServerResponse<List<Subscribe>>>

    /**
     * The complaint is sent as a GET to an absolute URL and returns raw JSON, whereas report posts
     * a Report body to the versioned API.
     */
    @GET("https://board.example/api/complain")
    fun sendComplaint(@Query("post_id") postId: Int, @Query("reason_id") reasonId: Int): Single<JsonElement>

    @POST("$API_VERSION/report")
    fun report(@Body report: Report): Single<ServerResponse<ResponseBody>>

    @GET("$API_VERSION_V5/similar")
    fun getSimilarPosts(@Query("id") id: Int): Single<ServerResponse<Similar>>
}
