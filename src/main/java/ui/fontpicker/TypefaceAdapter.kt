/*
 * Shows typefaces in a load-more list and keeps one selected index that decides which cell looks
 * selected. Clicks and long clicks are filtered by position, shelf status, default flag and
 * collection, then passed to the listener; a click on a downloaded typeface also moves the
 * selection. setTypefaces replaces the data, picks a starting selection from the saved preference
 * and then finishes the load-more state. The remaining mutators change one item and redraw only
 * that cell.
 */
package ui.fontpicker

import adapter2.BindingViewHolder
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import app.base2.MessageResources
import app.build.ResourceIds
import app.image.ImageLoader
import app.image.TipViews
import com.landarix.basicres.view.adapter.ThemeLoadMoreAdapter
import com.landarix.lw.databinding.LwTypefaceItemBinding
import com.landarix.lw.model.entity.LWTypeface
import com.landarix.yxslib.util.ClickUtil
import typeface.TypefacePrefs

class TypefaceAdapter : ThemeLoadMoreAdapter<BindingViewHolder<LwTypefaceItemBinding>>() {

    interface TypefaceItemListener {
        fun onItemClick(view: View, position: Int)
        fun onItemLongClick(view: View, position: Int)
    }

    /**
     * setTypefaces always replaces this with a new mutable list built from its argument.
     */
    var typefaces: MutableList<LWTypeface> = ArrayList()

    var listener: TypefaceItemListener? = null

    /**
     * -1 means nothing is selected. A new list does not reset it, so after setTypefaces the old
     * index still applies even if the items moved.
     */
    var selectedIndex: Int = -1

    var layoutMode: Int = 0

    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<LwTypefaceItemBinding> = BindingViewHolder.create(
        parent, LwTypefaceItemBinding::class.java
    ).also { typefaceViewHolder ->     // 绑定事件监听器
        typefaceViewHolder.itemView.apply {
            setOnClickListener { view -> onItemClick(typefaceViewHolder, view) }
            setOnLongClickListener { view -> onItemLongClick(typefaceViewHolder, view) }
        }
    }

    private fun onItemClick(
        typefaceViewHolder: BindingViewHolder<LwTypefaceItemBinding>,
        view: View
    ) {

        ClickUtil.recordClick(view)

        val position = typefaceViewHolder.bindingAdapterPosition
        if (position < 0 || position >= typefaces.size) {
            return
        }

        // Without a listener a click does nothing at all, not even a selection change.
        val listener = listener ?: return
        val typeface = typefaces[position]
        // A typeface with putaway false only shows a tip. The listener is not called and the
        // selection does not change.
        if (!typeface.putaway) {
            TipViews.showTipRes(ResourceIds.strings.typefaceOffShelf)
            return
        }

        listener.onItemClick(view, position)

        // 仅已下载的字体可被选中
        if (typeface.state === LWTypeface.STATE.DOWNLOADED) {
            // Every cell is redrawn, because the previously selected cell also has to lose its
            // highlight.
            selectedIndex = position
            notifyItemRangeChanged(0, typefaces.size)    // 通过通知更新选中状态
        }
    }

    /**
     * Returning true consumes the long press. It returns false only when the item is neither on
     * the shelf nor collected, which leaves the long press to the view's normal handling.
     */
    private fun onItemLongClick(
        typefaceViewHolder: BindingViewHolder<LwTypefaceItemBinding>,
        view: View
    ): Boolean {

        ClickUtil.recordClick(view)

        val position = typefaceViewHolder.bindingAdapterPosition
        if (position < 0 || position >= typefaces.size) {
            return true
        }

        // 默认字体不响应长按
        val typeface = getTypefaceAt(position)
        if (typeface?.isDefaultTypeface == true) {
            return true
        }

        val listener = listener ?: return true
        if (position >= typefaces.size) {
            return true
        }

        // 仅上架或已收藏的字体有长按响应
        val item = typefaces[position]
        if (!item.putaway && !item.isCollect) {
            return false
        }

        listener.onItemLongClick(view, position)

        return true
    }

    fun setTypefaces(typefaces: List<LWTypeface>?, hasMore: Boolean, loadMore: Boolean) {
        // A null argument becomes an empty list. selectDefaultTypeface runs here and again from
        // onLoadComplete.
        this.typefaces = typefaces?.toMutableList<LWTypeface>() ?: ArrayList()
        selectDefaultTypeface()
        onLoadComplete(hasMore, loadMore)
    }

    /**
     * Runs only while nothing is selected. If no id is saved and the first item is the default
     * typeface, index 0 is chosen. Otherwise the first item whose id equals the saved id is
     * chosen; for example, a match at item 3 gives 3. If nothing matches, the index stays -1.
     */
    fun selectDefaultTypeface() {
        if (selectedIndex != -1) {
            return
        }

        if (typefaces.isNotEmpty()) {
            val id = TypefacePrefs.readTypeface("vipSelectedId") as String?
            val ltt = typefaces[0]
            if (ltt.isDefaultTypeface && TextUtils.isEmpty(id)) {
                selectedIndex = 0
                return
            }

            for (i in typefaces.indices) {
                val ltt1 = typefaces[i]
                if (TextUtils.equals(id, ltt1.id)) {
                    selectedIndex = i
                    return
                }
            }
        }
    }

    /**
     * Unlike a click, this selects without checking the download state. Out-of-range positions are
     * ignored.
     */
    fun selectPosition(newPosition: Int) {

        if (newPosition < 0 || newPosition >= typefaces.size) {
            return
        }

        selectedIndex = newPosition
        notifyItemRangeChanged(0, typefaces.size)    // 通过通知更新选中状态
    }

    override fun onLoadComplete(hasMore: Boolean, loadMore: Boolean) {
        super.onLoadComplete(hasMore, loadMore)

        // Keeps a selection chosen after each page load, because an id that was absent before may
        // now be in the list.
        selectDefaultTypeface()
    }

    override fun getDataCount(): Int = typefaces.size

    fun getTypefaceAt(position: Int): LWTypeface? {

        if (typefaces.isEmpty()) {
            return null
        }

        if (position < 0 || position >= typefaces.size) {
            return null
        }

        return typefaces[position]
    }

    /**
     * Linear scan that returns the first index with a matching id, or -1.
     */
    fun indexOfTypeface(typefaceId: String): Int {

        if (typefaces.isEmpty()) {
            return -1
        }

        for (i in 0 until typefaces.size) {
            if (TextUtils.equals(typefaces[i].id, typefaceId)) {
                return i
            }
        }

        return -1
    }

    fun toggleCollect(index: Int) {

        if (index < 0 || index >= typefaces.size) {
            return
        }

        val typeface = typefaces[index]
        typeface.isCollect = !typeface.isCollect
        notifyItemChanged(index)
    }

    fun updateTypefaceState(index: Int, state: LWTypeface.STATE) {

        if (index < 0 || index >= typefaces.size) {
            return
        }

        val typeface = typefaces[index]
        typeface.state = state
        notifyItemChanged(index)
    }

    override fun bindItem(
        holder: BindingViewHolder<LwTypefaceItemBinding>,
        position: Int
    ) {
        // Works from the holder's live position instead of the passed one.
        val pos = holder.bindingAdapterPosition
        if (pos < 0 || pos >= typefaces.size) {
            return
        }

        val typeface = typefaces[pos]
        val binding = holder.binding
        // The thumbnail comes from the built-in image for the default typeface, then from the
        // remote photo URL, then from a placeholder.
        if (typeface.isDefaultTypeface) {
            binding.ivThumb.setImageResource(MessageResources.Drawables.defaultTypefaceThumb)
        } else if (!TextUtils.isEmpty(typeface.typefacePhotoUrl)) {
            ImageLoader.load(typeface.typefacePhotoUrl, binding.ivThumb)
        } else {
            binding.ivThumb.setImageResource(MessageResources.Drawables.typefaceThumbPlaceholder)
        }

        binding.tvLose.visibility = if (!typeface.putaway) View.VISIBLE else View.GONE
        binding.ivCollect.visibility = if (typeface.isCollect) View.VISIBLE else View.GONE
        binding.ivVip.visibility = if (typeface.isVip) View.VISIBLE else View.GONE

        // A typeface that is off the shelf shows the lost label and an empty name.
        if (typeface.putaway) {
            binding.tvTypefaceName.text = typeface.typefaceName
        } else {
            binding.tvTypefaceName.text = ""
        }

        updateDownloadState(holder, pos)

        binding.clContainer.isSelected = pos == selectedIndex
    }

    private fun updateDownloadState(
        vh: BindingViewHolder<LwTypefaceItemBinding>,
        position: Int
    ) {
        //同步字体列表下载状态
        if (position < 0 || position >= typefaces.size) {
            return
        }

        val typeface = typefaces[position]
        val anim = vh.binding.animDownloadProgress
        // As in the sticker cells, the visibility check means a running animation is not restarted
        // on rebind.
        if (typeface.state === LWTypeface.STATE.DOWNLOADING && anim.visibility == View.GONE) {
            anim.visibility = View.VISIBLE
            anim.playAnimation()
        } else if (typeface.state !== LWTypeface.STATE.DOWNLOADING && anim.visibility == View.VISIBLE) {
            anim.visibility = View.GONE
            anim.cancelAnimation()
        }
    }

    private fun updateSelection(
        holder: BindingViewHolder<LwTypefaceItemBinding>,
        position: Int
    ) {
        holder.binding.root.isSelected = position == selectedIndex
    }

}
