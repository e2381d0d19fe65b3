/*
 * Keeps one lazily built CallbackHolder for the process. state, getConfig and setProvider all
 * reach it through lazyProvider, so the first of them creates it, while create() returns a new
 * instance that is not stored.
 */
package app.state

import app.webbridge.CallbackHolder
import contract.AppConfigProvider

object ProviderHolder{
    val lazyProvider = lazy { createDefault() }

    @JvmStatic
    fun createDefault() = CallbackHolder()

    @JvmStatic
    fun create() = CallbackHolder()

    val state: CallbackHolder get() = lazyProvider.value

    fun getConfig(): CallbackHolder = state

    fun setProvider(provider: AppConfigProvider) {
        state.appConfigProvider = provider
    }
}
