package auth;

import Yp.P_2;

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
 * inside P_2.
 */
public interface AuthApi {

    @GET("/api/auth/v1/find/userInfo")
    P_2<QuinResult<User>> getUserInfo();

    @FormUrlEncoded
    @POST("/api/auth/v1/memberCode/login")
    P_2<QuinResult<BUserResult>> loginWithMemberCode(@Field("email") String email,
                                                     @Field("password") String password,
                                                     @Field("memberCode") String memberCode);

    @FormUrlEncoded
    @POST("/api/auth/v1/checkEmail")
    P_2<QuinResult<Boolean>> checkEmail(@Field("email") String email,
                                        @Field("bizType") String bizType);

    /**
     * The Java parameter name differs from the wire name; only "countryCode" reaches the server.
     */
    @FormUrlEncoded
    @POST("/api/auth/v1/tourist/register")
    P_2<QuinResult<Boolean>> registerTourist(@Field("countryCode") String countcode);

    /**
     * Multipart request: the caller builds the whole body, including the image part.
     */
    @POST("/api/auth/v1/modifyAvatar")
    P_2<QuinResult<String>> modifyAvatar(@Body MultipartBody image);

    @GET("/api/auth/v1/getChangeUserNameCount")
    P_2<QuinResult<Integer>> getChangeUserNameCount();

    @FormUrlEncoded
    @POST("/api/auth/v1/deletionAccount")
    P_2<QuinResult<Boolean>> deleteAccount(@Field("reason") String reason);

    @FormUrlEncoded
    @POST("/api/auth/v1/modifyPassword")
    P_2<QuinResult<Boolean>> modifyPassword(@Field("oldPassword") String oldPassword,
                                            @Field("newPassword") String newPassword);

    @FormUrlEncoded
    @POST("/api/auth/v1/modifyUserName")
    P_2<QuinResult<Boolean>> modifyUserName(@Field("userName") String userName);

    @FormUrlEncoded
    @POST("/api/auth/v1/email/login")
    P_2<QuinResult<BUserResult>> loginWithEmail(@Field("email") String email,
                                                @Field("password") String password);

    @FormUrlEncoded
    @POST("/api/auth/v1/resetPassword")
    P_2<QuinResult<Boolean>> resetPassword(@Field("email") String email,
                                           @Field("newPassword") String newPassword,
                                           @Field("key") String key);

    @FormUrlEncoded
    @POST("/api/auth/v1/checkVerifyCode")
    P_2<QuinResult<String>> checkVerifyCode(@Field("email") String email,
                                            @Field("code") String code);

    /**
     * No fields, so this POST goes out without form encoding.
     */
    @POST("/api/auth/v1/logout")
    P_2<QuinResult<Boolean>> logout();

    /**
     * Lives under the credits path rather than auth, but shares this interface and its base URL.
     */
    @GET("/api/credits/v1/user/info")
    P_2<QuinResult<CreditAccount>> getCreditInfo();

    /**
     * registerTime is sent as the given string; no format is applied here.
     */
    @FormUrlEncoded
    @POST("/api/auth/v1/email/register")
    P_2<QuinResult<BUserResult>> registerWithEmail(@Field("email") String email,
                                                   @Field("password") String password,
                                                   @Field("key") String key,
                                                   @Field("registerTime") String registerTime);

    @FormUrlEncoded
    @POST("/api/auth/v1/bindEmail")
    P_2<QuinResult<Boolean>> bindEmail(@Field("email") String email,
                                       @Field("password") String password);

    @FormUrlEncoded
    @POST("/api/auth/v1/sendEmailCode")
    P_2<QuinResult<Object>> sendEmailCode(@Field("email") String email);

    @FormUrlEncoded
    @POST("/api/auth/v1/thirdParty/login")
    P_2<QuinResult<BUserResult>> loginWithThirdParty(@Field("accessToken") String accessToken,
                                                     @Field("loginType") String loginType,
                                                     @Field("registerTime") String registerTime);

}
