/*
 * Shows a star-rating input message: its text, an optional display-card image, and a row of 3 to
 * 10 tappable stars. On the last message of a chat with status 2, 5 or 6, bind reads the star
 * count from the input card. showStars makes that many containers visible, the stars are painted
 * unselected, and applyStarLayout sizes them. Each container's tag holds its 1-based position;
 * onClick reads it, colours the stars up to that position as selected and the rest as unselected,
 * then sends the count through widgetListener after 100 ms. Otherwise the stars are hidden, and
 * the time shows only when no card image is shown.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import chat.callback.ChatInputCallback;
import chat.callback.ChatViewCallback;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.ThemeUtil;

import fonts.FontManager;
import images.ImageLoader;

@QAPMInstrumented
public class StarRatingViewHolder extends MessagesBaseViewHolder implements View.OnClickListener {
    public ImageView cardImage;
    public LinearLayout starLayout;
    public TextView titleView;
    public ChatInputCallback widgetListener;
    public ChatViewCallback cardListener;
    /**
     * Ten slots, the most stars the layout offers; index i holds star number i+1.
     */
    public RelativeLayout[] starContainers = new RelativeLayout[10];
    /**
     * Indexed the same way as starContainers, so starImages[i] is the image for star i+1.
     */
    public ImageView[] starImages = new ImageView[10];

    public StarRatingViewHolder(View view, ConstraintLayout constraintLayout, ChatInputCallback listener, ChatViewCallback cardListener) {
        super(view);
        this.constraintLayout = constraintLayout;
        this.listener = listener;
        this.widgetListener = listener;
        this.cardListener = cardListener;
        cardImage = view.findViewById(R.id.card_image);
        starLayout = view.findViewById(R.id.star_rating_layout);
        starContainers[0] = view.findViewById(R.id.star_container_1);
        starContainers[1] = view.findViewById(R.id.star_container_2);
        starContainers[2] = view.findViewById(R.id.star_container_3);
        starContainers[3] = view.findViewById(R.id.star_container_4);
        starContainers[4] = view.findViewById(R.id.star_container_5);
        starContainers[5] = view.findViewById(R.id.star_container_6);
        starContainers[6] = view.findViewById(R.id.star_container_7);
        starContainers[7] = view.findViewById(R.id.star_container_8);
        starContainers[8] = view.findViewById(R.id.star_container_9);
        starContainers[9] = view.findViewById(R.id.star_container_10);

        starImages[0] = view.findViewById(R.id.star_image_1);
        starImages[1] = view.findViewById(R.id.star_image_2);
        starImages[2] = view.findViewById(R.id.star_image_3);
        starImages[3] = view.findViewById(R.id.star_image_4);
        starImages[4] = view.findViewById(R.id.star_image_5);
        starImages[5] = view.findViewById(R.id.star_image_6);
        starImages[6] = view.findViewById(R.id.star_image_7);
        starImages[7] = view.findViewById(R.id.star_image_8);
        starImages[8] = view.findViewById(R.id.star_image_9);
        starImages[9] = view.findViewById(R.id.star_image_10);

        titleView = view.findViewById(R.id.star_rating_text);
        titleView.setTypeface(FontManager.getRegularTypeface());
    }

    @Override
    public void bind(SalesIQChat chat, final Message message) {
        super.bind(chat, message);
        // Becomes true only when a card image is actually shown; it later decides whether the time
        // is shown.
        boolean hasMeta = false;

        MessagesAdapter.bindMessageText(getContentView(), message.getContent(), message, isOutgoing(), !message.isLastMessage());
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null) {
            String imageUrl = DisplayCardHelper.getDisplayCardImage(message);

            if (imageUrl != null) {
                hasMeta = true;
                cardImage.setVisibility(View.VISIBLE);
                ImageLoader.load(cardImage, DisplayCardHelper.getDisplayCardImage(message), 10);
            } else {
                cardImage.setVisibility(View.GONE);
            }
        } else {
            cardImage.setVisibility(View.GONE);
        }
        // cardListener is called without a null check, so it must be set before the image can be
        // tapped.
        cardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                QAPMActionInstrumentation.onClickEventEnter(v, this);
                cardListener.onMessageResent(message);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                QAPMActionInstrumentation.onClickEventExit();
            }
        });
        // the time is shown only when neither the stars nor the card image are shown
        boolean showTime = false;
        if (message.isLastMessage() && chat != null && (chat.getStatus() == 2 || chat.getStatus() == 6 || chat.getStatus() == 5)) {
            starLayout.setVisibility(View.VISIBLE);
            // Requires the meta and input card to be present; the level must be at most 10, or the
            // loop below indexes past starImages.
            int showStarNumber = message.getMeta().getInputCard().getLevel();
            // Must run before the listener loop below, because it resets the tags and visibility
            // that the loop and onClick depend on.
            showStars(showStarNumber);
            // Every shown star starts unselected, which clears a selection left by an earlier bind
            // of this recycled holder.
            for (int i = 0; i < showStarNumber; i++) {
                starImages[i].setImageDrawable(LiveChatUtil.changeDrawableColor(itemView.getContext(), R.drawable.vector_ic_star, ThemeUtil.getColor(itemView.getContext(), R.color.star_rating_unselected)));
            }

            applyStarLayout(showStarNumber);

            // Only visible containers get the listener; with a level below 3 none are visible, so
            // no star can be tapped.
            for (RelativeLayout container : starContainers) {
                if (container.getVisibility() == View.VISIBLE) {
                    container.setOnClickListener(this);
                }
            }
        } else {
            starLayout.setVisibility(View.GONE);
            // With no card image shown, the time takes its place; with an image shown, the time
            // stays hidden.
            showTime = !hasMeta;
        }
        setupTimeView(message, showTime, titleView);
    }

    public final void applyStarLayout(int showStarNumber) {
        // More stars get smaller icons and margins so that the row fits: 3 to 5 stars use 27 dp
        // with 9 dp margins, 6 uses 25 dp with the theme margin, 7 uses 23 dp with 6 dp, 8 uses 22
        // dp with 6 dp, and 9 or more use the theme icon size with 3 dp. Counts below 3 leave the
        // existing layout params unchanged.
        if (showStarNumber >= 3 && showStarNumber <= 5) {
            for (int i = 0; i < showStarNumber; i++) {
                ImageView img = starImages[i];
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(FontManager.dpToPx(27),
                        FontManager.dpToPx(27));
                params.setMargins(FontManager.dpToPx(9),
                        FontManager.dpToPx(9), FontManager.dpToPx(9), FontManager.dpToPx(9));
                img.setLayoutParams(params);
            }
        } else if (showStarNumber == 6) {
            for (int i = 0; i < showStarNumber; i++) {
                ImageView img = starImages[i];
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(FontManager.dpToPx(25),
                        FontManager.dpToPx(25));
                params.setMargins(themeColors.getMargin(),
                        themeColors.getMargin(), themeColors.getMargin(), themeColors.getMargin());
                img.setLayoutParams(params);
            }
        } else if (showStarNumber == 7) {
            for (int i = 0; i < showStarNumber; i++) {
                ImageView img = starImages[i];
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(FontManager.dpToPx(23),
                        FontManager.dpToPx(23));
                params.setMargins(FontManager.dpToPx(6),
                        FontManager.dpToPx(6), FontManager.dpToPx(6), FontManager.dpToPx(6));
                img.setLayoutParams(params);
            }
        } else if (showStarNumber == 8) {
            for (int i = 0; i < showStarNumber; i++) {
                ImageView img = starImages[i];
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(FontManager.dpToPx(22),
                        FontManager.dpToPx(22));
                params.setMargins(FontManager.dpToPx(6),
                        FontManager.dpToPx(6), FontManager.dpToPx(6), FontManager.dpToPx(6));
                img.setLayoutParams(params);
            }
        } else if (showStarNumber >= 9) {
            for (int i = 0; i < showStarNumber; i++) {
                ImageView img = starImages[i];
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(themeColors.getIconSize(),
                        themeColors.getIconSize());
                params.setMargins(FontManager.dpToPx(3),
                        FontManager.dpToPx(3), FontManager.dpToPx(3), FontManager.dpToPx(3));
                img.setLayoutParams(params);
            }
        }
    }

    public final void showStars(int starNumber) {
        // Tags are reassigned on every call, before any tap can read them in onClick.
        int i = 0;
        for (RelativeLayout container : starContainers) {
            // Pre-increment gives the container at index k the tag k+1, so starContainers[0] gets
            // 1 and starContainers[9] gets 10.
            container.setTag(++i);
            container.setVisibility(View.GONE);
        }
        // falls through so that the first starNumber containers become visible; fewer than 3 shows none
        switch (starNumber) {
            // For starNumber 5, execution enters at case 5 and falls through cases 4 and 3, making
            // indices 4 down to 0 visible; values above 10 match no case and show nothing.
            case 10:
                starContainers[9].setVisibility(View.VISIBLE);
            case 9:
                starContainers[8].setVisibility(View.VISIBLE);
            case 8:
                starContainers[7].setVisibility(View.VISIBLE);
            case 7:
                starContainers[6].setVisibility(View.VISIBLE);
            case 6:
                starContainers[5].setVisibility(View.VISIBLE);
            case 5:
                starContainers[4].setVisibility(View.VISIBLE);
            case 4:
                starContainers[3].setVisibility(View.VISIBLE);
            case 3:
                starContainers[2].setVisibility(View.VISIBLE);
                starContainers[1].setVisibility(View.VISIBLE);
                starContainers[0].setVisibility(View.VISIBLE);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        QAPMActionInstrumentation.onClickEventEnter(v, this);
        // A tap on an untagged view is ignored, but both tracking calls still run before the early
        // return, so the enter and exit calls stay paired.
        if (v.getTag() == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            QAPMActionInstrumentation.onClickEventExit();
            return;
        }
        // The tag is the 1-based star position, so a tap on the fourth star gives a count of 4.
        final int count = LiveChatUtil.getInteger(v.getTag());
        for (int i = 0; i < count; i++) {
            starImages[i].setImageDrawable(LiveChatUtil.changeDrawableColor(itemView.getContext(), R.drawable.vector_ic_star, ThemeUtil.getColor(itemView.getContext(), R.color.star_rating_selected)));
        }

        // For a count of 4, images 0 to 3 become selected and 4 to 9 unselected; a count of 10 has
        // none left to clear.
        if (count != 10) {
            for (int i = count; i < 10; i++) {
                starImages[i].setImageDrawable(LiveChatUtil.changeDrawableColor(itemView.getContext(), R.drawable.vector_ic_star, ThemeUtil.getColor(itemView.getContext(), R.color.star_rating_unselected)));
            }
        }

        if (widgetListener != null) {
            // The value is sent 100 ms later through a Handler on the current thread's looper; the
            // content and the display text are both the count as a string, for example 4, and no
            // form name is passed.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    widgetListener.onMessageAction(String.valueOf(count), Message.Type.WidgetStarRating, String.valueOf(count), null);
                }
            }, 100);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        QAPMActionInstrumentation.onClickEventExit();
    }
}
