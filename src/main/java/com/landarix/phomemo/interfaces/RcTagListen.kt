/*
 * Two callbacks: a no-argument selection hook, and a delete hook that receives a tag string.
 */
package com.landarix.phomemo.interfaces

interface RcTagListen {
    fun rcSelectTag()
    fun deleteTag(tag: String)
}
