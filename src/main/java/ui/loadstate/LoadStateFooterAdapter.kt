/*
 * Supplies the footer row for a list's load state: one view type for every state, a holder that
 * inflates the library's leading-load-more layout, and a bind step that shows the progress view
 * only while loading.
 */
package ui.loadstate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class LoadStateFooterAdapter : com.chad.library.adapter4.loadState.LoadStateAdapter<LoadStateFooterAdapter.FooterViewHolder>() {
    override fun getStateViewType(loadState: com.chad.library.adapter4.loadState.LoadState): Int {
        // Every state maps to the same layout id, so one holder type is reused whatever the state.
        return com.chad.library.adapter4.R.layout.brvah_leading_load_more
    }

    override fun onBindViewHolder(
        holder: FooterViewHolder,
        loadState: com.chad.library.adapter4.loadState.LoadState,
    ) {
        // Any other state hides the spinner with GONE, so it takes no space.
        if (loadState is com.chad.library.adapter4.loadState.LoadState.Loading) {
            holder.loadingView.visibility = View.VISIBLE
        } else {
            holder.loadingView.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        loadState: com.chad.library.adapter4.loadState.LoadState
    ): FooterViewHolder {
        // The default view argument inflates the layout
        return FooterViewHolder(parent)
    }
    /**
     * The parent supplies the context and layout params, and attachToRoot is false because
     * RecyclerView attaches the row itself.
     */
    class FooterViewHolder(parent: ViewGroup, view: View = LayoutInflater.from(parent.context).inflate(
        com.chad.library.adapter4.R.layout.brvah_leading_load_more, parent, false)) :
        RecyclerView.ViewHolder(
            view
        ) {
        /**
         * Looked up once per holder, so binding only toggles visibility.
         */
        val loadingView: View = itemView.findViewById(com.chad.library.adapter4.R.id.loading_progress)
    }
}
