/*
 * Binds note records into a RecyclerView list, showing each record's thumbnail, update time and,
 * in manage mode, a select icon and selected state. The caller owns both the record list and the
 * selected set, and this adapter only reads them. After changing the set, the caller calls
 * refreshSelection; to toggle manage mode, it calls setManageMode. Each of these rebinds every row
 * with a payload rather than doing a full bind, and the payload overload of onBindViewHolder then
 * updates only the select icon or the selected state.
 */
package app.note.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.landarix.compat.database.table.Sticker;
import com.landarix.note.compat.CompatNoteRecord;
import com.landarix.note.databinding.RecordItemBinding;
import com.landarix.note.model.entity.NoteRecord;
import com.landarix.yxslib.util.ImageUtils2;

import notefile.NoteFiles;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import adapter2.BindingViewHolder;
import app.ui.adapter.ClickableAdapter;
import android.annotation.SuppressLint;
import androidx.annotation.NonNull;
import app.image.ImageLoader;

public class NoteRecordAdapter extends ClickableAdapter<BindingViewHolder<RecordItemBinding>> {
    /**
     * Payload tokens sent through notifyItemRangeChanged. The payload bind compares them with
     * Objects.equals, so they match as boxed Integer values.
     */
    public static final int PAYLOAD_MANAGE_MODE = 1;
    public static final int PAYLOAD_SELECTION = 2;
    public final SimpleDateFormat dateFormat;
    public List<NoteRecord> records;
    /**
     * Only read here. The caller adds and removes records, then calls refreshSelection so the rows
     * pick up the change.
     */
    public final Set<NoteRecord> selectedRecords;
    public boolean manageMode;

    public NoteRecordAdapter(List<NoteRecord> records, Set<NoteRecord> selectedRecords) {
        super(0);
        this.records = records;
        this.selectedRecords = selectedRecords;
        // Four-digit year, month and day, then 24-hour time, formatted in the device's default
        // locale.
        this.dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
    }

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setRecords(List<NoteRecord> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    public void setManageMode(boolean enable) {
        manageMode = enable;
        notifyItemRangeChanged(0, getItemCount(), PAYLOAD_MANAGE_MODE);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<RecordItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
        NoteRecord record = records.get(position);
        // Compat records keep their preview in the sticker store under a numeric key. Their id
        // must therefore parse as a long, or Long.parseLong throws during the bind.
        final String thumbPath = record instanceof CompatNoteRecord ? Sticker.getStickerPreviewPath(Long.parseLong(record.id)) : NoteFiles.thumbPath(record.id);
        // Draft thumbnails are decoded into a bitmap within this bind call and capped by
        // decodeWithMaxTextureSize. All other records go through ImageLoader.
        if (record.type == NoteRecord.Type.DRAFT) {
            Bitmap bitmap = ImageUtils2.decodeWithMaxTextureSize(thumbPath);
            holder.binding.ivThumb.setImageBitmap(bitmap);
        } else {
            ImageLoader.load(thumbPath, holder.binding.ivThumb);
        }
        holder.binding.tvUpdateTime.setText(dateFormat.format(new Date(record.updateTime)));
        // The failure label is shown only for compat records.
        holder.binding.tvMaterialFailure.setVisibility(record instanceof CompatNoteRecord ? View.VISIBLE : View.GONE);
        if (manageMode) {
            holder.binding.ivSelectStatus.setVisibility(View.VISIBLE);
            holder.itemView.setSelected(selectedRecords.contains(record));
        } else {
            holder.binding.ivSelectStatus.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<RecordItemBinding> holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind, which is left to the superclass. Otherwise
        // each payload refreshes only the part it names, and unknown payloads are skipped.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            for (Object payload : payloads) {
                if (Objects.equals(payload, PAYLOAD_MANAGE_MODE)) {
                    if (manageMode) {
                        holder.binding.ivSelectStatus.setVisibility(View.VISIBLE);
                    } else {
                        holder.binding.ivSelectStatus.setVisibility(View.GONE);
                    }
                } else if (Objects.equals(payload, PAYLOAD_SELECTION)) {
                    holder.itemView.setSelected(selectedRecords.contains(records.get(position)));
                }
            }
        }
    }

    @NonNull
    @Override
    public BindingViewHolder<RecordItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BindingViewHolder.create(parent, RecordItemBinding.class);
    }

    public void refreshSelection() {
        notifyItemRangeChanged(0, getItemCount(), PAYLOAD_SELECTION);
    }
}
