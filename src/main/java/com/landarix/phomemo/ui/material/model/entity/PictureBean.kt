package com.landarix.phomemo.ui.material.model.entity

import android.graphics.drawable.Drawable

/**
 * A material picture handed from the older material preview to the sticker screen as a sticky event: the picture
 * and the file it was saved to. Written from its callers.
 */
data class PictureBean(val drawable: Drawable?, val path: String)
