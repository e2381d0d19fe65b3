package matting.bean;

/**
 * A finished matting: the image as it was sent (original) and the cutout the server returned (matted), with the size
 * the cutout is shown at.
 */
public class MattingBitmap {
    public final CompressedImage original;
    public final CompressedImage matted;
    public final float width;
    public final float height;

    public MattingBitmap(CompressedImage original, CompressedImage matted, float width, float height) {
        this.original = original;
        this.matted = matted;
        this.width = width;
        this.height = height;
    }
}
