/*
 * Binds a chat card that lets the user pick one entry, or a range between two entries, from the
 * input card's ordered value list and then submit it. Slider positions are list indices from 0 to
 * size minus one. messageType is fixed at construction and decides both which slider is shown and
 * how submit builds its reply. Change listeners attached once in the constructor refresh
 * selectedValueText. The label and submit methods read the inherited message field, so they depend
 * on bind having run for the current message. Submit hands a display title and a value to the
 * ChatInputCallback.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import chat.callback.ChatInputCallback;
import chat.callback.ChatViewCallback;

import fonts.FontManager;

import helpers.DimensionUtil;
import helpers.ListUtils;
import shapes.ShapeUtils;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.slider.LabelFormatter;
import com.google.android.material.slider.RangeSlider;
import com.google.android.material.slider.Slider;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zoho.livechat.android.ResourceIds;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.common.DataModule;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter;
import com.zoho.livechat.android.utils.ThemeUtil;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WidgetSliderViewHolder extends MessagesBaseViewHolder {
    public ConstraintLayout cardLayout;
    public LinearLayout sliderLayout;
    public ImageView iconImage;
    public RelativeLayout sliderBackgroundLayout;
    public TextView selectedValueText;
    public TextView startLabel;
    public TextView endLabel;
    public TextView footerText;
    public Slider singleSlider;
    public RangeSlider rangeSlider;
    public LinearLayout submitLayout;
    public TextView submitText;
    public ChatViewCallback cardActionListener;
    /**
     * WidgetSlider selects the single slider; any other value takes the range path in both bind
     * and submit.
     */
    public Message.Type messageType;

    public WidgetSliderViewHolder(View itemView, ConstraintLayout layout, ChatInputCallback inputCallback, Message.Type sliderType, ChatViewCallback cardActionListener) {
        super(itemView);

        this.constraintLayout = layout;
        this.listener = inputCallback;
        this.messageType = sliderType;
        this.cardActionListener = cardActionListener;
        cardLayout = itemView.findViewById(ResourceIds.ViewIds.slider_card_layout);
        cardLayout.setOnClickListener(null);
        iconImage = itemView.findViewById(ResourceIds.ViewIds.display_card_image);
        sliderLayout = itemView.findViewById(ResourceIds.ViewIds.slider_container);
        submitLayout = itemView.findViewById(ResourceIds.ViewIds.submit_button_layout);
        submitText = itemView.findViewById(ResourceIds.ViewIds.submit_button_text);
        // Tints the existing submit background with the theme's submit color through SRC_ATOP, so
        // the drawable keeps its shape.
        submitLayout.getBackground().setColorFilter(ThemeUtil.getAttrColor(submitLayout.getContext(), ResourceIds.ColorIds.submit_button_background), PorterDuff.Mode.SRC_ATOP);
        submitText.setTypeface(FontManager.getMediumTypeface());
        submitText.setText(ResourceIds.StringIds.slider_submit);
        submitText.setTextColor(ThemeUtil.getButtonTextColor(submitText.getContext()));
        singleSlider = itemView.findViewById(ResourceIds.ViewIds.single_slider);
        rangeSlider = itemView.findViewById(ResourceIds.ViewIds.range_slider);
        sliderBackgroundLayout = itemView.findViewById(ResourceIds.ViewIds.slider_value_background);
        // A rounded backdrop for the selected value text.
        ViewCompat.setBackground(sliderBackgroundLayout, createSliderBackground());
        selectedValueText = itemView.findViewById(ResourceIds.ViewIds.slider_value_text);
        selectedValueText.setTypeface(FontManager.regularTypeface);
        startLabel = itemView.findViewById(ResourceIds.ViewIds.slider_start_label);
        startLabel.setTypeface(FontManager.regularTypeface);
        endLabel = itemView.findViewById(ResourceIds.ViewIds.slider_end_label);
        endLabel.setTypeface(FontManager.regularTypeface);
        footerText = itemView.findViewById(ResourceIds.ViewIds.slider_footer_text);
        footerText.setTypeface(FontManager.regularTypeface);

        // Registered once per holder; the handlers look up values through the message field, so
        // they follow whatever bind set last.
        singleSlider.addOnChangeListener((slider, value, fromUser) -> onSingleSliderChanged(slider, value, fromUser));
        rangeSlider.addOnChangeListener((slider, value, fromUser) -> onRangeSliderChanged(slider, value, fromUser));
        // The submit handler captures the constructor's callback and slider type rather than
        // reading the fields later.
        submitLayout.setOnClickListener(view -> onSubmitClicked(inputCallback, sliderType, view));
        // Tapping the display image passes the bound message to the card action listener.
        iconImage.setOnClickListener(view -> onCardClicked(cardActionListener, view));
    }

    @Override
    public void bind(SalesIQChat chat, Message message) {
        super.bind(chat, message);
        applyCardBackground(cardLayout, ResourceIds.ColorIds.card_stroke);
        MessagesAdapter.bindMessageText(getContentView(), message.getContent(), message, isOutgoing(), !message.isLastMessage());
        // The footer stays hidden unless the image or the interactive slider is shown; either
        // branch below sets this to false.
        boolean hideFooter = true;

        // The image shows only when meta, a display card and a resolved image are all present.
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null && DisplayCardHelper.getDisplayCardImage(message) != null) {
            iconImage.setVisibility(View.VISIBLE);
            images.ImageLoader.load(iconImage, DisplayCardHelper.getDisplayCardImage(message), 10F);
            hideFooter = false;
        } else {
            iconImage.setVisibility(View.GONE);
        }

        // The slider and submit button appear only for the last message of a chat whose status is
        // 2, 5 or 6; every other case hides both.
        if (message.isLastMessage() && chat != null && (chat.getStatus() == 2 || chat.getStatus() == 6 || chat.getStatus() == 5)) {
            sliderLayout.setVisibility(View.VISIBLE);
            submitLayout.setVisibility(View.VISIBLE);
            hideFooter = false;

            int colorPrimary = ThemeUtil.getAttrColor(itemView.getContext(), ResourceIds.ColorIds.slider_primary);
            // Faded variants of the primary color serve the inactive track and ticks, and a faded
            // white serves the active ticks.
            int trackColor = ThemeUtil.applyAlpha(colorPrimary, 14);
            int inactiveTickColor = ThemeUtil.applyAlpha(colorPrimary, 54);
            int activeTickColor = ThemeUtil.applyAlpha(Color.WHITE, 54);
            // Positions index into this list; for example, values ["Low","Mid","High"] give a
            // slider from 0 to 2 in steps of 1.
            List values = getInputValues(message);
            if (messageType == Message.Type.WidgetSlider) {
                ShapeUtils.hide(rangeSlider);
                ShapeUtils.show(singleSlider);

                styleSingleSlider(activeTickColor, inactiveTickColor, trackColor, colorPrimary);
                singleSlider.setStepSize(1);
                singleSlider.setValueFrom(0);
                singleSlider.setValueTo(values.size() - 1);
                // A default value found in the list starts the thumb at its index, so default
                // "Mid" gives 1; a missing or unmatched default starts it at 0.
                if (message.getMeta() != null && message.getMeta().getInputCard() != null && message.getMeta().getInputCard().getDefaultValue() != null) {
                    int defaultIndex = ListUtils.indexOf(values, message.getMeta().getInputCard().getDefaultValue());
                    if (defaultIndex > -1) {
                        singleSlider.setValue(defaultIndex);
                    } else {
                        singleSlider.setValue(0);
                    }
                } else {
                    singleSlider.setValue(0);
                }
                // Sets the label directly from the chosen index so it matches the thumb right
                // after binding.
                updateSingleLabel((int) singleSlider.getValue());
            } else {
                ShapeUtils.hide(singleSlider);
                ShapeUtils.show(rangeSlider);
                styleRangeSlider(activeTickColor, inactiveTickColor, trackColor, colorPrimary);
                rangeSlider.setStepSize(1);
                rangeSlider.setValueFrom(0);
                rangeSlider.setValueTo(values.size() - 1);
                // With two or more values the thumbs start at positions 0 and 1, and a minimum
                // separation of 1 keeps them on different indices.
                if(values.size() > 1) {
                    rangeSlider.setValues(0f,1f);
                }
                rangeSlider.setMinSeparationValue(1f);
            }
            // The end labels show the first and last list entries as text.
            startLabel.setText(values.get(0).toString());
            endLabel.setText(values.get(values.size() - 1).toString());
        } else {
            submitLayout.setVisibility(View.GONE);
            sliderLayout.setVisibility(View.GONE);
        }
        // Passes whether the footer is needed, along with footerText, to the base time setup.
        setupTimeView(message, !hideFooter, footerText);
    }
    /**
     * Applies the shared slider look: a faded track, a primary active track and thumb, 2dp ticks,
     * a 4dp track, an 8dp thumb, an 18dp halo and no floating value label.
     */
    public final void styleSingleSlider(int activeTickColor, int inactiveTickColor, int trackColor, int primaryColor) {
        singleSlider.setTickActiveTintList(ColorStateList.valueOf(activeTickColor));
        singleSlider.setTickInactiveTintList(ColorStateList.valueOf(inactiveTickColor));
        singleSlider.setTickTintList(ColorStateList.valueOf(activeTickColor));
        singleSlider.setTickActiveRadius(DimensionUtil.dpToPx(2));
        singleSlider.setTickInactiveRadius(DimensionUtil.dpToPx(2));
        singleSlider.setTrackTintList(ColorStateList.valueOf(trackColor));
        singleSlider.setTrackActiveTintList(ColorStateList.valueOf(primaryColor));
        singleSlider.setTrackHeight(DimensionUtil.dpToPx(4));
        singleSlider.setThumbTintList(ColorStateList.valueOf(primaryColor));
        singleSlider.setThumbRadius(DimensionUtil.dpToPx(8));
        singleSlider.setHaloRadius(DimensionUtil.dpToPx(18));
        singleSlider.setLabelBehavior(LabelFormatter.LABEL_GONE);
    }

    /**
     * Same styling as styleSingleSlider, applied to the range slider.
     */
    public final void styleRangeSlider(int activeTickColor, int inactiveTickColor, int trackColor, int primaryColor) {
        rangeSlider.setTickActiveTintList(ColorStateList.valueOf(activeTickColor));
        rangeSlider.setTickInactiveTintList(ColorStateList.valueOf(inactiveTickColor));
        rangeSlider.setTickTintList(ColorStateList.valueOf(activeTickColor));
        rangeSlider.setTickActiveRadius(DimensionUtil.dpToPx(2));
        rangeSlider.setTickInactiveRadius(DimensionUtil.dpToPx(2));
        rangeSlider.setTrackTintList(ColorStateList.valueOf(trackColor));
        rangeSlider.setTrackActiveTintList(ColorStateList.valueOf(primaryColor));
        rangeSlider.setTrackHeight(DimensionUtil.dpToPx(4));
        rangeSlider.setThumbTintList(ColorStateList.valueOf(primaryColor));
        rangeSlider.setThumbRadius(DimensionUtil.dpToPx(8));
        rangeSlider.setHaloRadius(DimensionUtil.dpToPx(18));
        rangeSlider.setLabelBehavior(LabelFormatter.LABEL_GONE);
    }

    @NonNull
    public static List<Object> getInputValues(Message message) {
        return message.getMeta().getInputCard() != null ? message.getMeta().getInputCard().getValues() : new ArrayList<>();
    }

    //region Slider Value getters
    public static Integer toPosition(Float floatValue) {
        // Used by FloatToIndexFunction; see the helpers below for the conversion.
        return floatToPosition(floatValue);
    }

    public static String toLabel(Float floatValue) {
        return floatToLabel(floatValue);
    }

    public static Integer toIndex(Float floatValue) {
        return floatToIndex(floatValue);
    }

    /**
     * Every helper here truncates through intValue, so 2.0f becomes 2 or "2"; with step size 1
     * from 0, slider values are whole numbers, so no fraction is lost.
     */
    public static Integer floatToIndex(Float floatValue) {
        return floatValue.intValue();
    }

    public static String floatToLabel(Float floatValue) {
        return String.valueOf(floatValue.intValue());
    }

    public static Integer floatToPosition(Float floatValue) {
        return floatValue.intValue();
    }
    //endregion

    //region Background Drawables
    public final GradientDrawable createSliderBackground() {
        // Builds a fresh drawable per holder with 4dp corners, filled with the theme's slider
        // value background color.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DimensionUtil.dpToPx(4));
        drawable.setColor(ThemeUtil.getAttrColor(itemView.getContext(), ResourceIds.ColorIds.slider_value_background_color));
        return drawable;
    }
    //endregion

    //region Action Callbacks
    public final void onSingleSliderChanged(Slider slider, float value, boolean fromUser) {
        // The value is a whole step, so the cast gives the list index whose entry is shown.
        updateSingleLabel((int) value);
    }

    public final void onRangeSliderChanged(RangeSlider slider, float value, boolean fromUser) {
        // Reads both thumbs from the slider instead of using the single changed value.
        updateRangeLabel(slider);
    }

    @SensorsDataInstrumented
    public final void onSubmitClicked(ChatInputCallback inputCallback, Message.Type messageType, View view) {
        // Nothing is sent when the list is empty or no callback was given, but the click is still
        // tracked.
        List values = getInputValues(message);
        if (!values.isEmpty() && inputCallback != null) {
            String title = null;
            String value = null;
            if (messageType == Message.Type.WidgetSlider) {
                // Single mode sends the entry at the thumb's index as both title and value; for
                // example, index 2 of ["Low","Mid","High"] sends "High".
                title = (String) values.get((int) singleSlider.getValue());
                value = title;
            } else {
                // Range mode turns both thumb positions into indices; the entries there must be
                // numeric strings, because they are parsed as integers for locale formatting.
                List selectedKeys = ListUtils.map(rangeSlider.getValues(), new FloatToPositionFunction(0));
                if (selectedKeys.size() > 1) {
                    List rangeValues = getInputValues(message);
                    NumberFormat format = NumberFormat.getInstance(Locale.getDefault());
                    // Example: values ["1000","2000","5000"] with thumbs at 0 and 2 give the title
                    // "1,000 - 5,000" in an English locale and the value ["0","2"].
                    title = format.format(Integer.parseInt((String) rangeValues.get((Integer) selectedKeys.get(0)))) + " - " +
                            format.format(Integer.parseInt((String) rangeValues.get((Integer) selectedKeys.get(1))));
                    // The readable range is shown, the selected indices are sent as JSON
                    value = DataModule.getGson().toJson(ListUtils.map(rangeSlider.getValues(), new FloatToLabelFunction(0)));
                    // The reply is tagged as a range slider message in this branch.
                    messageType = Message.Type.WidgetRangeSlider;
                }
            }
            // Only a non-empty title triggers the callback, so a range with fewer than two thumbs
            // sends nothing.
            if (title != null && !TextUtils.isEmpty(title)) {
                inputCallback.onMessageAction(title, messageType, value, null);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public final void onCardClicked(ChatViewCallback actionListener, View view) {
        // The listener must be non-null here; it receives the currently bound message.
        actionListener.onMessageResent(message);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    //endregion

    //region UI Updaters
    public final void updateRangeLabel(RangeSlider slider) {
        // The two thumb indices pick list entries, which are formatted as locale numbers and
        // joined by " - "; with fewer than two thumbs the text stays as it was.
        List selectedKeys = ListUtils.map(slider.getValues(), new FloatToIndexFunction(0));
        if (selectedKeys.size() > 1) {
            List rangeValues = getInputValues(message);
            NumberFormat format = NumberFormat.getInstance(Locale.getDefault());
            selectedValueText.setText(format.format(Integer.parseInt((String) rangeValues.get((Integer) selectedKeys.get(0)))) + " - " +
                    format.format(Integer.parseInt((String) rangeValues.get((Integer) selectedKeys.get(1)))));
        }
    }

    public final void updateSingleLabel(int value) {
        List values = getInputValues(message);
        // Only single-slider holders with a non-empty list update the text, and value must be a
        // valid index into that list.
        if (!values.isEmpty() && messageType == Message.Type.WidgetSlider) {
            selectedValueText.setText((String) values.get(value));
        }
    }
    //endregion
}
