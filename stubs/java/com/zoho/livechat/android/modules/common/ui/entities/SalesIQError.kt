// Stand-in for the live-chat SDK's error shown to the visitor (vendor SDK core, not served): a failed call's code and
// the text of its toast, by module.
package com.zoho.livechat.android.modules.common.ui.entities

import result.SalesIQResult

open class SalesIQError(val code: Int, val message: String) {

    enum class Module { Messages, Conversations }

    object Codes {
        @JvmField val Cancelled = SalesIQError(600, "Cancelled")
        @JvmField val Unknown = SalesIQError(-1, "Something went wrong. Please try again.")

        object Messages {
            @JvmField val IGNORED = SalesIQError(601, "Ignored")
        }
    }

    object Errors {
        @JvmField val SilentError = SalesIQError(602, "")
    }

    object ErrorDetails {
        @JvmField val cancelled = Codes.Cancelled
        @JvmField val fallback = Codes.Unknown
    }

    companion object {
        /** The error of a failed call; one without a code is -1, one without a text the unknown error's. */
        @JvmStatic
        fun from(error: SalesIQResult.Error?, module: Module): SalesIQError =
            SalesIQError(error?.code ?: -1, error?.message ?: Codes.Unknown.message)

        @JvmStatic
        fun fromError(error: SalesIQResult.Error?, module: Module): SalesIQError = from(error, module)

        @JvmStatic
        fun fromResult(error: SalesIQResult.Error?, module: Module): SalesIQError = from(error, module)
    }
}
