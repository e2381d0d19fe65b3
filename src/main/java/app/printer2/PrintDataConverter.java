/*
 * Turns packed 1-bit raster print data into an ARGB bitmap. decodeBitmap checks and reads an
 * 8-byte header, then RowPrintTask calls fillRow once per row in parallel. Each row writes only
 * its own width-long slice of one shared pixel array. A set bit becomes opaque black and a clear
 * bit stays white; rejected input gives null.
 */
package app.printer2;

import android.graphics.Bitmap;

import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.stream.IntStream;

import logging.Logger2;

public class PrintDataConverter {
    public static Bitmap decodeBitmap(byte[] printData) {
        long startTime = System.currentTimeMillis();
        // Needs at least the 8-byte header and a first byte of 0x1D; anything else returns null.
        if (printData == null || printData.length < 8 || printData[0] != 0x1D) {
            return null;
        }
        ByteBuffer buffer = ByteBuffer.wrap(printData).order(ByteOrder.LITTLE_ENDIAN);
        try {
            ((Buffer) buffer).position(4);
            int xSize = buffer.getShort() & 0xFFFF;
            int ySize = buffer.getShort() & 0xFFFF;
            if (xSize == 0 || ySize == 0) {
                return null;
            }
            // Each of the ySize rows holds xSize bytes after the header; e.g. xSize 2 and ySize 3
            // need at least 14 bytes.
            if (printData.length < 8 + xSize * ySize) {
                return null;
            }
            int width = xSize * 8;
            int height = ySize;
            int[] pixels = new int[width * height];
            Arrays.fill(pixels, 0xFFFFFFFF);
            int[]  bitMasks = new int[8];
            for (int k = 0; k < 8; k++) {
                // Masks run from 0x80 down to 0x01, so a byte's most significant bit is the
                // leftmost of its 8 pixels.
                bitMasks[k] = 0x80 >> k;
            }
            // fill pixel rows in parallel
            IntStream.range(0, height)
                    .parallel()
                    .forEach(new RowPrintTask(xSize, width, printData, bitMasks, pixels));
            Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
            Logger2.t("printData2Bitmap").debug("printData2Bitmap 耗时: %d ms", System.currentTimeMillis() - startTime);
            return bitmap;
        } catch (BufferUnderflowException e) {
            Logger2.t("printData2Bitmap").error(e, "打印数据转位图错误！！！");
        } catch (OutOfMemoryError e) {
            Logger2.t("printData2Bitmap").error(e, "打印数据转位图错误！！！");
        }
        return null;
    }

    public static void printRow(int columns, int rowOffset, byte[] data, int[] bitMasks, int[] pixels, int rowIndex) {
        fillRow(columns, rowOffset, data, bitMasks, pixels, rowIndex);
    }

    public static void fillRow(int columns, int rowOffset, byte[] data, int[] bitMasks, int[] pixels, int rowIndex) {
        // E.g. with xSize 2 (width 16), row 1 reads from byte 10 and writes from pixel 16; byte
        // 0xA0 blackens pixels 16 and 18.
        int startBitmapRow = rowIndex * columns + 8; // 从第 9 个字节开始传送位图数据(位图信息结构)
        int xPixel = rowIndex * rowOffset;

        for (int j = 0; j < columns; j++) {
            int realRow = data[startBitmapRow + j] & 0xFF;
            int realCol;
            int dosCol = xPixel + j * 8;
            for (int k = 0; k < 8; k++) {
                realCol = dosCol + k;
                if ((bitMasks[k] & realRow) != 0) {
                    pixels[realCol] = 0xFF000000;
                }
            }
        }
    }
}
