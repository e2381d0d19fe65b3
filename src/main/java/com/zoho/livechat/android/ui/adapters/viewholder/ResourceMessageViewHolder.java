/*
 * Binds a chat message that points to a knowledge-base resource into a card with type label,
 * resource title, author and time. The constructor styles the views once and fixes the bubble's
 * minimum width. bindMessage then fills those views from the message meta and makes both the outer
 * layout and the inner container open the resource on tap. loadIcon first shows a theme-matched
 * placeholder for the author and then asks the image loader for the real picture, falling back to
 * the placeholder on failure. onClick opens the article through ZohoSalesIQ.KnowledgeBase and
 * shows a toast if opening fails.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import chat.callback.ChatInputCallback;
import chat.callback.ChatViewCallback;

import viewutil.DimensionUtil;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.knowledgebase.ui.listeners.OpenResourceListener;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.ThemeUtil;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.MobilistenUtil;
import com.zoho.salesiqembed.ZohoSalesIQ;

import fonts.FontManager;

import images.ImageLoader;

import androidx.appcompat.content.res.AppCompatResources;

@QAPMInstrumented
public class ResourceMessageViewHolder extends MessagesBaseViewHolder implements View.OnClickListener {

    public LinearLayout container;
    public TextView titleView, authorView, timeView, resourceTitleView;
    public View divider;
    public ImageView iconView;

    public ResourceMessageViewHolder(View itemView, ConstraintLayout layout, ChatInputCallback conversationObserverInterface, ChatViewCallback messagesObserverInterface) {
        super(itemView, messagesObserverInterface);
        messageLayout=layout;
        conversationObserver=conversationObserverInterface;
        // The bubble is kept at least 232dp wide, converted to pixels for the current screen
        // density.
        int maxWidth = DimensionUtil.dpToPx(232f);
        layout.setMinWidth(maxWidth);
        container = itemView.findViewById(R.id.resource_layout);
        // A long press on the card uses the base holder's long-click handling, the same as other
        // message types.
        container.setOnLongClickListener(getLongClickListener());
        divider = itemView.findViewById(R.id.resource_divider);
        // The card background takes its color from the resource_background_color theme attribute
        // and its corners from the shared bubble style.
        container.setBackground(ThemeUtil.createBackgroundDrawable(0, ThemeUtil.getAttributeColor(container.getContext(), R.attr.resource_background_color), bubbleStyle.getCornerRadius(), 0, Color.WHITE));
        titleView =  itemView.findViewById(R.id.resource_type);
        titleView.setTextColor(ThemeUtil.getAttributeColor(titleView.getContext(), R.attr.resource_type_text_color));
        titleView.setTypeface(FontManager.getLabelTypeface());
        resourceTitleView =  itemView.findViewById(R.id.resource_title);
        resourceTitleView.setTextColor(ThemeUtil.getAttributeColor(resourceTitleView.getContext(), android.R.attr.textColorPrimary));
        resourceTitleView.setTypeface(FontManager.headingTypeface);
        iconView = itemView.findViewById(R.id.author_image);
        authorView = itemView.findViewById(R.id.author_name);
        authorView.setTextColor(ThemeUtil.getAttributeColor(authorView.getContext(), android.R.attr.textColorSecondary));
        authorView.setTypeface(FontManager.bodyTypeface);
        timeView= itemView.findViewById(R.id.message_time);
        timeView.setTextColor(ThemeUtil.getAttributeColor(timeView.getContext(), R.attr.message_time_text_color));
        timeView.setTypeface(FontManager.bodyTypeface);
    }

    @Override
    public void bindMessage(SalesIQChat chat, Message element) {
        super.bindMessage(chat, element);
        // The divider's layout params are edited in place and then set again so the view picks up
        // the new size. A reply gets a 2dp tall divider; otherwise the divider is set to 1dp wide.
        ConstraintLayout.LayoutParams params= (ConstraintLayout.LayoutParams) divider.getLayoutParams();
        if(element.getReplyTo()!=null) {
            params.height= FontManager.dpToPx(2f);
        }else{
            params.width = FontManager.dpToPx(1f);
        }
        divider.setLayoutParams(params);
        // Author, type label, title and time are only filled when the meta and its resource type
        // are present; otherwise the views keep their earlier content.
        if(element.getMeta()!=null) {
            if(element.getMeta().getResourceType()!=null) {
                // The last modifier takes priority over the creator. If neither is set, the author
                // name and icon are not touched by this bind.
                if(element.getMeta().getLastModifier()!=null) {
                    Message.User user = element.getMeta().getLastModifier();
                    authorView.setText(user.getName());
                    loadIcon(LiveChatUtil.getString(user.getId()));
                }else if(element.getMeta().getCreator()!=null) {
                    Message.User user = element.getMeta().getCreator();
                    authorView.setText(user.getName());
                    loadIcon(LiveChatUtil.getString(user.getId()));
                }
                // Only the type "article", in any letter case, sets the type label; other types
                // leave titleView as it was.
                if(element.getMeta().getResourceType()!=null && element.getMeta().getResourceType().equalsIgnoreCase("article")) {
                    titleView.setText(titleView.getContext().getResources().getString(R.string.resource_type_article));
                }
                resourceTitleView.setText(element.getMeta().getResourceTitle());
                String timeStr = element.getFormattedClientTime();
                timeView.setText(timeStr);
            }
        }
        // Both the whole bubble and the inner container route taps to onClick, so a tap anywhere
        // on the card opens the resource.
        messageLayout.setOnClickListener(this);
        container.setOnClickListener(this);
    }

    public final void loadIcon(String userIconUrl) {
        // Tints the icon's background with the card background color using SRC_ATOP, so the round
        // backing matches the card.
        iconView.getBackground().setColorFilter(ThemeUtil.getAttributeColor(iconView.getContext(), R.attr.resource_background_color), PorterDuff.Mode.SRC_ATOP);
        Drawable drawable;
        if ("DARK".equalsIgnoreCase(ThemeUtil.getThemeName(iconView.getContext()))) {
            drawable = AppCompatResources.getDrawable(iconView.getContext(), R.drawable.author_placeholder_dark);
        } else {
            drawable = AppCompatResources.getDrawable(iconView.getContext(), R.drawable.author_placeholder_light);
        }
        iconView.setImageDrawable(drawable);
        // With a null id string, only the placeholder is shown and no load is started.
        if (userIconUrl != null) {
            ImageLoader.loadImage(iconView, UrlUtil.getUserImageUrl(userIconUrl, false),null,true,true,new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide put the loaded image into the target
                            // itself.
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Fall back to the placeholder when the image cannot be loaded
                            getIconView(ResourceMessageViewHolder.this).setImageDrawable(drawable);
                            // Returning true marks the failure as handled, so Glide does no
                            // further error handling and the placeholder set just above stays.
                            return true;
                        }
                    },null, drawable, userIconUrl);
        }
    }

    /**
     * Gives the anonymous load listener access to this holder's iconView.
     */
    public static ImageView getIconView(ResourceMessageViewHolder holder) {
        return holder.iconView;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        QAPMActionInstrumentation.onClickEventEnter(view, this);
        // The resource opens only when fifteen has meta with a resource id; otherwise the tap is
        // only tracked.
        if(fifteen.getMeta()!=null && fifteen.getMeta().getResourceId()!=null) {
            // The resource is always opened as an article, whatever type the meta names.
            ZohoSalesIQ.KnowledgeBase.open(ZohoSalesIQ.ResourceType.Articles, fifteen.getMeta().getResourceId(), new OpenResourceListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailure(int statusCode, String errorMessage) {
                    // On failure, a localized "open resource failed" message is shown as a toast;
                    // success needs no action here.
                    MobilistenUtil.showToast(itemView.getContext().getString(R.string.open_resource_failed));
                }
            });
        }
        // Tracking runs after the open request, whether or not a resource was opened, and the
        // enter call at the start is paired with this exit call.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        QAPMActionInstrumentation.onClickEventExit();
    }

}
