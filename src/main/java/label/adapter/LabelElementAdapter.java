/*
 * Renders a label's elements as a row of custom views, one view class per element type. A folded
 * label shows its elements twice with a spacer between the copies, so getElement turns an adapter
 * position into an element, or into null for the spacer, and the other methods rely on that
 * mapping. Preview mode shrinks empty text and sticker elements to zero width, and print mode
 * turns off text anti-aliasing and hides the spacer; both modes reach existing rows as payloads.
 * The selection listener is wrapped so that the spacer and the second copy cannot stay selected.
 */
package label.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.landarix.label.model.entity.Label;
import com.landarix.label.model.entity.element.BarcodeElement;
import com.landarix.label.model.entity.element.ImageElement;
import com.landarix.label.model.entity.element.LabelElement;
import com.landarix.label.model.entity.element.StickerElement;
import com.landarix.label.model.entity.element.TextElement;
import com.landarix.label.view.widget.LabelBarcodeView;
import com.landarix.label.view.widget.LabelFoldSpacingView;
import com.landarix.label.view.widget.LabelImageView;
import com.landarix.label.view.widget.LabelStickerView;
import com.landarix.label.view.widget.LabelTextView;

import android.annotation.SuppressLint;

import label.layout.LabelLayout;

import java.util.List;
import java.util.Objects;

import androidx.annotation.NonNull;

import app.ui.adapter.ItemViewHolder;
import app.ui.adapter.SingleSelectAdapter;

public class LabelElementAdapter extends SingleSelectAdapter<ItemViewHolder> {

    /**
     * Negative so it cannot clash with the element types; getItemViewType returns it whenever
     * getElement yields null.
     */
    public static final int VIEW_TYPE_FOLD_SPACING = -1;
    public static final int VIEW_TYPE_TEXT = 1;
    public static final int VIEW_TYPE_STICKER = 2;
    public static final int VIEW_TYPE_IMAGE = 3;
    public static final int VIEW_TYPE_BARCODE = 4;

    /**
     * Payload strings that the three-argument onBindViewHolder recognizes; setPreviewMode and
     * setPrintMode send them to every row.
     */
    public static final String PAYLOAD_PREVIEW_MODE = "previewMode";
    public static final String PAYLOAD_PRINT_MODE = "printMode";

    public boolean previewMode;
    public boolean printMode;
    public Label label;

    public LabelElementAdapter() {}

    public LabelElementAdapter(int i) {}

    @Override
    public int getItemCount() {
        if (label == null || label.elementList == null) {
            return 0;
        }
        // A folded label with 3 elements has 7 items: elements 0-2, the spacer at 3, then elements
        // 0-2 again at 4-6.
        return label.isFold ? label.elementList.size() * 2 + 1 : label.elementList.size();
    }

    @Override
    public int getItemViewType(int position) {
        LabelElement element = getElement(position);
        if (element instanceof TextElement) {
            return VIEW_TYPE_TEXT;
        } else if (element instanceof StickerElement) {
            return VIEW_TYPE_STICKER;
        } else if (element instanceof ImageElement) {
            return VIEW_TYPE_IMAGE;
        } else if (element instanceof BarcodeElement) {
            return VIEW_TYPE_BARCODE;
        } else { // 此时 element == null，代表这是折叠处间距的占位
            return VIEW_TYPE_FOLD_SPACING;
        }
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view;
        switch (viewType) {
            case VIEW_TYPE_TEXT:
                view = new LabelTextView(context);
                break;
            case VIEW_TYPE_STICKER:
                view = new LabelStickerView(context);
                break;
            case VIEW_TYPE_IMAGE:
                view = new LabelImageView(context);
                break;
            case VIEW_TYPE_BARCODE:
                view = new LabelBarcodeView(context);
                break;
            case VIEW_TYPE_FOLD_SPACING:
                view = new LabelFoldSpacingView(context);
                break;
            default:
                // Unknown types fall back to a text view, so view creation still returns a view
                // for an unexpected type.
                view = new LabelTextView(context);
                break;
        }
        // Every view gets the same LabelLayout styling, whatever its type.
        LabelLayout.styleView(view);
        return new ItemViewHolder(view, 0);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        LabelElement element = getElement(position);
        boolean isEmpty = false;
        if (element instanceof TextElement) {
            LabelTextView tv = (LabelTextView) holder.itemView;
            tv.setOrientation(label.orientation);
            // Print mode draws text without anti-aliasing; the PAYLOAD_PRINT_MODE branch below
            // applies the same rule to rows already bound.
            tv.getPaint().setAntiAlias(!printMode);
            TextElement textElement = (TextElement) element;
            tv.bindElement(textElement);
            isEmpty = TextUtils.isEmpty(textElement.text);
        } else if (element instanceof StickerElement) {
            StickerElement stickerElement = (StickerElement) element;
            LabelStickerView iv = (LabelStickerView) holder.itemView;
            iv.setOrientation(label.orientation);
            iv.bindElement(stickerElement);
            isEmpty = TextUtils.isEmpty(stickerElement.stickerImgUrl);
        } else if (element instanceof ImageElement) {
            // Image elements always leave isEmpty false, so preview mode keeps them at their
            // wrapped width.
            ImageElement imageElement = (ImageElement) element;
            LabelImageView iv = (LabelImageView) holder.itemView;
            iv.setOrientation(label.orientation);
            iv.bindElement(imageElement);
        } else if (element instanceof BarcodeElement) {
            // Barcodes also leave isEmpty false, and their view is given no orientation.
            BarcodeElement barcodeElement = (BarcodeElement) element;
            LabelBarcodeView iv = (LabelBarcodeView) holder.itemView;
            iv.getTextPaint().setAntiAlias(!printMode);
            iv.setBarcode(barcodeElement);
        } else if (element == null) { // 此时 element == null，代表这是折叠处间距的占位
            LabelFoldSpacingView line = (LabelFoldSpacingView) holder.itemView;
            line.setVisibility(printMode ? View.INVISIBLE : View.VISIBLE);
            line.setSpacingWidth(label.foldSpacing);
            // Returns early, so the code below never changes the spacer's width or selected state.
            return;
        }

        // 变量 isEmpty 在文本元素和贴图元素时会指示其内容是否为空，另外其他元素默认为 false

        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // In preview mode an empty text or sticker element gets zero width and takes no room;
        // otherwise the view wraps its content.
        lp.width = previewMode && isEmpty ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.itemView.setLayoutParams(lp);

        holder.itemView.setSelected(position == selectedPosition);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Covers the same cases as the full bind but changes only what the payload's mode affects;
        // when no payload is recognized, the superclass binding is used.
        boolean handled = false;
        for (Object object : payloads) {
            if (Objects.equals(object, PAYLOAD_PREVIEW_MODE)) {
                LabelElement element = getElement(position);
                if (element == null) { // 分割线不隐藏也不缩为0宽
                    // Later payloads in the list for this item are still applied.
                    handled = true;
                    continue;
                }
                boolean isEmpty = false;
                if (element instanceof TextElement) {
                    isEmpty = TextUtils.isEmpty(((TextElement) element).text);
                } else if (element instanceof StickerElement) {
                    isEmpty = TextUtils.isEmpty(((StickerElement) element).stickerImgUrl);
                }
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                lp.width = previewMode && isEmpty ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
                holder.itemView.setLayoutParams(lp);
            } else if (Objects.equals(object, PAYLOAD_PRINT_MODE)) {
                LabelElement element = getElement(position);
                if (element instanceof TextElement) {
                    ((LabelTextView) holder.itemView).getPaint().setAntiAlias(!printMode);
                } else if (element instanceof BarcodeElement) {
                    ((LabelBarcodeView) holder.itemView).getTextPaint().setAntiAlias(!printMode);
                } else if (element == null) {
                    ((LabelFoldSpacingView) holder.itemView).setVisibility(printMode ? View.INVISIBLE : View.VISIBLE);
                }
            } else {
                continue;
            }
            handled = true;
        }
        if (!handled) {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    /**
     * Assumes a label has been set. In a folded label with size elements, position size is the
     * spacer and any higher position maps to position - size - 1: with 3 elements, position 5
     * gives element 1.
     */
    public final LabelElement getElement(int position) {
        if (label.isFold) {
            int size = label.elementList.size();
            if (position == size) {
                return null; // 此位置须展示折叠处间距的占位线
            }
            if (position > size) {
                position--;
                position -= size;
            }
        }
        return label.elementList.get(position);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setLabel(Label label) {
        this.label = label;
        // A new label can change the item count and every view type, so all rows are rebound.
        notifyDataSetChanged();
    }

    public void setPreviewMode(boolean previewMode) {
        this.previewMode = previewMode;
        // Sent to every row even when the mode has not changed.
        notifyItemRangeChanged(0, getItemCount(), PAYLOAD_PREVIEW_MODE);
    }

    @Override
    public void setSelectionListener(OnSelectionChangeListener listener) {
        // Wraps the caller's listener: a position at or past the element count, which on a folded
        // label is the spacer or a second copy, clears the selection and is reported as -1.
        selectionListener = pos -> {
            if (pos >= label.elementList.size()) {
                pos = -1; // 此时为选中了折叠处间距的占位线，并且不可以选中占位线，需将选中复原
                updateSelection(-1);
            }
            if (listener != null) {
                listener.onSelectionChanged(pos);
            }
        };
    }

    public void moveElement(int fromPosition, int toPosition) {
        // Keeps the selection on the same element: with the selection at 2, moving 0 to 3 shifts
        // it to 1, and moving 4 to 1 shifts it to 3.
        if (selectedPosition == fromPosition) {
            selectedPosition = toPosition;
        } else if (fromPosition < selectedPosition && toPosition >= selectedPosition) {
            selectedPosition--;
        } else if (fromPosition > selectedPosition && toPosition <= selectedPosition) {
            selectedPosition++;
        }
        // Only the adapter is told about the move; label.elementList is not reordered here.
        notifyItemMoved(fromPosition, toPosition);
    }

    public void setPrintMode(boolean printMode) {
        this.printMode = printMode;
        // Reaches existing rows through PAYLOAD_PRINT_MODE without binding their elements again.
        notifyItemRangeChanged(0, getItemCount(), PAYLOAD_PRINT_MODE);
    }
}
