/*
 * Collects one Bluetooth scan and connect attempt plus the WiFi configuration that follows, filled
 * through setters that each return this so calls can be chained. The constructor stamps
 * scanBeginTime with the current epoch milliseconds as text and derives taskId from it, so one
 * identifier gives a different taskId when constructed in a different millisecond. joinScanList
 * flattens the scanned devices into a comma-separated name list, and toString dumps every field.
 */
package logreport;

import com.landarix.basiclib.util.CryptoUtils;

import java.util.List;

public class ConnectLogEntity {

    /**
     * 任务id
     */
    public String taskId;
    /**
     * Set only by the constructor; this class has no setter for it.
     */
    public String userId;
    /**
     * 系统型号
     */
    public String systemModel;
    /**
     * 系统版本
     */
    public String systemVersion;
    /**
     * 蓝牙设备名
     */
    public String bluetoothName;
    /**
     * 连接设备 sn
     */
    public String connectSn;
    /**
     * 蓝牙mac
     */
    public String connectMac;
    /**
     * 蓝牙信号强度
     */
    public String signalValue;
    /**
     * 扫描开始时间
     */
    public String scanBeginTime;

    /**
     * 扫描结束时间
     */
    public String scanEndTime;
    /**
     * 蓝牙连接开始
     */
    public String connectBeginTime;
    /**
     * 蓝牙连接结束
     */
    public String connectEndTime;
    /**
     * 连接结果
     */
    public boolean connectResult;

    /**
     * 失败原因
     */
    public String connectFailReason;


    /**
     * WiFi 配置 开始
     */
    public String wifiConfigBeginTime;
    /**
     * wifi 配置结束
     */
    public String wifiConfigEndTime;
    /**
     * wifi 配置结果
     */
    public boolean wifiResult;
    /**
     * wifi 失败原因
     */
    public String wifiFailReason;
    /**
     * May stay null; joinScanList then returns an empty string.
     */
    public List<ScanEntry> scanList;

    /**
     * taskId is the MD5 of identifier followed directly by the timestamp text, so identifier abc
     * at 12345 ms hashes abc12345. It is computed once, so later setScanBeginTime calls leave it
     * unchanged.
     */
    public ConnectLogEntity(String identifier, String userId) {
        this.userId = userId;
        this.scanBeginTime = String.valueOf(System.currentTimeMillis());
        taskId = CryptoUtils.md5(new StringBuilder()
                .append(identifier).append(scanBeginTime)
                .toString());
    }

    /**
     * Appends a comma after every name, then lastIndexOf finds that trailing comma and cuts it
     * out: names A and B build "A,B," which becomes "A,B". An empty list yields an empty string,
     * and a null name appears as null.
     */
    public String joinScanList() {
        StringBuffer sb = new StringBuffer();
        if (scanList == null) {
            return "";
        }
        for (ScanEntry scanEntry : this.scanList) {
            sb.append(scanEntry.deviceName);
            sb.append(",");
        }
        String s = sb.toString();
        int i = s.lastIndexOf(',');
        return i == -1 ? s : (s.substring(0, i) + s.substring(i + 1));
    }


    /**
     * Plain scan record; joinScanList reads only deviceName, and with no toString of its own an
     * entry prints as its class name and hash inside the owner's toString.
     */
    public static class ScanEntry {
        public String deviceName;
        public String deviceMac;
        public String signalLevel;
        public int signalValue;
        public String address;
        public String model;
        public String productCode;
    }

    /**
     * Each setter stores its argument as given and returns this, so a record can be built in one
     * chained expression.
     */
    public ConnectLogEntity setBluetoothName(String bluetoothName) {
        this.bluetoothName = bluetoothName;
        return this;
    }

    public ConnectLogEntity setConnectBeginTime(String connectBeginTime) {

        this.connectBeginTime = connectBeginTime;
        return this;
    }

    public ConnectLogEntity setConnectEndTime(String connectEndTime) {

        this.connectEndTime = connectEndTime;
        return this;
    }

    public ConnectLogEntity setConnectFailReason(String connectFailReason) {

        this.connectFailReason = connectFailReason;
        return this;
    }

    public ConnectLogEntity setConnectMac(String connectMac) {

        this.connectMac = connectMac;
        return this;
    }

    public ConnectLogEntity setConnectResult(boolean connectResult) {

        this.connectResult = connectResult;
        return this;
    }

    public ConnectLogEntity setConnectSn(String connectSn) {

        this.connectSn = connectSn;
        return this;
    }

    /**
     * Replaces the constructor's timestamp without touching taskId.
     */
    public ConnectLogEntity setScanBeginTime(String scanBeginTime) {

        this.scanBeginTime = scanBeginTime;
        return this;
    }

    public ConnectLogEntity setScanEndTime(String scanEndTime) {

        this.scanEndTime = scanEndTime;
        return this;
    }

    public ConnectLogEntity setScanList(List<ScanEntry> scanList) {

        this.scanList = scanList;
        return this;
    }

    public ConnectLogEntity setSignalValue(String signalValue) {
        this.signalValue = signalValue;
        return this;
    }

    public ConnectLogEntity setWifiConfigBeginTime(String wifiConfigBeginTime) {

        this.wifiConfigBeginTime = wifiConfigBeginTime;
        return this;
    }

    public ConnectLogEntity setWifiConfigEndTime(String wifiConfigEndTime) {

        this.wifiConfigEndTime = wifiConfigEndTime;
        return this;
    }

    public ConnectLogEntity setWifiFailReason(String wifiFailReason) {

        this.wifiFailReason = wifiFailReason;
        return this;
    }

    public ConnectLogEntity setWifiResult(boolean wifiResult) {
        this.wifiResult = wifiResult;
        return this;
    }

    /**
     * userId is printed under the label userID; systemModel and systemVersion have no setter in
     * this class, so they print null unless assigned directly.
     */
    @Override
    public String toString() {
        return "ConnectLogEntity{" +
                "taskId='" + taskId + '\'' +
                ", userID='" + userId + '\'' +
                ", systemModel='" + systemModel + '\'' +
                ", systemVersion='" + systemVersion + '\'' +
                ", bluetoothName='" + bluetoothName + '\'' +
                ", connectSn='" + connectSn + '\'' +
                ", connectMac='" + connectMac + '\'' +
                ", signalValue='" + signalValue + '\'' +
                ", scanBeginTime='" + scanBeginTime + '\'' +
                ", scanEndTime='" + scanEndTime + '\'' +
                ", connectBeginTime='" + connectBeginTime + '\'' +
                ", connectEndTime='" + connectEndTime + '\'' +
                ", connectResult=" + connectResult +
                ", connectFailReason='" + connectFailReason + '\'' +
                ", wifiConfigBeginTime='" + wifiConfigBeginTime + '\'' +
                ", wifiConfigEndTime='" + wifiConfigEndTime + '\'' +
                ", wifiResult=" + wifiResult +
                ", wifiFailReason='" + wifiFailReason + '\'' +
                ", scanList=" + scanList +
                '}';
    }
}
