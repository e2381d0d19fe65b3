/*
 * Shows a location message as a map image with its text, time and status, and opens a maps query
 * in another app when the image is tapped. bind fills the views only when the message's meta holds
 * card data with a value. getCardValue does that null-safe lookup and serves both bind and the tap
 * handler. The tap builds a query from the message content plus, when a card value exists, its
 * coordinates.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import shapes.ShapeUtils;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter;
import com.zoho.livechat.android.utils.LiveChatUtil;

import androidx.annotation.NonNull;
import images.ImageLoader;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class LocationViewHolder extends MessagesBaseViewHolder {
    public ImageView mapImage;

    public LocationViewHolder(View v, final ConstraintLayout constraintLayout) {
        super(v);
        this.constraintLayout = constraintLayout;
        mapImage = v.findViewById(R.id.map_image);
        // The lambda reads the message field at tap time, so it follows whichever message was
        // bound most recently.
        mapImage.setOnClickListener(c -> openMap(v, c));
        mapImage.setBackgroundResource(android.R.color.transparent);
        ShapeUtils.applyShape(mapImage, LocationViewHolder.themeColors.getCardImageShape());
    }

    @Override
    public void bind(SalesIQChat chat, @NonNull Message message) {
        super.bind(chat, message);
        Message.Meta.CardData.Value data = getCardValue();
        // Without a card value none of these views are rebound on this call.
        if (data != null) {
            String imageUrl = data.getImage();
            ImageLoader.load(mapImage, imageUrl, 10);
            MessagesAdapter.bindMessageTextSimple(getContentView(), message.getContent(), message, isOutgoing());
            getTimeView().setText(message.getFormattedClientTime());
            bindStatus(message);
        }
    }

    public final Message.Meta.CardData.Value getCardValue() {
        // Returns null if the meta, the card data or the value is missing.
        return message.getMeta() != null && message.getMeta().getCardData() != null && message.getMeta().getCardData().getValue() != null ?
                message.getMeta().getCardData().getValue() : null;
    }

    @SensorsDataInstrumented
    public final void openMap(View v, View c) {
        Intent intent;
        Message.Meta.CardData.Value data = getCardValue();
        StringBuilder builder = new StringBuilder("https://maps.google.com/maps?");
        builder.append("q=");
        try {
            // The content is URL-encoded so that spaces and symbols are valid in the query; if
            // encoding fails, the failure is logged and q stays empty.
            builder.append(URLEncoder.encode(message.getContent(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            LiveChatUtil.log(e);
        }
        // The coordinates are appended only when the bound message carries a card value.
        if (data != null) {
            builder.append("@").append(data.getLatitude()).append(",").append(data.getLongitude());
        }
        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(builder.toString()));

        // resolveActivity returns null when no installed app handles the intent, so startActivity
        // is skipped instead of throwing ActivityNotFoundException.
        if (intent.resolveActivity(v.getContext().getPackageManager()) != null) {
            v.getContext().startActivity(intent);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(c);
    }
}
