/*
 * Immutable value class holding a single boolean flag, compared by value.
 */
package com.landarix.phomemo.ui.label.model.edit

data class LabelBoxEvent(val flag: Boolean)
