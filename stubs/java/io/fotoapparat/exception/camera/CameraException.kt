// Stand-in for Fotoapparat (a camera library; no registry here serves it): a camera that could not be opened or set up.
package io.fotoapparat.exception.camera

class CameraException(message: String, cause: Throwable? = null) : RuntimeException(message, cause)
