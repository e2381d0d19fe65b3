package com.landarix.phomemo.ui.main

import android.animation.ValueAnimator
import android.widget.ImageView

/** Turns the view to each value of a float animator (the machine selector's arrow). */
class RotateAnimUpdateListener(private val view: ImageView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.rotation = animation.animatedValue as Float
    }
}
