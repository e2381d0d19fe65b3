/*
 * Runs an editable list of text rows, each an input with a left icon and a clickable right icon. A
 * full bind sets the text, visibility, anti-aliasing and style. Partial binds use payloads: the
 * preview and typeface strings restyle rows, and an Integer moves the cursor. The focus listener
 * tracks the focused holder, and on focus loss saves its position and selection end for
 * refreshSelection to replay. Edits, clicks and focus gains reach the owner through ItemListener.
 */
package app.template2;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import adapter2.BindingViewHolder;
import androidx.recyclerview.widget.RecyclerView;
import app.image.ImageLoader;
import app.template.config.TemplateRes.TemplateConstants;
import app.text.SimpleTextWatcher;
import com.landarix.template.databinding.TodoListTextItemBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.KeyboardUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import androidx.annotation.NonNull;
import textstyle.TextStyle;

import java.util.List;

public class TodoListAdapter extends RecyclerView.Adapter<BindingViewHolder<TodoListTextItemBinding>> {

    public static final String TYPEFACE_PAYLOAD = "typeface";
    public static final String PREVIEW_PAYLOAD = "isPreview";

    public final String baseUrl;
    public final List<String> items;

    public int printAreaWidth;
    public ItemListener listener;

    /**
     * Stays false until the first full bind ends; after that, binding a row whose text is null
     * posts a request to show the keyboard on it.
     */
    public boolean firstBind = false;

    // Focus management.
    public int focusedPosition = RecyclerView.NO_POSITION;
    /**
     * Together with focusedPosition, this holds the row and selection end saved when the focused
     * row loses focus; both are reset when a row gains focus.
     */
    public int cursorPosition = -1;
    /**
     * The first focus gain skips the extra requestFocus and cursor call that later gains make.
     */
    public boolean initialFocus = true;
    /**
     * Holds the holder that currently has focus, or null. It is compared on focus loss, so a late
     * loss event from another row cannot overwrite the saved position.
     */
    public BindingViewHolder<TodoListTextItemBinding> boundHolder;

    public boolean preview;
    public TextStyle typeface;

    public interface ItemListener {

        void onItemFocused();

        void onItemClicked(int position);

        void onTextChanged(int position, String text);
    }

    public TodoListAdapter(String imageUrl, List<String> items) {
        this.baseUrl = imageUrl;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<TodoListTextItemBinding> holder, int position) {
        String text = items.get(position);
        // Setting only differing text avoids firing the text watcher and moving the cursor on
        // rebinds of unchanged rows.
        if (!TextUtils.equals(holder.binding.textInput.getText(), text)) {
            holder.binding.textInput.setText(text);
        }

        // In preview an empty row is INVISIBLE, so it keeps its space, and text is drawn without
        // anti-aliasing.
        holder.binding.textInput.setVisibility(preview && TextUtils.isEmpty(text) ? View.INVISIBLE : View.VISIBLE);
        holder.binding.textInput.getPaint().setAntiAlias(!preview);
        // Without a typeface, the print area width is not pushed to the view and no style is
        // applied.
        if (null != typeface) {
            holder.binding.textInput.setPrintAreaWidth(printAreaWidth);
            holder.binding.textInput.applyStyle(typeface);
        }

        if (firstBind && text == null)
            holder.binding.textInput.post(() -> refreshEditText(holder));

        firstBind = true;
    }

    private static void refreshEditText(BindingViewHolder holder) {
        KeyboardUtils.showKeyboard(((TodoListTextItemBinding) holder.binding).textInput);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<TodoListTextItemBinding> holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }

        for (Object payload : payloads) {
            if (payload instanceof String) {
                switch ((String) payload) {
                    case PREVIEW_PAYLOAD:
                        if (preview && TextUtils.isEmpty(holder.binding.textInput.getText())) {
                            holder.binding.textInput.setVisibility(View.INVISIBLE);
                        } else {
                            holder.binding.textInput.setVisibility(View.VISIBLE);
                        }

                        holder.binding.textInput.getPaint().setAntiAlias(!preview);
                        break;
                    case TYPEFACE_PAYLOAD:
                        // Only the style is reapplied here; the print area width reaches the view
                        // only during a full bind.
                        holder.binding.textInput.applyStyle(typeface);
                        break;
                }
            } else if (payload instanceof Integer) {
                int cursor = (int) payload;
                String text = items.get(position);
                // The cursor must lie within the current text, with null counting as empty: for
                // "abc", cursor 3 is applied and 4 is ignored.
                if (cursor >= 0 && cursor <= (text == null ? 0 : text.length())) {
                    holder.binding.textInput.requestFocus();
                    holder.binding.textInput.setSelection(cursor);
                }
            }
        }
    }

    @NonNull
    @Override
    public BindingViewHolder<TodoListTextItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BindingViewHolder<TodoListTextItemBinding> holder = BindingViewHolder.create(parent, TodoListTextItemBinding.class);
        TodoListTextItemBinding binding = holder.binding;
        binding.rightIcon.setOnClickListener((v) -> onItemClick(holder, v));
        binding.textInput.setOnFocusChangeListener((v, hasFocus) -> dispatchFocusChange(this, binding, holder, v, hasFocus));
        binding.textInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                int adapterPosition = holder.getBindingAdapterPosition();
                // An empty input is compared as null, so an empty editable against a null item
                // reports nothing. A real edit reports the new text with the row's current
                // position.
                if (adapterPosition != RecyclerView.NO_POSITION && !TextUtils.equals(items.get(adapterPosition), editable.length() == 0 ? null : editable.toString()) && listener != null) {
                    listener.onTextChanged(adapterPosition, editable.toString());
                }
            }
        });
        // The left icon is loaded once per holder here, not on each bind.
        ImageLoader.loadWithOptions(baseUrl, binding.leftIcon, 0, TemplateConstants.todoIcon);
        return holder;
    }

    /**
     * On focus gain the right icon replaces the left one, the listener is told, and any saved
     * position is discarded. On loss the icons swap back, and the position is saved only if this
     * holder is the one recorded as focused.
     */
    public static void dispatchFocusChange(TodoListAdapter adapter, TodoListTextItemBinding binding, BindingViewHolder viewHolder, View v, boolean hasFocus) {
        if (hasFocus) {
            binding.rightIcon.setVisibility(View.VISIBLE);
            binding.leftIcon.setVisibility(View.INVISIBLE);

            if (adapter.listener != null) {
                adapter.listener.onItemFocused();
            }

            adapter.boundHolder = viewHolder;

            adapter.focusedPosition = RecyclerView.NO_POSITION;
            adapter.cursorPosition = -1;

            if (!adapter.initialFocus){
                binding.textInput.requestFocus();
                binding.textInput.setCursorVisible(true);
            }
            adapter.initialFocus = false;
        } else {
            binding.rightIcon.setVisibility(View.GONE);
            binding.leftIcon.setVisibility(View.VISIBLE);

            if (adapter.boundHolder == viewHolder) {
                adapter.focusedPosition = adapter.boundHolder.getBindingAdapterPosition();
                adapter.cursorPosition = binding.textInput.getSelectionEnd();
                adapter.boundHolder = null;
            }

            binding.textInput.clearFocus();
            binding.textInput.setCursorVisible(false);
        }
    }

    @SensorsDataInstrumented
    private void onItemClick(BindingViewHolder viewHolder, View v) {
        ClickUtil.handleClick(v);
        int adapterPosition = viewHolder.getBindingAdapterPosition();
        // NO_POSITION means the holder has no current adapter position, so the click is dropped.
        if (adapterPosition != RecyclerView.NO_POSITION && listener != null) {
            listener.onItemClicked(adapterPosition);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void refreshSelection() {
        if (getItemCount() <= 0) {
            return;
        }
        // With nothing saved, row 0 at cursor 0 is used. Row 2 left with selection end 5 gives
        // notifyItemChanged(2, 5), which focuses that row and selects offset 5 through the Integer
        // payload branch.
        if (focusedPosition == RecyclerView.NO_POSITION) {
            focusedPosition = 0;
        }
        if (cursorPosition == -1) {
            cursorPosition = 0;
        }
        notifyItemChanged(focusedPosition, cursorPosition);
    }

    public void setPreview(boolean preview) {
        // An unchanged flag triggers no rebind; otherwise every row gets a PREVIEW_PAYLOAD partial
        // bind.
        if (this.preview == preview) {
            return;
        }
        this.preview = preview;
        notifyItemRangeChanged(0, getItemCount(), PREVIEW_PAYLOAD);
    }

    public void setItemListener(ItemListener listener) {
        this.listener = listener;
    }

    /**
     * No rebind happens here, so a new width reaches the views only on their next full bind with a
     * typeface set.
     */
    public void setPrintAreaWidth(int printAreaWidth) {
        this.printAreaWidth = printAreaWidth;
    }

    public void setTypeface(TextStyle typeface) {
        this.typeface = typeface;
        notifyItemRangeChanged(0, getItemCount(), TYPEFACE_PAYLOAD);
    }
}
