package app.viewmodel2

import kotlin.reflect.KClass

/**
 * Extension of [kotlin.reflect.KClass] for getting the canonical name of the class
 */
val <T : Any> KClass<T>.canonicalName: String?
    get() = qualifiedName
