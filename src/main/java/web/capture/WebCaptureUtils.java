/*
 * Renders fragment views into ARGB_8888 bitmaps scaled to a requested pixel width, either directly
 * or as an RxJava Single on the io scheduler. A web page is drawn either as the visible screen
 * without its toolbar or as the whole page with a height cap. The website list is drawn only as
 * the visible screen. The direct wrappers rethrow failures unchanged through sneakyThrow.
 */
package web.capture;

import io.reactivex.rxjava3.core.Single;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.webkit.WebView;

import app.core.AppContext;
import app.web2.WebpageBrowseFragment;
import app.web2.WebsiteListFragment;

import com.landarix.web.PrintRange;
import com.landarix.web.databinding.WebpageBrowseFragmentBinding;
import com.landarix.web.databinding.WebsiteListFragmentBinding;

import io.reactivex.rxjava3.schedulers.Schedulers;

public class WebCaptureUtils {

    public static Bitmap captureWebsiteList(WebsiteListFragment websiteListFragment, int width){
        try {
            return renderWebsiteList(websiteListFragment, width);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static Bitmap captureWebpage(PrintRange range, WebpageBrowseFragmentBinding binding, int width, int contentHeight){
        try {
            return renderWebpage(range, binding, width, contentHeight);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static Single<Bitmap> captureWebpageAsync(WebpageBrowseFragment fragment, PrintRange range, int width){
        // The binding and content height are read on the calling thread at assembly time; only the
        // drawing runs on the io thread.
        WebpageBrowseFragmentBinding binding = fragment.getViewBinding();
        int contentHeight = binding.wvBrowse.getContentHeight();
        return Single.fromCallable(() -> {
            return renderWebpage(range, binding, width, contentHeight);
        }).subscribeOn(Schedulers.io());
    }

    public static Single<Bitmap> captureWebsiteListAsync(WebsiteListFragment fragment, int width){
        // Unlike captureWebpageAsync, the binding is fetched inside the callable, so it is read on
        // the io thread.
        return Single.fromCallable(() -> {
            return renderWebsiteList(fragment, width);
        }).subscribeOn(Schedulers.io());
    }

    public static Bitmap renderWebpage(PrintRange range, WebpageBrowseFragmentBinding binding, int width, int contentHeight) throws Exception {
        // Example: a root of 1080x1920 with a 160 toolbar and a width of 540 gives a factor of 0.5
        // and a 540x880 bitmap.
        if (range == PrintRange.CURRENT) {
            View view = binding.rootView;
            int toolbarHeight = binding.toolbar.getHeight();
            float factor = (float) width / view.getWidth();
            Bitmap bmp = Bitmap.createBitmap(width, (int) ((view.getHeight() - toolbarHeight) * factor), Bitmap.Config.ARGB_8888);
            bmp.eraseColor(0xFFF6F6F6);
            Canvas canvas = new Canvas(bmp);
            canvas.scale(factor, factor);
            // Applied after scale, so the shift is in view units: the toolbar lands above the
            // bitmap's top edge and is clipped.
            canvas.translate(0, -toolbarHeight);
            view.draw(canvas);
            return bmp;
        } else {
            WebView webView = binding.wvBrowse;
            float factor = (float) width / webView.getWidth();
            // getContentHeight is in CSS pixels, so density converts it to view pixels before
            // scaling; for example, 5000 x 2.75 x 1.0 rounds to 13750, which the cap reduces to
            // 10100.
            float density = AppContext.context.getResources().getDisplayMetrics().density;
            // The bitmap height is capped at 10100 pixels
            Bitmap bmp = Bitmap.createBitmap(width, Math.min(Math.round(contentHeight * density * factor), 10100), Bitmap.Config.ARGB_8888);
            bmp.eraseColor(0xFFF6F6F6);
            Canvas canvas = new Canvas(bmp);
            canvas.scale(factor, factor);
            webView.draw(canvas);
            return bmp;
        }
    }

    /**
     * Same steps as the CURRENT branch of renderWebpage; the view must be laid out so its width is
     * non-zero.
     */
    public static Bitmap renderWebsiteList(WebsiteListFragment websiteListFragment, int width) throws Exception {
        WebsiteListFragmentBinding binding = websiteListFragment.getBinding();
        View view = binding.rootView;
        int toolbarHeight = binding.toolbar.getHeight();
        float factor = (float) width / view.getWidth();
        Bitmap bmp = Bitmap.createBitmap(width, (int) ((view.getHeight() - toolbarHeight) * factor), Bitmap.Config.ARGB_8888);
        bmp.eraseColor(0xFFF6F6F6);
        Canvas canvas = new Canvas(bmp);
        canvas.scale(factor, factor);
        canvas.translate(0, -toolbarHeight);
        view.draw(canvas);
        return bmp;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable propagates as is; the
        // RuntimeException return type just lets callers write throw.
        throw (T) thrown;
    }
}
