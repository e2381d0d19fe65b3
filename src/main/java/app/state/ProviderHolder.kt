package app.state

import app.provider.Provider
import app.webbridge.CallbackHolder

object ProviderHolder{
    /**
     * Created once on first access; create() makes separate, unshared holders.
     */
    val lazyProvider = lazy { createDefault() }

    @JvmStatic
    fun createDefault() = CallbackHolder()

    @JvmStatic
    fun create() = CallbackHolder()

    fun getState(): CallbackHolder { return lazyProvider.value }

    fun setProvider(provider: Provider) {
        getState().callback = provider
    }
}
