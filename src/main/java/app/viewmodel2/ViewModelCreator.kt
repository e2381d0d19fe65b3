/*
 * Creates a ViewModel reflectively through its no-argument constructor, rethrowing lookup and
 * access failures as RuntimeException naming the class.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel

internal object ViewModelCreator {
    internal fun <T : ViewModel> createInstance(
        modelClass: Class<T>
    ): T {
        return try {
            modelClass.getDeclaredConstructor().newInstance()
        } catch (e: NoSuchMethodException) {
            // Thrown when the class declares no no-argument constructor, for example a ViewModel
            // that takes a repository parameter.
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: InstantiationException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        }
    }
}
