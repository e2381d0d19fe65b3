/*
 * Shows print templates as items of a fixed pixel size, each with its bitmap or a placeholder and
 * a selected indicator. The selected flag lives on each PrintTemplate object. toggleSelection
 * keeps at most one flagged by using selectedPosition to find and clear the previous one.
 * Selection changes notify with PAYLOAD_SELECTION, so only the indicator is rebound. The item size
 * is set from outside through setItemSizePx and applied again on create and on every bind, because
 * recycled views may carry other layout params. Item clicks are passed to the registered listener
 * with the current adapter position.
 */
package app.printer.ui

import adapter2.BindingViewHolder
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import appres.R
import com.landarix.landarix.databinding.PrintTemplateItemBinding
import com.landarix.screenprinter.model.entity.PrintTemplate
import com.landarix.yxslib.util.ClickUtil
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import logging.Logger2

/**
 * The companion click handler reads templates and listener from this adapter, so both are looked
 * up at click time rather than captured at creation.
 */
class PrintTemplateAdapter : RecyclerView.Adapter<BindingViewHolder<PrintTemplateItemBinding>>() {
    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int, template: PrintTemplate)
    }

    private var templates: List<PrintTemplate>? = null
    private var listener: OnItemClickListener? = null
    /**
     * Tracks the one template toggleSelection last selected; RecyclerView.NO_POSITION when none is
     * known.
     */
    private var selectedPosition: Int = RecyclerView.NO_POSITION
    /**
     * Width and height in pixels; null until setItemSizePx gets two positive values.
     */
    private var itemSizePx: Pair<Int, Int>? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setTemplates(templates: List<PrintTemplate>?) {
        this.templates = templates
        // indexOfFirst returns -1 when nothing is flagged, which equals RecyclerView.NO_POSITION,
        // so both the null and the empty case end with no selection.
        selectedPosition = templates?.indexOfFirst { it.isSelected } ?: RecyclerView.NO_POSITION
        notifyDataSetChanged()
    }

    fun setItemSizePx(width: Int, height: Int) {
        // Zero or negative sizes are ignored, which keeps the last good size. Setting the same
        // size again returns early to avoid a full rebind.
        if (width <= 0 || height <= 0) return
        if (itemSizePx?.first == width && itemSizePx?.second == height) return
        itemSizePx = Pair(width, height)
        Logger2.instance.tag(LOG_TAG).d("adapter setItemSizePx w=%d h=%d", width, height)
        notifyDataSetChanged()
    }

    fun getItemWidthPx(): Int {
        // Returns 0 until a size has been set.
        return itemSizePx?.first ?: 0
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    fun clearSelection() {
        // Only templates that were flagged are notified, each with the selection payload, so their
        // bitmaps are not rebound.
        templates?.forEachIndexed { index, template ->
            if (template.isSelected) {
                template.isSelected = false
                notifyItemChanged(index, PAYLOAD_SELECTION)
            }
        }
        selectedPosition = RecyclerView.NO_POSITION
    }


    /**
     * 按已设置的固定 px 维护 item 尺寸。
     * RecyclerView 复用 view，layoutParams 可能未预置或不匹配，因此每次绑定都校正。
     */
    private fun applyItemSize(itemView: View, parentWidth: Int) {
        val sizePx = itemSizePx
        if (sizePx == null) {
            // A missing size is logged only once the parent has a width; before the first layout
            // this is expected.
            if (parentWidth > 0) {
                Logger2.instance.tag(LOG_TAG).w("adapter itemSizePx not set yet (parentW=%d)", parentWidth)
            }
            return
        }
        val targetWidthPx = sizePx.first
        val targetHeightPx = sizePx.second

        val lp = itemView.layoutParams
        if (lp == null) {
            // A view without params gets new RecyclerView params at the target size.
            itemView.layoutParams = RecyclerView.LayoutParams(targetWidthPx, targetHeightPx)
            return
        }
        val changed = lp.width != targetWidthPx || lp.height != targetHeightPx
        lp.width = targetWidthPx
        lp.height = targetHeightPx
        // Assigning layoutParams requests a new layout, so it is done only when the size actually
        // changed.
        if (changed) itemView.layoutParams = lp
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<PrintTemplateItemBinding> {
        val viewHolder = BindingViewHolder.create(parent, PrintTemplateItemBinding::class.java)
        // 每次创建 ViewHolder 都应用一次尺寸
        applyItemSize(viewHolder.itemView, parent.width)
        viewHolder.itemView.setOnClickListener { view: View -> onItemViewClick(viewHolder, this, view) }
        return viewHolder
    }

    override fun getItemCount(): Int {
        return templates?.size ?: 0
    }

    override fun onBindViewHolder(holder: BindingViewHolder<PrintTemplateItemBinding>, position: Int) {
        // With no list set, the bind is skipped.
        val template = templates?.get(position) ?: return
        // 在 bind 中每次校正尺寸
        applyItemSize(holder.itemView, (holder.itemView.parent as? android.view.ViewGroup)?.width ?: 0)
        bindTemplate(holder, template)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<PrintTemplateItemBinding>, position: Int, payloads: MutableList<Any>) {
        val template = templates?.get(position) ?: return
        // payload 刷新路径也需要维护尺寸
        applyItemSize(holder.itemView, (holder.itemView.parent as? android.view.ViewGroup)?.width ?: 0)
        // A payload bind with the selection marker refreshes only the indicator. Any other
        // payload, or none, rebinds the image as well.
        if (payloads.contains(PAYLOAD_SELECTION)) {
            bindSelection(holder, template)
        } else {
            bindTemplate(holder, template)
        }
    }

    private fun bindTemplate(holder: BindingViewHolder<PrintTemplateItemBinding>, template: PrintTemplate) {
        val bmp: Bitmap? = template.docBitmap
        if (bmp != null) {
            holder.binding.ivTemplate.setImageBitmap(bmp)
        } else {
            holder.binding.ivTemplate.setImageResource(R.drawable.template_placeholder)
        }
        bindSelection(holder, template)
    }

    private fun bindSelection(holder: BindingViewHolder<PrintTemplateItemBinding>, template: PrintTemplate) {
        holder.binding.ivSelector.isSelected = template.isSelected
    }

    fun toggleSelection(position: Int) {
        val local: List<PrintTemplate>? = templates
        if (local == null || position < 0 || position >= local.size) return
        val template: PrintTemplate = local.get(position)
        val newSelected: Boolean = !template.isSelected
        val currentPosition: Int = this.selectedPosition
        // Before the new template is toggled, the previous selection is cleared, but only if
        // selectedPosition still points inside the list at a flagged template. With 2 selected,
        // toggling 5 clears 2 and selects 5. Toggling 5 again clears it and leaves NO_POSITION.
        if (currentPosition != RecyclerView.NO_POSITION && currentPosition != position
            && currentPosition >= 0 && currentPosition < local.size
            && local.get(currentPosition).isSelected
        ) {
            local.get(currentPosition).isSelected = false
            notifyItemChanged(currentPosition, PAYLOAD_SELECTION)
        }
        template.isSelected = newSelected
        notifyItemChanged(position, PAYLOAD_SELECTION)
        selectedPosition = if (newSelected) position else RecyclerView.NO_POSITION
    }

    fun setSelected2(position: Int, selected: Boolean) {
        // Sets the flag directly without clearing other templates or updating selectedPosition, so
        // several templates can be flagged at once.
        this.templates?.get(position)?.isSelected = selected
        notifyItemChanged(position, PAYLOAD_SELECTION)
    }

    fun getSelectedTemplate(): PrintTemplate? {
        // Returns the first flagged template in list order, or null if none is flagged or no list
        // is set.
        return templates?.firstOrNull { it.isSelected }
    }

    fun getSelectedTemplates(): List<PrintTemplate> {
        // Returns every flagged template, which can be more than one after setSelected2.
        return templates?.filter { it.isSelected } ?: emptyList()
    }

    companion object {
        private const val PAYLOAD_SELECTION = "payload_selection"
        private const val LOG_TAG = "UploadTemplateLayout"

        @SensorsDataInstrumented
        private fun onItemViewClick(holder: BindingViewHolder<PrintTemplateItemBinding>, ths: PrintTemplateAdapter, view: View) {
            ClickUtil.recordClick(view)
            // The position is read at click time. It can be NO_POSITION while the item is being
            // removed or the data reloaded, and then the listener is not called.
            val position = holder.getAdapterPosition()
            if (position != RecyclerView.NO_POSITION && ths.listener != null) {
                val templates: List<PrintTemplate>? = ths.templates
                if (templates != null) {
                    val template: PrintTemplate? = templates.get(position)
                    if (template != null) {
                        val listener: OnItemClickListener? = ths.listener
                        if (listener != null) {
                            listener.onItemClick(view, position, template)
                        }
                    }
                }
            }
            // The analytics click tracker runs whether or not the listener was called.
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
