// Stand-in for Fotoapparat (a camera library; no registry here serves it): the size a taken picture is turned into.
package io.fotoapparat.result.transformer

import io.fotoapparat.parameter.Resolution

/** Each side times scaleFactor. */
fun scaled(scaleFactor: Float): (Resolution) -> Resolution = {
    Resolution((it.width * scaleFactor).toInt(), (it.height * scaleFactor).toInt())
}
