/*
 * Dialog callbacks: confirm passes the chosen tag set, cancel takes nothing, and delete receives
 * one tag.
 */
package com.landarix.phomemo.interfaces

interface TagDiglogListen {
    fun confirm(selectTag: MutableSet<String>)
    fun cancel()
    fun delete(tag: String)
}
