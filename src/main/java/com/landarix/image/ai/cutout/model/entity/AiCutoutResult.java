/*
 * Carries the outcome of one AI cutout request: a success flag, a numeric result code, the cut-out
 * image as a Base64 string, an optional log id and message, and the cutout type it was made for.
 */
package com.landarix.image.ai.cutout.model.entity;

public class AiCutoutResult {

    private boolean isSuccess;
    private int resultCode;
    private String base64Img;
    private String logId;
    private String msg;
    /**
     * Public and set by neither constructor, so it stays null unless a caller assigns it. The
     * activity's result handler puts anything other than the person type, null included, into the
     * object cache.
     */
    public String aiCutoutType;

    public AiCutoutResult(boolean isSuccess, int resultCode, String base64Img, String msg) {
        this.isSuccess = isSuccess;
        this.resultCode = resultCode;
        this.base64Img = base64Img;
        this.msg = msg;
    }


    /**
     * Leaves msg, logId and aiCutoutType null.
     */
    public AiCutoutResult(boolean isSuccess, int resultCode, String base64Img) {
        this.isSuccess = isSuccess;
        this.resultCode = resultCode;
        this.base64Img = base64Img;
    }

    public String getBase64Img() {
        return base64Img;
    }

    public String getLogId() {
        return logId;
    }

    public String getMsg() {
        return msg;
    }

    public int getResultCode() {
        return resultCode;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setBase64Img(String base64Img) {
        this.base64Img = base64Img;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
