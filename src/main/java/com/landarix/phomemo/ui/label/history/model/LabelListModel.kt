/*
 * Holds two image URLs, a description and a suggested width, all as strings, and is not
 * Serializable.
 */
package com.landarix.phomemo.ui.label.history.model

data class LabelListModel(
    var IvBigUrl: String,
    var IvSmallUrl: String,
    var Description: String,
    var SuggestWidth: String
)
