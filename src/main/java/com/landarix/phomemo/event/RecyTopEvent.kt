/*
 * Immutable event payload carrying a single boolean flag that defaults to false.
 */
package com.landarix.phomemo.event

data class RecyTopEvent(val flag: Boolean = false)
