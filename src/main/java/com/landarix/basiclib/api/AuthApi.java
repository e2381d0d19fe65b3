/*
 * Retrofit declaration of the token refresh call: a form-encoded POST whose leading-slash path
 * resolves from the base URL's host root.
 */
package com.landarix.basiclib.api;

import io.reactivex.rxjava3.core.Observable;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basiclib.model.entity.TokenResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AuthApi {

    @FormUrlEncoded()
    @POST("/api/auth/v1/refreshToken")
    Observable<QuinResult<TokenResult>> refreshToken(@Field("refreshToken") String refreshToken);
}
