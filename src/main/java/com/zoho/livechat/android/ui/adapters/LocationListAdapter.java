/*
 * Feeds a RecyclerView list of place results, binding each LocationItem to an inflated row and
 * deciding whether that row may be picked. Each bind measures the straight-line distance from
 * currentLocation to the item's parsed coordinates and compares it with maxDistance. Rows that are
 * too far away get disabled colors and lose their click handler, while reachable rows forward taps
 * to the registered OnItemClickListener. The three setters replace this shared state and call
 * notifyDataSetChanged, so every visible row is rebound against the new list, origin or limit.
 */
package com.zoho.livechat.android.ui.adapters;

import android.graphics.PorterDuff;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.zoho.livechat.android.ResourceIds.ColorIds;
import com.zoho.livechat.android.ResourceIds.LayoutIds;
import com.zoho.livechat.android.ResourceIds.ViewIds;
import com.zoho.livechat.android.utils.ThemeUtil;

import java.util.ArrayList;

import places.LocationItem;
import androidx.annotation.NonNull;
import fonts.FontManager;

public class LocationListAdapter extends RecyclerView.Adapter<LocationListAdapter.LocationViewHolder> {

    /**
     * Receives the LocationItem of a tapped row; only rows within the distance limit ever call it.
     */
    public interface OnItemClickListener {
        void onItemClick(LocationItem locationItem);
    }

    /**
     * Backing list, read by position in onBindViewHolder; null is allowed and counts as an empty
     * list in getItemCount.
     */
    public ArrayList<LocationItem> locations;
    public OnItemClickListener listener;
    public LatLng currentLocation;
    /**
     * Treated as meters, since onBindViewHolder divides it by 1000 before comparing it with a
     * distance in kilometers; null, zero or a negative value turns the limit off.
     */
    public Double maxDistance;

    public LocationListAdapter(ArrayList<LocationItem> locations, LatLng currentLocation, Double maxDistance){
        this.locations = locations;
        this.currentLocation = currentLocation;
        this.maxDistance = maxDistance;
    }


    @NonNull
    @Override
    public LocationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.location_item, parent, false);
        return new LocationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LocationViewHolder holder, int position) {
        LocationItem item = locations.get(position);

        // Only the first row shows the container view; because rows are recycled, each bind must
        // set visibility both ways.
        if (position == 0) {
            holder.container.setVisibility(View.VISIBLE);
        } else {
            holder.container.setVisibility(View.GONE);
        }

        // Puts the first non-empty of four title candidates into the primary text view, tried in
        // the order title, secondary, tertiary, fallback.
        if (item.getTitle() != null && item.getTitle().length() > 0) {
            holder.distanceText.setText(item.getTitle());
        } else if (item.getSecondaryTitle() != null && item.getSecondaryTitle().length() > 0) {
            holder.distanceText.setText(item.getSecondaryTitle());
        } else if (item.getTertiaryTitle() != null && item.getTertiaryTitle().length() > 0) {
            holder.distanceText.setText(item.getTertiaryTitle());
        } else if (item.getFallbackTitle() != null && item.getFallbackTitle().length() > 0) {
            holder.distanceText.setText(item.getFallbackTitle());
        }

        String subtitle = item.getSubtitle();
        holder.subtitleText.setText(subtitle);

        // A new Location starts at latitude and longitude 0, so with no current location both
        // points stay equal, the distance comes out as 0, and every row stays enabled.
        Location locationA = new Location("point A");
        Location locationB = new Location("point B");

        if (currentLocation != null) {
            locationA.setLatitude(currentLocation.latitude);
            locationA.setLongitude(currentLocation.longitude);

            // Item coordinates are held as strings; a value that does not parse as a double throws
            // NumberFormatException here.
            locationB.setLatitude(Double.parseDouble(item.getLatitude()));
            locationB.setLongitude(Double.parseDouble(item.getLongitude()));

        }

        // distanceTo returns meters, and dividing by 1000 gives kilometers, so 7200 m becomes 7.2.
        float dist = (locationA.distanceTo(locationB) / 1000);

        // Locations beyond the allowed distance are shown greyed out and can't be picked
        if (maxDistance != null && maxDistance > 0 && dist > (maxDistance / 1000)) {
            // Worked case: a maxDistance of 5000 gives a 5 km limit, so a row 7.2 km away lands
            // here. The click listener is cleared because a recycled holder may still carry the
            // handler from an earlier enabled row.
            holder.clickableLayout.setOnClickListener(null);
            holder.distanceText.setTextColor(ThemeUtil.getColor(holder.distanceText.getContext(), ColorIds.location_disabled_primary_text));
            holder.subtitleText.setTextColor(ThemeUtil.getColor(holder.subtitleText.getContext(), ColorIds.location_disabled_secondary_text));
            holder.iconImage.setColorFilter(ThemeUtil.getColor(holder.iconImage.getContext(), ColorIds.location_disabled_icon));
        } else {
            // Colors are reset on every enabled bind so that a recycled row that was greyed out
            // before shows normal colors again.
            holder.distanceText.setTextColor(ThemeUtil.getColor(holder.distanceText.getContext(), ColorIds.location_primary_text));
            holder.subtitleText.setTextColor(ThemeUtil.getColor(holder.subtitleText.getContext(), ColorIds.location_secondary_text));
            holder.iconImage.setColorFilter(ThemeUtil.getColor(holder.iconImage.getContext(), ColorIds.location_icon));

            // The listener field is read at click time, so a listener set after binding still
            // receives the tap.
            holder.clickableLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    QAPMActionInstrumentation.onClickEventEnter(v, this);
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    QAPMActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return locations == null ? 0 : locations.size();
    }

    /**
     * Looks up and styles the row's child views once, when the row is created, so that binding
     * only has to change text, colors, visibility and click handlers.
     */
    public class LocationViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout container;
        public TextView titleText;
        public LinearLayout clickableLayout;
        public ImageView iconImage;
        public RelativeLayout backgroundLayout;
        /**
         * onBindViewHolder writes the chosen title text into this view and tints it by
         * reachability.
         */
        public TextView distanceText;
        public TextView subtitleText;

        public LocationViewHolder(View itemView) {
            super(itemView);

            container = (RelativeLayout) itemView.findViewById(ViewIds.location_container);

            titleText = itemView.findViewById(ViewIds.location_title);
            titleText.setTypeface(FontManager.getTitleTypeface());

            clickableLayout = (LinearLayout) itemView.findViewById(ViewIds.location_clickable_layout);
            iconImage = (ImageView) itemView.findViewById(ViewIds.location_icon);

            backgroundLayout = (RelativeLayout) itemView.findViewById(ViewIds.location_background);
            // Tints the row background drawable with the theme color, using SRC_ATOP so the color
            // is drawn only over the drawable's existing pixels.
            backgroundLayout.getBackground().setColorFilter(ThemeUtil.getColor(backgroundLayout.getContext(), ColorIds.location_background), PorterDuff.Mode.SRC_ATOP);

            distanceText = itemView.findViewById(ViewIds.location_primary_text);
            distanceText.setTypeface(FontManager.defaultTypeface);

            subtitleText = itemView.findViewById(ViewIds.location_secondary_text);
            subtitleText.setTypeface(FontManager.defaultTypeface);

        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the given list reference as is and redraws every row.
     */
    public void setLocations(ArrayList<LocationItem> locations) {
        this.locations = locations;
        notifyDataSetChanged();
    }

    /**
     * A new origin changes every row's distance, so all rows are rebound.
     */
    public void setCurrentLocation(LatLng currentLocation) {
        this.currentLocation = currentLocation;
        notifyDataSetChanged();
    }

    /**
     * The primitive is boxed into the Double field, so this setter cannot reset the limit to null;
     * passing 0 turns it off instead.
     */
    public void setMaxDistance(double maxDistance) {
        this.maxDistance = maxDistance;
        notifyDataSetChanged();
    }
}
