package com.landarix.phomemo.utils

import android.content.Context
import android.view.animation.Animation
import android.view.animation.AnimationUtils

/**
 * Loads a view animation resource (the dialogs' modal in and out sets).
 */
object OptAnimationLoader {
    @JvmStatic
    fun loadAnimation(context: Context, id: Int): Animation = AnimationUtils.loadAnimation(context, id)
}
