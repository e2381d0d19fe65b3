// Stand-in for Fotoapparat (a camera library; no registry here serves it): the side a camera lens faces.
package io.fotoapparat.characteristic

sealed class LensPosition {
    object Front : LensPosition()
    object Back : LensPosition()
    object External : LensPosition()
}
