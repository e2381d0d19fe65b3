/*
 * Request parameters that describe the device and app for a page-matching call. Application and
 * platform start as fixed defaults, model and user id come from the caller, and language and
 * version are filled in at construction from the locale and account helpers. toString prints all
 * six fields.
 */
package com.landarix.advert.model.entity;

import com.landarix.basiclib.util.AccountUtils;
import com.landarix.basiclib.util.LocaleUtils;

import androidx.annotation.NonNull;

public class MatchPageParams {

    /**
     * 应用
     */
    private String application = "demoapp";

    /**
     * 平台代码
     */
    private String platform = "1";

    /**
     * 型号
     */
    private String model;

    /**
     * 用户id
     */
    private String userId;

    /**
     * app版本号
     */
    private String version;

    /**
     * app语言标识
     */
    private String lang;

    /**
     * The locale and app version are read only here, so a later locale change is not reflected
     * unless setLang is called.
     */
    public MatchPageParams(String model, String userId) {
        this.model = model;
        this.userId = userId;
        // Lower-cased so the tag is always sent in one case; for example, a tag of en-US becomes
        // en-us.
        this.lang = LocaleUtils.getLocaleTag().toLowerCase();
        this.version = AccountUtils.getAppVersion();
    }

    public String getApplication() {
        return application;
    }

    public String getLang() {
        return this.lang;
    }

    public String getModel() {
        return this.model;
    }

    public String getPlatform() {
        return this.platform;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getVersion() {
        return this.version;
    }

    public void setApplication(String application) {
        this.application = application;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @NonNull
    @Override
    public String toString() {
        // The output is labelled MatchPageBody rather than with the class name; the label is plain
        // text and affects no field.
        return "MatchPageBody{" +
                "application='" + application + '\'' +
                ", platform='" + platform + '\'' +
                ", model='" + model + '\'' +
                ", userId='" + userId + '\'' +
                ", version='" + version + '\'' +
                ", lang='" + lang + '\'' +
                '}';
    }
}
