// Stand-in for the live-chat SDK's image loader (vendor SDK core, not served): a card's image fetched into its view
// through Glide, with rounded corners where the row asks for them.
package images;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public final class ImageLoader {

    private ImageLoader() {
    }

    public static void load(ImageView view, String url) {
        if (url == null || url.isEmpty()) return;
        Glide.with(view).load(url).into(view);
    }

    /** radius: the corners' radius in dp. */
    public static void load(ImageView view, String url, float radius) {
        if (url == null || url.isEmpty()) return;
        Glide.with(view).load(url).transform(new RoundedCorners(Math.max(1, fonts.FontManager.dpToPx(radius)))).into(view);
    }
}
