/*
 * Holds the details of one print job together with the single resource it printed, and reports
 * them as a "PrintResultDetail" analytics event. A caller sets the fields through the Lombok
 * setters and passes the instance to the static trackEvent. trackEvent copies every field into a
 * new JSONObject without any emptiness checks and sends it through SensorsClient. Each resource
 * property here is a single value; only the label names are a list.
 */
package com.landarix.sensors.model;

import com.landarix.sensors.SensorsClient;

import java.util.List;

import androidx.annotation.NonNull;

import lombok.Getter;
import lombok.Setter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: 打印结果的详情
 */
public class PrintResultDetailEvent {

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
    private String resourceType;

    /**
     * 资源ID
     */
    @Setter
    @Getter
    private String resourceId;

    /**
     * 资源名称
     */
    @Setter
    @Getter
    private String resourceName;

    /**
     * 资源数量
     */
    @Setter
    @Getter
    private int resourceNumber;

    /**
     * 是否免费
     */
    @Setter
    @Getter
    private boolean isFree;

    /**
     * 作者
     */
    @Setter
    @Getter
    private String author;

    /**
     * 标签名字列表
     */
    @Setter
    @Getter
    private List<String> labels;

    /**
     * 系列名称
     */
    @Setter
    @Getter
    private String seriesName;

    /**
     * 标签页
     */
    @Setter
    @Getter
    private String tabName;

    /**
     * Every field is put unconditionally, so numeric fields left unset go out as 0 and booleans as
     * false. Unset strings and the label list are null, and org.json drops their keys. A
     * JSONException from any put skips the send and only prints the stack trace.
     */
    public static void trackEvent(@NonNull PrintResultDetailEvent event) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("func_type", event.getFuncType());
            // For the boolean fields isSuccess and isFree, Lombok generates the getters
            // isSuccess() and isFree() and the setters setSuccess and setFree.
            obj.put("is_success", event.isSuccess());
            obj.put("print_concentration", event.getPrintConcentration());
            obj.put("print_number", event.getPrintNumber());
            obj.put("page_count", event.getPageCount());
            obj.put("print_mode", event.getPrintMode());
            obj.put("Key_AntiWrinkle", event.getKeyAntiWrinkle());
            obj.put("print_length", event.getPrintLength());
            obj.put("resource_type", event.getResourceType());
            obj.put("resource_id", event.getResourceId());
            obj.put("resource_name", event.getResourceName());
            obj.put("resource_number", event.getResourceNumber());
            obj.put("is_free", event.isFree());
            obj.put("author", event.getAuthor());
            // The labels list is stored under label_list, a key that differs from the field name.
            obj.put("label_list", event.getLabels());
            obj.put("series_name", event.getSeriesName());
            obj.put("tab_name", event.getTabName());
            SensorsClient.trackEvent("PrintResultDetail", obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
