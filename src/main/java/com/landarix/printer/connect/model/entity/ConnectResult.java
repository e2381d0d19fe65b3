/*
 * Carries one connect attempt's result in public fields that the getters and setters read and
 * write directly, so either form may be used. Nothing here keeps errorCode or message in step with
 * success.
 */
package com.landarix.printer.connect.model.entity;

/** The outcome of one connect attempt as the connect screens read it. */
public class ConnectResult {
    /**
     * Stays 0 until a caller sets it.
     */
    public long connectStartTime;
    public boolean success;
    public int errorCode;
    public String message;

    public long getConnectStartTime() {
        return connectStartTime;
    }

    public void setConnectStartTime(long connectStartTime) {
        this.connectStartTime = connectStartTime;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
