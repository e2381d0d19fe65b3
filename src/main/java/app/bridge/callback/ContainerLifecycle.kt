package app.bridge.callback

/** The page container's lifecycle, passed on to the web page as events. */
interface ContainerLifecycle {
    fun onCreate()

    fun onResume()

    fun onPause()

    fun onDestroy()
}
