/*
 * Holds one tag's message text and a click flag that starts false.
 */
package com.landarix.phomemo.ui.label.history.model

data class TagModel(
  var message: String,
  var isClick: Boolean = false
)
