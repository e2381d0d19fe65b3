/*
 * Business-card fields, all starting as empty strings. imgLogo and imgBarcode are transient, so
 * Java serialization leaves them out, and since field initializers do not run on deserialization
 * they come back null rather than empty.
 */
package com.landarix.compat.model.entity;

import java.io.Serializable;

/**
 * 名片数据
 */
public class CallingCardData implements Serializable {
    /**
     * LOGO图片
     */
    public transient String imgLogo = "";
    /**
     * 条形码图片
     */
    public transient String imgBarcode = "";
    /**
     * 姓名
     */
    public String name = "";
    /**
     * 职位
     */
    public String post = "";
    /**
     * 网址
     */
    public String url = "";
    /**
     * 公司名称
     */
    public String company = "";
    /**
     * 手机号码
     */
    public String phoneNumber = "";
    /**
     * 邮箱
     */
    public String email = "";
    /**
     * 地址
     */
    public String address = "";

    @Override
    public String toString() {
        // Includes the two transient image fields, so the output shows them even though
        // serialization drops them.
        return "CallingCardData{" +
                "imgLogo='" + imgLogo + '\'' +
                ", imgBarcode='" + imgBarcode + '\'' +
                ", name='" + name + '\'' +
                ", post='" + post + '\'' +
                ", url='" + url + '\'' +
                ", company='" + company + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", email='" + email + '\'' +
                ", address='" + address + '\'' +
                '}';
    }
}
