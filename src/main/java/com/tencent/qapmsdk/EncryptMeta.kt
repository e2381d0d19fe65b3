/*
 * Holds one set of encryption parameters: a method name, key bytes, IV bytes and an instance id.
 * toString renders them as a JSON-shaped string, with each byte array in Kotlin's contentToString
 * list form. The two setters parse that same list form back into byte arrays.
 */
package com.tencent.qapmsdk

import com.tencent.qapmsdk.common.logger.Logger

class EncryptMeta {

    var method: String = ""
    var key: ByteArray? = null
    var iv: ByteArray? = null
    var instanceId: String = ""

    override fun toString(): String {
        val sb = StringBuilder()
        // The key goes under "k" and the iv under "d". A null array prints as the text null.
        return sb.append("{\"m\": \"").append(method).append("\", \"k\": \"").append(key?.contentToString()).append("\", \"i\": \"").append(instanceId).append("\", \"d\": \"").append(iv?.contentToString()).append("\"}").toString()
    }

    fun setKeyFromString(str: String?) {
        key = parseBytes(str)
    }

    fun setIvFromString(str: String?) {
        iv = parseBytes(str)
    }

    private fun parseBytes(str: String?): ByteArray? {
        var bytes: ByteArray? = null
        if (str != null) {
            try {
                // Expects the contentToString form, for example "[1, -2, 3]", which becomes the
                // bytes 1, -2, 3. Input of "" or "[]" leaves one empty element, and toByte fails
                // on it.
                val strArr = str.replace("[", "").replace("]", "").split(", ")
                val parsed = ByteArray(strArr.size)
                strArr.forEachIndexed { index, s ->
                    parsed[index] = s.toByte()
                }
                bytes = parsed
            } catch (e: Exception) {
                Logger.w("QAPM_base_EncryptMeta", "handler content happen fail")
            }
        }
        return bytes
    }
}
