/*
 * Handles a tap on a history label row by posting FinishLabelEvent(true) on RxBus, opening
 * LabelEditActivity with the row's labelModel, and then calling the adapter's listener.
 */
package com.landarix.phomemo.ui.label.history.adapter

import android.view.View
import com.landarix.phomemo.model.FinishLabelEvent
import com.landarix.phomemo.ui.label.history.model.HisLabelModel
import com.landarix.phomemo.ui.label.labeledit.LabelEditActivity
import com.landarix.phomemo.utils.RxBus

/**
 * 订阅 itemview 的点击事件
 * 跳转到编辑页面
 *
 * @param holder holder
 * @param data data
 */
internal class HisLabelClickListener(
    private val holder: HisLabelAdapter.MyHolder,
    private val data: HisLabelModel
) : View.OnClickListener {

    override fun onClick(v: View) {

        //发送结束事件
        RxBus.getInstance().post(FinishLabelEvent(true))

        //跳转到编辑页面
        holder.itemView.context.also {
            // The item view's context is used to start the edit screen.
            LabelEditActivity.start(it, data.labelModel)
        }

        //通知适配器的点击回调
        holder.adapter.listener.onClick()
    }
}
