package app.kit;

import android.graphics.Bitmap;

import arith.IndexMath;

public class BitmapDecoder {

    public static int toUnsigned(byte x) {
        return ((int) x) & 0xff;
    }

    public static int getBit(byte x, int y) {
        return (x >> y) & 1;
    }

    public static Bitmap decodeBitmap(byte[] data){
        if(data.length < 8 || data[0] != 29) {
            return null;
        } else {
            int i = toUnsigned(data[4]) + 256 * toUnsigned(data[5]);
            int j = toUnsigned(data[6]) + 256 * toUnsigned(data[7]);
            if(data.length < (long) i * j + 8) {
                return null;
            }
            Bitmap bitmap = Bitmap.createBitmap(i * 8, j, Bitmap.Config.RGB_565);
            bitmap.eraseColor(0xffffffff);
            for(int j1 = 0; j1 < j; j1++) {
                for(int j2 = 0; j2 < i; j2++) {
                    byte b = data[ IndexMath.offset(j1, i, j2, 8)];
                    for(int k = 0; k < 8; k++)
                        if(getBit(b, 7 - k) == 1)
                            bitmap.setPixel(8 * j2 + k, j1, 0xff000000);
                }
            }
            return bitmap;
        }
    }
}
