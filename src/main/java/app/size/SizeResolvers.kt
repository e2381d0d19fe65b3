package app.size

/** Create a [SizeResolver] that is always available with the provided [size]. */
fun SizeResolver(size: Size): SizeResolver = FixedSizeResolver(size)
