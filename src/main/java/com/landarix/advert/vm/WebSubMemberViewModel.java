/*
 * Prepares data for the subscription web page and its order. buildSubscribeUrl builds the page URL
 * from the printer model, locale, VIP type, environment and optional page id. getProJsonPath and
 * getProFileName pick config names by printer type, and loadSubscribeConfig reads the app file
 * first and falls back to the bundled asset. buildPrefetchJson wraps saved query values and a
 * cached prefetch file into one JSON object. The remaining methods copy trimmed tag resource lists
 * and collected resource ids and entry points into a CreateOrderEntity, leaving fields unchanged
 * when the input is null or empty.
 */
package com.landarix.advert.vm;

import app.common.UrlParams;

import android.content.Context;
import android.support.v4.media.j_2;
import android.text.TextUtils;

import androidx.lifecycle.SavedStateHandle;

import com.google.android.gms.measurement.internal.S2_2;
import com.landarix.basiclib.model.entity.CreateOrderEntity;
import com.landarix.basiclib.model.entity.VipResourceCollectResult;
import com.landarix.basiclib.util.JsonFileUtils;
import com.landarix.basiclib.util.LocaleUtils;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basiclib.util.AppEnvConfig;
import com.landarix.basicres.vm.BaseViewModel;

import app.printer2.PrinterUtils;

import app.printer3.PrinterManager;

import app.core.AppContext;

import java.util.HashMap;

import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * 设备会员订阅页webView ViewModel
 */
public class WebSubMemberViewModel extends BaseViewModel {

    public WebSubMemberViewModel(SavedStateHandle savedState) {
        super(savedState);
    }

    /**
     * 拼接会员订阅页url + 参数
     */
    public String buildSubscribeUrl(String baseUrl, String pageId) {
        final String model;
        String printerModel = PrinterManager.getInstance().getModel();
        // The model "sandymaro" is sent to the page as "M02 Pro"; every other model is passed
        // unchanged.
        if (printerModel.equals("sandymaro")) {
            model = "M02 Pro";
        } else {
            model = printerModel;
        }

        HashMap params = S2_2.a("application", "phomemo", "platform", "1");
        params.put("model", model);
        params.put("lang", LocaleUtils.getLocaleTag().toLowerCase().toLowerCase());
        // vipType is "1" when PrinterUtils reports a special or simulated printer, else "0".
        params.put("vipType", PrinterUtils.isSpecialOrSimulated() ? "1" : "0");
        params.put("appEnv", AppEnvConfig.getEnvCode());
        if (!TextUtils.isEmpty(pageId)) params.put("pageId", pageId);
        String url = UrlParams.buildUrl(baseUrl, params, true);

        final String suffix = "#/subscribe";
        // Only a trailing "#/subscribe" is removed; one elsewhere in the URL stays.
        if (url.endsWith(suffix)) {
            url = UrlParams.replaceLast(url, suffix, "");
        }
        return url;
    }

    public void setTagResourceList(@Nullable CreateOrderEntity orderEntity, @Nullable String tagResourceListString) {
        if (orderEntity != null && !TextUtils.isEmpty(tagResourceListString)) {
            // Stored trimmed; a null order or empty string leaves the existing value.
            orderEntity.tagResourceList = tagResourceListString.trim();
        }
    }

    public void applyCollectResult(@Nullable CreateOrderEntity orderEntity, @Nullable VipResourceCollectResult collectResult) {
        // Each of the three fields is overwritten only when its new value is non-empty, so empty
        // parts of the result keep the order's previous values.
        if (orderEntity != null && collectResult != null && !collectResult.isEmpty()) {
            String joined;
            joined = orderEntity.getListFormatString(collectResult.resourceIds);
            if (!TextUtils.isEmpty(joined)) {
                orderEntity.resourceIdList = joined;
            }

            joined = orderEntity.getListFormatString(collectResult.entryPoints);
            if (!TextUtils.isEmpty(joined)) {
                orderEntity.entryPoint = joined;
            }

            joined = collectResult.toTagResourceListJson();
            if (!TextUtils.isEmpty(joined)) {
                orderEntity.tagResourceList = joined;
            }
        }
    }

    public void trimTagResourceList(@Nullable CreateOrderEntity orderEntity) {
        if (orderEntity != null && !TextUtils.isEmpty(orderEntity.tagResourceList)) {
            orderEntity.tagResourceList = orderEntity.tagResourceList.trim();
        }
    }

    public final String getProJsonPath() {
        // Special models use the fixed 021 config; others choose ProPlus or Pro by the
        // special-or-simulated check, e.g. a simulated printer that is not a special model gets
        // json/Android-Subscribe-ProPlus-Prod-V2.json.
        if (PrinterManager.isSpecialModel(PrinterManager.currentModel())) {
            return "json/Android-Subscribe-Pro-Prod-021.json";
        } else {
            String type = PrinterUtils.isSpecialOrSimulated() ? "ProPlus" : "Pro";
            return j_2.a("json/Android-Subscribe-", type, "-Prod-V2.json");
        }
    }

    public final String getProFileName() {
        if (PrinterManager.isSpecialModel(PrinterManager.currentModel())) {
            return "Android-Subscribe-ProPlus-Prod-021.json";
        } else {
            String type = PrinterUtils.isSpecialOrSimulated() ? "ProPlus" : "Pro";
            return "Android-Subscribe-" + type + "-Prod-V2.json";
        }
    }

    public JSONObject loadSubscribeConfig(Context context) {
        try {
            String assetPath = getProJsonPath();
            String fileName = getProFileName();
            // The asset is read only when the file lookup returns null; any exception makes the
            // method return null, so callers must handle a missing config.
            JSONObject jsonObject = JsonFileUtils.readFileJson(AppContext.context, fileName);
            if (jsonObject == null) {
                jsonObject = JsonFileUtils.readAssetJson(context, assetPath);
            }
            return jsonObject;
        } catch (Exception exception) {
            return null;
        }
    }

    public JSONObject buildPrefetchJson() {
        try {
            // Missing values default to 0 and empty strings.
            Long queryTime = SpUtils.get("SubscribeSP", "queryTimeV2", 0L);
            String lang = SpUtils.get("SubscribeSP", "langV2", "");
            String versionCode = SpUtils.get("SubscribeSP", "versionCodeV2", "");
            String userId = SpUtils.get("SubscribeSP", "userIdV2", "");
            String model = SpUtils.get("SubscribeSP", "modelV2", "");

            JSONObject rootJson = new JSONObject();
            JSONObject dataJson = JsonFileUtils.readFileJson(AppContext.context, "prefetch_data_v2.json");

            JSONObject queryJson = new JSONObject();
            queryJson.put("lang", lang);
            queryJson.put("versionCode", versionCode);
            queryJson.put("userId", userId);
            queryJson.put("model", model);

            rootJson.put("queryParam", queryJson);
            rootJson.put("queryTime", queryTime);
            // JSONObject.put with a null value removes the key, so when the prefetch file cannot
            // be read the result has no "data" entry.
            rootJson.put("data", dataJson);
            return rootJson;
        } catch (Exception exception) {
            // Any failure returns null rather than a partly built object.
            return null;
        }
    }

    @Nullable
    public String getTagResourceList(@Nullable CreateOrderEntity orderEntity) {
        // Trims the stored value in place before reading it, so the order entity itself changes; a
        // null order or empty list yields null.
        trimTagResourceList(orderEntity);
        String tagResourceList = null;
        if (orderEntity != null && !TextUtils.isEmpty(orderEntity.tagResourceList)) {
            tagResourceList = orderEntity.tagResourceList;
        }

        return tagResourceList;
    }

}
