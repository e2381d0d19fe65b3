/*
 * Holds an opaque RGB colour packed into one ARGB int, checking each channel before packing.
 */
package app.util2;

public class Color2 {

    public Color2(int r, int g, int b){

        checkRange(r, g, b);

        // Alpha is always 0xFF; for example, r=255, g=128, b=0 gives 0xFF000000|0xFF0000|0x8000|0
        // = 0xFFFF8000.
        argb = (0xFF<<24) | ((r&0xFF)<<16) | ((g&0xFF)<<8) | ((b&0xFF));

    }

    /**
     * Checks all three channels before throwing, so the message names every bad one; for example,
     * r=-1 and b=300 make it end with " Red Blue".
     */
    public static void checkRange(int r, int g, int b) {
        boolean rangeError = false;
        String badComponentString = "";

        if ( r < 0 || r > 255 ) {
            rangeError = true;
            badComponentString = badComponentString + " Red";
        }
        if ( g < 0 || g > 255 ) {
            rangeError = true;
            badComponentString = badComponentString + " Green";
        }
        if ( b < 0 || b > 255 ) {
            rangeError = true;
            badComponentString = badComponentString + " Blue";
        }
        if ( rangeError == true ) {
            throw new IllegalArgumentException("Color parameter outside of expected range:" + badComponentString);
        }
    }

    public int argb;

    public int getArgb() {
        return argb;
    }
}
