package logreport;

public class DeviceInfo {


    public DeviceInfo() {
    }

    public String deviceId; //设备唯一id
    public String deviceName; //设备名称
    public String deviceSn; //设备sn 码
    public String deviceType; //型号
    public String deviceMac; //设备mac
    public String remark;
    {
        // Instance initializer: remark starts as an empty string rather than null.
        remark="";
    }


}
