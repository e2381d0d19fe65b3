package size

/** Coil's size type under the shrinker's package. */
typealias Size = coil3.size.Size
