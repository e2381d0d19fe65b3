package app.contract

import android.content.Context
import android.content.Intent

abstract class ActivityContract<Input, Output> {

    /**
     * @param context Context
     * @param input   Input
     */
    abstract fun createIntent(context: Context, input: Input): Intent

    /**
     * @param resultCode 结果码
     * @param intent     返回的数据
     * @return Output
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): Output

    /**
     * 同步返回的结果，默认为 null
     */
    open fun getSynchronousResult(context: Context, input: Input): ContractResult<Output>? {
        return null
    }

    /**
     * Wraps the value so that a null Output can still be returned as a result, distinct from a
     * null that means no result.
     */
    class ContractResult<T>(val value: T)
}
