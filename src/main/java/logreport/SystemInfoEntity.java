/*
 * Report record built from FeedbackData by fromRaw, which copies source fields into target fields
 * whose names differ from the sources, so the mapping in fromRaw, not the names, tells what each
 * field holds. deviceModel and firmwareVersion are the only values not taken from the source: they
 * come from the phone's Build.MODEL and Build.VERSION.RELEASE. The rest of the class is plain
 * getters and setters with no checks.
 */
package logreport;

import android.text.TextUtils;

import android.os.Build;

import androidx.annotation.NonNull;

public class SystemInfoEntity {
    /**
     * 任务id
     */
    public String taskId;
    /**
     * 份数
     */
    public int copies;
    /**
     * In fromRaw systemModel takes paperType and systemVersion takes paperSize.
     */
    public String systemModel;
    public String systemVersion;
    /**
     * Filled from printSpeed in fromRaw.
     */
    public String userId;
    /**
     * Filled from the source's sn in fromRaw.
     */
    public String scanEndTime;

    /**
     *  蓝牙名称
     */
    public String bluetoothName;
    /**
     *  连接的sn
     */
    public String connectSn;
    /**
     *  连接的mac
     */
    public String connectMac;
    /**
     *  连接的信号值
     */
    public String signalValue;
    /**
     *  扫描开始时间
     */
    public String scanBeginTime;
    /**
     *  连接开始时间
     */
    public String connectBeginTime;
    /**
     *  连接结束时间
     */
    public String connectEndTime;
    /**
     *  连接结果
     */
    public String connectResult;

    /**
     *  设备型号
     */
    public String deviceModel;
    /**
     * Holds the phone's OS release string, set from Build.VERSION.RELEASE in fromRaw.
     */
    public String firmwareVersion;




    /**
     * Fields start null and copies starts at 0 until set.
     */
    public SystemInfoEntity() {
    }
    /**
     * rawData must not be null; every source field is read from it directly.
     */
    public static  SystemInfoEntity fromRaw(@NonNull FeedbackData rawData){
        SystemInfoEntity systemInfo = new SystemInfoEntity();
        // The score line below uses TextUtils.isEmpty, so null or empty text gives 0, and
        // Integer.parseInt, so "4" gives 4 but non-numeric text such as "4.5" throws
        // NumberFormatException out of fromRaw.
        systemInfo.setTaskId(rawData.functionModule);
        // The score arrives as text; an answer not yet scored (cached when the popup opens) counts 0.
        systemInfo.setCopies(TextUtils.isEmpty(rawData.score) ? 0 : Integer.parseInt(rawData.score));
        systemInfo.setSystemModel(rawData.paperType);
        systemInfo.setSystemVersion(rawData.paperSize);
        // From here each target takes the next source field in turn, so for example bluetoothName
        // holds printCopies and connectResult holds electricQuantity.
        systemInfo.setBluetoothName(rawData.printCopies);
        systemInfo.setConnectSn(rawData.printConcentration);
        systemInfo.setConnectMac(rawData.printModel);
        systemInfo.setSignalValue(rawData.antiWrinkleMode);
        systemInfo.setScanBeginTime(rawData.bluetoothName);
        systemInfo.setScanEndTime(rawData.sn);
        systemInfo.setConnectBeginTime(rawData.mac);
        systemInfo.setConnectEndTime(rawData.firmwareVersion);
        systemInfo.setConnectResult(rawData.electricQuantity);
        systemInfo.setDeviceModel(Build.MODEL);
        systemInfo.setFirmwareVersion(android.os.Build.VERSION.RELEASE);
        systemInfo.setUserId(rawData.printSpeed);
        return systemInfo;
    }

    public void setConnectSn(String connectSn) {
        this.connectSn = connectSn;
    }

    public void setBluetoothName(String bluetoothName) {
        this.bluetoothName = bluetoothName;
    }

    public void setConnectMac(String connectMac) {
        this.connectMac = connectMac;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCopies(int copies) {
        this.copies = copies;
    }

    public void setScanEndTime(String scanEndTime) {
        this.scanEndTime = scanEndTime;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    /**
     * Getters return the stored values as they are; fields never set come back null.
     */
    public String getSignalValue() {
        return signalValue;
    }

    public String getScanBeginTime() {
        return scanBeginTime;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getConnectResult() {
        return connectResult;
    }

    public String getConnectEndTime() {
        return connectEndTime;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getConnectBeginTime() {
        return connectBeginTime;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public String getSystemModel() {
        return systemModel;
    }

    public String getConnectSn() {
        return connectSn;
    }

    public String getBluetoothName() {
        return bluetoothName;
    }

    public String getConnectMac() {
        return connectMac;
    }

    public String getUserId() {
        return userId;
    }

    public int getCopies() {
        return copies;
    }

    public String getScanEndTime() {
        return scanEndTime;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setSignalValue(String signalValue) {
        this.signalValue = signalValue;
    }

    public void setScanBeginTime(String scanBeginTime) {
        this.scanBeginTime = scanBeginTime;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    /**
     * connectResult is text here, unlike the boolean of the same name in ConnectLogEntity, and in
     * fromRaw it carries electricQuantity.
     */
    public void setConnectResult(String connectResult) {
        this.connectResult = connectResult;
    }

    public void setConnectEndTime(String connectEndTime) {
        this.connectEndTime = connectEndTime;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setConnectBeginTime(String connectBeginTime) {
        this.connectBeginTime = connectBeginTime;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public void setSystemModel(String systemModel) {
        this.systemModel = systemModel;
    }



}
