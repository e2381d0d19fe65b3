package com.landarix.phomemo.api.responder

import java.io.Serializable

/**
 * A rectangle of a picture template, in the template picture's pixels: the whole picture's frame or its edit area.
 */
class Frame(
    var frameX: Int = 0,
    var frameY: Int = 0,
    var frameWidth: Int = 0,
    var frameHeight: Int = 0
) : Serializable
