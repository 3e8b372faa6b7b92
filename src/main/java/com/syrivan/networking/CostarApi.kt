/*
 * Declares the app's HTTP endpoints as a Retrofit interface, and createApi turns it into a working
 * client bound to one OkHttpClient and one base URL. Each method's annotations give the verb, the
 * path and how each argument travels: as a path segment, a query value, a JSON body, a multipart
 * part or a full URL override. Many endpoints are declared twice, once returning an RxJava Single
 * and once as a suspend function, and the two styles report failures differently.
 * Single<Response<T>> and suspend Response<T> hand back any HTTP status for the caller to check, a
 * bare Single<T> fails with an HttpException on a non-2xx status, and ApiResult<T, E> wraps every
 * outcome in a success or failure value. Request and response bodies are converted to and from
 * JSON by the shared Moshi instance.
 */
package com.syrivan.networking

import com.syrivan.defaultMoshi
import com.syrivan.advanced.network.PurchaseListReading
import com.syrivan.chaos.ChaosModeResponse
import com.syrivan.configuration.BuildEnvironment
import com.syrivan.loverscope.network.LoverscopeDailyContentResponse
import com.syrivan.loverscope.network.LoverscopeInvitationResponse
import com.syrivan.loverscope.network.LoverscopeLoveNoteSubmitApiPayload
import com.syrivan.loverscope.network.LoverscopeMultipleChoiceSubmitApiPayload
import com.syrivan.birthdays.BirthdayContentResponse
import com.syrivan.models.ACFeedbackBody
import com.syrivan.models.AstroSign
import com.syrivan.models.AstroUpdateWithFriends
import com.syrivan.models.CancellationFeedback
import com.syrivan.models.ChatInfo
import com.syrivan.models.Compatibility
import com.syrivan.models.CrushModeReport
import com.syrivan.models.CurrentWeather
import com.syrivan.models.DeviceTokenData
import com.syrivan.models.DisplayNameInfo
import com.syrivan.models.DropANotePayload
import com.syrivan.models.EntityId
import com.syrivan.stories.UpdateSunSignUrlBody
import com.syrivan.stories.StoryViewersResponse
import com.syrivan.stories.StoryUploadDataResponse
import com.syrivan.stories.MyStories
import com.syrivan.stories.MarkedViewerResponse
import com.syrivan.stories.FriendsWithStoriesResponse
import com.syrivan.stories.FriendStoriesResponse
import com.syrivan.stories.CostarMediaTypeUploadRequest
import com.syrivan.models.MediaId
import com.syrivan.models.FacebookAccessToken
import com.syrivan.models.Feedback
import com.syrivan.models.FriendData
import com.syrivan.models.FriendProfilePhoto
import com.syrivan.models.GroupedUpdates
import com.syrivan.models.HumanCategory
import com.syrivan.models.IntelQuestionId
import com.syrivan.models.LoverscopeActivateInfo
import com.syrivan.models.LoverscopeSubscription
import com.syrivan.models.LoverscopeSubscriptionId
import com.syrivan.models.ManualAddInfo
import com.syrivan.models.ManualPersonData
import com.syrivan.models.ManualUnusedCount
import com.syrivan.models.MatchedContact
import com.syrivan.models.OracleAskAnswer
import com.syrivan.models.OracleAskBody
import com.syrivan.models.OracleCategoriesResult
import com.syrivan.models.OracleError
import com.syrivan.models.OracleUserDetails
import com.syrivan.models.PaidRelationshipReading
import com.syrivan.models.PasswordResetTokenCreate
import com.syrivan.models.PhoneNumberStatusResponse
import com.syrivan.models.PlacesResult
import com.syrivan.models.Planet
import com.syrivan.models.ProfilePhoto
import com.syrivan.models.ProfilePhotoOriginalSource
import com.syrivan.models.PublicChartSettingsBody
import com.syrivan.models.PurchaseInfo
import com.syrivan.models.QuestionPage
import com.syrivan.models.CommunityIntelAnswerPayload
import com.syrivan.models.CommunityIntelQuestionPayload
import com.syrivan.models.RandomProfilePhoto
import com.syrivan.models.ResetPartnerPayload
import com.syrivan.models.SNLFeedback
import com.syrivan.models.SNLSpecialFriends
import com.syrivan.models.SignInBody
import com.syrivan.models.SignPage
import com.syrivan.models.SignedS3Url
import com.syrivan.models.SocialAccount
import com.syrivan.models.SocialFriends
import com.syrivan.models.SocialScopeParagraph
import com.syrivan.models.SpecialFriend
import com.syrivan.models.SuggestedFriend
import com.syrivan.models.TimeZoneInfo
import com.syrivan.models.TimelineData
import com.syrivan.models.TimelineModule
import com.syrivan.models.TransitFeedback
import com.syrivan.models.TransitId
import com.syrivan.models.UserAppInfo
import com.syrivan.models.UserAstroAnalysis
import com.syrivan.models.UserAstroAnalysisWithSimilarFriends
import com.syrivan.models.UserBirthInfo
import com.syrivan.models.UserCreate
import com.syrivan.models.UserData
import com.syrivan.models.UserId
import com.syrivan.models.UserLogIn
import com.syrivan.models.UserSearch
import com.syrivan.models.UserVerify
import com.syrivan.models.UsernameInfo
import com.syrivan.models.ValidationRequest
import com.syrivan.models.ValidationResponse
import com.syrivan.models.YearAheadReport
import com.syrivan.nye.NewYearsEveReport
import com.syrivan.settings.ChangePhoneNumberCallBody
import com.syrivan.settings.VerifyPhoneNumberCallBody
import com.syrivan.settings.network.FullSettingsBody
import com.syrivan.yearahead.YearAheadPurchaseApiBody
import com.slack.eithernet.ApiResult
import com.slack.eithernet.ApiResultCallAdapterFactory
import com.slack.eithernet.ApiResultConverterFactory
import com.slack.eithernet.DecodeErrorBody

import io.reactivex.Single

import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody

import org.threeten.bp.LocalDate
import org.threeten.bp.ZonedDateTime

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Paths that start with a slash resolve from the host root of the base URL and drop any path the
 * base URL carries. Paths without one are appended to the base URL's own path. Both forms reach
 * the same endpoint only when baseApiUrl has no path beyond the host, so keep the leading slash,
 * or its absence, when copying a method.
 */
interface CostarApi {

    /**
     * A non-2xx status still arrives as a Response in onSuccess. Only transport failures, such as
     * having no connection, reach the Single's error path.
     */
    @GET("/weather/v3")
    fun getWeather(): Single<Response<CurrentWeather>>

    /**
     * Because encoded is true, Retrofit inserts the query as-is, so the caller must percent-encode
     * it first. For example, "new york" must be passed as "new%20york". An unencoded slash would
     * split the value into extra path segments.
     */
    @GET("/autocomplete/{query}")
    fun autoCompleteLocation(@Path(value = "query", encoded = true) query: String): Single<Response<PlacesResult>>

    /**
     * Hits the same endpoint as getFriendsCoroutine. The RxJava adapter in createApi is created
     * without a scheduler, so the request runs synchronously on whichever thread subscribes, and
     * callers choose that thread with subscribeOn.
     */
    @GET("user/current/shared_with_me")
    fun getFriends(): Single<Response<List<FriendData>>>

    /**
     * The error type is Unit, so an HTTP error becomes a failure value whose error body is not
     * decoded. Network and parsing problems also come back as failure values rather than thrown
     * exceptions, so callers branch on the result type.
     */
    @GET("user/current/shared_with_me")
    suspend fun getFriendsCoroutine(): ApiResult<List<FriendData>, Unit>

    /**
     * Same endpoint as getManuallyAddedFriendsCoroutine. Pick the variant that matches the
     * caller's style, Rx or coroutine.
     */
    @GET("user/current/manual")
    fun getManuallyAddedFriends(): Single<Response<List<ManualPersonData>>>

    @GET("user/current/manual")
    suspend fun getManuallyAddedFriendsCoroutine(): ApiResult<List<ManualPersonData>, Unit>

    /**
     * Shares its path with removeFriend. The HTTP verb alone decides whether the friend is read or
     * removed.
     */
    @GET("/user/current/shared_with_me/{id}")
    fun getUserSharedWithMe(@Path("id") id: UserId): Single<Response<FriendData>>

    @GET("user/current/suggested_friends")
    fun getSuggestedFriends(): Single<Response<List<SuggestedFriend>>>

    /**
     * Unlike the ApiResult methods, this throws an IOException on a network failure. A non-2xx
     * status returns normally, with a null body() and the details in errorBody(), so callers must
     * check isSuccessful.
     */
    @GET("user/current/suggested_friends")
    suspend fun getSuggestedFriendsCoroutine(): Response<List<SuggestedFriend>>

    /**
     * A rejected sign-in arrives as a non-successful Response with a null body, not as a Single
     * error.
     */
    @POST("user/sign_in")
    fun signIn(@Body signInBody: SignInBody): Single<Response<UserData>>

    /**
     * Both tokens go into path segments without encoded set, so Retrofit percent-encodes any
     * reserved characters, such as a slash, and each token stays a single segment. The Unit result
     * means the caller learns only the status code.
     */
    @POST("user/v2/{site_key}/{recaptcha_token}")
    fun createUser(
        @Path("site_key") siteKey: String,
        @Path("recaptcha_token") recaptchaToken: String,
        @Body userCreate: UserCreate,
    ): Single<Response<Unit>>

    /**
     * Sends only the fields in FullSettingsBody as a PATCH. The updated user comes back in the
     * response body.
     */
    @PATCH("/user/current/settings/v1")
    fun updateSettings(@Body settingsBody: FullSettingsBody): Single<Response<UserData>>

    @POST("user/verify_number")
    fun verifyNumber(@Body userVerify: UserVerify): Single<Response<UserData>>

    /**
     * The trailing slash is sent exactly as written, so the server route must match it.
     */
    @POST("/user/current/verify_number/")
    suspend fun verifyPhoneNumberWithoutPassword(@Body body: VerifyPhoneNumberCallBody): ApiResult<UserData, Unit>

    @PUT("/user/current/manual_auth")
    suspend fun setPhoneNumber(@Body phoneNumber: ChangePhoneNumberCallBody): ApiResult<UserData, Unit>

    @POST("user/skip_verification")
    fun skipVerifyNumber(@Body userVerify: UserLogIn): Single<Response<UserData>>

    /**
     * The username is sent as a query value and percent-encoded. For example, "a&b" stays one
     * value instead of starting a second parameter.
     */
    @GET("user")
    fun searchUser(@Query("username") username: String): Single<Response<List<UserSearch>>>

    /**
     * The id is turned into text for the path. The response is a JSON object whose keys are
     * decoded into Planet values.
     */
    @GET("/birthed_entity/{id}/compatibility")
    fun getCompatibility(@Path("id") id: EntityId): Single<Response<Map<Planet, Compatibility>>>

    /**
     * A ZonedDateTime path value is converted with toString() unless a registered converter
     * factory supplies a string converter. Its text includes the offset and can include a
     * bracketed region id, which Retrofit percent-encodes. Every ZonedDateTime path in this
     * interface follows the same rule.
     */
    @GET("/birthed_entity/{id}/grouped_updates_snl_v2/{date}/themes")
    fun getGroupedUpdatesByDate(
        @Path("id") id: EntityId,
        @Path("date") date: ZonedDateTime,
    ): Single<Response<GroupedUpdates>>

    /**
     * The path refers to today, but the caller still supplies the date, and that date decides
     * which day is returned.
     */
    @GET("/user/current/todays_special_friends/{date}")
    fun getSpecialFriends(
        @Path("date") date: ZonedDateTime,
    ): Single<Response<List<SpecialFriend>>>

    /**
     * The only method returning the current user as an ApiResult. It shares the trailing-slash
     * rule noted for verifyPhoneNumberWithoutPassword.
     */
    @GET("/user/current/")
    suspend fun getCurrentUserData(): ApiResult<UserData, Unit>

    /**
     * Same endpoint as blockFriendCoroutine, but with a leading slash. The two resolve identically
     * only when the base URL has no path of its own.
     */
    @DELETE("/user/current/shared_with_me/{id}")
    fun removeFriend(@Path("id") friendId: UserId): Single<Response<Unit>>

    /**
     * Returns a raw Response, so the caller checks the status and catches network exceptions
     * itself.
     */
    @DELETE("user/current/shared_with_me/{id}")
    suspend fun blockFriendCoroutine(@Path("id") userId: UserId): Response<Unit>

    @POST("user/{id}/shared_with_me")
    fun addFriend(@Path("id") friendId: UserId): Single<Response<Unit>>

    @POST("user/{id}/shared_with_me")
    suspend fun addFriendCoroutine(@Path("id") userId: UserId): Response<Unit>

    /**
     * The phone numbers are serialized as a JSON array of strings. The response is a JSON object
     * decoded into a map keyed by its property names.
     */
    @POST("user/current/contacts")
    fun matchContacts(@Body contactPhoneNumbers: List<String>): Single<Response<Map<String, MatchedContact>>>

    /**
     * Returns a bare body, so any non-2xx status fails the Single with an HttpException instead of
     * yielding a Response to inspect.
     */
    @POST("user/current/birth_info")
    fun updateBirthInfo(@Body userBirthInfo: UserBirthInfo): Single<UserData>

    @POST("user/facebook_sign_in")
    fun loginWithFacebook(@Body facebookAccessToken: FacebookAccessToken): Single<Response<UserData>>

    @POST("user/current/app_info")
    fun sendAppInfo(@Body userAppInfo: UserAppInfo): Single<Response<Unit>>

    /**
     * Like updateBirthInfo, a non-2xx status surfaces as an HttpException in the Single's error
     * path.
     */
    @PUT("user/current/display_name")
    fun setUserDisplayName(@Body displayNameInfo: DisplayNameInfo): Single<UserData>

    @GET("/user/current/friend_profile_photos")
    fun getFriendProfilePhotos(): Single<Response<List<FriendProfilePhoto>>>

    /**
     * Same endpoint as getFriendProfilePhotoCoroutine. Here, errors other than network failures
     * come back as a Response to inspect.
     */
    @GET("/user/current/friend_profile_photo/{friendId}")
    fun getFriendProfilePhoto(
        @Path("friendId") friendId: UserId,
    ): Single<Response<ProfilePhoto>>

    @GET("/user/current/friend_profile_photo/{friendId}")
    suspend fun getFriendProfilePhotoCoroutine(
        @Path("friendId") friendId: UserId,
    ): Response<ProfilePhoto>

    @POST("/user/current/social_accounts")
    fun linkSocialAccount(@Body socialAccount: SocialAccount): Single<Response<Unit>>

    /**
     * The response is keyed the same way as matchContacts, so both results can be handled by the
     * same code.
     */
    @POST("/user/current/social_accounts/friends")
    fun findSocialAccountContacts(@Body socialFriends: SocialFriends): Single<Response<Map<String, MatchedContact>>>

    @GET("/user/current/profile_photo_url")
    fun getProfilePhotoUrl(): Single<Response<ProfilePhoto>>

    /**
     * Same endpoint as getProfilePhotoUrl, wrapped in ApiResult so that failures never throw.
     */
    @GET("/user/current/profile_photo_url")
    suspend fun getProfilePhoto(): ApiResult<ProfilePhoto, Unit>

    /**
     * A PUT with no body, so Retrofit sends an empty one. The source segment is the string form of
     * the ProfilePhotoOriginalSource value.
     */
    @PUT("/user/profile_photo/{source}")
    fun putProfilePhoto(
        @Path("source") source: ProfilePhotoOriginalSource,
    ): Single<Response<SignedS3Url>>

    /**
     * The Int id is written into the path as its decimal text.
     */
    @PUT("/user/current/assign_profile_photo/{stored_profile_photo_id}")
    fun assignProfilePhoto(@Path("stored_profile_photo_id") photoId: Int): Single<Response<Unit>>

    @Multipart
    @POST
    suspend fun uploadMediaPreSignedS3Url(
        @Url s3SignedUrl: String,
        @Part key: MultipartBody.Part,
        @Part policy: MultipartBody.Part,
        @Part algorithm: MultipartBody.Part,
        @Part credential: MultipartBody.Part,
        @Part date: MultipartBody.Part,
        @Part uuid: MultipartBody.Part,
        @Part token: MultipartBody.Part,
        @Part encryption: MultipartBody.Part,
        @Part signature: MultipartBody.Part,
        @Part body: MultipartBody.Part,
    ): Response<Unit>

    /**
     * Sends the RequestBody bytes unchanged to the absolute signed URL. The Content-Type header
     * comes from the body's media type, so the caller must build the body with the type the URL
     * was signed for.
     */
    @PUT
    fun uploadImagePreSignedS3Url(
        @Url s3SignedUrl: String,
        @Body file: RequestBody,
    ): Single<Response<Unit>>

    /**
     * Coroutine form of uploadImagePreSignedS3Url, with the same URL and body rules. It returns a
     * raw Response instead of a Single.
     */
    @PUT
    suspend fun uploadImagePreSignedS3UrlCoroutine(
        @Url s3SignedUrl: String,
        @Body file: RequestBody,
    ): Response<Unit>

    @DELETE("/user/current/profile_photo")
    fun deleteProfilePhoto(): Single<Response<Unit>>

    @GET("/user/current/random_default_profile_photo")
    fun getRandomDefaultProfilePhoto(): Single<Response<RandomProfilePhoto>>

    /**
     * Deletes the signed-in account. No body is decoded, so the outcome is read from the status
     * code alone.
     */
    @DELETE("/user/current")
    fun deleteUser(): Single<Response<Unit>>

    /**
     * Same data as the coroutine variant below, but with a relative path, so the two match only
     * when the base URL has no path.
     */
    @GET("birthed_entity/{id}/astro_analysis_with_friends")
    fun getBirthedEntityIdAstroAnalysisWithFriends(
        @Path("id") birthedEntityId: EntityId,
    ): Single<Response<UserAstroAnalysisWithSimilarFriends>>

    @GET("/birthed_entity/{id}/astro_analysis_with_friends")
    suspend fun getBirthedEntityIdAstroAnalysisWithFriendsCoroutine(
        @Path("id") birthedEntityId: EntityId,
    ): ApiResult<UserAstroAnalysisWithSimilarFriends, Unit>

    /**
     * A POST with no body parameter, so Retrofit sends an empty body.
     */
    @POST("/user/current/chat/v1")
    fun getOrCreateUserChatTokens(): Single<Response<ChatInfo>>

    /**
     * Same endpoint as getOrCreateUserChatTokens, as a suspend function returning a raw Response.
     */
    @POST("/user/current/chat/v1")
    suspend fun getOrCreateUserChatTokensCoroutine(): Response<ChatInfo>

    @GET("/birthed_entity/{id}/socialscope_paragraph/{date}")
    fun getSocialScopeParagraph(
        @Path("id") id: EntityId,
        @Path("date") date: ZonedDateTime,
    ): Single<Response<SocialScopeParagraph>>

    /**
     * The feedback is sent as the JSON body, while the entity and the day are sent in the path.
     */
    @PUT("/birthed_entity/{id}/socialscope_paragraph/{date}/feedback")
    fun sendSocialScopeFeedback(
        @Path("id") birthedEntityId: EntityId,
        @Path("date") date: ZonedDateTime,
        @Body feedback: Feedback,
    ): Single<Response<Unit>>

    /**
     * The LocalDate is written by toString() in ISO form, such as year-month-day, with no time or
     * zone, unlike the ZonedDateTime paths. The trailing slash is sent exactly as written.
     */
    @GET("birthed_entity/{id}/astro_update_with_friends/{date}/{transit_id}/{natal_planet}/")
    fun getAstroUpdateWithFriends(
        @Path("id") id: EntityId,
        @Path("date") date: LocalDate,
        @Path("transit_id") transitId: TransitId,
        @Path("natal_planet") natalPlanet: Planet,
    ): Single<Response<AstroUpdateWithFriends>>

    @GET("/birthed_entity/{id}/snl_special_friends/{date}")
    fun getSNLSpecialFriends(
        @Path("id") id: EntityId,
        @Path("date") date: ZonedDateTime,
    ): Single<Response<SNLSpecialFriends>>

    /**
     * Takes a plain Int id rather than a UserId. It is written into the path as its decimal text.
     */
    @GET("user/{id}/astro_analysis")
    fun getUserIdAstroAnalysis(
        @Path("id") userId: Int,
    ): Single<Response<UserAstroAnalysis>>

    @GET("/user/{id}/compatibility")
    fun getUserCompatibility(
        @Path("id") id: Int,
    ): Single<Response<Map<Planet, Compatibility>>>

    /**
     * Returns the updated user data after the override is stored.
     */
    @PUT("/user/current/override_time_zone")
    fun overrideTimeZone(@Body info: TimeZoneInfo): Single<Response<UserData>>

    /**
     * Same endpoint as getTimelineDailyCoroutine. Version 1 takes a ZonedDateTime, while v2 and v3
     * take a LocalDate.
     */
    @GET("/user/current/timeline/v1/daily/{date}")
    fun getTimelineDaily(@Path("date") date: ZonedDateTime): Single<Response<TimelineData>>

    @GET("/user/current/timeline/v1/daily/{date}")
    suspend fun getTimelineDailyCoroutine(@Path("date") date: ZonedDateTime): Response<TimelineData>

    @PUT("/user/current/payment/android")
    fun sendPurchaseInfo(@Body info: PurchaseInfo): Single<Response<Unit>>

    /**
     * Same endpoint as sendPurchaseInfo. This variant decodes the response into BasicResponse,
     * while the Rx variant discards the body.
     */
    @PUT("/user/current/payment/android")
    suspend fun sendPurchaseInfoCoroutine(@Body info: PurchaseInfo): ApiResult<BasicResponse, Unit>

    @GET("/user/current/purchases")
    fun getPurchasedReadings(): Single<Response<PurchaseListReading>>

    /**
     * Returns a bare body, so a non-2xx status fails the Single with an HttpException.
     */
    @PATCH("/user/current/public_chart_settings")
    fun updatePublicChartSettings(
        @Body publicChartSettingsBody: PublicChartSettingsBody,
    ): Single<UserData>

    /**
     * v2 and v3 return the same module list type and differ only in the version segment.
     */
    @GET("/user/current/timeline/v2/daily/{date}")
    fun getTimelineDailyV2(@Path("date") date: LocalDate): Single<Response<List<TimelineModule>>>

    @GET("/user/current/timeline/v3/daily/{date}")
    fun getTimelineDailyV3(@Path("date") date: LocalDate): Single<Response<List<TimelineModule>>>

    @GET("/user/current/timeline/v3/new_years")
    fun getNyeTimeline(): Single<Response<NewYearsEveReport>>

    /**
     * Returns a bare body, so a non-2xx status fails the Single rather than giving a Response to
     * inspect.
     */
    @POST("phone_number_status")
    fun phoneNumberStatus(@Body validationRequest: ValidationRequest): Single<PhoneNumberStatusResponse>

    /**
     * Reads the user's own reading. The next two methods address a friend by id, with manual
     * people under an extra manual segment.
     */
    @GET("/user/current/paid_relationship_reading")
    fun getPaidRelationshipReading(): Single<Response<PaidRelationshipReading>>

    @GET("/user/current/paid_relationship_reading/{friendId}")
    fun getFriendPaidRelationshipReading(@Path("friendId") friendId: UserId): Single<Response<PaidRelationshipReading>>

    @GET("/user/current/paid_relationship_reading/manual/{friendId}")
    fun getManualFriendPaidRelationshipReading(@Path("friendId") friendId: UserId): Single<Response<PaidRelationshipReading>>

    /**
     * As with validatePassword, the validation result is the body itself, and an HTTP error fails
     * the Single.
     */
    @POST("validation/username")
    fun validateUsername(@Body validationRequest: ValidationRequest): Single<ValidationResponse>

    @POST("validation/password")
    fun validatePassword(@Body validationRequest: ValidationRequest): Single<ValidationResponse>

    /**
     * Returns a bare body, so a rejected username surfaces as an HttpException.
     */
    @PUT("/user/current/username")
    fun setUsername(@Body usernameInfo: UsernameInfo): Single<UserData>

    /**
     * The reCAPTCHA values travel in the path, percent-encoded like those of createUser.
     */
    @POST("user/v2/password_reset/{site_key}/{recaptcha_token}")
    fun resetPassword(
        @Path("site_key") siteKey: String,
        @Path("recaptcha_token") recaptchaToken: String,
        @Body phoneNumber: PasswordResetTokenCreate,
    ): Single<Response<Unit>>

    /**
     * Same endpoint as deleteDeviceTokenCoroutine. The DELETE carries no body, so the server must
     * identify the device token by the signed-in user.
     */
    @DELETE("/user/current/device_token")
    fun deleteDeviceToken(): Single<Response<Unit>>

    @POST("/user/current/device_token")
    fun sendDeviceToken(@Body tokenData: DeviceTokenData): Single<Response<Unit>>

    /**
     * Unlike deleteDeviceToken, this decodes the response body into BasicResponse.
     */
    @DELETE("/user/current/device_token")
    suspend fun deleteDeviceTokenCoroutine(): ApiResult<BasicResponse, Unit>

    /**
     * The planet segment is the string form of a HumanCategory value.
     */
    @PUT("/birthed_entity/{id}/grouped_updates/{date}/grouped_update/{planet}/feedback")
    fun sendGroupedUpdateFeedback(
        @Path("id") birthedEntityId: EntityId,
        @Path("date") date: ZonedDateTime,
        @Path("planet") planet: HumanCategory,
        @Body feedback: Feedback,
    ): Single<Response<Unit>>

    @POST("/user/current/feedback/{date}/snl")
    fun sendSNLFeedback(
        @Path("date") date: ZonedDateTime,
        @Body body: SNLFeedback,
    ): Single<Response<Unit>>

    /**
     * These three PATCH calls have no body, so Retrofit sends an empty one. The path alone selects
     * whose reading is updated.
     */
    @PATCH("/user/current/paid_relationship_reading")
    fun patchPaidRelationshipReading(): Single<Response<Unit>>

    @PATCH("/user/current/paid_relationship_reading/{friendId}")
    fun patchFriendPaidRelationshipReading(
        @Path("friendId") friendId: UserId,
    ): Single<Response<Unit>>

    @PATCH("/user/current/paid_relationship_reading/manual/{friendId}")
    fun patchManualFriendPaidRelationshipReading(
        @Path("friendId") friendId: UserId,
    ): Single<Response<Unit>>

    /**
     * Decodes the response into BasicResponse. Failures come back as values, not exceptions.
     */
    @PUT("/user/current/feedback/get_this_reading/advanced_chart")
    suspend fun sendAdvancedChartFeedback(@Body body: ACFeedbackBody): ApiResult<BasicResponse, Unit>

    /**
     * The GET, PUT and deactivate calls share this path. The verb or the trailing segment picks
     * the action.
     */
    @GET("/user/current/manual/{manualPersonId}")
    fun getManualAddInfo(@Path("manualPersonId") manualPersonId: UserId): Single<Response<ManualPersonData>>

    @PUT("/user/current/manual/{manualPersonId}")
    fun updateManualAddInfo(
        @Path("manualPersonId") manualPersonId: UserId,
        @Body info: ManualAddInfo,
    ): Single<Response<Unit>>

    /**
     * A PUT without a body, so Retrofit sends an empty one.
     */
    @PUT("/user/current/manual/{manualPersonId}/deactivate")
    fun deactivateManualPerson(
        @Path("manualPersonId") manualPersonId: UserId,
    ): Single<Response<Unit>>

    @GET("/user/current/manual/unused_count")
    fun getManualUnusedCount(): Single<Response<ManualUnusedCount>>

    @POST("/user/current/manual")
    fun sendManualAddInfo(@Body info: ManualAddInfo): Single<Response<Unit>>

    /**
     * Same endpoint as getCrushModeReports, with the trailing slash kept.
     */
    @GET("/user/current/crush_mode/v1/")
    fun getCrushModeReportsLegacy(): Single<Response<List<CrushModeReport>>>

    @GET("/user/current/crush_mode/v1/")
    suspend fun getCrushModeReports(): ApiResult<List<CrushModeReport>, Unit>

    /**
     * A POST with no body, so Retrofit sends an empty one. The friend is identified by the path
     * id.
     */
    @POST("/user/current/crush_mode/v1/purchase/friend/{friendId}")
    suspend fun purchaseCrushModeReportForFriend(@Path("friendId") friendId: UserId): ApiResult<CrushModeReport, Unit>

    @POST("/user/current/crush_mode/v1/purchase/manual_person/{manualPersonId}")
    suspend fun purchaseCrushModeReportForManualAdd(@Path("manualPersonId") manualPersonId: UserId): ApiResult<CrushModeReport, Unit>

    /**
     * Unlike the two methods above, this identifies the person by a full ManualAddInfo body
     * instead of an id in the path.
     */
    @POST("/user/current/crush_mode/v1/purchase/manual_person")
    suspend fun purchaseCrushModeManualAdd(@Body manualAddInfo: ManualAddInfo): ApiResult<CrushModeReport, Unit>

    @POST("/user/current/drop_a_note")
    fun dropANote(@Body payload: DropANotePayload): Single<Response<Unit>>

    /**
     * Returns a list of ChaosModeResponse for the given day. The date follows the same text
     * conversion as the other ZonedDateTime paths.
     */
    @GET("/user/current/drop_a_note/v1/delivered/{date}")
    suspend fun getNotesForDay(@Path("date") date: ZonedDateTime): ApiResult<List<ChaosModeResponse>, Unit>

    @GET("/user/current/year_ahead/v1")
    suspend fun getYearAheadReports(): ApiResult<List<YearAheadReport>, Unit>

    /**
     * The purchase details go in the JSON body, and the purchased report is returned on success.
     */
    @POST("/user/current/year_ahead/v1/purchase")
    suspend fun purchaseYearAheadReport(@Body yearAheadPurchaseApiBody: YearAheadPurchaseApiBody): ApiResult<YearAheadReport, Unit>

    @POST("/user/current/transit_feedback")
    fun sendTransitFeedback(@Body transitFeedback: TransitFeedback): Single<Response<Unit>>

    /**
     * Same endpoint as activateLoverscopeCoroutine.
     */
    @POST("/user/current/loverscope/v1/activate")
    fun activateLoverscope(@Body info: LoverscopeActivateInfo): Single<Response<LoverscopeSubscription>>

    @POST("/user/current/loverscope/v1/activate")
    suspend fun activateLoverscopeCoroutine(@Body info: LoverscopeActivateInfo): Response<LoverscopeSubscription>

    /**
     * The UserId itself is the entire JSON body, so its form on the wire is whatever Moshi's
     * adapter for UserId writes.
     */
    @PUT("/user/current/loverscope/v1/invite")
    fun inviteUserToLoverscope(@Body payload: UserId): Single<Response<Unit>>

    @PUT("/user/current/loverscope/v1/unlink")
    fun unlinkLoverscope(): Single<Response<Unit>>

    /**
     * Accept and decline are PUTs with no body, so Retrofit sends an empty one. They differ only
     * in the last path segment.
     */
    @PUT("/user/current/loverscope/v1/{subscriptionId}/accept")
    fun acceptLoverscopeInvite(@Path("subscriptionId") subscriptionId: LoverscopeSubscriptionId): Single<Response<Unit>>

    @PUT("/user/current/loverscope/v1/{subscriptionId}/decline")
    fun declineLoverscopeInvite(@Path("subscriptionId") subscriptionId: LoverscopeSubscriptionId): Single<Response<Unit>>

    @GET("/user/current/loverscope/v1/invitations")
    fun getCurrentLoverscopeInvites(): Single<Response<List<LoverscopeInvitationResponse>>>

    @GET("/user/current/loverscope/v1")
    fun getLoverscopeSubscription(): Single<Response<LoverscopeSubscription>>

    /**
     * The cancellation feedback travels as the JSON body of the cancel request.
     */
    @PUT("/user/current/loverscope/v1/cancel")
    fun cancelLoverscope(
        @Body payload: CancellationFeedback,
    ): Single<Response<Unit>>

    @POST("/user/current/loverscope/v1/multiple-choice")
    fun submitLoverscopeMultipleChoice(
        @Body payload: LoverscopeMultipleChoiceSubmitApiPayload,
    ): Single<Response<Unit>>

    @POST("/user/current/loverscope/v1/lovenotes")
    fun submitLoverscopeLoveNote(
        @Body payload: LoverscopeLoveNoteSubmitApiPayload,
    ): Single<Response<Unit>>

    /**
     * The date is sent as an already formatted String in a query parameter. Retrofit
     * percent-encodes it, and its format is up to the caller.
     */
    @GET("/user/current/loverscope/v1/dailyExperience")
    fun getLoverscopeDailyContent(
        @Query("date") date: String,
    ): Single<Response<LoverscopeDailyContentResponse>>

    @POST("/user/current/loverscope/v1/resetPartner")
    fun resetLoverscopePartner(
        @Body payload: ResetPartnerPayload,
    ): Single<Response<Unit>>

    @GET("/user/current/oracle/v1/details")
    suspend fun getOracleUserDetails(): ApiResult<OracleUserDetails, Unit>

    @GET("/user/current/oracle/v1/rhubarb-questions")
    suspend fun getOracleCategories(): ApiResult<OracleCategoriesResult, Unit>

    @DecodeErrorBody
    @POST("/user/current/oracle/v1/ask-question")
    suspend fun oracleAskQuestion(@Body oracleAskBody: OracleAskBody): ApiResult<OracleAskAnswer, OracleError>

    /**
     * The date is a caller-formatted String, so it skips the ZonedDateTime text conversion used by
     * other date paths.
     */
    @GET("/user/current/birthdays/{date}")
    fun getBirthdays(@Path("date") date: String): Single<Response<BirthdayContentResponse>>

    /**
     * The community intel calls sit outside the user/current prefix. The sign segment is the
     * string form of the AstroSign value.
     */
    @GET("/community_intel/sign/{sign}")
    fun getCommunityIntelSign(@Path("sign") sign: AstroSign): Single<Response<SignPage>>

    @GET("/community_intel/question/{questionId}")
    fun getCommunityIntelQuestion(@Path("questionId") questionId: IntelQuestionId): Single<Response<QuestionPage>>

    @POST("/community_intel/answer")
    fun postCommunityIntelAnswer(@Body payload: CommunityIntelAnswerPayload): Single<Response<Unit>>

    @POST("/community_intel/question")
    fun postCommunityIntelQuestion(@Body payload: CommunityIntelQuestionPayload): Single<Response<Unit>>

    /**
     * The reasons are sent as a JSON array of strings.
     */
    @POST("/user/current/loverscope/v1/cancelFeedback")
    fun submitCancellationFeedbackLoverscope(
        @Body payload: List<String>,
    ): Single<Response<Unit>>

    /**
     * The date is a caller-formatted String. Path values are percent-encoded, so they stay within
     * one segment.
     */
    @GET("/user/current/stories/v1/friend/{userId}/{date}")
    suspend fun getStoriesForFriend(
        @Path("userId") userId: UserId,
        @Path("date") date: String,
    ): Response<FriendStoriesResponse>

    @GET("/user/current/stories/v1/friends/{date}")
    suspend fun getFriendsWithStories(@Path("date") date: String): Response<FriendsWithStoriesResponse>

    @GET("/user/current/stories/v1/mine/{date}")
    suspend fun getMyStories(@Path("date") date: String): Response<MyStories>

    /**
     * Returns a raw Response, so callers check the status and catch network exceptions.
     */
    @GET("/user/current/media/v1/{mediaId}/viewers")
    suspend fun getStoryViewers(@Path("mediaId") mediaId: MediaId): Response<StoryViewersResponse>

    /**
     * Answers 422 when the user already posted a story today.
     */
    @POST("/user/current/media/v1/upload_url")
    suspend fun getMediaUploadUrl(@Body body: CostarMediaTypeUploadRequest): Response<StoryUploadDataResponse>

    /**
     * Called after the presigned upload succeeded; it attaches the day-at-a-glance text to the media.
     */
    @PUT("/user/current/media/v1/{mediaId}/sun_sign_url")
    suspend fun updateSunSignURL(
        @Body body: UpdateSunSignUrlBody,
        @Path("mediaId") mediaId: MediaId,
    ): Response<Unit>

    /**
     * A POST with no body, so Retrofit sends an empty one. The media is identified only by the
     * path id.
     */
    @POST("/user/current/media/v1/{mediaId}/report")
    suspend fun reportMedia(@Path("mediaId") mediaId: MediaId): Response<Unit>

    @DELETE("/user/current/media/v1/{mediaId}")
    suspend fun deleteMedia(@Path("mediaId") mediaId: MediaId): Response<Unit>

    /**
     * The MarkedViewerResponse is serialized as the request body.
     */
    @POST("/user/current/stories/v1/viewed")
    suspend fun viewStory(@Body body: MarkedViewerResponse): Response<Unit>

    companion object {
        // Each call builds a new Retrofit instance. baseUrl() throws an IllegalArgumentException
        // if baseApiUrl does not end with a slash.
        fun createApi(
            buildEnvironment: BuildEnvironment,
            client: OkHttpClient,
        ): CostarApi {
            // Retrofit asks converter and call adapter factories in the order they were added and
            // uses the first one that accepts a type. The ApiResult factories therefore come
            // before Moshi and RxJava so that ApiResult return types are handled by them. Moving
            // Moshi first would have it try to decode ApiResult itself.
            val retrofit = Retrofit.Builder()
                .client(client)
                .addConverterFactory(ApiResultConverterFactory)
                .addCallAdapterFactory(ApiResultCallAdapterFactory)
                .addConverterFactory(MoshiConverterFactory.create(defaultMoshi))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(buildEnvironment.baseApiUrl).build()

            // Returns a proxy. Each method's annotations are parsed on that method's first call,
            // so an invalid declaration throws at that point rather than here.
            return retrofit.create(CostarApi::class.java)
        }
    }
}
