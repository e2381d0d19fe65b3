package app.viewmodel2

/**
 * Monitor object used by [withLock].
 */
internal class SynchronizationLock()
