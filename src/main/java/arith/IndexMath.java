package arith;

/**
 * Index of a byte in a raster image laid out row by row after a header, as app.kit.BitmapDecoder reads it.
 */
public final class IndexMath {

    private IndexMath() {
    }

    public static int offset(int row, int bytesPerRow, int column, int headerSize) {
        return row * bytesPerRow + column + headerSize;
    }
}
