/*
 * Callback contract that receives result strings and fetches a raw response, which may throw
 * IOException.
 */
package com.tencent.qapmsdk

import java.io.IOException

interface UploadListener2 {
    fun handleResult(param: Array<String>?)
    @Throws(IOException::class)
    fun fetchResponse(): String?
}
