/*
 * Generic response envelope with a code, message, path, boolean data flag, optional typed extra
 * and timestamp.
 */
package com.landarix.phomemo.api.responder

data class AimoResult<T>(
    val code: Int,
    val message: String,
    val path: String,
    val data: Boolean,
    val extra: T? = null,
    val timestamp: String
) {
    companion object {
        val SUCCESS = 0
    }
}
