/*
 * Sends a feedback request, optionally with images, and reports success as a Boolean. With a
 * non-empty path list, it decodes each file on the io scheduler and compresses it. It then uploads
 * the results through the FeedbackRepository and hands the upload result to BatchRequestMapper to
 * submit feedback. With a null or empty list, it submits feedback directly with a null list. Both
 * branches map the request's integer result to true only when it is 0, and both share the single
 * repository held in pipeline.
 */
package app.imageload;

import app.help.FeedbackRepository;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.landarix.basiclib.util.BaseBindingFragment;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片批量加载器，负责图片解码和请求发送
 */
public class ImageBatchLoader {
    public final FeedbackRepository pipeline = new FeedbackRepository();
    /**
     * 300 * 1024 = 307,200, the size target handed to compressToSize for every decoded bitmap.
     */
    public static final int MAX_BITMAP_SIZE = 300 * 1024;

    public Single<Boolean> loadImages(
            final String fileKey,
            final List<String> paths,
            final String tagName,
            final String prefix,
            final String suffix,
            final String formatHint,
            final String sizeHint,
            final String sourceName,
            final String channel,
            final String userToken,
            final String requestId,
            final String locale) {

        // 检查路径列表是否为空
        if (paths != null && !paths.isEmpty()) {
            // 使用rxjava3异步处理：先解码图片，再发送请求
            return Single.fromCallable(() -> decodeBitmaps(paths))
                    .subscribeOn(Schedulers.io())
                    .flatMap(pipeline::uploadImages)
                    .flatMap(new BatchRequestMapper(this, fileKey, tagName, prefix, suffix, formatHint, sizeHint, sourceName, channel, userToken, requestId, locale))
                    .map(new ZeroCheckMapperFirst());
        } else {
            // 如果路径列表为空，直接发送请求
            return pipeline.submitFeedback(fileKey, tagName, null, prefix, suffix, formatHint, sizeHint, sourceName, channel, userToken, requestId, locale).map(new ZeroCheckMapperSecond());
        }
    }

    /**
     * Forwards straight to submitFeedback, moving the trailing paths argument into third position.
     */
    public final SingleSource createRequest(String fileKey, String tagName, String prefix, String suffix, String formatHint, String sizeHint, String sourceName, String channel, String userToken, String requestId, String locale, List<String> paths) throws Throwable {
        return pipeline.submitFeedback(fileKey, tagName, paths, prefix, suffix, formatHint, sizeHint, sourceName, channel, userToken, requestId, locale);
    }

    // 解码图片并压缩到指定大小
    private static List<Object> decodeBitmaps(List<String> paths) throws Exception {
        List<Object> bitmaps = new ArrayList<>();
        // Produces one output element per path, in path order. decodeFile returns null for a file
        // it cannot decode, and that value goes to compressToSize unchanged.
        for (String path : paths) {
            Bitmap bmp = BitmapFactory.decodeFile(path);
            bitmaps.add(BaseBindingFragment.compressToSize(bmp, MAX_BITMAP_SIZE));
        }
        return bitmaps;
    }

    /**
     * isZero and isZeroAlt have the same body: true exactly when the unboxed request result equals
     * 0.
     */
    public static Boolean isZero(Integer i) throws Throwable {
        return i == 0;
    }

    public static Boolean isZeroAlt(Integer i) throws Throwable {
        return i == 0;
    }
}
