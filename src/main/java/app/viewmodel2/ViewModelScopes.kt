package app.viewmodel2

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

fun CoroutineScope.asViewModelScope(): CloseableCoroutineScope = CloseableCoroutineScope(this)


const val VIEW_MODEL_JOB_KEY = "androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope" +
        ".JOB_KEY"

/**
 * Creates a [CloseableCoroutineScope] with a [SupervisorJob], bound to
 * [Dispatchers.Main.immediate][kotlinx.coroutines.MainCoroutineDispatcher.immediate]
 * when a main dispatcher is available.
 */
internal fun createDefaultScope(): CloseableCoroutineScope {
    // Without a main dispatcher, coroutines use the default one, since EmptyCoroutineContext adds
    // none.
    val dispatcher = try {
        Dispatchers.Main.immediate
    } catch (_: NotImplementedError) {
        // No main dispatcher available
        EmptyCoroutineContext
    } catch (_: IllegalStateException) {
        // No main dispatcher available
        EmptyCoroutineContext
    }

    // SupervisorJob means one failing child does not cancel its siblings or the scope.
    return CloseableCoroutineScope(dispatcher + SupervisorJob())
}
