/*
 * Drives a single-select list of paper types in which each row shows an icon, texts and a check
 * mark, and, when it is the selected row and has more than one size, a wrapping strip of size
 * chips. Binding a row fetches that type's sizes, caches them in paperSizesByType and settles a
 * chosen size index in selectedIndexes. That index is the one already stored if still in range,
 * else one resolved from saved preferences, model defaults, the global paper or width. Chip clicks
 * change the chosen chip in place through updateSelection without rebinding. getSelectedPaper
 * reads both maps, so it only has an answer for types whose rows have been bound.
 */
package app.printer.paper;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textview.MaterialTextView;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.printer.databinding.PaperTypeItemBinding;
import com.landarix.printer.paper.PaperType;
import com.landarix.printer.util.PaperSizeUtil;
import com.landarix.printsdk.constant.Paper;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.printer3.PrinterManager;
import app.printer2.PrinterUtils;
import app.kit.PaperTypeUtil;
import app.core.AppContext;
import app.ui.adapter.SingleSelectAdapter;
import adapter2.BindingViewHolder;
import print.paper.PaperTypeUtils;
import paper.policy.PaperManager;
import printerres.R;
import logging.Logger2;
import androidx.annotation.NonNull;
import android.annotation.SuppressLint;
import androidx.appcompat.content.res.AppCompatResources;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.stream.IntStream;

public class PaperTypeAdapter extends SingleSelectAdapter<BindingViewHolder<PaperTypeItemBinding>> {

    /**
     * DEFAULT_INDEX is the fallback size index for findPaperIndex and getSelectedPaper;
     * INVALID_INDEX is the "no result" value from findLargestPaperIndex.
     */
    public static final int DEFAULT_INDEX = 0;
    public static final int INVALID_INDEX = -1;
    public static final int ITEM_WIDTH_DP = 110;
    public static final int ITEM_HEIGHT_DP = 80;
    /**
     * When true, every row's check mark uses the drawable held in defaultIcon instead of the one
     * in the layout.
     */
    public final boolean tattoo;
    public final List<PaperType> paperTypes;
    /**
     * Keyed by type, not by row position. A bind keeps a stored index that is still in range, else
     * stores the resolved one, and a chip click overwrites it with the clicked index.
     */
    public final HashMap<PaperType, Integer> selectedIndexes = new HashMap<>();
    /**
     * Refilled on every bind, even with a null or empty list, so getSelectedPaper returns null for
     * a type until its row has bound at least once.
     */
    public final HashMap<PaperType, List<Paper>> paperSizesByType = new HashMap<>();
    /**
     * Loaded at most once, from the first parent's context, and only in tattoo mode; all rows
     * share the same instance.
     */
    public Drawable defaultIcon;

    /**
     * The list reference is kept as given; getItemCount reports zero when it is null.
     */
    public PaperTypeAdapter(List<PaperType> initialPaperTypes, boolean tattoo) {
        this.paperTypes = initialPaperTypes;
        this.tattoo = tattoo;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @NonNull
    @Override
    public BindingViewHolder<PaperTypeItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Loading here, when a context is at hand, lets bindItem set the icon on any row without a
        // context of its own.
        if (tattoo && defaultIcon == null) {
            defaultIcon = parent.getContext().getDrawable(R.drawable.ic_paper_type_check_tattoo);
        }
        return BindingViewHolder.create(parent, PaperTypeItemBinding.class);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<PaperTypeItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
        bindItem(holder, paperTypes.get(position), position);
    }

    @Override
    public int getItemCount() {
        return paperTypes == null ? 0 : paperTypes.size();
    }

    public final void bindItem(BindingViewHolder<PaperTypeItemBinding> holder, PaperType paperType, int position) {
        holder.binding.ivIcon.setImageResource(PaperTypeUtils.getPaperTypeIconRes(paperType));
        holder.binding.tvName.setText(PaperTypeUtils.getPaperTypeDescRes(paperType));
        holder.binding.tvDescription.setText(PaperTypeUtils.getPaperTypeNameRes(paperType));
        // Row selection uses the base adapter's selectedPosition and is separate from the size
        // index chosen within the row.
        boolean isSelected = position == selectedPosition;
        holder.binding.ivCheck.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        if (tattoo) {
            holder.binding.ivCheck.setImageDrawable(defaultIcon);
        }

        List<Paper> paperSizeList = PaperTypeUtils.getPaperList(paperType);
        // Cached before the empty check so getSelectedPaper sees this type's latest list, whatever
        // its size.
        paperSizesByType.put(paperType, paperSizeList);
        // A recycled holder may still hold chips from another type, so they are cleared and the
        // size area collapses with a count of zero.
        if (paperSizeList == null || paperSizeList.isEmpty()) {
            holder.binding.flexboxSizeList.removeAllViews();
            updateItemLayout(holder, isSelected, 0);
            return;
        }
        // A size chosen on this page is kept when the row binds again.
        Integer chosenIndex = selectedIndexes.get(paperType);
        // The stored index is reused only when it fits the current list; for example a stored 3
        // with only two sizes falls through to resolveSelectedIndex.
        int selectedIndex = chosenIndex != null && chosenIndex >= 0 && chosenIndex < paperSizeList.size()
                ? chosenIndex : resolveSelectedIndex(paperType, paperSizeList);
        bindPaperSizes(holder.binding, paperSizeList, selectedIndex, paperType);
        updateItemLayout(holder, isSelected, paperSizeList.size());
    }

    public final int resolveSelectedIndex(PaperType paperType, List<Paper> paperSizeList) {
        // Looks up a size name saved under the key "paper_" + model name + "_" + the type's string
        // form in the "Printer" store; a null model name becomes the text "null" in that key.
        String physicalModelName = PrinterManager.getInstance().getPhysicalModelName();
        String savedSizeName = SpUtils.getString("Printer", "paper_" + physicalModelName + "_" + paperType, null);
        return findPaperIndex(paperSizeList, PaperManager.getSelectedPaper(), savedSizeName, paperType, physicalModelName);
    }

    public final void updateItemLayout(BindingViewHolder<PaperTypeItemBinding> holder, boolean isSelected, int sizeCount) {
        // The size strip needs both conditions: a single size offers no choice, and unselected
        // rows stay compact. Bottom padding drops from 26dp to 5dp while the strip shows.
        boolean shouldShowSizes = isSelected && sizeCount > 1;
        holder.binding.vLine.setVisibility(shouldShowSizes ? View.VISIBLE : View.GONE);
        holder.binding.flexboxSizeList.setVisibility(shouldShowSizes ? View.VISIBLE : View.GONE);
        int paddingTop = SystemBarUtils.dpToPx(26f);
        int paddingBottom = SystemBarUtils.dpToPx(shouldShowSizes ? 5f : 26f);
        holder.binding.clPaperType.setPadding(0, paddingTop, 0, paddingBottom);
    }

    public final void bindPaperSizes(PaperTypeItemBinding binding, List<Paper> paperSizeList, int selectedIndex, PaperType paperType) {
        // Stored before the chips are built, so a later click can find and unselect the chip
        // marked here; this also replaces any earlier value with the index just settled by
        // bindItem.
        selectedIndexes.put(paperType, selectedIndex);
        // Without clearing, chips from earlier binds of this recycled holder would pile up.
        binding.flexboxSizeList.removeAllViews();
        for (int i = 0; i < paperSizeList.size(); i++) {
            View sizeView = createPaperSizeView(paperSizeList.get(i), i, selectedIndex, paperType, binding);
            binding.flexboxSizeList.addView(sizeView);
        }
    }

    public final View createPaperSizeView(Paper paper, int index, int selectedIndex, PaperType paperType, PaperTypeItemBinding binding) {
        // Inflated with the application context and no parent, so the root's layout attributes are
        // not applied during inflation.
        View view = View.inflate(AppContext.appContext, R.layout.item_paper_size, null);
        MaterialTextView tvSize = view.findViewById(R.id.tv_paper_size);
        applyTextStyle(tvSize);
        setPaperLabel(tvSize, paper);
        // Each chip's listener captures its own index together with the row's binding and type.
        tvSize.setSelected(index == selectedIndex);
        view.setOnClickListener(v -> onPaperSizeClicked(index, paperType, binding, v));
        return view;
    }

    @SensorsDataInstrumented
    public final void onPaperSizeClicked(int index, PaperType paperType, PaperTypeItemBinding binding, View view) {
        // The selection is updated before the click is passed to the analytics helper.
        updateSelection(index, binding.flexboxSizeList, paperType);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void setPaperLabel(MaterialTextView tvSize, Paper paper) {
        String label;
        // Either flag shows the formatted size text. Otherwise the size name is parsed as a whole
        // number: "58" becomes "58mm" and "058" also becomes "58mm". A name that does not parse is
        // shown unchanged and the failure is logged.
        if (PrinterManager.usesAlternatePaperStyle() || PaperTypeUtil.isPresetSize(paper)) {
            label = PaperSizeUtil.getDisplaySizeText(paper);
        } else {
            label = paper.paperSize.name;
            try {
                label = Integer.parseInt(label) + "mm";
            } catch (Exception e) {
                Logger2.error(e, "Failed to parse paper size name: %s", paper.paperSize.name);
            }
        }
        tvSize.setText(label);
    }

    public final void applyTextStyle(MaterialTextView tvSize) {
        int textColorRes;
        int backgroundRes;
        // Either flag selects the alternate text colour and chip background; both are loaded with
        // the application context.
        if (PrinterManager.usesAlternatePaperStyle() || PrinterUtils.usesAlternateSizeStyle()) {
            textColorRes = R.color.paper_size_text_alt;
            backgroundRes = R.drawable.bg_paper_size_alt;
        } else {
            textColorRes = R.color.paper_size_text;
            backgroundRes = R.drawable.bg_paper_size;
        }
        tvSize.setTextColor(ContextCompat.getColorStateList(AppContext.appContext, textColorRes));
        tvSize.setBackground(AppCompatResources.getDrawable(AppContext.appContext, backgroundRes));
    }

    /**
     * The same path a chip click takes, minus analytics, for callers that change the chosen size
     * from outside the list.
     */
    public final void onSelectionChanged(int index, PaperType paperType, FlexboxLayout flexboxSizeList) {
        updateSelection(index, flexboxSizeList, paperType);
    }

    public final int findLargestPaperIndex(List<Paper> paperSizeList) {
        if (paperSizeList == null || paperSizeList.isEmpty()) {
            return INVALID_INDEX;
        }
        // Returns the position of the widest size; for example widths 58, 80 and 76 give index 1.
        return IntStream.range(0, paperSizeList.size()).boxed()
                .max(Comparator.comparingInt(i -> getSortKey(paperSizeList, i)))
                .orElse(INVALID_INDEX);
    }

    private static int getSortKey(List<Paper> paperSizeList, Integer i) {
        return paperSizeList.get(i).paperSize.width;
    }

    public final void updateSelection(int index, FlexboxLayout flexboxSizeList, PaperType paperType) {
        // The previous index may be one bindItem resolved rather than a click. It is unselected
        // only when it differs, so clicking the chip that is already chosen leaves it selected.
        Integer lastSelectedIndex = selectedIndexes.get(paperType);
        if (lastSelectedIndex != null && lastSelectedIndex != index) {
            setChildSelected(flexboxSizeList, lastSelectedIndex, false);
        }
        setChildSelected(flexboxSizeList, index, true);
        selectedIndexes.put(paperType, index);
    }

    public final void setChildSelected(FlexboxLayout flexboxSizeList, int index, boolean selected) {
        // Out-of-range indexes, such as a stored one after the chip list shrank, are logged and
        // skipped rather than thrown.
        if (index < 0 || index >= flexboxSizeList.getChildCount()) {
            // 无效索引，记录日志
            Logger2.warn("Invalid position: %d, child count: %d", index, flexboxSizeList.getChildCount());
            return;
        }
        View rowChild = flexboxSizeList.getChildAt(index);
        if (rowChild != null) {
            MaterialTextView view = rowChild.findViewById(R.id.tv_paper_size);
            if (view != null) {
                view.setSelected(selected);
            }
        }
    }

    /**
     * Tries sources in a fixed order and stops at the first hit: the saved size name, a fixed size
     * for three named models, the globally selected paper, the widest size for SMALL_ROLL, then
     * the first entry. For example, with no saved name and the model "TK41" active, a list that
     * holds SIZE_110 at position 2 yields 2.
     */
    public final int findPaperIndex(List<Paper> paperSizeList, Paper selectedPaper, String savedPaperSizeName, PaperType paperType, String modelName) {
        if (savedPaperSizeName != null) {
            for (int i = 0; i < paperSizeList.size(); i++) {
                if (savedPaperSizeName.equals(paperSizeList.get(i).paperSize.name)) {
                    return i;
                }
            }
        }
        // Each model rule applies only when its size is present in the list; otherwise checking
        // moves on to the next rule.
        if (PrinterUtils.isCurrentModel("TK32")) {
            for (int i = 0; i < paperSizeList.size(); i++) {
                if (paperSizeList.get(i).paperSize == Paper.PaperSize.LABEL_50MM_X_80MM) {
                    return i;
                }
            }
        }
        if (PrinterUtils.isCurrentModel("TK41")) {
            for (int i = 0; i < paperSizeList.size(); i++) {
                if (paperSizeList.get(i).paperSize == Paper.PaperSize.SIZE_110) {
                    return i;
                }
            }
        }
        if (PrinterUtils.isCurrentModel("M03C")) {
            for (int i = 0; i < paperSizeList.size(); i++) {
                if (paperSizeList.get(i).paperSize == Paper.PaperSize.LABEL_76MM_X_127MM) {
                    return i;
                }
            }
        }
        if (selectedPaper != null) {
            for (int i = 0; i < paperSizeList.size(); i++) {
                // Matching here relies on Paper.equals rather than on comparing size names.
                if (selectedPaper.equals(paperSizeList.get(i))) {
                    return i;
                }
            }
        }

        // The widest-size rule needs a non-null model name; with no sizes found it falls back to
        // the first entry.
        if (paperType == PaperType.SMALL_ROLL && modelName != null) {
            int largestIndex = findLargestPaperIndex(paperSizeList);
            if (largestIndex != INVALID_INDEX) {
                return largestIndex;
            }
        }
        return DEFAULT_INDEX;
    }

    /**
     * Returns null for a position outside the list, for a type not yet bound or for one with no
     * sizes. A missing or out-of-range stored index yields the first size.
     */
    public Paper getSelectedPaper(int position) {
        if (position < 0 || position >= paperTypes.size()) {
            return null;
        }
        PaperType paperType = paperTypes.get(position);
        List<Paper> paperSizeList = paperSizesByType.get(paperType);
        if (paperSizeList == null || paperSizeList.isEmpty()) {
            return null;
        }
        Integer index = selectedIndexes.get(paperType);
        return paperSizeList.get(index == null || index < 0 || index >= paperSizeList.size() ? DEFAULT_INDEX : index);
    }

    public void selectPaperType(PaperType paperType) {
        // Matching uses equals; a type not in the list leaves the current selection unchanged.
        int index = paperTypes.indexOf(paperType);
        if (index != -1) {
            setSelectedPosition(index);
        }
    }
}
