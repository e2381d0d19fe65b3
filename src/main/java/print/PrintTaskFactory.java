package print;

import Yp.P_2;
import Yp.a_2;
import Yp.g_2;

import android.graphics.Bitmap;

import androidx.lifecycle.z_2;

import com.landarix.basiclib.util.BitmapUtil;
import com.landarix.printer.print.model.datasource.PrintRemoteDataSource;

import io.reactivex.rxjava3.schedulers.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds upload tasks. Each bitmap is compressed on its own to a string capped at
 * MAX_BITMAP_BYTES.
 */
public class PrintTaskFactory {
    /**
     * The cap is 300 * 1024 = 307200 bytes per bitmap, not per task.
     */
    public static final int MAX_BITMAP_BYTES = 300 * 1024;
    public final PrintRemoteDataSource dataSource = new PrintRemoteDataSource();

    /**
     * printBitmapList must be non-null, because buildPrintTask reads its size even though
     * buildBitmaps skips a null list.
     */
    public a_2 createPrintTask(List<Bitmap> printBitmapList, List<Bitmap> bitmapList, String type, String model, String sn) {
        return P_2.C0(() -> buildBitmaps(printBitmapList, bitmapList))
            .N1(b_2.e())
            .u0(compressedList -> buildPrintTask(this, printBitmapList, type, model, sn, (List) compressedList));
    }

    public a_2 createLabelTask(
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
        // The compressed list starts with printBitmap, followed by bitmapList in order.
        return P_2.C0(() -> buildPrintBitmaps(printBitmap, bitmapList))
            .N1(b_2.e())
            .u0(compressedList -> buildLabelTask(this, type, model, sn, shenceEventId, presetStyleId, materialIds, functionName, mac, (List) compressedList));
    }

    /**
     * Record and text uploads pass straight to the data source with no compression.
     */
    public a_2 createMileageTask(int mileageMM, String type, String model, String sn, String mac, String firmwareVersion) {
        return dataSource.uploadPrintRecord(mileageMM, type, model, sn, mac, firmwareVersion);
    }

    public a_2 createTextTask(String text, String type, String model, String sn) {
        return dataSource.uploadTextContent(text, type, model, sn);
    }

    public a_2 recordBuriedPoint(z_2 owner, String buriedPointType, String type, String id) {
        return dataSource.uploadBuriedPoint(buriedPointType, type, id);
    }

    private static g_2 buildPrintTask(PrintTaskFactory factory, List<Bitmap> rawPrintBitmaps, String type, String model, String sn, List<String> compressedBitmaps) {
        // The order from buildBitmaps allows this split. With 2 print bitmaps and 3 others, [0,2)
        // are print and [2,5) are remote.
        List<String> printBitmaps = compressedBitmaps.subList(0, rawPrintBitmaps.size());
        List<String> remoteBitmaps = compressedBitmaps.subList(rawPrintBitmaps.size(), compressedBitmaps.size());
        return factory.dataSource.uploadPrintTask(printBitmaps, remoteBitmaps, type, model, sn);
    }

    private static g_2 buildLabelTask(PrintTaskFactory factory, String type, String model, String sn, String shenceEventId, String presetStyleId, String materialIds, String functionName, String mac, List<String> compressedBitmaps) {
        // Index 0 is always the layout bitmap, since buildPrintBitmaps adds it first
        // unconditionally.
        String firstBytes = compressedBitmaps.get(0);
        // This covers the whole list, so the first entry is also included here.
        List<String> printBitmaps = compressedBitmaps.subList(0, compressedBitmaps.size());
        // Both uploads get the same first string and the same list.
        return a_2.y(
            factory.dataSource.uploadCollectImage(firstBytes, printBitmaps, type, model, sn, shenceEventId, presetStyleId),
            factory.dataSource.uploadPreviewImage(firstBytes, printBitmaps, materialIds, functionName, model, sn, mac, shenceEventId)
        );
    }

    /**
     * The result always has at least one entry, and a null element list gives just the layout
     * bitmap.
     */
    private static List<String> buildPrintBitmaps(Bitmap layoutBitmap, List<Bitmap> elementBitmapList) {
        List<String> result = new ArrayList<>();
        result.add(BitmapUtil.compress(layoutBitmap, MAX_BITMAP_BYTES));
        if (elementBitmapList != null) {
            for (Bitmap childBitmap : elementBitmapList) {
                result.add(BitmapUtil.compress(childBitmap, MAX_BITMAP_BYTES));
            }
        }
        return result;
    }

    /**
     * Print bitmaps come first, then the rest. A null list is skipped, and two null lists give an
     * empty result.
     */
    private static List<String> buildBitmaps(List<Bitmap> printBitmaps, List<Bitmap> bitmaps) {
        List<String> result = new ArrayList<>();
        if (printBitmaps != null) {
            for (Bitmap bitmap : printBitmaps) {
                result.add(BitmapUtil.compress(bitmap, MAX_BITMAP_BYTES));
            }
        }
        if (bitmaps != null) {
            for (Bitmap bitmap : bitmaps) {
                result.add(BitmapUtil.compress(bitmap, MAX_BITMAP_BYTES));
            }
        }
        return result;
    }
}
