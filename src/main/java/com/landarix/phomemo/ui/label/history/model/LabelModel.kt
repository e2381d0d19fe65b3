package com.landarix.phomemo.ui.label.history.model

import com.google.gson.annotations.SerializedName
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.frame.LabelFrame
import java.io.Serializable

/**
 * Serializable so a whole label can be passed as one object. Gson reads the element list from
 * "elementInfoList" or "elementInfos", and the fold flag from "isFold" or "fold", but always
 * writes the first name.
 */
data class LabelModel(
  var labelId: String,//标签id
  var labelWidth: Float,//标签宽
  var labelHeight: Float,//标签高
  var printDirection: String,//标签打印方向
  var alignment: String,//标签对齐方式
  var bigImgUrl: String,//标签大图的url
  var imgUrl: String,//标签小图的url
  var desc: String,//标签描述
  var labelTitle: String,
  var labelFrame: LabelFrame?,//边框
  var canEdit: Boolean,//标签是否可以编辑修改（true 可以，false 不可以）
  var isAutoLength: Boolean,//是否自动扩展标签长度（true 是，false 否）
  @SerializedName(value = "elementInfoList", alternate = ["elementInfos"])
  var elementInfoList: List<ElementInfo>,//标签内元素

  var labelBackgroundColor: String? = "0",// 标签背景颜色
  var labelFontColor: String? = "0",// 标签字体颜色

  //是否是折叠标签（true 是，false 否）
  @SerializedName(value = "isFold", alternate = ["fold"])
  var isFold: Boolean = false
) : Serializable
