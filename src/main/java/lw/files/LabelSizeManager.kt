/*
 * Holds the current label size in memory and restores it on first use from an id persisted in
 * preferences. Each change is persisted and then broadcast to registered listeners.
 */
package lw.files

import com.landarix.basiclib.util.SpUtils
import com.landarix.lw.model.entity.LabelSize
import lw.datasource.LabelSizeDataSource
import java.util.concurrent.CopyOnWriteArrayList

object LabelSizeManager {

	/**
	 * Read once, when the object is first accessed.
	 */
	private var currentLabelSize: LabelSize = loadLabelSize()

	/**
	 * A copy-on-write list lets listeners add or remove themselves during notification without a
	 * concurrent modification error.
	 */
	private val listeners = CopyOnWriteArrayList<OnLabelSizeChangedListener>()

	fun getCurrentLabelSize() = currentLabelSize

	fun loadLabelSize(): LabelSize {
		// Last selected id is persisted in the "LW" preferences, -1 when none
		val lastSelectedLabelSizeId = (SpUtils.get("LW", "lastSelectedLabelSizeId", -1) as Number).toInt()
		// A missing id (-1), or one that no longer matches any entry in sizes, falls back to
		// selectedSize.
		return LabelSizeDataSource.sizes.find { it.id == lastSelectedLabelSizeId }
			?: LabelSizeDataSource.selectedSize
	}

	fun notifyListeners() {
		listeners.forEach { it.onLabelSizeChanged(currentLabelSize) }
	}

	fun addListener(listener: OnLabelSizeChangedListener) {
		// Duplicates are ignored, so each listener gets one callback per change.
		if (!listeners.contains(listener)) {
			listeners.add(listener)
		}
	}

	fun setLabelSize(newSize: LabelSize, doNotify: Boolean = true) {
		// Choosing the size already in use writes nothing and notifies no one.
		if (currentLabelSize.id == newSize.id) {
			return
		}
		SpUtils.put("LW", "lastSelectedLabelSizeId", newSize.id)
		currentLabelSize = newSize
		// With doNotify false, the new size is still stored and persisted, but listeners are not
		// told.
		if (doNotify) {
			notifyListeners()
		}
	}

	fun removeListener(listener: OnLabelSizeChangedListener) {
		listeners.remove(listener)
	}

	interface OnLabelSizeChangedListener {
		fun onLabelSizeChanged(currentSize: LabelSize)
	}
}
