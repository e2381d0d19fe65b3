/*
 * Builds one four-byte printer command carrying the caller's value, cut to its low eight bits, in
 * its last byte.
 */
package com.landarix.qyapi.printerx;

public class LandaRixCommands {
    /**
     * 配置缺纸检测浓度
     */
    public static byte[] selectConcentration(int advanceDistance) {
        return new byte[]{0x1f, 0x11, 0x02, (byte) advanceDistance};
    }
}
