package prironia

/**
 * Enhancement information for a function.
 *
 * @param  returnInfo info for a function's return type.
 * @param  parametersInfo info for function parameters' types, like for receiver, value parameters, etc.
 * @param  signature function's signature.
 *
 */
class FunctionEnhancementInfo(
        val returnInfo: TypeInfo? = null,
        val parametersInfo: List<TypeInfo?> = emptyList(),
        val signature: String? = null
) {
    /**
     * Null when signature is null. Otherwise it holds each TypeInfo converted with toDelegate and
     * a null signature, so the delegate has no delegate of its own.
     */
    val delegate = signature?.let { _signature ->
        FunctionEnhancementInfo(
                returnInfo?.toDelegate(),
                parametersInfo.map { it?.toDelegate() },
                null
        )
    }
}
