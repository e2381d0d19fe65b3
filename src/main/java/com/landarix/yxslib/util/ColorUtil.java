/*
 * Blends two packed ARGB colors channel by channel.
 */
package com.landarix.yxslib.util;

public class ColorUtil {


    /**
     * Interpolates each channel linearly and truncates toward zero, so ratio 0 returns intA and
     * ratio 1 returns intB. Example: ratio 0.5 from 0xFF000000 to 0xFFFFFFFF gives 0xFF7F7F7F.
     */
    public static int blendColors(float ratio, int intA, int intB) {
        int aA = (intA >> 24) & 0xff;
        int rA = (intA >> 16) & 0xff;
        int gA = (intA >> 8) & 0xff;
        int bA = intA & 0xff;
        int aB = (intB >> 24) & 0xff;
        int rB = (intB >> 16) & 0xff;
        int gB = (intB >> 8) & 0xff;
        int bB = intB & 0xff;
        return (aA + (int) ((aB - aA) * ratio)) << 24
                | (rA + (int) ((rB - rA) * ratio)) << 16
                | (gA + (int) ((gB - gA) * ratio)) << 8
                | (bA + (int) ((bB - bA) * ratio));
    }

}
