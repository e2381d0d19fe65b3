/*
 * Fills a RecyclerView with one row per Action constant, in enum order. onCreateViewHolder
 * inflates a row binding, and onBindViewHolder casts the holder to ActionViewHolder and sets the
 * row's title from the constant at that position.
 */
package com.zoho.livechat.android.modules.messages.ui.ktx

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zoho.livechat.android.databinding.MobilistenItemMessageActionBinding

internal class ActionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read once, so the item count and bound positions come from the same array.
     */
    private val actions = Action.values()

    override fun getItemCount(): Int {
        return actions.size
    }

    /**
     * The cast holds because onCreateViewHolder only returns ActionViewHolder and no view types
     * are used.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ActionViewHolder).bind(actions[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The parent is passed for layout params only; RecyclerView attaches the row itself.
        val binding = MobilistenItemMessageActionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ActionViewHolder(binding)
    }

    class ActionViewHolder(private val binding: MobilistenItemMessageActionBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(action: Action) {
            when (action) {
                Action.Reply -> {
                    // Titles are fixed English text, not string resources.
                    binding.titleText.text = "Reply"
                }
                Action.Edit -> {
                    binding.titleText.text = "Edit"
                }
                Action.Copy -> {
                    binding.titleText.text = "Copy"
                }
                Action.Delete -> {
                    binding.titleText.text = "Delete"
                }
            }
        }
    }
}
