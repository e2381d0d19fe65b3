/*
 * Shows a chat message's dropdown input card and lets the user pick one or several options from a
 * JSON array in a dialog that has search, chips and done and clear buttons. bind decides whether
 * the card is interactive, reads the options, the multiple flag and the limits, and takes any
 * option flagged selected as a preselected value. showSelectionDialog fills the shared
 * selectedValues list and builds OptionsAdapter. The adapter's rows and checkboxes edit that list
 * and report every change through a SelectionChangeListener, which redraws the chips with
 * renderChips. The companion listener classes read and write this holder's public fields.
 * optionsAdapter stays null until showSelectionDialog has run, so they depend on the dialog having
 * been opened.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import chat.callback.ChatInputCallback;
import chat.callback.ChatViewCallback;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.zoho.livechat.android.ResourceIds;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter;
import com.zoho.livechat.android.ui.customviews.FlowLayout;
import com.zoho.livechat.android.utils.ThemeUtil;
import com.zoho.livechat.android.utils.LiveChatUtil;

import fonts.FontManager;
import images.ImageLoader;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class MultiSelectDropdownViewHolder extends MessagesBaseViewHolder {
    /**
     * JSON keys read from each option object: the label shown to the user, the value sent back,
     * and a selected flag that bind turns into the preselected value.
     */
    public static final String LABEL_KEY = "label";
    public static final String VALUE_KEY = "value";
    public static final String SELECTED_KEY = "selected";

    public ImageView cardImage;
    public TextView placeholderText;
    public TextView statusText;
    public LinearLayout optionsContainer;
    public RelativeLayout dropdownContainer;
    public ImageView arrowIcon;
    public ChatViewCallback actionListener;
    public ChatInputCallback inputListener;
    /**
     * The full, unfiltered option array of the bound message. bind sets it to null when the card
     * has no options, and the search watcher always filters from this array rather than from what
     * the adapter is showing.
     */
    public JsonArray options = new JsonArray();
    /**
     * Working selection for the open dialog. ArrayList membership checks and removal here use
     * Value.equals. The list is cleared when a dialog opens, by the clear button, and after a
     * successful done.
     */
    public ArrayList<Message.RespondedMessage.Value> selectedValues = new ArrayList<>();
    public OptionsAdapter optionsAdapter = null;
    /**
     * True lets several options be picked. False makes each pick replace the previous one. bind
     * overwrites the default for every interactive message.
     */
    public boolean multiple = true;
    /**
     * A maximum of 0 means no upper limit, because the row handlers test it only when it is
     * non-zero. The minimum is enforced only by the done button.
     */
    public int maximumSelection = 0;
    public int minimumSelection = 0;
    public String selectLabel;
    /**
     * Preselected value taken from an option flagged selected. renderChips inserts it into the
     * chip list. It is cleared when the user deselects a matching label, on any single-select tap,
     * or when the chip list becomes empty.
     */
    public Message.RespondedMessage.Value selectedValue = null;

    /**
     * Looks up the card's views and applies theme colors and fonts once per inflated view. Content
     * that depends on the message is applied in bind.
     */
    public MultiSelectDropdownViewHolder(View itemView, ConstraintLayout root, ChatInputCallback inputListener, ChatViewCallback actionListener) {
        super(itemView);
        this.constraintLayout = root;
        this.actionListener = actionListener;
        this.inputListener = inputListener;

        cardImage = itemView.findViewById(ResourceIds.ViewIds.dropdown_card_image);

        placeholderText = itemView.findViewById(ResourceIds.ViewIds.dropdown_placeholder);
        placeholderText.setBackground(ThemeUtil.createRoundedDrawable(Color.TRANSPARENT, ThemeUtil.getAttributeColor(placeholderText.getContext(), ResourceIds.ColorIds.dropdown_placeholder_background), FontManager.dpToPx(4), Color.TRANSPARENT, 0));
        placeholderText.setTypeface(FontManager.regularTypeface);

        optionsContainer = itemView.findViewById(ResourceIds.ViewIds.dropdown_layout);

        dropdownContainer = itemView.findViewById(ResourceIds.ViewIds.dropdown_selector);
        arrowIcon = itemView.findViewById(ResourceIds.ViewIds.dropdown_arrow);
        arrowIcon.setColorFilter(ThemeUtil.getAttributeColor(arrowIcon.getContext(), ResourceIds.ColorIds.dropdown_arrow_tint), PorterDuff.Mode.SRC_ATOP);

        statusText = itemView.findViewById(ResourceIds.ViewIds.dropdown_status);
        statusText.setTypeface(FontManager.regularTypeface);
    }

    @Override
    public void bind(final SalesIQChat chatObject, final Message message) {
        super.bind(chatObject, message);

        // Both flags go to setupTimeView. statusMessageNotVisible ends up false whenever either
        // the card image or the options area is shown.
        boolean displayCardImageNotVisible = true;
        boolean statusMessageNotVisible = true;

        MessagesAdapter.bindMessageText(getContentView(), message.getContent(), message, true, !message.isLastMessage());
        if(message.getMeta() != null && message.getMeta().getDisplayCard() != null && DisplayCardHelper.getDisplayCardImage(message) != null) {
            cardImage.setVisibility(View.VISIBLE);
            ImageLoader.load(cardImage, DisplayCardHelper.getDisplayCardImage(message), 10);
            displayCardImageNotVisible = false;
        } else {
            cardImage.setVisibility(View.GONE);
        }
        // The tap handler is attached even when the image is hidden, and it hands the whole
        // message to onMessageResent.
        cardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                QAPMActionInstrumentation.onClickEventEnter(v, this);
                actionListener.onMessageResent(message);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                QAPMActionInstrumentation.onClickEventExit();
            }
        });

        // The dropdown is interactive only for the last message, when it has an input card and the
        // chat exists with status 2, 5 or 6. In every other case the options area is hidden.
        if (!message.isLastMessage() || message.getMeta() == null || message.getMeta().getInputCard() == null || chatObject == null || !(chatObject.getStatus() == 2 || chatObject.getStatus() == 6 || chatObject.getStatus() == 5)) {
            optionsContainer.setVisibility(View.GONE);
            statusMessageNotVisible = displayCardImageNotVisible;
        } else {
            optionsContainer.setVisibility(View.VISIBLE);
            placeholderText.setText(message.getMeta().getInputCard().getPlaceholder());
            // this.selectedValue is reset here and written below. If no option is flagged, it
            // stays null.
            this.selectedValue = null;
            // When the card has no options, options becomes null, nothing is preselected and the
            // adapter reports zero rows.
            options = message.getMeta().getInputCard().getOptions() != null ? message.getMeta().getInputCard().getOptions().getAsJsonArray() : null;
            if (options != null) {
                // If several options carry the selected flag, each one overwrites the previous
                // one, so the last wins. For example, with [A selected, B, C selected],
                // selectedValue ends as C.
                for (int i = 0; i < options.size(); i++) {
                    JsonElement optionJson = options.get(i);
                    if (optionJson.isJsonObject()) {
                        JsonObject jsonObject = optionJson.getAsJsonObject();
                        if (jsonObject.has(SELECTED_KEY) && Boolean.TRUE.equals(jsonObject.get(SELECTED_KEY).getAsBoolean())) {
                            this.selectedValue = parseValue(jsonObject);
                        }
                    }
                }
            }
            // A missing multiple flag counts as single select.
            multiple = message.getMeta().getInputCard().isMultiple() != null && Boolean.TRUE.equals(message.getMeta().getInputCard().isMultiple());
            maximumSelection = message.getMeta().getInputCard().getMaximumSelection();
            minimumSelection = message.getMeta().getInputCard().getMinimumSelection();
            selectLabel = message.getMeta().getInputCard().getSelectLabel();

            // The preselected value is captured at bind time, not read when clicked
            Message.RespondedMessage.Value selectedValue = this.selectedValue;
            View.OnClickListener selectClickListener = v -> showSelectionDialog(selectedValue, v);
            optionsContainer.setOnClickListener(selectClickListener);
            dropdownContainer.setOnClickListener(selectClickListener);

            statusMessageNotVisible = false;
        }
        setupTimeView(message, statusMessageNotVisible, statusText);
    }

    @SensorsDataInstrumented
    public final void showSelectionDialog(Message.RespondedMessage.Value selectedValue, View v) {
        selectedValues.clear();
        AlertDialog.Builder builder = MobilistenAlertDialog.createBuilder(v.getContext());
        // The view's context must be an AppCompatActivity, or this cast throws ClassCastException.
        View dialogView = (((AppCompatActivity) v.getContext()).getLayoutInflater()).inflate(ResourceIds.LayoutIds.dropdown_dialog, null);
        builder.setView(dialogView);
        View emptyView = dialogView.findViewById(ResourceIds.ViewIds.dropdown_dialog_empty);
        FlowLayout chipsContainer = dialogView.findViewById(ResourceIds.ViewIds.dropdown_dialog_chips);

        TextView done = dialogView.findViewById(ResourceIds.ViewIds.dropdown_dialog_done);
        if (selectLabel != null && selectLabel.length() > 0) {
            done.setText(this.selectLabel);
        }
        done.setTypeface(FontManager.getPrimaryTypeface());
        // Done starts in the tertiary (disabled-looking) color. renderChips switches it to the
        // enabled color whenever at least one chip is drawn.
        done.setTextColor(ThemeUtil.getAttributeColor(done.getContext(), android.R.attr.textColorTertiary));

        TextView clear = dialogView.findViewById(ResourceIds.ViewIds.dropdown_dialog_clear);
        clear.setTypeface(FontManager.secondaryTypeface);
        clear.setTextColor(ThemeUtil.getAttributeColor(clear.getContext(), android.R.attr.textColorTertiary));

        MessagesBaseViewHolder.ThemeColors themeColors = MessagesBaseViewHolder.themeColors;
        clear.setPadding(themeColors.getHorizontalPadding(), themeColors.getVerticalPadding(), themeColors.getHorizontalPadding(), themeColors.getVerticalPadding());
        done.setPadding(themeColors.getHorizontalPadding(), themeColors.getVerticalPadding(), themeColors.getHorizontalPadding(), themeColors.getVerticalPadding());

        LiveChatUtil.applySelectableItemBackground(clear);
        LiveChatUtil.applySelectableItemBackground(done);

        EditText searchInput = dialogView.findViewById(ResourceIds.ViewIds.dropdown_dialog_search);
        searchInput.setTypeface(FontManager.regularTypeface);
        RelativeLayout searchContainer = dialogView.findViewById(ResourceIds.ViewIds.dropdown_dialog_search_layout);
        searchContainer.getBackground().setColorFilter(ThemeUtil.getAttributeColor(searchContainer.getContext(), ResourceIds.ColorIds.dropdown_input_background), PorterDuff.Mode.SRC_ATOP);
        TextView noResultsText = dialogView.findViewById(ResourceIds.ViewIds.dropdown_dialog_no_results);
        noResultsText.setVisibility(View.GONE);

        RecyclerView optionsList = dialogView.findViewById(ResourceIds.ViewIds.dropdown_dialog_list);
        // The dialog is created before the button listeners so that they can hold it and dismiss
        // it.
        final AlertDialog dialog = builder.create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(ResourceIds.DrawableIds.dialog_background);
        }

        // Seeds the fresh list with the value captured at bind time, but only if its label is
        // non-empty, so the matching row binds as checked.
        if (selectedValue != null && selectedValue.getLabel() != null && selectedValue.getLabel().length() > 0 && !selectedValues.contains(selectedValue)) {
            selectedValues.add(selectedValue);
        }

        // The adapter starts on the full options array. Each reported change is forwarded to
        // renderChips together with this dialog's chip area, empty view and done text.
        optionsAdapter = new OptionsAdapter(options, (chips, selectionListener) -> renderChips(chipsContainer, emptyView, done, chips, selectionListener));
        optionsList.setAdapter(optionsAdapter);
        optionsList.setHasFixedSize(true);
        optionsList.setLayoutManager(new LinearLayoutManager(v.getContext()));

        // The watcher swaps the adapter's array for a filtered copy. The selection lives in
        // selectedValues, so it survives filtering.
        searchInput.addTextChangedListener(new SearchTextWatcher(this, noResultsText));

        done.setOnClickListener(new SelectionDoneClickListener(this, dialog));

        clear.setOnClickListener(new SelectionClearClickListener(this, dialog));

        dialog.show();

        // The size is set after show so that it takes effect. The dialog is 50dp smaller than the
        // screen in each direction: if dpToPx(50) returns 150, a 1080-pixel-wide screen gives a
        // 930-pixel-wide dialog.
        if(dialog.getWindow() != null) {
            dialog.getWindow().setLayout(FontManager.getScreenWidth()-FontManager.dpToPx(50), FontManager.getScreenHeight()-FontManager.dpToPx(50));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Receives the current chip list along with the listener itself, so that receivers such as
     * renderChips can pass the listener on to the chip remove handlers they create.
     */
    public interface SelectionChangeListener {
        void onSelectionChanged(ArrayList<Message.RespondedMessage.Value> chips, SelectionChangeListener listener);
    }

    /**
     * An inner class, so rows read and change the holder's selection fields (selectedValues,
     * selectedValue, multiple, maximumSelection) directly instead of keeping their own copies.
     */
    public class OptionsAdapter extends RecyclerView.Adapter<OptionsAdapter.OptionViewHolder> {
        public JsonArray options;
        public SelectionChangeListener selectionListener;

        public OptionsAdapter(JsonArray options, SelectionChangeListener selectionListener) {
            this.options = options;
            this.selectionListener = selectionListener;
        }

        /**
         * Replaces the displayed array wholesale and rebinds every row. Checked states are
         * recomputed from selectedValues.
         */
        public void updateOptions(JsonArray options) {
            this.options = options;
            this.notifyDataSetChanged();
        }

        @NonNull
        @Override
        public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View optionView = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.LayoutIds.dropdown_option_item, parent, false);
            return new OptionViewHolder(optionView);
        }

        @Override
        public void onBindViewHolder(OptionViewHolder viewHolder, int position) {
            // Elements that are not JSON objects get no label, check state or listeners from this
            // method.
            JsonElement optionJson = options.get(position);
            if (optionJson.isJsonObject()) {
                JsonObject optionObject = optionJson.getAsJsonObject();
                String label = optionObject.get(LABEL_KEY).isJsonNull() ? null : optionObject.get(LABEL_KEY).getAsString();
                Message.RespondedMessage.Value value = parseValue(optionObject);
                viewHolder.labelText.setText(label);
                // The checkbox mirrors membership in selectedValues. Each row that binds as
                // checked reports the selection, which is how the chips first appear when the
                // dialog opens, before any tap.
                if (!selectedValues.contains(value)) {
                    viewHolder.checkBox.setChecked(false);
                } else {
                    viewHolder.checkBox.setChecked(true);
                    selectionListener.onSelectionChanged(selectedValues, selectionListener);
                }
                // Row tap: the selection is changed in selectedValues first and then reported, so
                // that the chips follow it.
                viewHolder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        QAPMActionInstrumentation.onClickEventEnter(v, this);
                        // In multiple mode a new value is added only while the limit allows. For
                        // example, with maximumSelection 2 and [A, B] chosen, tapping C shows a
                        // toast and leaves the list unchanged.
                        if (multiple) {
                            if (!selectedValues.contains(value)) {
                                if (maximumSelection != 0 && selectedValues.size() == maximumSelection) {
                                    Toast toast = Toast.makeText(viewHolder.container.getContext(), ResourceIds.StringIds.dropdown_max_selection_reached, Toast.LENGTH_SHORT);
                                    toast.show();
                                } else {
                                    viewHolder.checkBox.setChecked(true);
                                    selectedValues.add(value);
                                }
                            } else {
                                viewHolder.checkBox.setChecked(false);
                                selectedValues.remove(value);
                                // The preselected value is matched by label, ignoring case, rather
                                // than by equality, so deselecting "Red" also clears a preselected
                                // "red".
                                if (selectedValue != null && selectedValue.getLabel() != null && selectedValue.getLabel().equalsIgnoreCase(label) ) {
                                    selectedValue = null;
                                }
                            }
                        } else {
                            // In single-select mode any tap drops the preselected value. Tapping a
                            // new option replaces the whole list with it, and tapping the chosen
                            // one empties the list. The full refresh unchecks every other row.
                            selectedValue = null;
                            if (!selectedValues.contains(value)) {
                                selectedValues.clear();
                                selectedValues.add(value);
                                viewHolder.checkBox.setChecked(true);
                            } else {
                                selectedValues.clear();
                                viewHolder.checkBox.setChecked(false);
                            }
                            optionsAdapter.notifyDataSetChanged();
                        }
                        // The change is reported on every tap, including one blocked by the
                        // maximum, so the chips are always redrawn from the current list.
                        selectionListener.onSelectionChanged(selectedValues, selectionListener);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        QAPMActionInstrumentation.onClickEventExit();
                    }
                });
                // The checkbox receives its own taps and toggles itself before onClick runs. That
                // is why the blocked path below unchecks it again. Like the row handler, its
                // single-select branch drops the preselected value before toggling.
                viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        QAPMActionInstrumentation.onClickEventEnter(v, this);
                        if (multiple) {
                            if (!selectedValues.contains(value)) {
                                if (maximumSelection != 0 && selectedValues.size() == maximumSelection) {
                                    Toast toast = Toast.makeText(viewHolder.container.getContext(), ResourceIds.StringIds.dropdown_max_selection_reached, Toast.LENGTH_SHORT);
                                    toast.show();
                                    viewHolder.checkBox.setChecked(false);
                                } else {
                                    viewHolder.checkBox.setChecked(true);
                                    selectedValues.add(value);
                                }
                            } else {
                                viewHolder.checkBox.setChecked(false);
                                selectedValues.remove(value);
                                if (selectedValue != null && selectedValue.getLabel() != null && selectedValue.getLabel().equalsIgnoreCase(label) ) {
                                    selectedValue = null;
                                }
                            }
                        } else {
                            selectedValue = null;
                            if (!selectedValues.contains(value)) {
                                selectedValues.clear();
                                selectedValues.add(value);
                                viewHolder.checkBox.setChecked(true);
                            } else {
                                selectedValues.clear();
                                viewHolder.checkBox.setChecked(false);
                                if (selectedValue != null && selectedValue.getLabel() != null && selectedValue.getLabel().equalsIgnoreCase(label) ) {
                                    selectedValue = null;
                                }
                            }
                            optionsAdapter.notifyDataSetChanged();
                        }
                        selectionListener.onSelectionChanged(selectedValues, selectionListener);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        QAPMActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Null options, as set by bind for a card without options, give an empty list instead
            // of an exception.
            return options == null ? 0 : options.size();
        }

        /**
         * Finds the row's views and styles the label once per inflated row. Each bind sets the
         * text and check state.
         */
        public class OptionViewHolder extends RecyclerView.ViewHolder {
            public RelativeLayout container;
            public AppCompatCheckBox checkBox;
            public TextView labelText;

            public OptionViewHolder(View itemView) {
                super(itemView);
                container = itemView.findViewById(ResourceIds.ViewIds.dropdown_option_layout);
                checkBox = itemView.findViewById(ResourceIds.ViewIds.dropdown_option_checkbox);
                labelText = itemView.findViewById(ResourceIds.ViewIds.dropdown_option_text);
                labelText.setTypeface(FontManager.getOptionTypeface());
                labelText.setTextColor(ThemeUtil.getAttributeColor(labelText.getContext(), ResourceIds.ColorIds.dropdown_option_text));
            }
        }
    }

    /**
     * Rebuilds the chip row from scratch. It first resets to the empty state with done disabled,
     * then draws either the preselected chip alone or every chip in the list.
     */
    public final void renderChips(FlowLayout chipsContainer, View emptyView, TextView doneText, ArrayList<Message.RespondedMessage.Value> chips, SelectionChangeListener listener) {
        Message.RespondedMessage.Value selectedValue = this.selectedValue;
        chipsContainer.removeAllViews();
        emptyView.setVisibility(View.VISIBLE);
        chipsContainer.setVisibility(View.GONE);
        doneText.setTextColor(ThemeUtil.getAttributeColor(doneText.getContext(), android.R.attr.textColorTertiary));
        // A preselected value that is not yet among the chips is added first
        if (selectedValue != null && selectedValue.getLabel() != null && selectedValue.getLabel().length() > 0 && !chips.contains(selectedValue)) {
            // This adds to the list passed in, which is selectedValues, so the preselected value
            // joins the real selection. The listener call below then comes back here with the
            // value present. For example, with [B] and preselected A, the first pass makes the
            // list [B, A] and draws only A, and the second pass draws B and A.
            chips.add(selectedValue);
            doneText.setTextColor(ThemeUtil.getAttributeColor(doneText.getContext(), ResourceIds.ColorIds.dropdown_done_enabled_text));
            View chipView = LayoutInflater.from(itemView.getContext()).inflate(ResourceIds.LayoutIds.dropdown_chip, null);
            FrameLayout.LayoutParams chipViewParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout chipContainer = chipView.findViewById(ResourceIds.ViewIds.chip_layout);
            chipContainer.setLayoutParams(chipViewParams);
            chipContainer.setBackground(ThemeUtil.createRoundedDrawable(Color.TRANSPARENT, ThemeUtil.getAttributeColor(chipContainer.getContext(), ResourceIds.ColorIds.dropdown_input_background), FontManager.dpToPx(20), FontManager.dpToPx((float) 1.5), ThemeUtil.getAttributeColor(chipContainer.getContext(), ResourceIds.ColorIds.dropdown_chip_border)));
            ImageView removeIcon = chipView.findViewById(ResourceIds.ViewIds.chip_remove);
            removeIcon.setColorFilter(ThemeUtil.getAttributeColor(removeIcon.getContext(), ResourceIds.ColorIds.dropdown_chip_remove_tint));
            TextView chipLabel = chipView.findViewById(ResourceIds.ViewIds.chip_text);
            chipLabel.setTextColor(ThemeUtil.getAttributeColor(chipLabel.getContext(), android.R.attr.textColorPrimary));
            chipLabel.setTypeface(FontManager.regularTypeface);
            chipLabel.setText(selectedValue.getLabel());
            emptyView.setVisibility(View.INVISIBLE);
            chipsContainer.setVisibility(View.VISIBLE);
            chipsContainer.addView(chipView);
            // This chip is replaced at once by the second pass triggered below, because that pass
            // starts with removeAllViews.
            removeIcon.setOnClickListener(new ChipRemoveClickListener(this, chips, selectedValue));
            listener.onSelectionChanged(chips, listener);
            return;
        }
        // Draws one chip per entry in list order. Done gets the enabled color only when the list
        // is non-empty.
        for (int position = 0; position < chips.size(); position++) {
            doneText.setTextColor(ThemeUtil.getAttributeColor(doneText.getContext(), ResourceIds.ColorIds.dropdown_done_enabled_text));
            View chipView = LayoutInflater.from(itemView.getContext()).inflate(ResourceIds.LayoutIds.dropdown_chip, null);
            FrameLayout.LayoutParams chipViewParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout chipContainer = chipView.findViewById(ResourceIds.ViewIds.chip_layout);
            chipContainer.setLayoutParams(chipViewParams);
            chipContainer.setBackground(ThemeUtil.createRoundedDrawable(Color.TRANSPARENT, ThemeUtil.getAttributeColor(chipContainer.getContext(), ResourceIds.ColorIds.dropdown_input_background), FontManager.dpToPx(20), FontManager.dpToPx((float) 1.5), ThemeUtil.getAttributeColor(chipContainer.getContext(), ResourceIds.ColorIds.dropdown_chip_border)));
            ImageView removeIcon = chipView.findViewById(ResourceIds.ViewIds.chip_remove);
            removeIcon.setColorFilter(ThemeUtil.getAttributeColor(removeIcon.getContext(), ResourceIds.ColorIds.dropdown_chip_remove_tint));
            TextView chipLabel = chipView.findViewById(ResourceIds.ViewIds.chip_text);
            chipLabel.setTextColor(ThemeUtil.getAttributeColor(chipLabel.getContext(), android.R.attr.textColorPrimary));
            chipLabel.setTypeface(FontManager.regularTypeface);
            chipLabel.setText(chips.get(position).getLabel());
            emptyView.setVisibility(View.INVISIBLE);
            chipsContainer.setVisibility(View.VISIBLE);
            chipsContainer.addView(chipView);
            // Each handler captures its position. Every change that handler reports redraws all
            // chips, so the positions are rebuilt after each removal.
            removeIcon.setOnClickListener(new OptionChipRemoveClickListener(this, chips, position, listener));
        }
    }

    /**
     * Keeps the options whose label contains the typed text as a literal, case-insensitive
     * substring. Pattern.quote disables regex characters, and flag 2 is Pattern.CASE_INSENSITIVE.
     * For example, "ap" matches "Apple" and "Grape". Elements that are not objects and objects
     * without a label are dropped.
     */
    public JsonArray filterOptions(CharSequence constraint, JsonArray options) {
        JsonArray filteredOptions = new JsonArray();
        for (int position = 0; position < options.size(); position++ ) {
            JsonElement optionJson = options.get(position);
            if (optionJson.isJsonObject()) {
                JsonObject optionObject = optionJson.getAsJsonObject();
                if (optionObject.get(LABEL_KEY) != null && optionObject.get(LABEL_KEY).getAsString() != null && (Pattern.compile(Pattern.quote(constraint.toString()), 2).matcher(optionObject.get(LABEL_KEY).getAsString()).find())) {
                    filteredOptions.add(optionObject);
                }
            }
        }
        return filteredOptions.getAsJsonArray();
    }

    /**
     * Both the value key and the label key must hold strings. A missing key makes get return null,
     * which throws here.
     */
    public final Message.RespondedMessage.Value parseValue(JsonObject optionObject) {
        return new Message.RespondedMessage.Value(optionObject.get(VALUE_KEY).getAsString(), optionObject.get(LABEL_KEY).getAsString());
    }

    /**
     * Rebinds all option rows so that their checkboxes match the selection after a chip is
     * removed. It needs optionsAdapter, which exists only once a dialog has been shown.
     */
    public final void notifyAdapter() {
        optionsAdapter.notifyDataSetChanged();
    }
}
