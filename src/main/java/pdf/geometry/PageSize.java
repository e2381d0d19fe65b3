package pdf.geometry;

import com.shockwave.pdfium.util.Size;

public class PageSize {
    public final float width;
    public final float height;

    /**
     * Creates an immutable page size.
     *
     * @param width  width
     * @param height height
     */
    public PageSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getHeight() {
        return height;
    }

    public float getWidth() {
        return width;
    }

    /**
     * The casts truncate toward zero, so 210.9 x 297.6 becomes 210 x 297.
     */
    public Size toSize() {
        return new Size((int) width, (int) height);
    }

    /**
     * Check if this size is equal to another size.
     *
     * @param o other size
     * @return true if the width and height of the sizes are equal, false otherwise
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (this == o) {
            return true;
        }
        if (o instanceof PageSize) {
            PageSize other = (PageSize) o;
            // Floats are compared exactly, so 0.1f + 0.2f may not equal 0.3f.
            return this.width == other.width && this.height == other.height;
        }
        return false;
    }

    /**
     * Hash function.
     *
     * @return hash
     */
    @Override
    public int hashCode() {
        // XOR makes swapped sizes collide: 3x4 and 4x3 hash alike, and any square hashes to 0.
        return Float.floatToIntBits(width) ^ Float.floatToIntBits(height);
    }

    /**
     * Convert this size to string.
     *
     * @return string
     */
    @Override
    public String toString() {
        // Produces strings such as "595.0x842.0".
        return width + "x" + height;
    }
}
