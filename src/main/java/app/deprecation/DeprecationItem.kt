package app.deprecation

import kotlin.reflect.jvm.internal.impl.resolve.deprecation.DeprecationLevelValue

/**
 * Level decides the order; isHidden only breaks ties between equal levels.
 */
abstract class DeprecationItem : Comparable<DeprecationItem> {
    // Same level: a non-hidden item sorts after a hidden one
    override fun compareTo(other: DeprecationItem) = level.compareTo(other.level).takeIf { it != 0 }
        ?: if (!isHidden && other.isHidden) 1 else if (isHidden && !other.isHidden) -1 else 0

    abstract val level: DeprecationLevelValue
    abstract val isHidden: Boolean
}
