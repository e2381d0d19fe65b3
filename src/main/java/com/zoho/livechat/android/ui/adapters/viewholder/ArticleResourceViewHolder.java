/*
 * Shows one knowledge-base article as a list row and reports taps on it. The constructor looks up
 * the row's views once and applies the theme background and fonts. The adapter then calls bind for
 * each position, which sets the theme-matched icon, spacing, unescaped title and view count, and
 * installs a click handler. A tap goes through onItemClick, which passes the row's data to the
 * listener given at construction and then reports the click to analytics.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import shapes.ShapeUtils;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource;
import com.zoho.livechat.android.utils.ThemeUtil;
import com.zoho.livechat.android.utils.LiveChatUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import fonts.FontManager;

public class ArticleResourceViewHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout layout;
    public ImageView iconView;
    public MobilistenTextView titleView,statsView;
    /**
     * Receives the tapped row's data. It may be null, in which case taps are only tracked.
     */
    public Function1<SalesIQResource, Unit> listener;

    public ArticleResourceViewHolder(View itemView, Function1<SalesIQResource,Unit> listener) {
        super(itemView);
        this.listener=listener;
        layout=itemView.findViewById(R.id.article_layout);
        ShapeUtils.applyBackgroundColor(layout, ThemeUtil.getAttributeColor(layout.getContext(), R.attr.article_background_color));
        iconView=itemView.findViewById(R.id.article_icon);
        titleView=itemView.findViewById(R.id.article_title);
        titleView.setTypeface(FontManager.getTitleTypeface());
        statsView=itemView.findViewById(R.id.article_views);
        statsView.setTypeface(FontManager.bodyTypeface);
    }

    public void bind(SalesIQResource.Data data, int position) {
        // The icon follows the theme name: "DARK" in any letter case picks the dark icon, and any
        // other name picks the light one.
        if("DARK".equalsIgnoreCase(ThemeUtil.getThemeName(iconView.getContext()))) {
            iconView.setImageDrawable(ResourcesCompat.getDrawable(iconView.getContext().getResources(),R.drawable.article_icon_dark,iconView.getContext().getTheme()));
        } else {
            iconView.setImageDrawable(ResourcesCompat.getDrawable(iconView.getContext().getResources(),R.drawable.article_icon_light,iconView.getContext().getTheme()));
        }
        // The first row gets 16dp of top padding and every later row gets 12dp, so the list has
        // extra space above its first entry. Left, right and bottom padding keep their current
        // values.
        int topPadding=position==0?FontManager.dpToPx(16):FontManager.dpToPx(12);
        itemView.setPadding(itemView.getPaddingLeft(), topPadding, itemView.getPaddingRight(), itemView.getPaddingBottom());
        titleView.setText(LiveChatUtil.unescapeHtml(data.getTitle()));
        showStats(data);
        // The click handler is replaced on every bind, so a recycled row reports the data it
        // currently shows.
        itemView.setOnClickListener(view -> onItemClick(data, view));
    }

    @SensorsDataInstrumented
    public final void onItemClick(SalesIQResource.Data data, View v) {
        if(listener!=null) {
            listener.invoke(data);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void showStats(SalesIQResource.Data data){
        // Above 1 view uses the plural string, exactly 1 uses the singular string, and 0 or below
        // uses the no-views string. For example, 5 views formats the plural string with 5. With
        // null stats, statsView's text is left unchanged.
        if(data.getStats()!=null){
            String statsText;
            if(data.getStats().getViewed() > 1){
               statsText =String.format(statsView.getContext().getString(R.string.article_views_plural),data.getStats().getViewed());
            }
            else if(data.getStats().getViewed() == 1){
                statsText =String.format(statsView.getContext().getString(R.string.article_views_single),data.getStats().getViewed());
            }
            else
                statsText=statsView.getContext().getString(R.string.article_no_views);
            statsView.setText(statsText);
        }
    }
}
