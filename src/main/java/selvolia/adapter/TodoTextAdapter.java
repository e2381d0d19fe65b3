package selvolia.adapter;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import adapter2.BindingViewHolder;

import app.text.SimpleTextWatcher;

import com.landarix.selvolia.databinding.CardTodoListTextItemBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.KeyboardUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import androidx.annotation.NonNull;

public class TodoTextAdapter extends RecyclerView.Adapter<BindingViewHolder<CardTodoListTextItemBinding>> {

    /**
     * Payload keys for partial rebinds, each refreshing just one display property.
     */
    public static final String PAYLOAD_IS_PREVIEW = "isPreview";
    public static final String PAYLOAD_TEXT_SIZE = "textSize";
    public static final String PAYLOAD_TYPEFACE = "typeface";

    public final int iconRes;
    public final List<String> texts;

    public TextItemListener listener;

    /**
     * The holder whose EditText has focus, or null when none has. Only the focus listener sets or
     * clears it.
     */
    public BindingViewHolder<CardTodoListTextItemBinding> focusedHolder;
    // 聚焦项失去焦点时记下的位置与光标，供 restoreSelection() 恢复
    public int focusedPosition = RecyclerView.NO_POSITION;
    public int selectionPosition = RecyclerView.NO_POSITION;

    /**
     * When true, anti-aliasing is turned off on row text.
     */
    public boolean preview;
    /**
     * In pixels, applied with COMPLEX_UNIT_PX, and zero until setTextSize is called.
     */
    public float textSize;
    public Typeface typeface;

    public TodoTextAdapter(int iconRes, List<String> texts) {
        this.iconRes = iconRes;
        this.texts = texts;
    }

    @Override
    public int getItemCount() {
        return texts == null ? 0 : texts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final BindingViewHolder<CardTodoListTextItemBinding> holder, int position) {
        final String text = texts.get(position);
        // Skips setText when the content already matches, so a rebind doesn't reset the cursor or
        // re-fire the text watcher.
        if (!TextUtils.equals(holder.binding.editText.getText(), text)) {
            holder.binding.editText.setText(text);
        }
        holder.binding.editText.getPaint().setAntiAlias(!preview);
        holder.binding.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        holder.binding.editText.setTypeface(typeface);
        // A null entry is an empty row, and posting defers showing the keyboard until the view is
        // attached.
        if (text == null) {
            holder.binding.editText.post(() -> showKeyboard(holder));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<CardTodoListTextItemBinding> holder, int position, @NonNull List<Object> payloads) {
        // Empty payloads fall back to the full two-argument bind above.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            for (Object payload : payloads) {
                if (payload instanceof String) {
                    switch ((String) payload) {
                        case PAYLOAD_IS_PREVIEW:
                            holder.binding.editText.getPaint().setAntiAlias(!preview);
                            break;
                        case PAYLOAD_TEXT_SIZE:
                            holder.binding.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                            break;
                        case PAYLOAD_TYPEFACE:
                            holder.binding.editText.setTypeface(typeface);
                            break;
                    }
                } else if (payload instanceof Integer) {
                    // Integer payloads come from restoreSelection and carry a cursor offset. For
                    // example, 5 on a row holding "buy milk" (length 8) focuses it with the cursor
                    // after "buy m". Offsets outside the text, such as after the text has shrunk,
                    // are ignored.
                    final int selection = (int) payload;
                    String text = texts.get(position);
                    final int length = text == null ? 0 : text.length();
                    if (selection >= 0 && selection <= length) {
                        holder.binding.editText.requestFocus();
                        holder.binding.editText.setSelection(selection);
                    }
                }
            }
        }
    }

    @NonNull
    @Override
    public BindingViewHolder<CardTodoListTextItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final BindingViewHolder<CardTodoListTextItemBinding> holder =
                BindingViewHolder.create(parent, CardTodoListTextItemBinding.class);

        final CardTodoListTextItemBinding binding = holder.binding;
        // Set once per holder because every row shares the same icon.
        binding.firstImage.setImageResource(iconRes);
        binding.secondImage.setOnClickListener(v -> onDeleteClick(holder, v));

        binding.editText.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                binding.secondImage.setVisibility(View.VISIBLE);
                binding.firstImage.setVisibility(View.INVISIBLE);
                // onFocusGained fires only when focusedHolder is null at the moment of gain.
                if (focusedHolder == null && listener != null) {
                    listener.onFocusGained();
                }
                focusedHolder = holder;
                // Live focus clears any saved position, so restoreSelection does nothing until
                // focus is lost again.
                focusedPosition = RecyclerView.NO_POSITION;
                selectionPosition = RecyclerView.NO_POSITION;
            } else {
                binding.secondImage.setVisibility(View.GONE);
                binding.firstImage.setVisibility(View.VISIBLE);
                // Only the holder recorded as focused saves its position and cursor on losing
                // focus.
                if (focusedHolder == holder) {
                    focusedPosition = focusedHolder.getAdapterPosition();
                    selectionPosition = binding.editText.getSelectionEnd();
                    focusedHolder = null;
                }
            }
        });
        binding.editText.addTextChangedListener(new SimpleTextWatcher() {
            // The selection is captured before each edit so that a rejected edit can put the
            // cursor back.
            int selectionStart;
            int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                selectionStart = binding.editText.getSelectionStart();
                selectionEnd = binding.editText.getSelectionEnd();
            }

            @Override
            public void afterTextChanged(Editable s) {
                final int position = holder.getAdapterPosition();
                // Edits on a holder no longer bound to an adapter position are ignored.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }

                final String oldText = texts.get(position);
                // Empty text is compared as null, matching how an empty row is held, while the
                // listener still receives the empty string from s.toString().
                final String newText = s.length() == 0 ? null : s.toString();
                if (!TextUtils.equals(oldText, newText)) {
                    // With no listener every edit stands, and a false return writes the old text
                    // back. When an edit is accepted, this adapter doesn't update texts itself.
                    if (listener != null && !listener.onTextChange(position, s.toString())) {
                        texts.set(position, oldText);
                        // The watcher is detached around setText so that restoring the old text
                        // doesn't re-enter afterTextChanged.
                        binding.editText.removeTextChangedListener(this);
                        binding.editText.setText(oldText);
                        binding.editText.addTextChangedListener(this);
                        // Restores the pre-edit selection span. For example, a rejected keystroke
                        // typed at offset 3 of "abc" leaves the cursor at 3.
                        binding.editText.setSelection(selectionStart, selectionEnd);
                    }
                }
            }
        });
        return holder;
    }

    @SensorsDataInstrumented
    private void onDeleteClick(BindingViewHolder<CardTodoListTextItemBinding> holder, View v) {
        ClickUtil.onClick(v);

        // The position is read at click time because holders are recycled, and NO_POSITION clicks
        // are dropped.
        final int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION && listener != null) {
            listener.onItemDelete(position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Needs both a saved row and a saved cursor. selectionPosition is boxed to Integer, which the
     * payload bind treats as a cursor offset.
     */
    public void restoreSelection() {
        if (focusedPosition != RecyclerView.NO_POSITION && selectionPosition != RecyclerView.NO_POSITION) {
            notifyItemChanged(focusedPosition, selectionPosition);
        }
    }

    public void setPreview(boolean preview) {
        // Unchanged values send no notification, while a change rebinds every row with only this
        // property's payload.
        if (this.preview != preview) {
            this.preview = preview;
            notifyItemRangeChanged(0, getItemCount(), PAYLOAD_IS_PREVIEW);
        }
    }

    public void setTextSize(float textSize) {
        // Same guard and range-wide payload update as setPreview.
        if (this.textSize != textSize) {
            this.textSize = textSize;
            notifyItemRangeChanged(0, getItemCount(), PAYLOAD_TEXT_SIZE);
        }
    }

    public void setTypeface(Typeface typeface) {
        // Compared by reference, so an equal but distinct Typeface instance still triggers a
        // rebind.
        if (this.typeface != typeface) {
            this.typeface = typeface;
            notifyItemRangeChanged(0, getItemCount(), PAYLOAD_TYPEFACE);
        }
    }

    public void setListener(TextItemListener listener) {
        this.listener = listener;
    }

    private static void showKeyboard(BindingViewHolder<CardTodoListTextItemBinding> holder) {
        KeyboardUtils.showKeyboard(holder.binding.editText);
    }

    public interface TextItemListener {

        void onItemDelete(int position);

        /**
         * Return false to reject the edit, and the row then reverts to the stored text and cursor.
         */
        boolean onTextChange(int position, String text);

        void onFocusGained();
    }
}
