/*
 * An immutable jump request: the URI string, an optional callback, the outside flag and an
 * optional source. Builder collects these through chainable setters, and build copies them into a
 * new config. Builder's fromOutside value becomes the formOutside property.
 */
package scheme

import android.net.Uri

class SchemeJumpConfig(
    val uri: String,
    val callBack: JumpCallback?,
    val formOutside: Boolean = false,
    val source: String?
) {

    class Builder(private val uri: String) {

        private var callBack: JumpCallback? = null

        private var fromOutside: Boolean = false

        private var source: String? = null

        fun build(): SchemeJumpConfig {
            return SchemeJumpConfig(uri, callBack, fromOutside, source)
        }

        fun setCallBack(callBack: JumpCallback?): Builder {
            this.callBack = callBack
            return this
        }

        fun setFromOutside(fromOutside: Boolean): Builder {
            this.fromOutside = fromOutside
            return this
        }

        fun setSource(source: String?): Builder {
            this.source = source
            return this
        }
    }

    interface JumpCallback {
        fun onLoading(text: String?)
        fun onHandleOver(isHandled: Boolean, data: Map<String, String>?)
    }

    /**
     * Parses the stored string again on every call.
     */
    fun toUri(): Uri {
        return Uri.parse(uri)
    }


}
