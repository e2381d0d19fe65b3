/*
 * Holds an id, a set of tag strings with no duplicates, and an integer type code, which the
 * companion constants below enumerate.
 */
package com.landarix.phomemo.ui.label.history.model

data class TagsStorage(
  var id: Int,
  var tags: MutableSet<String> = mutableSetOf(),
  var type: Int = 0,
) {

  /**
   * The no-argument form gives id 0, an empty tag set and type 0, which matches none of the listed
   * type constants.
   */
  constructor() : this(0)

  companion object {

    const val TYPE_M02S_SAVE = 1
    const val TYPE_M02S_PRINT = 2

    const val TYPE_P3100_SAVE = 3
    const val TYPE_P3100_PRINT = 4

    const val TYPE_M02PRO_SAVE = 5
    const val TYPE_M02PRO_PRINT = 6

  }

}
