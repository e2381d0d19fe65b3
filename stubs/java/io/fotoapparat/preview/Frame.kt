// Stand-in for Fotoapparat (a camera library; no registry here serves it): one preview frame handed to a frame processor.
package io.fotoapparat.preview

import io.fotoapparat.parameter.Resolution

class Frame(val size: Resolution, val image: ByteArray, val rotation: Int)
