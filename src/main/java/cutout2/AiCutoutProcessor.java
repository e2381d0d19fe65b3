/*
 * Runs a two-step image pipeline as RxJava Singles. compressFromPath loads the image for printing,
 * saves it to a file, decodes that file again and emits a CompressedImage sized to fit the given
 * box. cutoutFromBean then sends that image's path to the datasource with "object" and maps the
 * reply to a CompressResult that pairs the original with the cutout. Both steps size their bitmaps
 * with fitToParent, so the original and the cutout follow the same fit rule. The cutout step reads
 * compressedImage.path, so it needs the output of the compress step.
 */
package cutout2;

import org.jetbrains.annotations.NotNull;
import matting.bean.CompressedImage;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;

import android.graphics.Bitmap;
import android.util.Pair;

import app.image.ImageLoader;
import app.printer2.DrawableFileSaver;
import app.printer2.PrintImageUtils;
import androidx.annotation.Nullable;

import com.landarix.image.ai.cutout.model.entity.AiCutoutResult;
import com.landarix.yxslib.util.ImageUtils2;

import cutoutdata.AiCutoutDatasource;

import matting.result.CompressResult;

/**
 * Ai抠图处理器：压缩原图并请求抠图
 */
public class AiCutoutProcessor {

    @NotNull
    public final AiCutoutDatasource datasource;

    public AiCutoutProcessor() {
        this.datasource = new AiCutoutDatasource();
    }

    public AiCutoutProcessor(@NotNull AiCutoutDatasource datasource) {
        this.datasource = datasource;
    }

    /**
     * 压缩并返回【原图】的尺寸适配数据
     *
     * @param imagePath 图片路径
     */
    public Single<CompressedImage> compressFromPath(@Nullable String imagePath, int maxWidth, int maxHeight) {
        // A null path does not throw here. It returns a Single that fails when subscribed, with
        // the Exception raised through NullPathAction.
        if (imagePath == null) {
            return Single.create(new NullPathAction());
        }

        // Nothing runs until subscription. Anything thrown inside emitCompressed reaches the
        // subscriber as an error, because Single.create passes it on.
        return Single.create(emitter -> emitCompressed(imagePath, maxWidth, maxHeight, emitter));
    }

    public static void throwNullPathError(SingleEmitter emitter) throws Throwable {
        throw new Exception("Image-Path can not be null!");
    }

    /**
     * 请求【抠图】接口获取结果，
     * 并适配【父容器】尺寸
     *
     * @param compressedImage 准备抠图的图片数据
     * @param maxWidth        父容器宽
     * @param maxHeight       父容器高
     * @return 抠图结果
     */
    public Single<CompressResult> cutoutFromBean(@NotNull CompressedImage compressedImage, int maxWidth, int maxHeight) {
        return datasource.requestCutout(compressedImage.path, "object")
                .map(res -> buildCutoutResult(maxWidth, maxHeight, compressedImage, res));
    }

    /**
     * On success the base64 image is decoded and fitted to the box. The cutout packet gets an
     * empty path because it exists only as a bitmap in memory.
     */
    public final CompressResult buildCutoutResult(int maxWidth, int maxHeight, CompressedImage compressedImage, AiCutoutResult res) throws Throwable {
        if (res.isSuccess()) {
            Bitmap bitmap = ImageLoader.decodeBase64(res.getBase64Img());
            Pair<Float, Float> wh = fitToParent(bitmap, maxWidth, maxHeight);

            // 创建【抠图】数据包
            CompressedImage image = new CompressedImage(wh.first, wh.second, bitmap, "");
            return new CompressResult.CompressedPair(compressedImage, image);
        }

        // A failed cutout maps to IdleResult, not an error, so subscribers must check the
        // result type.
        return new CompressResult.IdleResult();
    }

    private void emitCompressed(String imagePath, int maxWidth, int maxHeight, SingleEmitter<CompressedImage> emitter) throws Throwable {
        Bitmap sourceBitmap = PrintImageUtils.loadForPrint(imagePath);
        // The bitmap is saved and then decoded from the saved file, so the bitmap that is emitted
        // and compressedPath describe the same file.
        String compressedPath = DrawableFileSaver.save(sourceBitmap);
        Bitmap decodeBitmap = ImageUtils2.decodeWithMaxTextureSize(compressedPath);

        Pair<Float, Float> wh = fitToParent(decodeBitmap, maxWidth, maxHeight);

        // 原图数据包
        emitter.onSuccess(new CompressedImage(wh.first, wh.second, decodeBitmap, compressedPath));
    }

    /**
     * Scales by the smaller of the two ratios, so the image fits inside both bounds and keeps its
     * aspect. For example, a 2000x1000 bitmap in a 1000x800 box gives ratioW 0.5 and ratioH 0.8,
     * so the result is 1000x500. When the ratios are equal, the else branch gives the same size. A
     * zero-sized bitmap divides in float and gives an infinite or NaN ratio instead of throwing.
     */
    public final Pair<Float, Float> fitToParent(@NotNull Bitmap bitmap, int maxWidth, int maxHeight) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        // 父容器与图片的缩放比
        float ratioW = maxWidth * 1.0f / bitmapWidth;
        float ratioH = maxHeight * 1.0f / bitmapHeight;

        float realImageWidth;
        float realImageHeight;
        if (ratioW < ratioH) {
            // 宽度先占满，高度自动计算
            realImageWidth = maxWidth;
            realImageHeight = ratioW * bitmapHeight;
        } else {
            // 高度先占满，宽度自动计算
            realImageHeight = maxHeight;
            realImageWidth = ratioH * bitmapWidth;
        }

        return new Pair<>(realImageWidth, realImageHeight);
    }
}
