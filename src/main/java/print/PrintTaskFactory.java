/*
 * Prepares print-related uploads as RxJava Completables. Bitmap tasks first compress every bitmap
 * to a string on the io scheduler, then hand the compressed list to PrintRemoteDataSource.
 * Mileage, text and buried-point records are passed straight through. Nothing runs until the
 * returned Completable is subscribed. The order of the compressed list matters, since the builders
 * split or index it by position.
 */
package print;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;

import android.graphics.Bitmap;

import androidx.lifecycle.LifecycleOwner;

import com.landarix.basiclib.util.BitmapUtils;
import com.landarix.printer.print.model.datasource.PrintRemoteDataSource;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PrintTaskFactory {
    /**
     * Size limit passed to BitmapUtils.compress for each bitmap: 300 * 1024 = 307200 bytes.
     */
    public static final int MAX_BITMAP_BYTES = 300 * 1024;
    public final PrintRemoteDataSource dataSource = new PrintRemoteDataSource();

    public Completable createPrintTask(List<Bitmap> printBitmapList, List<Bitmap> bitmapList, String type, String model, String sn) {
        // Compression order is print bitmaps first, then the others; buildPrintTask relies on that
        // order.
        return Single.fromCallable(() -> buildBitmaps(printBitmapList, bitmapList))
            .subscribeOn(Schedulers.io())
            .flatMapCompletable(compressedList -> buildPrintTask(this, printBitmapList, type, model, sn, (List) compressedList));
    }

    public Completable createLabelTask(
        Bitmap printBitmap,
        List<Bitmap> bitmapList,
        String type,
        String materialIds,
        String functionName,
        String model,
        String sn,
        String mac,
        String shenceEventId,
        String presetStyleId
    ) {
        // The layout bitmap is compressed first so it lands at index 0.
        return Single.fromCallable(() -> buildPrintBitmaps(printBitmap, bitmapList))
            .subscribeOn(Schedulers.io())
            .flatMapCompletable(compressedList -> buildLabelTask(this, type, model, sn, shenceEventId, presetStyleId, materialIds, functionName, mac, (List) compressedList));
    }

    public Completable createMileageTask(int mileageMM, String type, String model, String sn, String mac, String firmwareVersion) {
        return dataSource.uploadPrintRecord(mileageMM, type, model, sn, mac, firmwareVersion);
    }

    public Completable createTextTask(String text, String type, String model, String sn) {
        return dataSource.uploadTextContent(text, type, model, sn);
    }

    public Completable recordBuriedPoint(LifecycleOwner owner, String buriedPointType, String type, String id) {
        return dataSource.uploadBuriedPoint(buriedPointType, type, id);
    }

    private static CompletableSource buildPrintTask(PrintTaskFactory factory, List<Bitmap> rawPrintBitmaps, String type, String model, String sn, List<String> compressedBitmaps) {
        // Splits at the print count: 2 print and 3 other bitmaps give a 5-entry list, with print
        // as [0,2) and remote as [2,5).
        List<String> printBitmaps = compressedBitmaps.subList(0, rawPrintBitmaps.size());
        List<String> remoteBitmaps = compressedBitmaps.subList(rawPrintBitmaps.size(), compressedBitmaps.size());
        return factory.dataSource.uploadPrintTask(printBitmaps, remoteBitmaps, type, model, sn);
    }

    private static CompletableSource buildLabelTask(PrintTaskFactory factory, String type, String model, String sn, String shenceEventId, String presetStyleId, String materialIds, String functionName, String mac, List<String> compressedBitmaps) {
        String firstBytes = compressedBitmaps.get(0);
        // Spans the whole list, so the layout image appears both as firstBytes and as the first
        // entry here.
        List<String> printBitmaps = compressedBitmaps.subList(0, compressedBitmaps.size());
        // concatArray subscribes to the preview upload only after the collect upload completes; an
        // error from the first skips the second.
        return Completable.concatArray(
            factory.dataSource.uploadCollectImage(firstBytes, printBitmaps, type, model, sn, shenceEventId, presetStyleId),
            factory.dataSource.uploadPreviewImage(firstBytes, printBitmaps, materialIds, functionName, model, sn, mac, shenceEventId)
        );
    }

    /**
     * Always yields at least one entry, the layout bitmap; a null element list adds nothing.
     */
    private static List<String> buildPrintBitmaps(Bitmap layoutBitmap, List<Bitmap> elementBitmapList) {
        List<String> result = new ArrayList<>();
        result.add(BitmapUtils.compress(layoutBitmap, MAX_BITMAP_BYTES));
        if (elementBitmapList != null) {
            for (Bitmap childBitmap : elementBitmapList) {
                result.add(BitmapUtils.compress(childBitmap, MAX_BITMAP_BYTES));
            }
        }
        return result;
    }

    /**
     * Either list may be null and is then skipped; if both are null the result is an empty list.
     */
    private static List<String> buildBitmaps(List<Bitmap> printBitmaps, List<Bitmap> bitmaps) {
        List<String> result = new ArrayList<>();
        if (printBitmaps != null) {
            for (Bitmap bitmap : printBitmaps) {
                result.add(BitmapUtils.compress(bitmap, MAX_BITMAP_BYTES));
            }
        }
        if (bitmaps != null) {
            for (Bitmap bitmap : bitmaps) {
                result.add(BitmapUtils.compress(bitmap, MAX_BITMAP_BYTES));
            }
        }
        return result;
    }
}
