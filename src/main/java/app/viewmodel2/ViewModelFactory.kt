/*
 * Acts as a ViewModelProvider.Factory that ignores extras and hands each requested class to
 * ViewModelCreator, so every ViewModel it creates needs a no-argument constructor.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

object ViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T =
        ViewModelCreator.createInstance(modelClass.java)
}
