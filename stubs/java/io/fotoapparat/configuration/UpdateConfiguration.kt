// Stand-in for Fotoapparat (a camera library; no registry here serves it): the settings changed on an open camera
// (null keeps the current one).
package io.fotoapparat.configuration

import io.fotoapparat.parameter.Flash

data class UpdateConfiguration(val flashMode: ((Iterable<Flash>) -> Flash?)? = null)
