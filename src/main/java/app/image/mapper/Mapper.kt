/*
 * Converts a data object into another type, given Coil request Options; the result may be null.
 */
package app.image.mapper

import coil3.request.Options

/**
 * 映射数据对象.
 */
interface Mapper<T : Any, out V : Any> {

    fun map(data: T, options: Options): V?
}
