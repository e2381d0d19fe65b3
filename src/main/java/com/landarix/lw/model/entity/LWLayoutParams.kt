package com.landarix.lw.model.entity

// position, size and rotation of an element on the canvas
data class LWLayoutParams(
        var centerX: Float? = null,
        var centerY: Float? = null,
        var width: Float? = null,
        var height: Float? = null,
        // rotation degree
        var degree: Float = 0f
)
