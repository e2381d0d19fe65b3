/*
 * Generic response envelope with a status code, the message key's text, optional data and a paging
 * flag.
 */
package com.landarix.phomemo.api.responder

import com.google.gson.annotations.SerializedName

data class Result<T>(
    val status: Int,
    @SerializedName("message")
    val msg: String,
    val data: T? = null,
    val hasNextPage: Boolean
) {
    companion object {
        val SUCCESS = 2000

        val USER_NOT_EXIST = 5027
    }
}
