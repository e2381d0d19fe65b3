/*
 * Shows the result of a rating card once the card is absent, expired or already rated: a rating
 * icon, or a thanking or feedback response, plus a timestamp. The constructor gives the tappable
 * feedback text a rounded themed background. Bind then picks the text and icon from the stored
 * rating, and showRatingIcon also swaps the card onto the stroked drawable that
 * createCardBackground builds. Tapping the feedback text opens the feedback dialog and reports the
 * click to the analytics click tracker.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import helpers.ShapeUtils;

import fonts.FontManager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zoho.livechat.android.ResourceIds;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter;
import com.zoho.livechat.android.utils.ThemeUtil;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.Arrays;

public class RatingViewHolder extends MessagesBaseViewHolder {
    public TextView feedbackText;

    public RatingViewHolder(View itemView, ConstraintLayout layout) {
        super(itemView);
        this.layout = layout;
        feedbackText = itemView.findViewById(ResourceIds.ViewIds.feedback_text);
        feedbackText.setTypeface(FontManager.getMediumTypeface());
        float corner = MessagesBaseViewHolder.dimensions.getCornerRadius();
        // Eight radii in x/y pairs: the first two corners are zero and the last two take the
        // shared theme corner radius.
        float[] corners = new float[] {0,0,0,0,corner,corner,corner,corner};
        ShapeUtils.setRoundedBackground(
                feedbackText,
                ThemeUtil.getAttrColor(getContext(), ResourceIds.ColorIds.feedback_text_background),
                corners,
                null,
                true
        );
    }

    @Override
    public void bind(final SalesIQChat chat, final Message message) {
        // The full bind runs only when there is no attachment, its feedback card reports expired,
        // or a rating is already stored; otherwise this method leaves the views as they are.
        if (message.getAttachment() == null || message.getAttachment().isFeedbackCardExpired() == Boolean.TRUE || message.getAttachment().getRating() != null) {
            super.bind(chat, message);
            getRatingLayout().setVisibility(View.GONE);
            int rating = 0;
            String feedback = null;
            if (message.getAttachment() != null) {
                // A null rating counts as 0, which selects the no-rating branch below.
                rating = message.getAttachment().getRating() != null ? message.getAttachment().getRating() : 0;
                feedback = message.getAttachment().getRatingMessage();
            }
            // The listener captures this bind's chat, so each rebind replaces it with the new
            // chat.
            feedbackText.setOnClickListener(view -> onFeedbackClicked(chat, view));
            int ratingResId = 0;
            // Ratings 1 to 3 map to themed icon attributes; any other value keeps ratingResId at
            // 0, so no icon is loaded.
            switch (rating) {
                case 1:
                    ratingResId = ThemeUtil.getAttrResourceId(getContext(), ResourceIds.ColorIds.rating_one_icon);
                    break;
                case 2:
                    ratingResId = ThemeUtil.getAttrResourceId(getContext(), ResourceIds.ColorIds.rating_two_icon);
                    break;
                case 3:
                    ratingResId = ThemeUtil.getAttrResourceId(getContext(), ResourceIds.ColorIds.rating_three_icon);
                    break;
            }
            String text = null;
            // With a rating, the text comes from the rating response and the tappable feedback
            // text is hidden; for example, rating 2 loads the rating_two_icon drawable and shows
            // it on the card.
            if(rating != 0) {
                text = LiveChatUtil.getRatingResponse(getContext(), rating);
                if (ratingResId > 0) {
                    Drawable drawable = ResourcesCompat.getDrawable(itemView.getResources(), ratingResId, itemView.getContext().getTheme());
                    if(drawable != null) {
                        showRatingIcon(drawable);
                    }
                }
                feedbackText.setVisibility(View.GONE);
            } else {
                getRatingIcon().setVisibility(View.GONE);
                // Without a rating, a null or empty feedback message shows the thanking response
                // together with the tappable feedback text; a non-empty one shows the feedback
                // response and hides that text.
                if(feedback == null || feedback.isEmpty()){
                    text = LiveChatUtil.getThankingResponse(chat, getContext());
                    feedbackText.setVisibility(View.VISIBLE);
                } else {
                    text = LiveChatUtil.getFeedbackResponse(chat, getContext());
                    feedbackText.setVisibility(View.GONE);
                }
            }
            MessagesAdapter.bindMessageText(getContentView(), text, message, getActionsView());
            // Prefers the stored feedback time, formatted with the device's time format, and falls
            // back to the message's own formatted client time.
            if(message.getAttachment() != null && message.getAttachment().getFeedbackTime() != null) {
                getTimeView().setText(android.text.format.DateFormat.getTimeFormat(getContext()).format(message.getAttachment().getFeedbackTime()));
            } else {
                getTimeView().setText(message.getFormattedClientTime());
            }
        }
    }
    /**
     * Shows the icon and replaces the card's background with the rounded, stroked rating card
     * drawable.
     */
    public void showRatingIcon(Drawable drawable) {
        getRatingIcon().setImageDrawable(drawable);
        getRatingIcon().setVisibility(View.VISIBLE);
        ViewCompat.setBackground(getCardView(), createCardBackground(getContext()));
    }

    /**
     * Builds a new drawable on each call, with all four corners at 20dp, filled with the theme's
     * rating card color and outlined with a 0.67dp line in the card stroke color.
     */
    public final GradientDrawable createCardBackground(Context context) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        float cornerRadius = FontManager.dpToPx(20F);
        float[] radii = new float[8];
        Arrays.fill(radii, cornerRadius);
        gradientDrawable.setCornerRadii(radii);
        int backgroundColor = ThemeUtil.getAttrColor(context, ResourceIds.ColorIds.rating_card_background);
        int strokeWidth = FontManager.dpToPx(0.67F);
        int strokeColor =  ThemeUtil.getAttrColor(context, ResourceIds.ColorIds.card_stroke);
        gradientDrawable.setColor(backgroundColor);
        gradientDrawable.setStroke(strokeWidth, strokeColor);

        return gradientDrawable;
    }

    @SensorsDataInstrumented
    public final void onFeedbackClicked(SalesIQChat chat, View view) {
        LiveChatUtil.showFeedbackDialog(getContext(), chat);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
