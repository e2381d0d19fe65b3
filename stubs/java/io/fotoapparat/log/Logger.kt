// Stand-in for Fotoapparat (a camera library; no registry here serves it): where the camera's steps are logged.
package io.fotoapparat.log

import android.util.Log

interface Logger {
    fun log(message: String)
}

/** Writes each step to the system log. */
fun logcat(): Logger = object : Logger {
    override fun log(message: String) {
        Log.d("Fotoapparat", message)
    }
}
