/*
 * Records one print job: device and paper details, copies, the timing and outcome of the image
 * filtering step, per-step durations and the final result, set through setters that each return
 * this for chaining. The constructor stamps printBeginTime with the current epoch milliseconds and
 * hashes identifier plus that number into taskId. String fields start empty except
 * printFailReason, which starts null, and toString shows the step durations through printDuration.
 */
package logreport;

import com.landarix.basiclib.util.CryptoUtils;

public class PrintLogEntity {

    /**
     * Field initializers run before this body, so the empty defaults of userId and taskId are
     * overwritten here rather than the reverse. taskId is the MD5 of abc12345 for identifier abc
     * at 12345 ms, and it has no setter.
     */
    public PrintLogEntity(String identifier, String userId) {
        this.userId = userId;
        printBeginTime = System.currentTimeMillis();
        taskId = CryptoUtils.md5(new StringBuilder()
                .append(identifier).append(printBeginTime)
                .toString());
    }

    /**
     * 任务id
     */
    public String taskId= "";
    /**
     * Starts as the constructor argument; setUserId can replace it, but taskId keeps the hash
     * built from the identifier.
     */
    public String userId= "";
    /**
     * 系统型号
     */
    public String systemModel= "";
    /**
     * 系统版本
     */
    public String systemVersion= "";
    /**
     * 打印开始时间
     */
    public long printBeginTime;
    /**
     * 功能模块标识
     */
    public String functionModule= "";

    /**
     * 型号
     */
    public String model= "";
    /**
     * sn 码
     */
    public String sn= "";
    /**
     * mac 地址
     */
    public String mac= "";
    /**
     * 打印份数
     */
    public int copies;
    /**
     * 打印纸的类型
     */
    public String paperType= "";
    /**
     * 多媒体  过滤处理开始时间
     */
    public long handleImgBeginTime;
    /**
     * 多媒体  过滤处理结束时间
     */
    public long handleImgEndTime;
    /**
     * 多媒体 过滤结果
     */
    public boolean handleResult;
    /**
     * 多媒体 过滤失败原因
     */
    public String handleError= "";

    /**
     * 打印步骤耗时
     */
    public int[] printDurationSteps;
    /**
     * 打印结束时间
     */
    public long printEndTime;
    /**
     * 打印完成结果
     */
    public boolean printCompleteResult;
    /**
     * 打印失败原因
     */
    public String printFailReason;


    /**
     * 打印步骤耗时，以逗号分隔
     */
    public String printDuration() {
        // Builds each value plus a comma and cuts out the last comma found: steps 120, 45 and 300
        // give 120,45,300, while a null or empty array gives an empty string.
        StringBuffer sb = new StringBuffer();
        if (printDurationSteps == null) {
            return "";
        }
        for (int i : printDurationSteps) {
            sb.append(i);
            sb.append(",");
        }
        String s = sb.toString();
        int i = s.lastIndexOf(',');
        return i == -1 ? s : (s.substring(0, i) + s.substring(i + 1));
    }


    /**
     * As with every setter here, the value is stored as given with no range check, so zero or
     * negative copies are kept.
     */
    public PrintLogEntity setCopies(int copies) {

        this.copies = copies;
        return this;
    }

    public PrintLogEntity setFunctionModule(String functionModule) {

        this.functionModule = functionModule;
        return this;
    }

    public PrintLogEntity setHandleError(String handleError) {

        this.handleError = handleError;
        return this;
    }

    public PrintLogEntity setHandleImgBeginTime(long handleImgBeginTime) {

        this.handleImgBeginTime = handleImgBeginTime;
        return this;
    }

    public PrintLogEntity setHandleImgEndTime(long handleImgEndTime) {

        this.handleImgEndTime = handleImgEndTime;
        return this;
    }

    public PrintLogEntity setHandleResult(boolean handleResult) {

        this.handleResult = handleResult;
        return this;
    }

    public PrintLogEntity setMac(String mac) {

        this.mac = mac;
        return this;
    }

    public PrintLogEntity setModel(String model) {

        this.model = model;
        return this;
    }

    public PrintLogEntity setPaperType(String paperType) {

        this.paperType = paperType;
        return this;
    }

    public PrintLogEntity setPrintCompleteResult(boolean printCompleteResult) {

        this.printCompleteResult = printCompleteResult;
        return this;
    }

    /**
     * The array is kept by reference, so later writes by the caller change what printDuration
     * reports.
     */
    public PrintLogEntity setPrintDurationSteps(int[] printDurationSteps) {

        this.printDurationSteps = printDurationSteps;
        return this;
    }

    /**
     * printEndTime is whatever the caller passes; nothing here checks it against printBeginTime.
     */
    public PrintLogEntity setPrintEndTime(long printEndTime) {

        this.printEndTime = printEndTime;
        return this;
    }

    /**
     * printFailReason is the one String field without an empty default, so it stays null until
     * set.
     */
    public PrintLogEntity setPrintFailReason(String printFailReason) {

        this.printFailReason = printFailReason;
        return this;
    }

    public PrintLogEntity setSn(String sn) {

        this.sn = sn;
        return this;
    }

    public PrintLogEntity setSystemModel(String systemModel) {

        this.systemModel = systemModel;
        return this;
    }

    public PrintLogEntity setSystemVersion(String systemVersion) {

        this.systemVersion = systemVersion;
        return this;
    }

    public PrintLogEntity setUserId(String userId) {

        this.userId = userId;
        return this;
    }

    /**
     * Unlike the other fields, durations are shown as printDuration's joined text, not as the
     * array reference.
     */
    @Override
    public String toString() {
        return "PrintLogEntity{" +
                "taskId='" + taskId + '\'' +
                ", userId='" + userId + '\'' +
                ", printBeginTime=" + printBeginTime +
                ", systemModel='" + systemModel + '\'' +
                ", systemVersion='" + systemVersion + '\'' +
                ", functionModule='" + functionModule + '\'' +
                ", model='" + model + '\'' +
                ", sn='" + sn + '\'' +
                ", mac='" + mac + '\'' +
                ", copies=" + copies +
                ", paperType='" + paperType + '\'' +
                ", handleImgBeginTime=" + handleImgBeginTime +
                ", handleImgEndTime=" + handleImgEndTime +
                ", handleResult=" + handleResult +
                ", handleError='" + handleError + '\'' +
                ", printDuration=" + printDuration() +
                ", printEndTime=" + printEndTime +
                ", printCompleteResult=" + printCompleteResult +
                ", printFailReason='" + printFailReason + '\'' +
                '}';
    }
}
