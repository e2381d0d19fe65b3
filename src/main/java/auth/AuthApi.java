/*
 * Declares the Retrofit endpoints for account work: reading the user profile and credit account,
 * logging in by email, member code or third-party token, registering, checking and sending email
 * codes, and changing or deleting the account. Each method only describes a request. A Retrofit
 * instance built outside this interface turns it into calls, and nothing is sent until the
 * returned Single is subscribed.
 */
package auth;

import io.reactivex.rxjava3.core.Single;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.login.model.entity.BUserResult;
import com.landarix.login.model.entity.CreditAccount;
import com.landarix.login.model.entity.User;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Retrofit builds each request from the annotations; every call's result is wrapped in QuinResult
 * inside Single.
 */
public interface AuthApi {

    /**
     * No argument is passed here, so which user's profile comes back is not chosen by this call.
     */
    @GET("/api/auth/v1/find/userInfo")
    Single<QuinResult<User>> getUserInfo();

    @FormUrlEncoded
    @POST("/api/auth/v1/memberCode/login")
    Single<QuinResult<BUserResult>> loginWithMemberCode(@Field("email") String email,
                                                     @Field("password") String password,
                                                     @Field("memberCode") String memberCode);

    @FormUrlEncoded
    @POST("/api/auth/v1/checkEmail")
    Single<QuinResult<Boolean>> checkEmail(@Field("email") String email,
                                        @Field("bizType") String bizType);

    @FormUrlEncoded
    @POST("/api/auth/v1/tourist/register")
    Single<QuinResult<Boolean>> registerTourist(@Field("countryCode") String countcode);

    @POST("/api/auth/v1/modifyAvatar")
    Single<QuinResult<String>> modifyAvatar(@Body MultipartBody image);

    @GET("/api/auth/v1/getChangeUserNameCount")
    Single<QuinResult<Integer>> getChangeUserNameCount();

    @FormUrlEncoded
    @POST("/api/auth/v1/deletionAccount")
    Single<QuinResult<Boolean>> deleteAccount(@Field("reason") String reason);

    @FormUrlEncoded
    @POST("/api/auth/v1/modifyPassword")
    Single<QuinResult<Boolean>> modifyPassword(@Field("oldPassword") String oldPassword,
                                            @Field("newPassword") String newPassword);

    @FormUrlEncoded
    @POST("/api/auth/v1/modifyUserName")
    Single<QuinResult<Boolean>> modifyUserName(@Field("userName") String userName);

    @FormUrlEncoded
    @POST("/api/auth/v1/email/login")
    Single<QuinResult<BUserResult>> loginWithEmail(@Field("email") String email,
                                                @Field("password") String password);

    @FormUrlEncoded
    @POST("/api/auth/v1/resetPassword")
    Single<QuinResult<Boolean>> resetPassword(@Field("email") String email,
                                           @Field("newPassword") String newPassword,
                                           @Field("key") String key);

    @FormUrlEncoded
    @POST("/api/auth/v1/checkVerifyCode")
    Single<QuinResult<String>> checkVerifyCode(@Field("email") String email,
                                            @Field("code") String code);

    @POST("/api/auth/v1/logout")
    Single<QuinResult<Boolean>> logout();

    /**
     * This path lies under /api/credits rather than /api/auth, but it is resolved against the same
     * base URL as the other methods.
     */
    @GET("/api/credits/v1/user/info")
    Single<QuinResult<CreditAccount>> getCreditInfo();

    /**
     * registerTime is sent as a String, so formatting it is left to the caller;
     * loginWithThirdParty sends it the same way.
     */
    @FormUrlEncoded
    @POST("/api/auth/v1/email/register")
    Single<QuinResult<BUserResult>> registerWithEmail(@Field("email") String email,
                                                   @Field("password") String password,
                                                   @Field("key") String key,
                                                   @Field("registerTime") String registerTime);

    @FormUrlEncoded
    @POST("/api/auth/v1/bindEmail")
    Single<QuinResult<Boolean>> bindEmail(@Field("email") String email,
                                       @Field("password") String password);

    /**
     * The result type is Object, so the payload inside QuinResult is left untyped.
     */
    @FormUrlEncoded
    @POST("/api/auth/v1/sendEmailCode")
    Single<QuinResult<Object>> sendEmailCode(@Field("email") String email);

    @FormUrlEncoded
    @POST("/api/auth/v1/thirdParty/login")
    Single<QuinResult<BUserResult>> loginWithThirdParty(@Field("accessToken") String accessToken,
                                                     @Field("loginType") String loginType,
                                                     @Field("registerTime") String registerTime);

}
