package com.landarix.qyapi.printerx;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;

import printer3.PrinterProtocolParser;

/**
 * The old printer SDK's command builders, on the commands the current printer SDK sends for the same queries
 * (printer3.PrinterProtocolParser, printer3.PrinterBase, app.printer3.PrinterManager), and the image encoding of
 * its writers (ESC/POS GS v 0 raster blocks).
 */
public class PrinterUtils {

    /** Serial number query; the printer answers 1A 08. */
    public static byte[] getSn() {
        return PrinterProtocolParser.CMD_31_17_9.clone();
    }

    /** Battery query; the printer answers 1A 04. */
    public static byte[] getEnergy() {
        return PrinterProtocolParser.CMD_31_17_8.clone();
    }

    /** Firmware version query; the printer answers 1A 07. */
    public static byte[] getFirmwareVersion() {
        return PrinterProtocolParser.CMD_31_17_14.clone();
    }

    /** Power-off time query; the printer answers 1A 09 with the time in 5-minute steps. */
    public static byte[] getDeviceTimer() {
        return PrinterProtocolParser.CMD_31_17_7.clone();
    }

    /** Sets the power-off time in 5-minute steps. */
    public static byte[] setDeviceTimer(int steps) {
        return new byte[]{0x1f, 0x11, 0x07, (byte) steps};
    }

    /** Density level. */
    public static byte[] setConcentration(int level) {
        byte[] cmd = PrinterProtocolParser.CMD_31_17_2_0.clone();
        cmd[cmd.length - 1] = (byte) level;
        return cmd;
    }

    /** Density level sent before a print job. */
    public static byte[] printConcentration(int level) {
        return setConcentration(level);
    }

    /** The status queries the current SDK sends to learn the printer's state (its paper and cover events follow). */
    public static byte[] getPaperState() {
        byte[][] parts = {PrinterProtocolParser.CMD_31_17_8, PrinterProtocolParser.CMD_31_17_7,
                PrinterProtocolParser.CMD_31_17_17, PrinterProtocolParser.CMD_31_17_9, PrinterProtocolParser.CMD_31_17_14};
        byte[] all = new byte[parts.length * 3];
        for (int i = 0; i < parts.length; i++) {
            System.arraycopy(parts[i], 0, all, i * 3, 3);
        }
        return all;
    }

    /**
     * The bitmap as GS v 0 raster blocks of at most {@code parting} rows each; a pixel darker than mid grey (or
     * transparent-free black) prints. {@code isBitmapSpace} is passed by the writers and changes nothing here.
     */
    public static ArrayList<byte[]> decodeBitmapToDataList(Bitmap image, int parting, boolean isBitmapSpace) {
        ArrayList<byte[]> list = new ArrayList<>();
        if (image == null) {
            return list;
        }
        if (parting <= 0 || parting > 255) {
            parting = 255;
        }
        int width = image.getWidth();
        int height = image.getHeight();
        int bytesPerRow = (width + 7) / 8;
        int[] row = new int[width];
        for (int top = 0; top < height; top += parting) {
            int rows = Math.min(parting, height - top);
            byte[] block = new byte[8 + bytesPerRow * rows];
            block[0] = 0x1d;
            block[1] = 0x76;
            block[2] = 0x30;
            block[3] = 0x00;
            block[4] = (byte) (bytesPerRow & 0xff);
            block[5] = (byte) ((bytesPerRow >> 8) & 0xff);
            block[6] = (byte) (rows & 0xff);
            block[7] = (byte) ((rows >> 8) & 0xff);
            for (int y = 0; y < rows; y++) {
                image.getPixels(row, 0, width, 0, top + y, width, 1);
                for (int x = 0; x < width; x++) {
                    int c = row[x];
                    int grey = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
                    if (Color.alpha(c) > 127 && grey < 128) {
                        block[8 + y * bytesPerRow + x / 8] |= (byte) (0x80 >> (x % 8));
                    }
                }
            }
            list.add(block);
        }
        return list;
    }
}
