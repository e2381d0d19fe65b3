/*
 * Event that carries a list of label models with a type code and a title.
 */
package com.landarix.phomemo.ui.encyclopedia.model

import com.landarix.phomemo.ui.label.history.model.LabelModel

data class P3100PagerEvent(val data: MutableList<LabelModel>, val type : Int , val tltle : String)
