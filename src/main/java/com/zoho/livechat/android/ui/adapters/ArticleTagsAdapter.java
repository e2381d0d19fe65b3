/*
 * Shows article sections, each with a title and a four-column grid of tag chips, and keeps at most
 * one tag selected across all sections. Each bound section gets a new TagAdapter holding that
 * section's name and its JSON tag array. A tag counts as selected when selectedTag equals the
 * section name, a space and the tag's display text. Tapping a chip toggles that string and calls
 * notifyDataSetChanged on the outer adapter, so every section rebinds and a chip elsewhere loses
 * its highlight. Selected chips get a filled background in the theme's tag_selected_background
 * colour with white text. Other chips get an outlined background and the text colours saved when
 * their holder was created.
 */
package com.zoho.livechat.android.ui.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.utils.ThemeUtil;

import java.util.ArrayList;

import items.SectionItem;
import jsonutils.JsonDisplayFormatter;
import androidx.annotation.NonNull;
import fonts.FontManager;

public class ArticleTagsAdapter extends RecyclerView.Adapter<ArticleTagsAdapter.SectionViewHolder> {

    /**
     * Read by position in onBindViewHolder; if null, getItemCount returns 0.
     */
    public ArrayList<SectionItem> sections;

    // Section name and tag joined by a space; empty when no tag is selected.
    public String selectedTag = "";

    public class SectionViewHolder extends RecyclerView.ViewHolder {

        public GridLayoutManager layoutManager;

        public RecyclerView tagList;

        public TextView title;

        public SectionViewHolder(View view) {
            super(view);
            TextView textView = (TextView) view.findViewById(R.id.section_title);
            this.title = textView;
            textView.setTypeface(FontManager.getTitleTypeface());
            this.tagList = (RecyclerView) view.findViewById(R.id.section_tags);
            // Each holder owns its own GridLayoutManager because a layout manager can be attached
            // to only one RecyclerView at a time.
            this.layoutManager = new GridLayoutManager(view.getContext(), 4);
        }
    }

    public class TagAdapter extends RecyclerView.Adapter<ArticleTagsAdapter.TagAdapter.TagViewHolder> {

        public String sectionName;

        public JsonArray tags;

        public class TagViewHolder extends RecyclerView.ViewHolder {

            public RelativeLayout tagLayout;

            public TextView tagText;

            public LinearLayout container;

            /**
             * Saved before any colour change, so a deselected chip can return to the layout's
             * original text colours.
             */
            public ColorStateList defaultTextColors;

            public TagViewHolder(View view) {
                super(view);
                this.container = (LinearLayout) view.findViewById(R.id.tag_container);
                this.tagLayout = (RelativeLayout) view.findViewById(R.id.tag_layout);
                TextView textView = (TextView) view.findViewById(R.id.tag_text);
                this.tagText = textView;
                this.defaultTextColors = textView.getTextColors();
                textView.setTypeface(FontManager.getTextTypeface());
            }
        }

        /**
         * Holds only this section's name and tags; which tag is selected is read from the outer
         * adapter's selectedTag on every bind and click.
         */
        public TagAdapter(String sectionName, JsonArray tags) {
            this.sectionName = sectionName;
            this.tags = tags;
        }

        /**
         * Static accessor that delegates to createDefaultBackground.
         */
        public static GradientDrawable defaultBackgroundOf(TagAdapter tagAdapter, Context context) {
            return tagAdapter.createDefaultBackground(context);
        }

        /**
         * Static accessor that delegates to createSelectedBackground.
         */
        public static GradientDrawable selectedBackgroundOf(TagAdapter tagAdapter, Context context) {
            return tagAdapter.createSelectedBackground(context);
        }

        public final GradientDrawable createSelectedBackground(Context context) {
            GradientDrawable filledBackground = new GradientDrawable();
            // Rounds the chip corners by 4dp, converted to pixels.
            filledBackground.setCornerRadius(FontManager.dpToPixels(4.0f));
            filledBackground.setColor(ThemeUtil.getAttrColor(context, R.attr.tag_selected_background));
            return filledBackground;
        }

        public final GradientDrawable createDefaultBackground(Context context) {
            GradientDrawable outlineBackground = new GradientDrawable();
            outlineBackground.setCornerRadius(FontManager.dpToPixels(4.0f));
            // The stroke width of 1 is in pixels, not dp, so the outline stays one pixel thick on
            // every screen density.
            outlineBackground.setStroke(1, Color.parseColor("#545454"));
            return outlineBackground;
        }

        @Override
        public void onBindViewHolder(@NonNull TagViewHolder holder, int position) {
            // The display text is shown on the chip and also used to build the section-plus-tag
            // key that is compared with selectedTag.
            final String tagName = JsonDisplayFormatter.toDisplayString(this.tags.get(position));
            holder.tagText.setText(tagName);
            // Example: in section "Billing", the tag "Refunds" matches only when selectedTag is
            // exactly "Billing Refunds".
            if (ArticleTagsAdapter.this.selectedTag.equals(this.sectionName + " " + tagName)) {
                ViewCompat.setBackground(holder.container, createSelectedBackground(holder.itemView.getContext()));
                // -1 is the colour int 0xFFFFFFFF, which is opaque white.
                holder.tagText.setTextColor(-1);
            } else {
                ViewCompat.setBackground(holder.container, createDefaultBackground(holder.container.getContext()));
                holder.tagText.setTextColor(holder.defaultTextColors);
            }
            // tagName is captured as final, so the click compares against the tag that was bound
            // when the handler was set.
            holder.tagLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    QAPMActionInstrumentation.onClickEventEnter(v, this);
                    // Tapping the chip that is already selected clears the selection. Tapping any
                    // other chip replaces the selection with this one.
                    if (ArticleTagsAdapter.this.selectedTag.equals(TagAdapter.this.sectionName + " " + tagName)) {
                        ArticleTagsAdapter.this.selectedTag = "";
                        // Repaints this chip at once; the full rebind below repaints it again from
                        // selectedTag.
                        ViewCompat.setBackground(holder.container, TagAdapter.this.createDefaultBackground(holder.container.getContext()));
                        holder.tagText.setTextColor(holder.defaultTextColors);
                    } else {
                        ArticleTagsAdapter.this.selectedTag = TagAdapter.this.sectionName + " " + tagName;
                        ViewCompat.setBackground(holder.container, TagAdapter.this.createSelectedBackground(holder.itemView.getContext()));
                        holder.tagText.setTextColor(-1);
                    }
                    // Rebinding every section is what removes the highlight from a previously
                    // selected chip in another section, because each rebind creates new
                    // TagAdapters that read the new selectedTag.
                    ArticleTagsAdapter.this.notifyDataSetChanged();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    QAPMActionInstrumentation.onClickEventExit();
                }
            });
        }

        @Override
        @NonNull
        public TagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TagViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_tag, parent, false));
        }

        @Override
        public int getItemCount() {
            // A section with no tags array shows no chips.
            if (this.tags == null) {
                return 0;
            }
            return this.tags.size();
        }
    }

    /**
     * Takes a raw ArrayList. Elements are cast to SectionItem only when read in onBindViewHolder,
     * so a wrong element type fails there with a ClassCastException.
     */
    public ArticleTagsAdapter(ArrayList sections) {
        this.sections = sections;
    }

    /**
     * Static accessor that returns the given adapter's selectedTag.
     */
    public static String selectedTagOf(ArticleTagsAdapter adapter) {
        return adapter.selectedTag;
    }

    /**
     * Sets selectedTag and returns the same value. It does not notify the adapter, so visible
     * chips keep their old look until the next rebind.
     */
    public static String setSelectedTag(ArticleTagsAdapter adapter, String tag) {
        adapter.selectedTag = tag;
        return tag;
    }

    public String getSelectedTag() {
        return this.selectedTag;
    }

    @Override
    public void onBindViewHolder(@NonNull SectionViewHolder sectionViewHolder, int position) {
        SectionItem sectionItem = this.sections.get(position);
        sectionViewHolder.title.setText(sectionItem.getName());
        // A new TagAdapter is created on every bind, so no per-section state survives rebinding;
        // selection lives only in selectedTag.
        TagAdapter tagAdapter = new TagAdapter(sectionItem.getName(), sectionItem.getTags());
        // Reuses the holder's own layout manager, so repeated binds don't create a new one.
        sectionViewHolder.tagList.setLayoutManager(sectionViewHolder.layoutManager);
        sectionViewHolder.tagList.setAdapter(tagAdapter);
    }

    @Override
    @NonNull
    public SectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SectionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_section, parent, false));
    }

    @Override
    public int getItemCount() {
        if (this.sections == null) {
            return 0;
        }
        return this.sections.size();
    }
}
