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
public inline fun <T, VH : RecyclerView.ViewHolder> BaseQuickAdapter<T, VH>.setOnItemClickDebounced(
	@IdRes id: Int, time: Long = 500, block: BaseQuickAdapter.b_2<T>,
): BaseQuickAdapter<T, VH> {
	// Each call makes a new listener with its own window (500 ms by default); block only runs for
	// clicks that pass it.
	return j(id, object : DebounceClickListener<T>(time) {
		override fun onDebounceClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int) {
			block.a(adapter, view, position)
		}
	})
}

/**
 * 设置防抖的子条目点击事件监听器
 *
 * Set the debounced child item click event listener
 */
public inline fun <T, VH : RecyclerView.ViewHolder> BaseQuickAdapter<T, VH>.setOnItemChildClickDebounced(
	time: Long = 500, block: BaseQuickAdapter.d_2<T>,
): BaseQuickAdapter<T, VH> {
	// Assigning replaces any listener set before, and each call starts with a fresh window.
	c = object : DebounceClickListener<T>(time) {
		override fun onDebounceClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int) {
			block.b(adapter, view, position)
		}
	}
	// Returns the same adapter so calls can be chained.
	return this
}
