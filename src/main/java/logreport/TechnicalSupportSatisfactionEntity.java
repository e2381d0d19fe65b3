/*
 * Holds a technical support satisfaction rating, with the user's text and device, firmware and
 * system details, all as strings. copy produces an independent record field by field, and toString
 * prints every field for logging.
 */
package logreport;

import androidx.annotation.NonNull;

public class TechnicalSupportSatisfactionEntity {

    /**
     * Every field starts null; callers fill them by direct assignment.
     */
    public TechnicalSupportSatisfactionEntity() {
    }

    /**
     * 自助服务id
     */
    public String selfServiceId;
    /**
     * 评分
     */
    public String score;
    /**
     *  用户补充描述
     */
    public String userDescribe;

    /**
     * 设备蓝牙
     */
    public String bluetoothName;
    /**
     * 设备 sn
     */
    public String sn;
    /**
     * 设备 mac
     */
    public String mac;

    /**
     * 固件版本
     */
    public String firmwareVersion;
    /**
     *  系统版本
     */
    public String systemVersion;

    /**
     *  设备系统
     */
    public String system;


    /**
     * 设备型号
     */
    public String  deviceModel;

    /**
     * 电量
     */
    public String electricQuantity;


    /**
     * Copies all eleven fields; since Strings are immutable, changing a field of the copy never
     * affects the original. A field added to the class must be added here too, or the copy will
     * leave it null.
     */
    public TechnicalSupportSatisfactionEntity copy(){
        TechnicalSupportSatisfactionEntity cp = new TechnicalSupportSatisfactionEntity();
        cp.selfServiceId = this.selfServiceId;
        cp.score = this.score;
        cp.userDescribe = this.userDescribe;
        cp.bluetoothName = this.bluetoothName;
        cp.sn = this.sn;
        cp.mac = this.mac;
        cp.firmwareVersion = this.firmwareVersion;
        cp.systemVersion = this.systemVersion;
        cp.system = this.system;
        cp.deviceModel = this.deviceModel;
        cp.electricQuantity = this.electricQuantity;
        return cp;
    }

    @NonNull
    @Override
    public String toString() {
        // Null fields print as the text null inside the quotes.
        return "TechnicalSupportSatisfactionEntity{" +
                "selfServiceId='" + selfServiceId + '\'' +
                ", score='" + score + '\'' +
                ", userDescribe='" + userDescribe + '\'' +
                ", bluetoothName='" + bluetoothName + '\'' +
                ", sn='" + sn + '\'' +
                ", mac='" + mac + '\'' +
                ", firmwareVersion='" + firmwareVersion + '\'' +
                ", systemVersion='" + systemVersion + '\'' +
                ", system='" + system + '\'' +
                ", deviceModel='" + deviceModel + '\'' +
                ", electricQuantity='" + electricQuantity + '\'' +
                '}';
    }
}
