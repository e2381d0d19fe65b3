package ui.loadstate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class LoadStateFooterAdapter : BaseLoadStateAdapter<LoadStateFooterAdapter.FooterViewHolder>() {
    /**
     * The layout resource id also serves as the view type, and it is the same layout that
     * FooterViewHolder inflates.
     */
    override fun getItemViewType(loadState: communityPrint.LoadState2): Int {
        return com.chad.library.adapter4.R.layout.a
    }

    override fun onBindViewHolder(
        holder: FooterViewHolder,
        loadState: communityPrint.LoadState2,
    ) {
        // Only the Loading state shows the indicator. Every other state sets it to GONE, so it
        // takes up no space.
        if (loadState is communityPrint.LoadState2.Loading) {
            holder.loadingView.visibility = View.VISIBLE
        } else {
            holder.loadingView.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        loadState: communityPrint.LoadState2
    ): FooterViewHolder {
        // The default view argument inflates the layout
        return FooterViewHolder(parent)
    }
    /**
     * attachToRoot is false because RecyclerView attaches the item view itself.
     */
    class FooterViewHolder(parent: ViewGroup, view: View = LayoutInflater.from(parent.context).inflate(
        com.chad.library.adapter4.R.layout.a, parent, false)) :
        RecyclerView.ViewHolder(
            view
        ) {
        val loadingView: View = itemView.findViewById(com.chad.library.adapter4.R.id.k)
    }
}
