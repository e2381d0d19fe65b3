/*
 * Decodes a 1-bit packed raster into an RGB_565 Bitmap. An 8-byte header, whose first byte must be
 * 29, gives the width in bytes and the height; after it, each data byte sets eight pixels, with
 * set bits drawn black on a white background.
 */
package app.kit;

import android.graphics.Bitmap;

import arith.IndexMath;

public class BitmapDecoder {

    public static int toUnsigned(byte x) {
        return ((int) x) & 0xff;
    }

    public static int getBit(byte value, int bit) {
        return (value >> bit) & 1;
    }

    public static Bitmap decodeBitmap(byte[] data){
        if(data.length < 8 || data[0] != 29) {
            return null;
        } else {
            // Header fields are little-endian 16-bit values: data[4]=0x02 and data[5]=0x01 give
            // 258 bytes, so the bitmap is 2064 pixels wide.
            int widthBytes = toUnsigned(data[4]) + 256 * toUnsigned(data[5]);
            int height = toUnsigned(data[6]) + 256 * toUnsigned(data[7]);
            // The long cast keeps the size product from overflowing int.
            if(data.length < (long) widthBytes * height + 8) {
                return null;
            }
            Bitmap bitmap = Bitmap.createBitmap(widthBytes * 8, height, Bitmap.Config.RGB_565);
            bitmap.eraseColor(0xffffffff);
            for(int row = 0; row < height; row++) {
                for(int column = 0; column < widthBytes; column++) {
                    byte b = data[ IndexMath.offset(row, widthBytes, column, 8)];
                    for(int k = 0; k < 8; k++)
                        if(getBit(b, 7 - k) == 1)
                            bitmap.setPixel(8 * column + k, row, 0xff000000);
                }
            }
            return bitmap;
        }
    }
}
