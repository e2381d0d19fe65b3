// Stand-in for Fotoapparat (a camera library; no registry here serves it): how the preview fits its view.
package io.fotoapparat.parameter

sealed class ScaleType {
    object CenterCrop : ScaleType()
    object CenterInside : ScaleType()
}
