/*
 * Starts the SDK from the application's onCreate, calling ApplicationInitializer.initialize and
 * then MobilistenInitProvider.o, both before the superclass onCreate.
 */
package app.startup

import android.app.Application
import com.zoho.livechat.android.provider.MobilistenInitProvider
import initializer.ApplicationInitializer

class SalesIqApplication : Application() {
    override fun onCreate() {
        ApplicationInitializer.initialize(this)
        MobilistenInitProvider.o(this)
        super.onCreate()
    }
}
