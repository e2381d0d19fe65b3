/*
 * Lists Paper entries as selectable width labels, using the inherited single-selection state.
 * setPaperList replaces the list, clears the selection and refreshes every row. Each bind labels
 * wide paper by its size name and other paper by its width divided by ten, followed by a unit
 * string.
 */
package adapter;

import android.view.ViewGroup;

import adapter2.BindingViewHolder;
import app.kit.PaperTypeUtil;
import app.ui.adapter.SingleSelectAdapter;

import com.landarix.basiclib.manager.LocaleHelper;
import com.landarix.printer.databinding.PaperWidthPopupItemBinding;
import com.landarix.printsdk.constant.Paper;

import androidx.annotation.NonNull;

import java.util.List;

import printer.sdk.R;

import android.annotation.SuppressLint;

public class PaperWidthAdapter
        extends SingleSelectAdapter<BindingViewHolder<PaperWidthPopupItemBinding>> {

    public PaperWidthAdapter() {
    }

    public List<Paper> paperList;

    @Override
    public int getItemCount() {
        return paperList == null ? 0 : paperList.size();
    }

    @NonNull
    @Override
    public BindingViewHolder<PaperWidthPopupItemBinding> onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType
    ) {
        return BindingViewHolder.create(parent, PaperWidthPopupItemBinding.class);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setPaperList(List<Paper> paperList) {
        this.paperList = paperList;
        // Resetting to -1 drops a selection that would otherwise point into the old list.
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(
            @NonNull BindingViewHolder<PaperWidthPopupItemBinding> holder, int position
    ) {
        super.onBindViewHolder(holder, position);

        Paper paper = paperList.get(position);
        if (PaperTypeUtil.isWidePaper(paper)) {
            holder.binding.tvPaperWidth.setText(paper.paperSize.name);
        } else {
            // The width is divided by 10 and formatted with one decimal in the app locale, so 580
            // gives "58.0", or "58,0" in locales that use a decimal comma.
            String paperWidthNum =
                    String.format(LocaleHelper.getLocale(), "%.1f", paper.paperSize.width / 10.0f);
            String text = paperWidthNum
                    + holder.itemView.getContext().getString(R.string.paper_width_unit);
            holder.binding.tvPaperWidth.setText(text);
        }

        // Here the selected state goes on the text view rather than on the item view.
        holder.binding.tvPaperWidth.setSelected(position == selectedPosition);
    }

    public List<Paper> getPaperList() {
        return paperList;
    }

    public PaperWidthAdapter(int i) {
    }

}
