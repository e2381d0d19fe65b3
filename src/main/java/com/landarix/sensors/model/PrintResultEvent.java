/*
 * Describes the outcome of a print job that may carry several resources, and reports it as a
 * "PrintResult" analytics event through SensorsClient. Resource types, ids, the id-to-tab mapping,
 * filter ids, image print sizes and content-changed flags are kept as lists of strings, while the
 * print settings are single values. The static trackEvent reads a filled instance into a new
 * JSONObject. It adds label_size and tag_resource_list only when they are non-empty and writes the
 * other reported fields unconditionally.
 */
package com.landarix.sensors.model;

import android.text.TextUtils;

import com.landarix.sensors.SensorsClient;

import java.util.List;

import androidx.annotation.NonNull;

import lombok.Getter;
import lombok.Setter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: 打印结果
 */
public class PrintResultEvent {

    /**
     * 功能类型
     */
    @Setter
    @Getter
    private String funcType;

    /**
     * 是否成功
     */
    @Setter
    @Getter
    private boolean isSuccess;

    /**
     * 打印浓度
     */
    @Setter
    @Getter
    private String printConcentration;

    /**
     * 打印份数
     */
    @Setter
    @Getter
    private int printNumber;

    /**
     * 打印文件的页数
     */
    @Setter
    @Getter
    private int pageCount;

    /**
     * 打印模式
     */
    @Setter
    @Getter
    private String printMode;

    /**
     * 防皱参数
     */
    @Setter
    @Getter
    private String keyAntiWrinkle;

    /**
     * 打印长度
     */
    @Setter
    @Getter
    private int printLength;

    /**
     * 资源 类型
     */
    @Setter
    @Getter
    private List<String> resourceTypes;

    /**
     * 资源ID
     */
    @Setter
    @Getter
    private List<String> resourceIds;

    /**
     * 资源id与tab的对应关系
     */
    @Setter
    @Getter
    private List<String> resourceIdToTabId;


    /**
     * 资源数量
     */
    @Setter
    @Getter
    private int resourceNumber;

    /**
     * 滤镜ID
     */
    @Setter
    @Getter
    private List<String> filterId;

    /**
     * 请求ID
     */
    @Setter
    @Getter
    private String requestId;

    /**
     * 来源
     */
    @Setter
    @Getter
    private String from;

    /**
     * 召回源
     */
    @Setter
    @Getter
    private String recallSource;

    /**
     * 神策的事件id
     */
    @Setter
    @Getter
    private String shenceEventId;

    /**
     * 是否历史打印
     */
    @Setter
    @Getter
    private String historyPrint;

    /**
     * 标签内容[标签打印]
     */
    @Setter
    @Getter
    private String printContent;

    /**
     * 打印标签大小[标签打印]
     */
    @Setter
    @Getter
    private String labelSize;

    /**
     * 内容大小
     */
    @Setter
    @Getter
    private List<String> fontSize;

    /**
     * 内容是否被修改
     */
    @Setter
    @Getter
    private List<String> isContentChanged;

    /**
     * 图片打印大小
     */
    @Setter
    @Getter
    private List<String> imagePrintSize;

    /**
     * 滤镜名称列表
     */
    @Setter
    @Getter
    private List<String> filterName;

    /**
     * 图片大小
     */
    @Setter
    @Getter
    private String imgSize;

    /**
     * 画布尺寸
     */
    @Setter
    @Getter
    private String canvasSize;

    /**
     * 是否为语音安全页
     */
    @Setter
    @Getter
    private boolean isVoiceSafetyPage;

    /**
     * 多篇打印的tag
     */
    @Setter
    @Getter
    private String tagResourceList;

    /**
     * Builds a fresh JSONObject per call and sends it only after all puts succeed. A JSONException
     * skips the send and is swallowed without any logging, so a failed report leaves no trace.
     * Unset strings and lists are null and lose their keys, while unset ints and booleans go out
     * as 0 and false.
     */
    public static void trackEvent(@NonNull PrintResultEvent event) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("func_type", event.getFuncType());
            obj.put("is_success", event.isSuccess());
            obj.put("print_concentration", event.getPrintConcentration());
            obj.put("print_number", event.getPrintNumber());
            obj.put("page_count", event.getPageCount());
            obj.put("print_mode", event.getPrintMode());
            obj.put("Key_AntiWrinkle", event.getKeyAntiWrinkle());
            obj.put("print_length", event.getPrintLength());
            // The list fields are reported under keys of their own naming, for example resourceIds
            // as resource_id_list and resourceIdToTabId as resource_key_value, so field and key
            // names do not line up one to one.
            obj.put("resource_type_list", event.getResourceTypes());
            obj.put("resource_id_list", event.getResourceIds());
            obj.put("resource_key_value", event.getResourceIdToTabId());
            obj.put("resource_number", event.getResourceNumber());
            obj.put("filter_id", event.getFilterId());
            obj.put("request_id", event.getRequestId());
            obj.put("from", event.getFrom());
            obj.put("recall_source", event.getRecallSource());
            // This key is sent in camelCase as shenceEventId, unlike the snake_case keys around
            // it.
            obj.put("shenceEventId", event.getShenceEventId());

            //标签打印
            if (!TextUtils.isEmpty(event.getLabelSize())) {
                // A labelSize of "" or null leaves out label_size entirely rather than sending an
                // empty value.
                obj.put("label_size", event.getLabelSize());
            }

            obj.put("img_size", event.getImgSize());
            obj.put("canvas_size", event.getCanvasSize());
            obj.put("image_print_size", event.getImagePrintSize());
            obj.put("is_content_changed", event.getIsContentChanged());
            // The getter of the boolean isVoiceSafetyPage is isVoiceSafetyPage(), and its Lombok
            // setter is setVoiceSafetyPage.
            obj.put("is_voice_safety_page", event.isVoiceSafetyPage());
            obj.put("history_print", event.getHistoryPrint());
            //多篇标签上报
            if (!TextUtils.isEmpty(event.getTagResourceList())) {
                // tagResourceList follows the same emptiness rule as labelSize.
                obj.put("tag_resource_list", event.getTagResourceList());
            }

            SensorsClient.trackEvent("PrintResult", obj);
        } catch (JSONException e) {
        }
    }
}
