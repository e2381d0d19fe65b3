package app.viewmodel2

/**
 * Runs [action] while holding the monitor of [lock].
 */
internal fun <T> withLock(lock: SynchronizationLock, action: () -> T): T =
    synchronized(lock) { action() }
