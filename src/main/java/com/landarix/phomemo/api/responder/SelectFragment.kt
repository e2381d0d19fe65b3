/*
 * Holds a single integer date value as a data class.
 */
package com.landarix.phomemo.api.responder

data class SelectFragment(
    val date:Int
)
