/*
 * Small RecyclerView helpers: one makes a holder span all columns of a staggered grid, the other
 * inflates a layout for a parent.
 */
package ui.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * 设置全成员
 */
public inline fun RecyclerView.ViewHolder.setFullSpan() {
	val layoutParams = itemView.layoutParams
	// Layout params from other layout managers are left unchanged.
	if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
		layoutParams.isFullSpan = true
	}
}

/**
 * Inflate Kt
 */
public inline fun ViewGroup.inflate2(@LayoutRes layoutResId: Int): View {
	// Passing the parent gives the view correct layout params, while attachToRoot false lets
	// RecyclerView add the view itself.
	return LayoutInflater.from(context).inflate(layoutResId, this, false)
}
