/*
 * Wraps adapter click callbacks in DebounceClickListener. A click arriving less than time
 * milliseconds (default 500) after the last accepted click is dropped.
 */
package ui.recycler

import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter

/**
 * 设置防抖的单个子条目点击事件监听器
 *
 * Set up a listener for debounced single child item click events
 */
public inline fun <T : Any, VH : RecyclerView.ViewHolder> BaseQuickAdapter<T, VH>.setOnItemClickDebounced(
	@IdRes id: Int, time: Long = 500, block: BaseQuickAdapter.OnItemChildClickListener<T>,
): BaseQuickAdapter<T, VH> {
	// Registers the debounced listener for the child view with this id and returns the value
	// addOnItemChildClickListener returns.
	return addOnItemChildClickListener(id, object : DebounceClickListener<T>(time) {
		override fun onDebounceClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int) {
			block.onItemClick(adapter, view, position)
		}
	})
}

/**
 * 设置防抖的子条目点击事件监听器
 *
 * Set the debounced child item click event listener
 */
public inline fun <T : Any, VH : RecyclerView.ViewHolder> BaseQuickAdapter<T, VH>.setOnItemChildClickDebounced(
	time: Long = 500, block: BaseQuickAdapter.OnItemClickListener<T>,
): BaseQuickAdapter<T, VH> {
	// Registers the debounced listener as the adapter's item click listener, then returns the
	// adapter so calls can be chained.
	setOnItemClickListener(object : DebounceClickListener<T>(time) {
		override fun onDebounceClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int) {
			block.onClick(adapter, view, position)
		}
	})
	return this
}
