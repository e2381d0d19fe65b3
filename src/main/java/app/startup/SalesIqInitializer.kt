/*
 * Runs the same two initialization calls, in the same order, as a JVM static method that accepts
 * any Application instance.
 */
package app.startup

import android.app.Application
import com.zoho.livechat.android.provider.MobilistenInitProvider
import initializer.ApplicationInitializer

class SalesIqInitializer {

    companion object {
        @JvmStatic
        fun initialize(application: Application) {
            ApplicationInitializer.initialize(application)
            MobilistenInitProvider.o(application)
        }
    }
}
