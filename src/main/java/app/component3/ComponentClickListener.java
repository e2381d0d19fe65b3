/*
 * Supplies default handling for component click, exposure and tracking callbacks, routing them
 * into the hooks an implementor provides. Navigation always ends in openJumpUrl: item clicks pass
 * the detail's entrance jump type and URL, and component clicks pass a URL rebuilt with the
 * component name as a parameter. trackItemClick forwards to onItemClicked, while exposure and
 * banner-selection events go to onItemSelected, which does nothing unless overridden. The
 * inherited transactionCode and id arguments are logged and passed on as row and column, and
 * tabItem is dropped by every default here.
 */
package app.component3;

import com.talmevia.bizuikit.common.bean.ComponentBean;
import com.talmevia.bizuikit.common.bean.ComponentItemDetail;

import app.common.UrlParams;
import logging.Logger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

/**
 * description：Item 点击事件
 */
public interface ComponentClickListener extends app.badge.ComponentClickListener {
    void openJumpUrl(String jumpUrlType, String jumpUrl);

    void onItemClicked(ComponentBean<? extends ComponentItemDetail> componentBean, ComponentItemDetail detail, int row, int column);

    /**
     * Item 数据准备渲染时调用，即将显示，可以做埋点和渲染完成等通知
     */
    default void onItemSelected(ComponentBean<? extends ComponentItemDetail> componentBean, ComponentItemDetail detail, int row, int column) {
    }

    @Override
    default void onItemClick(@Nullable ComponentBean<? extends ComponentItemDetail> componentBean, @Nullable ComponentItemDetail detail, int transactionCode, int id, int tabItem) {
        // A null detail has no jump target, so the click is dropped without logging or navigating.
        if (detail == null) return;
        Logger.e("onItemClick: row===" + transactionCode + "，column===" + id + "，jumpUrlType===" + detail.getDetailEntranceJumpUrlType() + "，jumpUrl===" + detail.getDetailEntranceJumpUrl());
        // The jump type and URL are read from the detail, not from the component bean, which may
        // be null here.
        openJumpUrl(detail.getDetailEntranceJumpUrlType(), detail.getDetailEntranceJumpUrl());
    }

    @Override
    default void trackComponentClick(@NonNull String jumpUrl, @NonNull String jumpUrlType, @Nullable ComponentBean<?> componentBean) {
        // Tracking by default only logs; no navigation happens on this path.
        Logger.e("trackComponentClick ：jumpUrlType===" + jumpUrlType + "，jumpUrl===" + jumpUrl);
    }

    default void onBannerSelected(@Nullable ComponentItemDetail detail, int position) {
        Logger.e("onBannerSelected");
        // Banners have no component bean or row, so null and a fixed row of 1 are passed, with the
        // banner position as the column.
        onItemSelected(null, detail, 1, position);
    }

    @Override
    default void onComponentClick(@NonNull String jumpUrl, @NonNull String jumpUrlType, @Nullable ComponentBean<?> componentBean) {
        Logger.e("onComponentClick：jumpUrlType===" + jumpUrlType + "，jumpUrl===" + jumpUrl);

        // The map gets at most one entry; with a null bean it stays empty and the jump URL is
        // built with no added parameters.
        HashMap<String, String> filtersMap = new HashMap<>();
        if (componentBean != null) filtersMap.put("args_Material_Info_json", componentBean.getComponentName());
        openJumpUrl(jumpUrlType, UrlParams.buildUrl(jumpUrl, filtersMap, false));
    }

    default void onItemExposure(@Nullable ComponentBean<? extends ComponentItemDetail> componentBean, @Nullable ComponentItemDetail detail, int transactionCode, int id, int tabItem) {
        Logger.e("onItemExposure: componentBean ===  ,row===" + transactionCode + "，column===" + id);
        // Exposure reuses onItemSelected so one override handles both list exposure and banner
        // selection; tabItem is not forwarded.
        onItemSelected(componentBean, detail, transactionCode, id);
    }

    @Override
    default void trackItemClick(@Nullable ComponentBean<? extends ComponentItemDetail> componentBean, ComponentItemDetail detail, int transactionCode, int id, int tabItem) {
        Logger.e("trackItemClick");
        // Keeps the row and column values but drops the bean-less detail check and tabItem; detail
        // may be passed on as null.
        onItemClicked(componentBean, detail, transactionCode, id);
    }
}
