/*
 * Drops clicks that arrive too soon after the last accepted one. Because one instance implements
 * both the item and child click interfaces, both callbacks share lastClickTime and throttle each
 * other.
 */
package ui.recycler

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter

/**
 * 带防抖的点击监听器，可同时作为两种条目点击监听器使用
 */
public abstract class DebounceClickListener<T : Any>(
	@JvmField public val intervalMillis: Long,
) : BaseQuickAdapter.OnItemChildClickListener<T>, BaseQuickAdapter.OnItemClickListener<T> {

	/**
	 * Starts at 0, so the first click always passes for any current clock value.
	 */
	@JvmField
	public var lastClickTime: Long = 0

	public abstract fun onDebounceClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int)

	override fun onItemClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int) {
		val currentTime = System.currentTimeMillis()
		// 如果当前时间与上次点击时间的时间差 >= 设置的间隔时间
		// 或者时间差 < 0，则允许执行此点击事件
		val diff = currentTime - lastClickTime
		// With an interval of 500 and a last click at 1000, a click at 1300 gives diff 300 and is
		// dropped, while one at 1500 runs. A negative diff, from the clock moving back, also runs.
		if (diff >= intervalMillis || diff < 0) {
			// 更新上次点击时间
			lastClickTime = currentTime
			onDebounceClick(adapter, view, position)
		}
	}

	/**
	 * Same rule as onItemClick, sharing the same timestamp.
	 */
	override fun onClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int) {
		val currentTime = System.currentTimeMillis()
		val diff = currentTime - lastClickTime
		if (diff >= intervalMillis || diff < 0) {
			lastClickTime = currentTime
			onDebounceClick(adapter, view, position)
		}
	}

}
