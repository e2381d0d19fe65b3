/*
 * Shows one row per paper type with its icon, name and description, a check mark on the row
 * matching the inherited selectedPosition, and, under a checked row with more than one size, a
 * wrap-around list of size chips. Each bind reads the type's size list through PaperTypeUtils and
 * caches it in papersByType. It also picks a chip index and records it in selectedIndexByType.
 * paperAt reads both maps, so it only answers for types whose rows have been bound at least once.
 * A chip click goes through onPaperClick to updateSelection, which flips the chip states in place
 * without rebinding the row.
 */
package app.printer.ui

import adapter2.BindingViewHolder
import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.core.AppContext
import app.printer2.PrinterUtils
import app.printer3.PrinterManager
import app.screenshot.PaperLabelFormatter
import app.ui.adapter.SingleSelectAdapter
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.textview.MaterialTextView
import com.landarix.printer.databinding.PaperTypeItemBinding
import com.landarix.printer.paper.PaperType
import com.landarix.printer.util.PaperSizeUtil
import com.landarix.printsdk.constant.Paper
import com.landarix.screenprinter.vm.ScreenPrinterPaperTypeListViewModel
import com.landarix.yxslib.util.SystemBarUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import androidx.appcompat.content.res.AppCompatResources
import print.paper.PaperTypeUtils
import printer2.PrinterPaperSettings
import printerres.R

/**
 * 纸张类型/尺寸选择列表适配器。
 */
class PaperTypeSelectAdapter(
    private val mPaperTypeList: List<PaperType>,
    private val showIcon: Boolean
) : SingleSelectAdapter<BindingViewHolder<PaperTypeItemBinding>>() {
    /**
     * Loaded once by the first onCreateViewHolder when showIcon is set, then shared by every row's
     * check mark.
     */
    private var selectedIcon: Drawable? = null

    /**
     * 记录每个纸张类型当前选中的尺寸索引。
     */
    private val selectedIndexByType: MutableMap<PaperType, Int> = HashMap<PaperType, Int>()

    /**
     * Filled only in bindPaperType; a type whose row was never bound has no entry, and paperAt
     * then returns null.
     */
    private val papersByType: MutableMap<PaperType, List<Paper>?> =
        HashMap<PaperType, List<Paper>?>()

    /** 获取指定位置纸张类型当前选中的 Paper，缓存索引无效时取第一个尺寸 */
    fun paperAt(position: Int): Paper? {
        // An out-of-range position or a type with no cached sizes gives null rather than throwing.
        if (position !in mPaperTypeList.indices) return null
        val paperType = mPaperTypeList[position]

        val papers = papersByType[paperType].orEmpty()
        if (papers.isEmpty()) return null

        val selectedIndex = selectedIndexByType[paperType] ?: 0
        // A stored index can fall outside a newer size list; getOrElse then falls back to the
        // first size, so sizes [A, B] with a stored index of 3 give A.
        return papers.getOrElse(selectedIndex) { papers[0] }
    }

    override fun getItemCount(): Int = mPaperTypeList.size

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<PaperTypeItemBinding> {
        // The drawable is taken from the first parent's context and cached, so later view holders
        // reuse the same instance.
        if (showIcon && selectedIcon == null) {
            selectedIcon = parent.context.getDrawable(R.drawable.ic_paper_type_selected)
        }
        return BindingViewHolder.create(parent, PaperTypeItemBinding::class.java)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<PaperTypeItemBinding>, position: Int) {
        super.onBindViewHolder(holder, position)

        val paperType: PaperType = mPaperTypeList[position]

        bindPaperType(holder, paperType, position)
    }

    private fun bindPaperType(holder: BindingViewHolder<PaperTypeItemBinding>, paperType: PaperType, position: Int) {
        holder.binding.ivIcon.setImageResource(PaperTypeUtils.getPaperTypeIconRes(paperType))
        holder.binding.tvName.setText(PaperTypeUtils.getPaperTypeDescRes(paperType))

        // TATTOO_ROLL gets a fixed description string; every other type shows its name resource in
        // the description slot.
        if (paperType == PaperType.TATTOO_ROLL) {
            holder.binding.tvDescription.setText(holder.itemView.context.getString(R.string.tattoo_roll_desc))
        } else {
            holder.binding.tvDescription.setText(PaperTypeUtils.getPaperTypeNameRes(paperType))
        }

        val isChecked = position == selectedPosition
        // INVISIBLE keeps the check mark's space, so row layout does not shift when the selection
        // moves.
        holder.binding.ivCheck.visibility = if (isChecked) View.VISIBLE else View.INVISIBLE
        if (showIcon && selectedIcon != null) {
            holder.binding.ivCheck.setImageDrawable(selectedIcon)
        }

        val paperSizes = PaperTypeUtils.getPaperList(paperType)
        // Cached even when null or empty, which makes paperAt return null for that type.
        papersByType.put(paperType, paperSizes)
        // With no sizes, no index is stored, and the chip list is cleared and hidden.
        if (paperSizes.isNullOrEmpty()) {
            holder.binding.flexboxSizeList.removeAllViews()
            updateSpacing(holder, isChecked, 0)
            return
        }

        // A remembered index is reused only while it still fits the current list; otherwise the
        // start index is worked out again from saved settings and printer state.
        val initialIndex = selectedIndexByType[paperType]?.takeIf { it in paperSizes.indices }
            ?: resolveSelectedIndex(paperType, paperSizes)

        bindPaperSizes(holder.binding, paperSizes, initialIndex, paperType)

        updateSpacing(holder, isChecked, paperSizes.size)
    }

    /**
     * 解析当前纸张类型的初始选中索引。
     */
    private fun resolveSelectedIndex(paperType: PaperType, paperSizes: List<Paper>): Int {
        // The model name is force-unwrapped in the next call, so a null model name throws here.
        val printerUpperName = PrinterManager.getInstance().getModelName()
        return findInitialIndex(
            paperSizes,
            if (PaperLabelFormatter.getPaperType() === paperType) {
                // The formatter's paper is passed only when its current type is this same
                // PaperType instance; for other rows the assigned paper is null.
                PaperLabelFormatter.getPaper()
            } else {
                null
            },
            PrinterPaperSettings.loadPaper(printerUpperName!!, paperType.name),
            paperType,
            printerUpperName
        )
    }

    /**
     * 绑定当前纸张类型下的纸张尺寸选项。
     */
    private fun bindPaperSizes(
        binding: PaperTypeItemBinding,
        paperSizes: List<Paper>,
        initialIndex: Int,
        paperType: PaperType
    ) {
        // Each bind stores the index in use, so a chip choice is kept when the row rebinds.
        selectedIndexByType.put(paperType, initialIndex)
        // Chips are rebuilt from scratch on each bind, so the child index in the flexbox always
        // equals the index in paperSizes, which setChipSelected depends on.
        binding.flexboxSizeList.removeAllViews()

        for (paperIndex in paperSizes.indices) {
            val paperView: View =
                createPaperView(paperSizes[paperIndex], paperIndex, initialIndex, paperType, binding)
            binding.flexboxSizeList.addView(paperView)
        }
    }

    /**
     * Each chip's click listener captures its own index, type and row binding, so a click updates
     * only that row's chips and that type's stored index.
     */
    private fun createPaperView(
        paper: Paper,
        paperIndex: Int,
        selectedIndex: Int,
        paperType: PaperType,
        binding: PaperTypeItemBinding
    ): View {
        // Inflated with the application context and no parent; the caller adds it to the flexbox.
        val sizeView: View =
            View.inflate(AppContext.appContext, R.layout.paper_size_item, null)
        val tvSize = sizeView.findViewById<MaterialTextView>(R.id.tv_paper_size)!!

        styleSizeText(tvSize)
        bindSizeText(tvSize, paper)
        tvSize.setSelected(paperIndex == selectedIndex)

        sizeView.setOnClickListener { view: View ->
            onPaperClick(this, paperIndex, paperType, binding, view)
        }
        return sizeView
    }

    private fun styleSizeText(tvSize: MaterialTextView) {
        val textColorRes: Int
        val backgroundRes: Int

        // The special text color and background are used whenever size names are shown or
        // PrinterUtils reports the special/simulated case.
        if (PrinterManager.showsPaperSizeNames() || (PrinterUtils.isSpecialOrSimulated())) {
            textColorRes = R.color.paper_size_text_special
            backgroundRes = R.drawable.bg_paper_size_special
        } else {
            textColorRes = R.color.paper_size_text
            backgroundRes = R.drawable.bg_paper_size
        }

        tvSize.setTextColor(
            ContextCompat.getColorStateList(
                AppContext.appContext,
                textColorRes
            )
        )
        tvSize.setBackground(
            AppCompatResources.getDrawable(
                AppContext.appContext,
                backgroundRes
            )
        )
    }

    private fun bindSizeText(tvSize: MaterialTextView, paper: Paper) {
        // When size names are shown the formatted display text is used. Otherwise a numeric size
        // name gets "mm" appended, so "58" becomes "58mm". A name that does not parse is shown
        // unchanged.
        tvSize.setText(
            if (PrinterManager.showsPaperSizeNames())
                PaperSizeUtil.getDisplaySizeText(paper)
            else
                paper.paperSize?.name.orEmpty()
                    .let {
                        try { it.toInt().toString() + "mm" }
                        catch (e: Exception) { it }
                    }
        )
    }

    /**
     * The first rule that matches decides. A saved size name comes first, then the assigned paper,
     * then roll width by model for SMALL_ROLL, then A4 for SINGLE on M810, and otherwise index 0.
     * For example, a saved name equal to the name at index 2 returns 2 even if the assigned paper
     * sits at index 0.
     */
    private fun findInitialIndex(
        paperSizes: List<Paper>,
        assignedPaper: Paper?,
        savedPaperSize: String?,
        paperType: PaperType,
        printerUpperName: String?
    ): Int {
        val upperName = Paper.PaperSize.A4_210X297.name

        if (savedPaperSize != null) {
            for (i in paperSizes.indices) {
                if (savedPaperSize == paperSizes[i].paperSize?.name) {
                    return i
                }
            }
        }

        if (assignedPaper != null) {
            for (i in paperSizes.indices) {
                if (assignedPaper == paperSizes[i]) {
                    return i
                }
            }
        }

        // The model name, not a saved size, is passed to indexOfRollPaper, which matches on
        // "M83"/"M03" in that string.
        if (paperType === PaperType.SMALL_ROLL) {
            if (printerUpperName != null) {
                val savedRollIndex = indexOfRollPaper(paperSizes, printerUpperName)
                if (savedRollIndex != -1) {
                    return savedRollIndex
                }
            }
        }

        if (ScreenPrinterPaperTypeListViewModel.isM810Printer() && paperType === PaperType.SINGLE) {
            // If A4 is not in the list, indexOfPaperName returns DEFAULT_INDEX, the same result as
            // falling through.
            return indexOfPaperName(paperSizes, upperName)
        }

        return DEFAULT_INDEX
    }

    private fun selectIndex(index: Int, paperType: PaperType, flexboxSizeList: FlexboxLayout) {
        updateSelection(index, flexboxSizeList, paperType)
    }

    private fun updateSelection(index: Int, flexboxSizeList: FlexboxLayout, paperType: PaperType) {
        // The old chip is cleared only when it differs from the new one, so clicking the already
        // selected chip just selects it again.
        val oldIndex = selectedIndexByType.get(paperType)
        if (oldIndex != null && oldIndex != index) {
            setChipSelected(flexboxSizeList, oldIndex, false)
        }

        setChipSelected(flexboxSizeList, index, true)
        selectedIndexByType.put(paperType, index)
    }

    private fun setChipSelected(flexboxSizeList: FlexboxLayout, index: Int, selected: Boolean) {
        // Indexes outside the current chip count are ignored, so a stale stored index cannot
        // throw.
        if (index < 0 || index >= flexboxSizeList.childCount) {
            return
        }

        val child = flexboxSizeList.getChildAt(index) ?: return
        val chip = child.findViewById<MaterialTextView?>(R.id.tv_paper_size)
        if (chip != null) {
            chip.setSelected(selected)
        }
    }

    fun selectPaperType(paperType: PaperType) {
        val index = mPaperTypeList.indexOf(paperType)
        // A type not in the list leaves the selection unchanged.
        if (index < 0) {
            return
        }
        setSelectedPosition(index)
    }

    private fun updateSpacing(
        holder: BindingViewHolder<PaperTypeItemBinding>,
        isChecked: Boolean,
        paperSizeCount: Int
    ) {
        // The chip list and divider show only on the checked row and only when there is more than
        // one size; one size needs no choice.
        val showSizes = isChecked && paperSizeCount > 1
        holder.binding.vLine.setVisibility(if (showSizes) View.VISIBLE else View.GONE)
        holder.binding.flexboxSizeList.setVisibility(if (showSizes) View.VISIBLE else View.GONE)

        val defaultPaddingDp = 26f
        val checkedPaddingDp = 5f
        val defaultPadding = SystemBarUtils.dpToPx(defaultPaddingDp)
        // The bottom padding shrinks to 5dp when the chips are shown, leaving 26dp on the top.
        // Otherwise both top and bottom are 26dp.
        val checkedPadding = SystemBarUtils.dpToPx(if (showSizes) checkedPaddingDp else defaultPaddingDp)
        holder.binding.clPaperType.setPadding(0, defaultPadding, 0, checkedPadding)
    }

    /**
     * Matches on the size enum name and returns DEFAULT_INDEX, not -1, when nothing matches.
     */
    fun indexOfPaperName(paperSizes: List<Paper>, paperName: String): Int {
        for (i in paperSizes.indices) {
            if (paperName == paperSizes.get(i).paperSize?.name) {
                return i
            }
        }
        return DEFAULT_INDEX
    }

    /**
     * Scans in list order and returns the first paper whose width fits the model. For a name
     * containing "M83" and widths [80, 110] this gives 1. A paper with no size counts as width 0
     * and never matches. -1 means no match.
     */
    fun indexOfRollPaper(paperSizes: List<Paper>, savedPaperSize: String): Int {
        for (i in paperSizes.indices) {
            val paper = paperSizes.get(i)
            val width = paper.paperSize?.width ?: 0
            // The substring is tested on every paper, so a name holding both "M83" and "M03"
            // returns whichever matching width comes first.
            if (savedPaperSize.contains("M83") && width == WIDTH_M83_MM) {
                return i
            }
            if (savedPaperSize.contains("M03") && width == WIDTH_M03_MM) {
                return i
            }
        }
        return -1
    }

    companion object {
        private const val DEFAULT_INDEX = 0
        private const val NO_SELECTION = -1

        // 打印机型号含 M83 / M03 时对应的卷纸宽度（mm）
        private const val WIDTH_M83_MM = 110
        private const val WIDTH_M03_MM = 80

        @SensorsDataInstrumented
        private fun onPaperClick(
            adapter: PaperTypeSelectAdapter, index: Int, paperType: PaperType, binding: PaperTypeItemBinding, view: View
        ) {
            // Runs the selection change before handing the view to the analytics click tracker.
            adapter.updateSelection(index, binding.flexboxSizeList, paperType)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
