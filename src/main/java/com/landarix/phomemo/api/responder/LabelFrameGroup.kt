package com.landarix.phomemo.api.responder

import com.google.gson.annotations.SerializedName
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.frame.LabelFrame

/**
 * A group of label frames from `getAllLabelFrame`: its name and its frames.
 */
class LabelFrameGroup(
    @SerializedName("labelFrameGroupName")
    val name: String? = "",

    var frameList: ArrayList<LabelFrame> = ArrayList()
)
