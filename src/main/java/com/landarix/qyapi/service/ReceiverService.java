/*
 * Parses notification packets from a Bluetooth printer and records their meaning in the app's
 * default SharedPreferences. init registers one listener on the controller. Each packet is scanned
 * as a series of events, each made of a 0x1A marker, a type byte and a payload. Warning events
 * store a code plus a timestamp through warn, firmware checksum replies go to crc32, and print
 * completion is forwarded to the static listener. Two static flags, carried across packets,
 * suppress some later events.
 */
package com.landarix.qyapi.service;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.landarix.CallbackStation;
import com.landarix.bluetooth.BluetoothController;
import com.landarix.qyapi.ByteUtil;
import com.landarix.qyapi.PrinterService;
import com.landarix.qyapi.QYAPI;
import com.landarix.qyapi.printerx.ByteQueue;

public class ReceiverService {

    /**
     * Set by a paper-jam event and cleared by the matching recovery event; while set, 0x06 cover
     * events are ignored.
     */
    private static boolean isCovered;

    /**
     * Set by the 0x03 event with state 0xa9 and cleared by state 0xa8; while set, battery, paper
     * and 0x06 cover events are skipped, though their payload byte is still consumed.
     */
    private static boolean isHot;

    public static void init(final Context context, BluetoothController controller) {
        controller.setBluetoothListener((device, data) -> {
            try {
                // The queue is consumed byte by byte, and each case pops only its own payload so
                // the next loop pass starts at the following marker.
                ByteQueue queue = new ByteQueue(data);
                while (queue.size() != 0) {
                    // A byte other than 0x1A ends parsing of the rest of this packet, while an
                    // unknown type byte after a marker just moves on to the next pass.
                    if ((queue.pop() & 0xff) == 0x1A) {
                        //解析事件
                        switch (queue.pop() & 0xff) {
                            case 0x03://头盖
                                int statueHead = queue.pop() & 0xff;
                                if (statueHead == 0xa9) {//盖子盖上
                                    warn(context, 7);
                                    isHot = true;
                                } else if (statueHead == 0xa8) {//盖子打开
                                    warn(context, 8);
                                    isHot = false;
                                }
                                break;
                            case 0x04://电量查询
                                // Three codes map to fixed levels with a warning (0xa1 to 10, 0xa2
                                // to 5, 0xa3 to 3); any other byte is taken as the level itself
                                // and capped at 100, so 0x50 stores 80 and 0xc8 stores 100.
                                int power = queue.pop() & 0xff;
                                if (!isHot) {
                                    if (power == 0xa1) {
                                        warn(context, 1);
                                        power = 10;
                                    } else if (power == 0xa2) {
                                        warn(context, 2);
                                        power = 5;
                                    } else if (power == 0xa3) {
                                        warn(context, 11);
                                        power = 3;
                                    } else {
                                        power = power;
                                    }
                                    if (power > 100){
                                        power = 100;
                                    }
                                    Log.i(QYAPI.TAG,""+power);
                                    PreferenceManager.getDefaultSharedPreferences(context).edit().putString(QYAPI.DEVICE_ENERGY, "" + power).apply();
                                }
                                break;
                            case 0x05://卡纸状态
                                int statuePater = queue.pop() & 0xff;
                                if (!isHot) {
                                    if (statuePater == 0x99) {//卡纸状态
                                        warn(context, 3);
                                        isCovered = true;
                                    } else if (statuePater == 0x98) {//正常打印状态
                                        warn(context, 4);
                                        isCovered = false;
                                        // After the recovery warning, PrinterService.getPaperState
                                        // is also called.
                                        PrinterService.getPaperState(context);
                                    }
                                }
                                break;
                            case 0x06://开盖
                                int statueCover = queue.pop() & 0xff;
                                if (!isCovered && !isHot) {
                                    if (statueCover == 0x88) {//开盖
                                        warn(context, 5);
                                    } else if (statueCover == 0x89) {//关盖
                                        warn(context, 6);
                                    }
                                }
                                break;
                            case 0x07://固件版本号
                                // Each payload byte becomes a decimal number, joined by dots until
                                // the queue ends or the next byte is a marker, so bytes 1, 0, 12
                                // give 1.0.12; the do-while pops at least one byte.
                                StringBuilder firmwareNumber = new StringBuilder();
                                do {
                                    if (TextUtils.isEmpty(firmwareNumber.toString())) {
                                        firmwareNumber.append(queue.pop() & 0xff);
                                    } else {
                                        firmwareNumber.append(".").append(queue.pop() & 0xff);
                                    }
                                } while (queue.size() > 0 && (queue.peek(0) & 0xff) != 0x1a);
                                PreferenceManager.getDefaultSharedPreferences(context).edit().putString(QYAPI.FIRMWARE_NUMBER, firmwareNumber.toString()).apply();
                                break;
                            case 0x08://机器编号
                                // pos counts the bytes up to the next marker or the end of the
                                // queue; those bytes are popped and turned into text using the
                                // platform default charset.
                                int pos = 0;
                                while (pos < queue.size()) {
                                    if ((queue.peek(pos) & 0xff) == 0x1a) {
                                        break;
                                    }
                                    pos++;
                                }
                                byte[] number = new byte[pos];
                                queue.pop(number);
                                // An empty number is not stored, but the info-changed timestamp
                                // below is written either way.
                                if (pos > 0) {
                                    PreferenceManager.getDefaultSharedPreferences(context).edit().putString(QYAPI.DEVICE_NUMBER, new String(number)).apply();
                                }
                                PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(QYAPI.DEVICE_INFO_CHANGED, System.currentTimeMillis()).apply();
                                break;
                            case 0x09://定时关机
                                int timing = queue.pop() & 0xff;
                                // The raw byte is multiplied by 5 before storing, so 12 becomes
                                // 60.
                                timing *= 5;
                                PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(QYAPI.DEVICE_TIMING, timing).apply();
                                break;
                            case 0x0a://crc32
                                byte[] sources = new byte[4];
                                // Reads bytes 2 to 5 of the raw packet rather than the queue and
                                // reverses their order: data[2] lands in sources[3] and data[5] in
                                // sources[0]. The queue is not advanced past them.
                                for (int a = sources.length - 1, b = 2; a >= 0; a--, b++) {
                                    sources[a] = data[b];
                                }
                                crc32(sources);
                                break;
                            case 0xf://打印完成回调
                                // The next byte is popped even when no listener is set, and
                                // onFinal runs only when that byte equals 0x0c.
                                if ((queue.pop() & 0xff) == 0x0c && listener != null) {
                                    listener.onFinal();
                                }
                                break;
                            case 0x0e://网络状态
                                int status = queue.pop() & 0xff;
                                // 0xb8 is stored as warning 10 and 0xb9 as warning 9; any other
                                // status byte is consumed without a warning.
                                if (status == 0xb8) {
                                    warn(context, 10);
                                } else if (status == 0xb9) {
                                    warn(context, 9);
                                }
                                break;
                            default:
                                break;

                        }
                    } else {
                        break;
                    }
                }

            } catch (Exception e) {
                // An exception drops the rest of the packet, while events parsed earlier in it
                // stay stored.
                e.printStackTrace();
            }
        });
    }

    /**
     * A pending cancel flag absorbs exactly one checksum reply and is then reset. Otherwise the
     * bytes are compared with CallbackStation.crc32, a reply is written to the controller, and the
     * update listener receives 0 on a match or 1 on a mismatch, then is cleared so it is notified
     * once.
     */
    private static void crc32(byte[] data) {
        if (CallbackStation.isCancel) {
            CallbackStation.isCancel = false;
        } else {
            if (ByteUtil.equal(data, CallbackStation.crc32)) {
                BluetoothController.getInstance().write(new byte[]{});
                if (CallbackStation.updateListener != null) {
                    CallbackStation.updateListener.onUpdateResult(0);
                    CallbackStation.updateListener = null;
                }
            } else {
                BluetoothController.getInstance().write(new byte[]{});
                if (CallbackStation.updateListener != null) {
                    CallbackStation.updateListener.onUpdateResult(1);
                    CallbackStation.updateListener = null;
                }
            }
        }

    }


    /**
     * 1: "电量高"
     * 2: "电量中"
     * 11: "电量低"
     * 3: "卡纸"
     * 4: "卡纸解决"
     * 5: "盖子开打"
     * 6: "盖子关上"
     * 7: "盖子盖上"
     * 8: "盖子打开"
     * 9: "网络受限"
     * 10: "网络已连接"
     */
    private static void warn(Context context, int code) {
        // The code and its timestamp go in separate edits; because the timestamp changes on every
        // call, readers can notice a repeated code.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(QYAPI.WARNNING_STATE, code).apply();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(QYAPI.WARNNING_CHANGED, System.currentTimeMillis()).apply();
    }

    /**
     * A single shared listener: setListener replaces any earlier one, and null turns off
     * print-completion callbacks.
     */
    public static OnPrintFinalListener listener;

    public interface OnPrintFinalListener {
        void onFinal();
    }

    public static void setListener(OnPrintFinalListener listener) {
        ReceiverService.listener = listener;
    }
}
