/*
 * Builds a vertical list of every message action and returns its root view. The JvmName lets Java
 * callers reach createView as MessageActionsView.createView.
 */
@file:JvmName("MessageActionsView")

package com.zoho.livechat.android.modules.messages.ui.ktx

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.livechat.android.databinding.MobilistenMessageActionsListBinding
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message

fun createView(context: Context, salesIQChat: SalesIQChat, message: Message): View {
    // The list is inflated without a parent, so the caller must attach the returned root.
    val binding = MobilistenMessageActionsListBinding.inflate(LayoutInflater.from(context))
    val actionAdapter = ActionAdapter()

    binding.messageActionsList.apply {
        layoutManager = LinearLayoutManager(context)
        adapter = actionAdapter
    }

    return binding.root
}
