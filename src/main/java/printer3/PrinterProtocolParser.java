/*
 * Decodes status replies read from a printer and pushes each decoded value into a PrinterBase. It
 * also holds the byte arrays and constants used to build commands and to match replies. parse logs
 * the whole buffer and hands a buffer starting with -17 to notifyData. It then calls parseOne
 * repeatedly, and each call returns the offset where the next reply starts. parseOne expects a
 * 0x1a header, switches on the command byte after it, reads that reply's payload, calls the
 * matching printer setter or callback and returns the offset past what it consumed. An unknown
 * command, or an exception from reading past the end, stops parsing the rest of the buffer.
 */
package printer3;

import android.text.TextUtils;

import app.kit.HexUtil;
import app.printer3.PrintLogger;
import app.printer3.PrinterManager;

import java.nio.charset.StandardCharsets;

/**
 * Every member is static, so the only parsing state is the offset passed between parseOne calls
 * and the PrinterBase that the decoded values are written into.
 */
public class PrinterProtocolParser {

    //解析一条返回指令，返回下一条指令的起始位置
    public static int parseOne(byte[] data, int pos, PrinterBase printer) {

        // The header byte is consumed even when it does not match, so a stray byte moves the
        // caller on by exactly one. For bytes 0x00, 0x1a, 0x04 the first call returns 1 and the
        // second call parses from index 1. After this line pos points at the command byte.
        if (data[pos++] != 0x1a)
            return pos;

        int cmdValue;
        // readCount counts the bytes consumed from pos, command byte included, and the method
        // returns pos + readCount. Cases either add to it or assign the full total, e.g. 6 for a
        // command byte plus five payload bytes.
        int readCount = 1;

        switch (data[pos]) {
            case -121: {//带屏打印机-LCD参数
                int rgbFormat = data[pos + readCount] & 0xFF;
                // Width and height are 16-bit little-endian. Bytes 0x40, 0x01 give 64 + (1 << 8) =
                // 320. The & 0xFF keeps bytes above 0x7F from turning negative.
                int width = (data[pos + readCount + 1] & 0xFF) + ((data[pos + readCount + 2] & 0xFF) << 8);
                int height = (data[pos + readCount + 3] & 0xFF) + ((data[pos + readCount + 4] & 0xFF) << 8);
                PrintLogger.logReceived("带屏打印机-LCD参数：rgbFormat=" + rgbFormat
                        + "，width=" + width + "，height=" + height);
                // When the printer has no PrinterInfo yet, a fresh one receives the values and is
                // passed to setStateCallback. This code does not assign it back to
                // printer.printerInfo.
                BasePrinter.PrinterInfo info = printer.printerInfo;
                if (info == null) {
                    info = new BasePrinter.PrinterInfo();
                }
                info.lcdRgbFormat = rgbFormat;
                info.lcdWidth = width;
                info.lcdHeight = height;
                printer.setStateCallback(info);
                // 6 covers the command byte, the format byte and the two 2-byte sizes.
                readCount = 6;
                break;
            }
            case -120: {//带屏打印机-模版(缩略图)参数
                // Same layout, byte order and advance as the LCD reply above, but it fills the
                // thumbnail fields.
                int rgbFormat = data[pos + readCount] & 0xFF;
                int width = (data[pos + readCount + 1] & 0xFF) + ((data[pos + readCount + 2] & 0xFF) << 8);
                int height = (data[pos + readCount + 3] & 0xFF) + ((data[pos + readCount + 4] & 0xFF) << 8);
                PrintLogger.logReceived("带屏打印机-模版(缩略图)参数：rgbFormat=" + rgbFormat
                        + "，width=" + width + "，height=" + height);
                BasePrinter.PrinterInfo info = printer.printerInfo;
                if (info == null) {
                    info = new BasePrinter.PrinterInfo();
                }
                info.thumbRgbFormat = rgbFormat;
                info.thumbWidth = width;
                info.thumbHeight = height;
                printer.setStateCallback(info);
                readCount = 6;
                break;
            }
            case 0x03://温度
                // Only -88 (TEMPERATURE_NORMAL) and -87 (TEMPERATURE_OVERHEAT) change state. Any
                // other value is consumed without logging or a callback.
                cmdValue = data[pos + readCount];
                if (cmdValue == -88) {
                    PrintLogger.logReceived("温度：正常");
                    printer.setOverheated(false);
                } else if (cmdValue == -87) {
                    printer.setOverheated(true);
                    PrintLogger.logReceived("温度：过热");
                }
                readCount++;
                break;
            case 0x04://电量
                // -95, -94 and -93 (BATTERY_LOW_10, _5, _3) are replaced by the levels 10, 5 and
                // 3, with the warning flag set. Any other byte is passed through unchanged as the
                // level, with no warning.
                byte power_val = data[pos + readCount];
                boolean bWarning = false;
                //表示电量过低
                if (power_val == -95) {
                    bWarning = true;
                    power_val = 10;
                } else if (power_val == -94) {
                    bWarning = true;
                    power_val = 5;
                } else if (power_val == -93) {
                    bWarning = true;
                    power_val = 3;
                }
                PrintLogger.logReceived("电量：" + power_val + (bWarning ? ", 警告" : ""));
                //设置电量
                printer.setBatteryLevel(power_val, bWarning);
                readCount++;
                break;
            case 0x05://盖子
                cmdValue = data[pos + readCount];
                // A closed cover calls setCoverOpen(false). An open cover calls setCoverOpen(true) and
                // then drops the transfer in flight. Other values consume the byte and do nothing.
                if (cmdValue == -104) {
                    PrintLogger.logReceived("盖子：关闭");
                    //合上盖子
                    printer.setCoverOpen(false);
                } else if (cmdValue == -103) {
                    PrintLogger.logReceived("盖子：打开");
                    //打开盖子
                    printer.setCoverOpen(true);
                    printer.disconnectConnector();
                }
                readCount++;
                break;
            case 0x06://纸张
                cmdValue = data[pos + readCount];
                // Only -120 (PAPER_MISSING) reports missing paper. Every other value clears the
                // flag.
                boolean bPaper = (cmdValue == -120);
                PrintLogger.logReceived("纸张：" + (bPaper ? "缺纸" : "有纸"));
                printer.setPaperMissing(bPaper);
                readCount++;
                break;
            case 0x07: {//主板固件版本
                // Three payload bytes become a dotted string, e.g. 1, 2, 10 gives "1.2.10". Each
                // byte is appended as a signed decimal, and readCount ends at 4.
                StringBuilder version = new StringBuilder();
                //版本号 占3字节
                version.append(data[pos + readCount]);
                readCount++;
                for (int i = 0; i < 2; i++) {
                    version.append(".").append(data[pos + readCount]);
                    readCount++;
                }
                PrintLogger.logReceived("主板固件版本：" + version);
                printer.setFirmwareVersion(version.toString());
                break;
            }
            case 0x08: {//SN
                // The serial number is a fixed 15 bytes, decoded with the platform default
                // charset. Together with the command byte, readCount becomes 16.
                byte[] snBytes = new byte[15];
                System.arraycopy(data, pos + readCount, snBytes, 0, 15);
                String sn = new String(snBytes);
                PrintLogger.logReceived("SN：" + sn);
                printer.setHardwareId(sn);
                readCount += 15;
                break;
            }
            case 0x09://关机时间
                cmdValue = data[pos + readCount];
                // The byte is multiplied by 5 before it is passed to setHeat, e.g. 6 gives 30.
                int shutdownTimeMinutes = cmdValue * 5;
                PrintLogger.logReceived("关机时间：" + shutdownTimeMinutes);
                printer.setHeat(shutdownTimeMinutes);
                readCount++;
                break;
            case 0x0b: //打印取消
                // -72 is PRINT_CANCELLED. Any other value only consumes the byte.
                if (data[pos + readCount] == -72) {
                    PrintLogger.logReceived("打印：取消");
                    // M03 models log the cancel; their transfer is neither reset nor dropped.
                    if (printer != null && !TextUtils.equals(PrinterManager.normalizeModel(printer.getModel()), "M03")) {
                        printer.resetAck();
                        printer.disconnectConnector();
                    }
                }
                readCount++;
                break;
            case 0x0f://打印机返回指令
                // Only 12 (PRINT_COMPLETE) counts as success.
                boolean bSuccess = (data[pos + readCount] == 12);
                PrintLogger.logReceived("打印机返回指令，打印：" + (bSuccess ? "完成" : "失败"));
                // A BluetoothPrintJob that supportsCut skips updateAckCount. updateAckState below
                // runs for every printer.
                if (printer instanceof BluetoothPrintJob && printer.supportsCut()) {
                    //未处理
                } else {
                    printer.updateAckCount(bSuccess);
                }
                printer.updateAckState(bSuccess);
                readCount++;
                break;
            case 0x0a:  //升级数据下发完毕
                PrintLogger.logReceived("升级数据下发完毕");
                // mLen counts every byte after the header and command byte only when this reply
                // starts at index 0 of data. Otherwise reading runs past the end, throws, and
                // parse stops.
                int mLen = data.length - 2;
                //倒序拷贝后续数据
                byte[] params_ = new byte[mLen];
                // The loop fills params_ from its last slot downward while reading data forward,
                // so the payload ends up reversed. Received 0xA1, 0xB2 gives params_ = {0xB2,
                // 0xA1}.
                for (int i = (mLen - 1); i >= 0; i--) {
                    params_[i] = data[pos + readCount];
                    readCount++;
                }

                // No extra offset step is needed here. With the reply at index 0, readCount has
                // reached data.length - 1 and pos is 1, so the return value is data.length and
                // parse's loop ends.
                printer.onCrcReply(params_);
                break;
            case 0x17:  //芯片
                cmdValue = data[pos + readCount];
                // 3 or 7 selects mode 1. Any other value selects mode 0.
                bSuccess = (cmdValue == 3) || (cmdValue == 7);
                PrintLogger.logReceived("芯片：" + (bSuccess ? "杰理" : "普通"));
                printer.setMode(bSuccess ? 1 : 0);
                readCount++;
                break;
            case 0x15: {//RFID 耗材余量
                int type = data[pos + readCount];
                // The remaining count is big-endian, high byte first: 0x01, 0x2C gives 1 * 256 +
                // 44 = 300. The values are only logged. readCount = 4 covers the command byte, the
                // type byte and the two count bytes.
                int remainCount = (data[pos + readCount + 1] & 0xFF) * 256 + (data[pos + readCount + 2] & 0xFF);
                PrintLogger.logReceived(" RFID 耗材余量， type：" + type + "，remainCount：" + remainCount);
                readCount = 4;
                break;
            }
            case 0x0e:  //切刀
                cmdValue = data[pos + readCount];
                // Values other than -72 (CUTTER_PRESSED) and -71 (CUTTER_RELEASED) consume their
                // byte and change nothing.
                if (cmdValue != -72 && cmdValue != -71) {
                    readCount++;
                    break;
                }

                bSuccess = (cmdValue == -72);
                PrintLogger.logReceived("切刀：" + (bSuccess ? "按下" : "松开"));
                // Only a CenteredPrinter receives the state, with pressed passed as true to
                // setCentered.
                if (printer instanceof CenteredPrinter) {
                    CenteredPrinter helper = (CenteredPrinter) printer;
                    helper.setCentered(bSuccess);
                }
                readCount++;
                break;
            // 0x0d and 0x18 (RESP_SKIP_13, RESP_SKIP_24) consume only the command byte, so parsing
            // continues at the next byte.
            case 0x0d:
            case 0x18: {
                break;
            }
            case 0x1c: {//WIFI，以0x0d结尾
                // The name runs from the byte after the command up to the first 0x0d (13), or to
                // the end of the buffer when no 0x0d is found.
                int start = pos + readCount;
                int end = data.length;

                for (int i = start; i < data.length; i++) {

                    if (data[i] == 13) {
                        end = i;
                        break;
                    }
                }
                int len = Math.max(0, end - start);
                String name_ = new String(data, start, len, StandardCharsets.UTF_8);

                PrintLogger.logReceived("WIFI：" + name_);
                if (printer instanceof DualModePrinter) {
                    DualModePrinter helper = (DualModePrinter) printer;
                    helper.onWifiNameReceived(name_);
                }
                // Moves the next offset to end + 1, past the terminator. With pos 1, a name at
                // indexes 2 to 5 and 0x0d at 6, readCount is 6 and the return value is 7. Without
                // a terminator the return is data.length + 1, which also ends parse's loop.
                readCount = end + 1 - pos;
                break;
            }

            case 0x1d: {//工作状态
                cmdValue = data[pos + readCount];
                // Only 0 (WORK_STATUS_IDLE) reports idle. Any other value reports busy.
                bSuccess = (cmdValue == 0);
                PrintLogger.logReceived("工作状态：" + (bSuccess ? "空闲" : "繁忙"));
                if (printer instanceof DualModePrinter) {
                    DualModePrinter helper = (DualModePrinter) printer;
                    helper.onWorkStatusReceived(bSuccess);
                }
                readCount++;
                break;
            }

            case 0x20: {//碳带
                cmdValue = data[pos + readCount];
                // 1 or 3 counts as abnormal. The result reaches setPowerSaving only when
                // isCutterPresent is true, but the byte is consumed either way.
                bSuccess = (cmdValue == 1) || (cmdValue == 3);
                PrintLogger.logReceived("碳带：" + (bSuccess ? "异常" : "可用"));
                if (printer.isCutterPresent())
                    printer.setPowerSaving(bSuccess);
                readCount++;
                break;
            }
            case 0x33: {//IP
                int start = pos + readCount;
                // This is a length-prefixed string: the byte after the command gives the text
                // length, read as a signed byte. readCount = len + 2 covers the command byte, the
                // length byte and the text, so an 11-byte address advances 13 bytes.
                int len = data[start];
                String ip = new String(data, start + 1, len, StandardCharsets.UTF_8);
                PrintLogger.logReceived("IP：" + ip);
                if (printer instanceof DualModePrinter) {
                    DualModePrinter helper = (DualModePrinter) printer;
                    helper.onIpAddressReceived(ip);
                }
                readCount = (len + 2);
                break;
            }
            case 0x34: {//进入AT模式
                cmdValue = data[pos + readCount];
                // Only 1 (AT_MODE_SUCCESS) counts as success, and only a WifiConfigPrinter is
                // told.
                bSuccess = (cmdValue == 1);
                PrintLogger.logReceived("进入AT模式：" + (bSuccess ? "成功" : "失败"));
                if (printer instanceof WifiConfigPrinter) {
                    WifiConfigPrinter helper = (WifiConfigPrinter) printer;
                    helper.handleAtModeResult(bSuccess);
                }
                readCount++;
                break;
            }
            case 0x37: {//域名
                int start = pos + readCount;
                // Same length-prefixed layout and advance as the IP reply.
                int len = data[start];
                String domain = new String(data, start + 1, len, StandardCharsets.UTF_8);
                PrintLogger.logReceived("域名：" + domain);
                if (printer instanceof DualModePrinter) {
                    DualModePrinter helper = (DualModePrinter) printer;
                    helper.onDomainResult(domain);
                }
                readCount = (len + 2);
                break;
            }
            case 0x38: {//配置域名
                cmdValue = data[pos + readCount];
                // Only 1 (DOMAIN_CONFIG_SUCCESS) counts as success.
                bSuccess = (cmdValue == 1);
                PrintLogger.logReceived("配置域名：" + (bSuccess ? "成功" : "失败"));
                if (printer instanceof DualModePrinter) {
                    DualModePrinter helper = (DualModePrinter) printer;
                    helper.onDomainConfiguredAsync(bSuccess);
                }
                readCount++;
                break;
            }
            case 0x35: {//充电状态
                cmdValue = data[pos + readCount];
                // Only 2 (CHARGING) is passed on as true. The raw value is also logged.
                bSuccess = (cmdValue == 2);
                PrintLogger.logReceived("充电状态：charge==" + cmdValue + ":" + (bSuccess ? "充电中" : "充电完成"));
                printer.setAutoPrint(bSuccess);
                readCount++;
                break;
            }
            case 0x3b: {  //打印参数
                // The four flag bytes start one byte after the command byte, so the byte at pos +
                // 1 is skipped. readCount = 6 covers the command byte, that skipped byte and D0 to
                // D3.
                int dataD0 = data[pos + readCount + 1];
                int dataD1 = data[pos + readCount + 2];
                int dataD2 = data[pos + readCount + 3];
                int dataD3 = data[pos + readCount + 4];
                //D0 Bit2 支持打印压缩 0不支持 1 支持
                boolean isSupportCompress = ((dataD0 >> 2) & 0x01) > 0;
                //D1 Bit3 支持Double Dpi 0不支持 1 支持
                int isSupportDoubleDpi = (dataD1 >> 3) & 0x01;
                //D2 Bit 0 支持多浓度打印 0 不支持 1 支持
                int isSupportMulti = dataD2 & 0x01;
                //浓度等级
                int printLevel = 0;
                // The level is read from the high nibble of D1 only when the compress bit is set.
                // A nibble n > 0 becomes 2^n (0x30 gives 8), and 0 becomes 16. Otherwise
                // setPrintMode is not called and printLevel is logged as 0.
                if (isSupportCompress) {
                    printLevel = (dataD1 >> 4) & 0x0F;
                    if (printLevel > 0) {
                        printLevel = (int) Math.pow(2, printLevel);
                    }
                    if (printLevel == 0) {
                        printLevel = 16;//默认16档
                    }
                    printer.setPrintMode(printLevel);
                }
                //D1 Bit 1 充电不打印 0 不支持 1 支持
                boolean chargeNoPrintSupported = ((dataD1 >> 1) & 0x01) > 0;
                //D2 Bit 3  标签工坊功能 0:不支持  1：支持
                boolean labelsSupported = ((dataD2 >> 3) & 0x01) > 0;
                //D2 Bit 2  屏蔽纸张传感器 0:不支持  1：支持
                boolean isSupportPaperSensor = ((dataD2 >> 2) & 0x01) > 0;
                //D2 Bit 5 动态纸张 0:不支持  1：支持
                boolean dynamicPaperSupported = ((dataD2 >> 5) & 0x01) > 0;



                PrintLogger.logReceived("打印参数："
                        + (isSupportCompress ? "支持灰阶(默认支持压缩)" : "不支持灰阶")
                        + ", " + (isSupportDoubleDpi == 0 ? "不支持Double Dpi" : "支持Double Dpi")
                        + ", " + (isSupportMulti == 0 ? "不支持多浓度" : "支持多浓度")
                        + ", " + (chargeNoPrintSupported ? "支持充电不打印" : "不支持充电不打印")
                        + ", " + (labelsSupported ? "支持标签工坊功能" : "不支持标签工坊功能")
                        + ", " + (isSupportPaperSensor ? "支持屏蔽纸张传感器" : "不支持屏蔽纸张传感器")
                        + ", " + (dynamicPaperSupported ? "支持动态纸张" : "不支持动态纸张")
                        + ", printLevel：" + printLevel
                        + ", D0 = " + dataD0 + ", D1 = " + dataD1 + ", D2 = " + dataD2);

                // Each decoded flag goes to one setter in a fixed pairing, so moving a bit
                // position above changes what that setter receives.
                printer.setPreview(isSupportCompress);
                printer.setCutterEnabled(isSupportDoubleDpi > 0);
                printer.setCrcCheck(isSupportMulti > 0);

                printer.setNoise(chargeNoPrintSupported);//充电不打印
                printer.setAutoCut(labelsSupported);//标签工坊功能
                printer.setLowBattery(isSupportPaperSensor);
                printer.setOverrideState(dynamicPaperSupported);//动态纸张

                readCount = 6;
                break;
            }
            case 0x49: {  //电池健康
                cmdValue = data[pos + readCount];
                // 0 reports no support and consumes one byte. 1 also reads the next byte as the
                // value and consumes two. Any other value consumes one byte and notifies nothing.
                switch (cmdValue) {
                    case 0:
                        PrintLogger.logReceived("是否支持电池健康：" + "不支持");
                        printer.notifyResult(false, 0);
                        break;
                    case 1:
                        PrintLogger.logReceived("是否支持电池健康：" + "支持");
                        int value = data[pos + readCount + 1];
                        printer.notifyResult(true, value);
                        readCount++;
                        break;
                    default:
                        break;
                }
                readCount++;
                break;
            }
            case 0x58: {//屏幕固件版本
                // Same three-byte dotted version as the mainboard reply, passed to setModel.
                StringBuilder version = new StringBuilder();
                //版本号 占3字节
                version.append(data[pos + readCount]);
                readCount++;
                for (int i = 0; i < 2; i++) {
                    version.append(".").append(data[pos + readCount]);
                    readCount++;
                }
                PrintLogger.logReceived("屏幕固件版本：" + version);
                printer.setModel(version.toString());
                break;
            }
            case 0x59: //屏幕固件升级数据下发完毕
                PrintLogger.logReceived("屏幕固件升级数据下发完毕");
                // mLen is declared in the 0x0a case, and case labels share one scope, so here it
                // is only assigned. The reversed copy and the offset arithmetic match that case,
                // ending in onLcdReply.
                mLen = data.length - 2;
                //倒序拷贝后续数据
                byte[] params = new byte[mLen];
                for (int i = (mLen - 1); i >= 0; i--) {
                    params[i] = data[pos + readCount];
                    readCount++;
                }

                printer.onLcdReply(params);
                break;
            case 0x5c: {//屏幕芯片
                cmdValue = data[pos + readCount];
                PrintLogger.logReceived("屏幕芯片：" + (cmdValue == 0x08 ? "杰理JL_7014" : cmdValue == 0x09 ? "杰理JL_792N" : "d==" + cmdValue));
                // 8 passes 3 and 9 passes 4 to setSpeed2. Other values are only logged.
                if (cmdValue == 0x08 || cmdValue == 0x09) {
                    printer.setSpeed2(cmdValue == 0x08 ? 3 : 4);
                }
                readCount++;
                break;
            }
            case 0x5d: {// 打印，取消打印处理完数据后上报
                cmdValue = data[pos + readCount];
                // Only 1 (CANCEL_PROCESSED) calls resetPrinter. Any other value only consumes the
                // byte.
                bSuccess = (cmdValue == 1);
                if (bSuccess) {
                    PrintLogger.logReceived("打印：取消打印处理完数据后上报");
                    if (printer != null) {
                        printer.resetPrinter();
                    }
                }
                readCount++;
                break;
            }
            case 0x60: {//纸张传感器状态查询返回
                cmdValue = data[pos + readCount];
                // 0, 1 and 2 are passed unchanged to setConcentration2. Other values change
                // nothing.
                switch (cmdValue) {
                    case 0: {
                        PrintLogger.logReceived("纸张传感器状态查询返回：纸张传感器开启");
                        printer.setConcentration2(0);
                        break;
                    }
                    case 1: {
                        PrintLogger.logReceived("纸张传感器状态查询返回：临时屏蔽纸张传感器");
                        printer.setConcentration2(1);
                        break;
                    }
                    case 2: {
                        PrintLogger.logReceived("纸张传感器状态查询返回：永久屏蔽纸张传感器");
                        printer.setConcentration2(2);
                        break;
                    }
                }
                readCount++;
                break;
            }
            case 0x6d: //功能查询，0x01支持，0x00 不支持，高4位为最大值，低4位为已存在数量
                // Each of the three features uses a flag byte, where 1 means supported. It is
                // followed by a byte holding the maximum in its high nibble and the current count
                // in its low nibble, so 0x53 gives max 5 and count 3.
                int supportBackgroundIdx = data[pos + readCount] & 0xFF;
                boolean supportSetBackground = supportBackgroundIdx == 1;
                int backgroundMax = (data[pos + readCount + 1] & 0xFF) >> 4 & 0x0F;
                int backgroundCount = (data[pos + readCount + 1]) & 0x0F;

                int lockScreenIdx = data[pos + readCount + 2] & 0xFF;
                boolean isSupportSetLockScreen = (lockScreenIdx) == 1;
                int lockScreenMax = ((data[pos + readCount + 3] & 0xFF) >> 4) & 0x0F;
                int lockScreenCount = (data[pos + readCount + 3]) & 0x0F;

                int printLabelIdx = data[pos + readCount + 4] & 0xFF;
                boolean isSupportSetPrintLabel = (printLabelIdx == 1);
                int printLabelMax = ((data[pos + readCount + 5] & 0xFF) >> 4) & 0x0F;
                int printLabelCount = (data[pos + readCount + 5]) & 0x0F;
                PrintLogger.logReceived(
                        "带屏打印机-当前支持的功能&最大/已存在数量："
                                + "支持设置背景图片=" + supportSetBackground
                                + ", 背景图最大值=" + backgroundMax
                                + ", 背景图已存在数量=" + backgroundCount
                                + ", 支持设置熄屏图片=" + isSupportSetLockScreen
                                + ", 熄屏图最大值=" + lockScreenMax
                                + ", 熄屏图已存在数量=" + lockScreenCount
                                + ", 支持设置打印模版=" + isSupportSetPrintLabel
                                + ", 打印模版最大值=" + printLabelMax
                                + ", 打印模版已存在数量=" + printLabelCount);
                // As in the LCD reply, a missing PrinterInfo is replaced by a new one that is
                // passed only to setStateCallback.
                BasePrinter.PrinterInfo printerInfo = printer.printerInfo;
                if (printerInfo == null) {
                    printerInfo = new BasePrinter.PrinterInfo();
                }

                printerInfo.supportsBackground = supportSetBackground;
                printerInfo.backgroundMax = backgroundMax;
                printerInfo.backgroundCount = backgroundCount;
                printerInfo.supportsLock = isSupportSetLockScreen;
                printerInfo.lockMax = lockScreenMax;
                printerInfo.lockCount = lockScreenCount;
                printerInfo.supportsTemplate = isSupportSetPrintLabel;
                printerInfo.templateMax = printLabelMax;
                printerInfo.templateCount = printLabelCount;

                printer.setStateCallback(printerInfo);

                // 7 covers the command byte and the six feature bytes.
                readCount = 7;
                break;
            case 0x6e: {// 下发数据结果
                cmdValue = data[pos + readCount] & 0xFF;
                int typeValue = data[pos + readCount + 1] & 0xFF;
                // Success comes from the second byte, where 0 means success. The first byte is
                // passed on as the result type.
                bSuccess = typeValue == 0;
                PrintLogger.logReceived("带屏打印机-下发数据结果：resultType="
                        + cmdValue + "，" + (bSuccess ? "成功" : "失败"));
                printer.notifyFailure(cmdValue, bSuccess);
                // 3 covers the command byte and the two result bytes.
                readCount = 3;
                break;
            }

            default:
                // 0x16 gets the same decoding as the 0x17 chip reply, but only when printerType is
                // "T02". For any other printer it falls through to the unmatched path.
                if (data[pos] == 0x16 && "T02".equals(printer.printerType)) {  //仅T02匹配
                    cmdValue = data[pos + readCount];
                    bSuccess = (cmdValue == 3) || (cmdValue == 7);
                    PrintLogger.logReceived("芯片：" + (bSuccess ? "杰理" : "普通"));
                    printer.setMode(bSuccess ? 1 : 0);
                    readCount++;
                    break;
                }
                PrintLogger.logReceived("未匹配——" + Integer.toHexString(data[pos]));
                // An unrecognised command ends parsing, because its length is unknown. Returning
                // data.length stops parse's loop, so the rest of the buffer is dropped.
                pos = data.length;
                return pos;
        }
        pos += readCount;
        return pos;
    }

    //逐条解析打印机返回的数据
    public static void parse(byte[] data, PrinterBase printer) {
        // Logs the whole buffer as hex before any decoding.
        if (data != null && data.length > 0) {
            PrintLogger.logReceived("指令数据: " + HexUtil.toHexString(data));
        }
        int length = data.length;
        int pos = 0;
        // A buffer longer than 3 bytes that starts with -17 (BATTERY_HEALTH_REPORT_HEADER) is
        // handed whole to notifyData, together with its fourth byte. The loop below still scans
        // the same bytes for 0x1a replies.
        if (length > 3 && data[0] == -17) {
            PrintLogger.logReceived("电池健康度数据上报，data[3]=" + (data.length > 3 ? data[3] & 0xff : -1));
            printer.notifyData(data[3], data);
        }
        // Loops while parseOne moves forward. Any exception, such as reading past the end of a
        // truncated reply, is printed and ends the loop, dropping the rest of the buffer.
        while (pos < data.length) {
            try {
                pos = parseOne(data, pos, printer);
                continue;
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        }
    }

    public static final int PORT = 9100;

    public static final byte[] CMD_ESC_AT = new byte[]{0x1b, 0x40};
    /**
     * The command arrays are named after their bytes in decimal: CMD_31_17_20 holds 0x1f = 31,
     * 0x11 = 17, 0x14 = 20.
     */
    public static final byte[] CMD_31_17_20 = new byte[]{0x1f, 0x11, 0x14};
    public static final byte[] CMD_31_17_21 = new byte[]{0x1f, 0x11, 0x15};
    public static final byte[] CMD_31_17_22 = new byte[]{0x1f, 0x11, 0x16};
    public static final byte[] CMD_31_17_81 = new byte[]{0x1f, 0x11, 0x51};
    public static final byte[] CMD_31_17_95 = new byte[]{0x1f, 0x11, 0x5f};
    public static final byte[] CMD_31_17_96 = new byte[]{0x1f, 0x11, 0x60};
    public static final byte[] CMD_31_17_97 = new byte[]{0x1f, 0x11, 0x61};
    public static final byte[] CMD_27_100_2 = new byte[]{0x1b, 0x64, 0x02};
    public static final byte[] CMD_31_17_7 = new byte[]{0x1f, 0x11, 0x07};
    public static final byte[] CMD_31_17_94 = new byte[]{0x1f, 0x11, 0x5e};
    public static final byte[] CMD_31_17_8 = new byte[]{0x1f, 0x11, 0x08};
    public static final byte[] CMD_31_17_9 = new byte[]{0x1f, 0x11, 0x09};
    public static final byte[] CMD_31_17_14 = new byte[]{0x1f, 0x11, 0x0e};
    public static final byte[] CMD_31_17_17 = new byte[]{0x1f, 0x11, 0x11};
    public static final byte[] CMD_31_17_18 = new byte[]{0x1f, 0x11, 0x12};
    public static final byte[] CMD_31_17_56 = new byte[]{0x1f, 0x11, 0x38};

    public static final byte[] CMD_31_17_99 = new byte[]{0x1f, 0x11, 0x63};
    public static final byte[] CMD_31_17_70 = new byte[]{0x1f, 0x11, 0x46};
    public static final byte[] CMD_31_17_34 = new byte[]{0x1f, 0x11, 0x22};
    public static final byte[] CMD_31_17_46 = new byte[]{0x1f, 0x11, 0x2e};

    public static final byte[] CMD_31_17_62 = new byte[]{0x1f, 0x11, 0x3e};
    public static final byte[] CMD_31_17_47 = new byte[]{0x1f, 0x11, 0x2f};

    public static final byte[] CMD_31_17_71 = new byte[]{0x1f, 0x11, 0x47};

    public static final byte[] CMD_31_17_69 = new byte[]{0x1f, 0x11, 0x45};

    public static final byte[] CMD_31_17_86 = new byte[]{0x1f, 0x11, 0x56};

    public static final byte[] CMD_31_17_123 = new byte[]{0x1f, 0x11, 0x7b};

    /**
     * Bytes above 0x7F are written as negative Java bytes: -117 is 0x8B, which is 139 in the name
     * (256 - 117).
     */
    public static final byte[] CMD_31_17_139 = new byte[]{0x1f, 0x11, -117};

    public static final byte[] CMD_31_17_154 = new byte[]{0x1f, 0x11, -102};

    public static final byte[] CMD_31_17_155 = new byte[]{0x1f, 0x11, -101};

    /**
     * A fourth byte follows the three named ones: -100 is 156 unsigned, followed by 0x01.
     */
    public static final byte[] CMD_31_17_156_1 = new byte[]{0x1f, 0x11, -100, 0x01};

    /**
     * CMD_27_78 arrays start with 0x1b, 0x4e, which are 27 and 78.
     */
    public static final byte[] CMD_27_78_28_2 = new byte[]{0x1b, 0x4e, 0x1c, 0x02};

    public static final byte[] CMD_27_78_7_0 = new byte[]{0x1b, 0x4e, 0x07, 0x00};

    public static final byte[] CMD_31_17_0 = new byte[]{0x1f, 0x11, 0x00};

    public static final byte CMD_31_17_0_OPT_1 = 10;
    public static final byte CMD_31_17_0_OPT_2 = 11;
    public static final byte CMD_31_17_0_OPT_3 = 38;
    public static final byte CMD_31_17_0_OPT_4 = 56;

    public static final byte[] CMD_31_17_64 = new byte[]{0x1f, 0x11, 0x40};

    public static final byte[] CMD_31_17_2_0 = new byte[]{0x1f, 0x11, 0x02, 0x00};

    public static final byte CMD_31_17_2_0_OPT_1 = 1;
    public static final byte CMD_31_17_2_0_OPT_2 = 2;
    public static final byte CMD_31_17_2_0_OPT_3 = 4;
    public static final byte CMD_31_17_2_0_OPT_4 = 4;
    public static final byte CMD_31_17_2_0_OPT_5 = 13;

    public static final byte[] CMD_31_17_55_0 = new byte[]{0x1f, 0x11, 0x37, 0x00};

    public static final byte CMD_31_17_55_0_OPT_1 = 100;
    public static final byte CMD_31_17_55_0_OPT_2 = -106;

    /**
     * The six CMD_PRINT_PARAM arrays are 19 bytes each and start with 0x1b, 0x4e, 0x62. A to C
     * differ only in their thirteenth byte (1, 2, 3) and all end in 0x2D. The (byte) cast is
     * needed for literals above 0x7F such as 0xc8.
     */
    public static final byte[] CMD_PRINT_PARAM_A = new byte[]{
            0x1b, 0x4e,
            0x62,
            0x0a,
            0x20,
            0x00, 0x00, 0x00,
            0x1E, 0x00,
            0x01, 0x00,
            0x01, 0x00,
            0x06, 0x00,
            (byte) 0xc8, 0x00,
            0x2D,

    };

    public static final byte[] CMD_PRINT_PARAM_B = new byte[]{
            0x1b, 0x4e,
            0x62,
            0x0a,
            0x20,
            0x00, 0x00, 0x00,
            0x1E, 0x00,
            0x01, 0x00,
            0x02, 0x00,
            0x06, 0x00,
            (byte) 0xc8, 0x00,
            0x2D,
    };

    public static final byte[] CMD_PRINT_PARAM_C = new byte[]{
            0x1b, 0x4e,
            0x62,
            0x0a,
            0x20,
            0x00, 0x00, 0x00,
            0x1E, 0x00,
            0x01, 0x00,
            0x03, 0x00,
            0x06, 0x00,
            (byte) 0xc8, 0x00,
            0x2D,
    };

    /**
     * D to F use 0x01, 0xb0 as their fourth and fifth bytes and 0x64 where A to C have 0xc8. Their
     * thirteenth byte runs 3, 4, 5 while the last byte rises by 2 each step (0x1F, 0x21, 0x23).
     */
    public static final byte[] CMD_PRINT_PARAM_D = new byte[]{
            0x1b, 0x4e,
            0x62,
            0x01,
            (byte) 0xb0,
            0x00, 0x00, 0x00,
            0x1E, 0x00,
            0x01, 0x00,
            0x03, 0x00,
            0x06, 0x00,
            0x64, 0x00,
            0x1F,
    };

    public static final byte[] CMD_PRINT_PARAM_E = new byte[]{
            0x1b, 0x4e,
            0x62,
            0x01,
            (byte) 0xb0,
            0x00, 0x00, 0x00,
            0x1E, 0x00,
            0x01, 0x00,
            0x04, 0x00,
            0x06, 0x00,
            0x64, 0x00,
            0x21,
    };

    public static final byte[] CMD_PRINT_PARAM_F = new byte[]{
            0x1b, 0x4e,
            0x62,
            0x01,
            (byte) 0xb0,
            0x00, 0x00, 0x00,
            0x1E, 0x00,
            0x01, 0x00,
            0x05, 0x00,
            0x06, 0x00,
            0x64, 0x00,
            0x23,
    };

    public static final byte[] CMD_31_17_113_0 = new byte[]{0x1f, 0x11, 0x71, 0x00};

    public static final byte CMD_31_17_113_0_OPT_1 = 1;
    public static final byte CMD_31_17_113_0_OPT_2 = 2;

    public static final byte[] CMD_31_17_53_0 = new byte[]{0x1f, 0x11, 0x35, 0x00};

    public static final byte CMD_31_17_53_0_OPT_1 = 1;
    public static final byte CMD_31_17_53_0_OPT_2 = 0;

    public static final byte[] CMD_31_17_60_0 = new byte[]{0x1f, 0x11, 0x3c, 0x00};

    public static final byte CMD_31_17_60_0_OPT_1 = 0;
    public static final byte CMD_31_17_60_0_OPT_2 = 1;
    public static final byte CMD_31_17_60_0_OPT_3 = 2;
    public static final byte CMD_31_17_60_0_OPT_4 = 3;

    public static final byte[] CMD_31_17_136_0 = new byte[]{
            0x1f, 0x11, -120, 0x00
    };

    public static final byte CMD_31_17_136_0_OPT_1 = 3;
    public static final byte CMD_31_17_136_0_OPT_2 = 1;
    public static final byte CMD_31_17_136_0_OPT_3 = 2;

    public static final byte[] CMD_31_17_117_0 = new byte[]{
            0x1f, 0x11, 0x75, 0x00
    };

    public static final byte CMD_31_17_117_0_OPT_1 = 0;
    public static final byte CMD_31_17_117_0_OPT_2 = 1;
    public static final byte CMD_31_17_117_0_OPT_3 = 2;

    public static final byte[] CMD_27_78_23_0 = new byte[]{
            0x1b, 0x4e, 0x17, 0x00
    };

    public static final byte CMD_27_78_23_0_OPT_1 = 0;
    public static final byte CMD_27_78_23_0_OPT_2 = 4;
    public static final byte CMD_27_78_23_0_OPT_3 = 3;
    public static final byte CMD_27_78_23_0_OPT_4 = 1;
    public static final byte CMD_27_78_23_0_OPT_5 = 2;
    public static final byte CMD_27_78_23_0_OPT_6 = 5;

    public static final byte[] CMD_27_78_26_0 = new byte[]{
            0x1b, 0x4e, 0x1A, 0x00
    };

    /* 返回指令头及各返回指令的类型、取值 */
    public static final byte RESPONSE_HEADER = 26;
    /**
     * These values mirror what parse and parseOne compare against: -17 is the battery health
     * header checked in parse, RESPONSE_HEADER 26 is the 0x1a header, and each RESP_ value equals
     * a case label, e.g. RESP_PRINT_PARAMS 59 is 0x3b. The parser compares literals, so editing a
     * value here does not change parsing.
     */
    public static final byte BATTERY_HEALTH_REPORT_HEADER = -17;
    public static final byte RESP_TEMPERATURE = 3;
    public static final byte TEMPERATURE_OVERHEAT = -87;
    public static final byte TEMPERATURE_NORMAL = -88;
    public static final byte RESP_BATTERY = 4;
    public static final byte BATTERY_LOW_10 = -95;
    public static final byte BATTERY_LOW_5 = -94;
    public static final byte BATTERY_LOW_3 = -93;
    public static final byte RESP_BATTERY_HEALTH_SUPPORT = 73;
    public static final byte BATTERY_HEALTH_UNSUPPORTED = 0;
    public static final byte BATTERY_HEALTH_SUPPORTED = 1;
    public static final byte RESP_COVER = 5;
    public static final byte COVER_OPEN = -103;
    public static final byte COVER_CLOSED = -104;
    public static final byte RESP_PAPER = 6;
    /**
     * PAPER_MISSING shares -120 with RESP_THUMBNAIL_PARAMS. One is compared as a payload value and
     * the other as a command byte, so they do not collide.
     */
    public static final byte PAPER_MISSING = -120;
    public static final byte RESP_PAPER_SENSOR_STATE = 96;
    public static final byte RESP_RFID_REMAINING = 21;
    public static final byte RESP_SCREEN_FEATURES = 109;
    /**
     * Negative values stand for bytes above 0x7F: -121 is 0x87 and -120 is 0x88.
     */
    public static final byte RESP_LCD_PARAMS = -121;
    public static final byte RESP_THUMBNAIL_PARAMS = -120;
    public static final byte RESP_DATA_RESULT = 110;
    public static final byte RESP_MAINBOARD_VERSION = 7;
    public static final byte RESP_SCREEN_VERSION = 88;
    public static final byte RESP_SN = 8;
    public static final byte RESP_SHUTDOWN_TIME = 9;
    public static final byte RESP_UPGRADE_DONE = 10;
    public static final byte RESP_SCREEN_UPGRADE_DONE = 89;
    public static final byte RESP_CUTTER = 14;
    public static final byte CUTTER_PRESSED = -72;
    public static final byte CUTTER_RELEASED = -71;
    public static final byte RESP_PRINT_RESULT = 15;
    public static final byte PRINT_COMPLETE = 12;
    public static final byte RESP_PRINT_CANCEL = 11;
    /**
     * Same value as CUTTER_PRESSED. Each is compared only after its own command byte.
     */
    public static final byte PRINT_CANCELLED = -72;
    public static final byte RESP_CANCEL_PROCESSED = 93;
    public static final byte CANCEL_PROCESSED = 1;
    public static final byte RESP_CHIP = 23;
    /**
     * Matched only in parseOne's default branch, and only for a T02 printer.
     */
    public static final byte RESP_CHIP_T02 = 22;
    public static final byte CHIP_JIELI_3 = 3;
    public static final byte CHIP_JIELI_7 = 7;
    public static final byte RESP_SCREEN_CHIP = 92;
    public static final byte SCREEN_CHIP_JL_7014 = 8;
    public static final byte SCREEN_CHIP_JL_792N = 9;
    public static final byte RESP_CHARGING = 53;
    public static final byte CHARGING = 2;
    public static final byte CODE_3 = 3;
    public static final byte RESP_RIBBON = 32;
    public static final byte RIBBON_ABNORMAL_1 = 1;
    public static final byte RIBBON_ABNORMAL_3 = 3;
    public static final byte CODE_92 = 92;
    public static final byte RESP_WIFI_NAME = 28;
    public static final byte RESP_IP = 51;
    public static final byte RESP_WORK_STATUS = 29;
    public static final byte WORK_STATUS_IDLE = 0;
    public static final byte RESP_DOMAIN = 55;
    public static final byte RESP_DOMAIN_CONFIG = 56;
    public static final byte DOMAIN_CONFIG_SUCCESS = 1;

    /**
     * Bytes 31, 17, 65 in decimal.
     */
    public static final byte[] CMD_31_17_65 = new byte[]{0x1f, 0x11, 0x41};

    public static final byte RESP_AT_MODE = 52;
    public static final byte AT_MODE_SUCCESS = 1;

    /* AT指令 */
    public static final String AT_ENGINE_OPEN = "$OpenFscAtEngine$";
    /**
     * The AT values are text, not byte arrays. AT_RAP is a String.format pattern whose %s is
     * filled in, and the command strings end in CR LF.
     */
    public static final String AT_ENGINE_OPENED = "$OK,Opened$";
    public static final String AT_RAP = "AT+RAP=%s\r\n";
    public static final String AT_ERROR = "ERR";
    public static final String AT_LIP = "AT+LIP\r\n";
    public static final String AT_LIP_RESPONSE = "\r\n+LIP=";
    public static final String AT_OK = "\r\n\r\nOK\r\n";

    /**
     * The two command bytes that parseOne consumes without reading any payload.
     */
    public static final byte RESP_SKIP_13 = 13;
    public static final byte RESP_SKIP_24 = 24;
    public static final byte RESP_PRINT_PARAMS = 59;

}
