/*
 * Plain bean for one user's test record: user id, test id and name, app, scene, app version, a
 * test type and a test value, each read and written through a getter and a setter. Only testType
 * carries a JSON key annotation; the other fields have none.
 */
package com.landarix.phomemo.model.entity;

import com.google.gson.annotations.SerializedName;

public class UserTestModel {
    private String userId;
    private String testId;
    private String app;
    private String scene; //String	场景id
    private String testName;
    private String versionName; //String	app版本号
    /**
     * The JSON key is isTest, but the field is an int, so Gson needs a numeric value there. A JSON
     * true or false would fail to parse.
     */
    @SerializedName("isTest")
    private int testType;
    private String testValue;

    public String getApp() {
        return app;
    }

    public String getScene() {
        return scene;
    }

    public String getTestId() {
        return testId;
    }

    public String getTestName() {
        return testName;
    }

    public int getTestType() {
        return testType;
    }

    public String getTestValue() {
        return testValue;
    }

    public String getUserId() {
        return userId;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    public void setTestType(int testType) {
        this.testType = testType;
    }

    public void setTestValue(String testValue) {
        this.testValue = testValue;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    @Override
    public String toString() {
        // Fields are printed in a different order than they are declared, with scene and app last.
        // A null string field prints as the word null inside quotes, for example userId='null'.
        return "UserTestModel{" +
                "userId='" + userId + '\'' +
                ", testId='" + testId + '\'' +
                ", testName='" + testName + '\'' +
                ", versionName='" + versionName + '\'' +
                ", testType=" + testType +
                ", testValue='" + testValue + '\'' +
                ", scene='" + scene + '\'' +
                ", app='" + app + '\'' +
                '}';
    }
}
