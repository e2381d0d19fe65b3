/*
 * Lists documents for a recycler view. Each row shows a type icon, the name, the formatted size
 * and a short date and time, plus a check box in edit mode. setData replaces the rows, setEditMode
 * shows or hides the boxes, and refreshSelection rebinds after the caller changes the selected
 * set; each of them redraws every row. The adapter only reads the set and never adds to it or
 * removes from it.
 */
package app.document.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.ClickableAdapter;

import com.landarix.doc.parse.model.entity.Document;
import com.landarix.document.databinding.DocItemBinding;
import com.landarix.phomemo.R;

import doc.convert.DocFiles;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * One tab's documents: icon of the type, name, size and date. In edit mode each row shows a check box that mirrors
 * the shared selected set, which the view model owns.
 */
public class DocListAdapter extends ClickableAdapter<DocListAdapter.Holder> {

    public static class Holder extends RecyclerView.ViewHolder {
        public final DocItemBinding binding;

        public Holder(DocItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * This is the caller's own set, not a copy: check marks follow whatever the owner puts in it,
     * but only after a rebind.
     */
    public final Set<Document> selected;
    public final Context context;
    public final List<Document> documents = new ArrayList<>();
    public boolean editMode;

    public DocListAdapter(Set<Document> selected, Context context) {
        this.selected = selected;
        this.context = context;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<Document> list) {
        // Copies the elements, so later changes to the passed list don't show until the next
        // setData.
        documents.clear();
        documents.addAll(list);
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setEditMode(Boolean editMode) {
        // A null flag counts as off.
        this.editMode = Boolean.TRUE.equals(editMode);
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void refreshSelection() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(DocItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        super.onBindViewHolder(holder, position);
        Document document = documents.get(position);
        holder.binding.imageView.setImageResource(iconFor(document.type));
        holder.binding.titleView.setText(document.name);
        holder.binding.subtitleView.setText(DocFiles.formatFileSize(document.size));
        // modifyTime is read as milliseconds since the epoch and formatted in the device locale,
        // with a short date and a short time.
        holder.binding.detailView.setText(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT)
                .format(new Date(document.modifyTime)));
        holder.binding.checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.binding.checkBox.setChecked(selected.contains(document));
        // Not clickable, so a tap doesn't toggle the box itself; its mark only comes from the
        // selected set at bind time.
        holder.binding.checkBox.setClickable(false);
    }

    public static int iconFor(Document.Type type) {
        // A null type, and any type other than WORD, EXCEL or TXT, gets the PDF icon.
        if (type == null) return R.drawable.ic_file_pdf;
        switch (type) {
            case WORD:
                return R.drawable.ic_file_word;
            case EXCEL:
                return R.drawable.ic_excel;
            case TXT:
                return R.drawable.ic_file_txt;
            default:
                return R.drawable.ic_file_pdf;
        }
    }

    @Override
    public int getItemCount() {
        return documents.size();
    }
}
