/*
 * Names a list of labels with a thumbnail URL, all defaulting to empty.
 */
package com.landarix.phomemo.ui.label.history.model

import java.io.Serializable

data class LabelGroup(
        var labelGroupName: String = "",
        var labelGroupThumbUrl: String = "",
        var labelList: ArrayList<LabelModel> = ArrayList()
) : Serializable
