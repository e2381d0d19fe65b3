package com.landarix.basiclib.api;

import reactive.AsyncRenderer;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basiclib.model.entity.TokenResult;

import http.Field;
import http.FormUrlEncoded;
import http.POST;

public interface AuthApi {

    /**
     * Sends the refresh token as a form field. The new TokenResult comes back inside a QuinResult
     * envelope.
     */
    @FormUrlEncoded()
    @POST("/api/auth/v1/refreshToken")
    AsyncRenderer<QuinResult<TokenResult>> refreshToken(@Field("refreshToken") String refreshToken);
}
