/*
 * Stacks the images of a list of materials into one tall bitmap for printing, and supplies the
 * metadata that goes with that print. Callers first pass in the task id and materials with
 * setMaterials, then load the images through ensureBitmaps, then ask loadComposedBitmap for the
 * result. composeBitmap scales each image to the preview width and separates the images with
 * dashed lines. It reads the print contents list by position: the title and footer toggles crop
 * each image, and the logo toggle paints over the logo area. getPrintData, getPrintExtras and
 * onPrintStarted report the materials and the chosen contents.
 */
package com.landarix.education.enlightenment.vm;

import app.util.rx.LifecycleOwnerBinder;

import app.util.rx.BitmapCanvasFactory;

import enlightenment.MaterialClickRepository;

import io.reactivex.rxjava3.core.Single;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;
import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import com.landarix.education.AnimResources.StringIds;
import com.landarix.education.enlightenment.model.entity.Material;
import com.landarix.printer.print.model.entity.PrintContent;
import com.landarix.printer.print.model.entity.PrintData;
import com.landarix.printer.print.vm.BitmapPrintViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import printer.sdk.PrinterPreferences;

import app.image.ImageLoader;

/** 普通打印的 ViewModel. */
public class NormalPrintViewModel extends BitmapPrintViewModel
{
    /**
     * Stored in PrintData.mileageType by getPrintData.
     */
    public static final String MILEAGE_TYPE = "Phomemo_enlightenment_material";

    // 首页标题偏移比例
    public static final float TITLE_OFFSET_RATIO = 0.071523435f;
    // 尾部的高度比例
    public static final float FOOTER_HEIGHT_RATIO = 75.0f / 1024.0f;
    // Logo在底图上所占部分
    public static final RectF LOGO_RECT = new RectF(0.065f, 0.072f, 0.395f, 0.14f);

    /**
     * Used only by onPrintStarted to record which materials were printed on which printer.
     */
    public final MaterialClickRepository printRequester = new MaterialClickRepository();
    public String printTaskId;
    /**
     * getPrintExtras, onPrintStarted and ensureBitmaps use this without a null check, so
     * setMaterials must run first. Only getPrintData tolerates null.
     */
    public List<Material> materials;
    /**
     * Stays null until ensureBitmaps gets a non-null result from ImageLoader. composeBitmap needs
     * it loaded.
     */
    public List<Bitmap> bitmaps;

    /**
     * The order of this list is relied on. composeBitmap reads position 1 as title, 2 as logo and
     * 3 as footer, and getPrintExtras joins names in this order.
     */
    public NormalPrintViewModel(SavedStateHandle savedState)
    {
        super(savedState);

        List<PrintContent> contents = new ArrayList<>();
        contents.add(new PrintContent(StringIds.MATERIAL, false));
        contents.add(new PrintContent(StringIds.TITLE, true));
        contents.add(new PrintContent(StringIds.LOGO, true));
        contents.add(new PrintContent(StringIds.FOOTER, true));
        printContentsData.setValue(contents);
    }

    @Override
    public String getFunctionName()
    {
        return "ac_EnlightenmentMaterials_print";
    }

    /**
     * resourceInfoList is set only when materials is non-null and non-empty. Otherwise it keeps
     * the default of a new PrintData.
     */
    @Override
    public PrintData getPrintData()
    {
        PrintData data = new PrintData();
        data.mileageType = MILEAGE_TYPE;
        if (materials != null && materials.size() > 0)
        {
            ArrayList<PrintData.ResourceInfo> infos = new ArrayList<>();
            for (Material i : materials)
            {
                PrintData.ResourceInfo info = new PrintData.ResourceInfo();
                info.setResourceId(i.id);
                infos.add(info);
            }
            data.resourceInfoList = infos;
        }
        return data;
    }

    @Override
    public String getModuleCode()
    {
        return "english_enlightenment_material";
    }

    /**
     * Works in two passes. The first computes each image's scale and shown height so the whole
     * bitmap can be sized. The second draws each image into its slot with a dashed separator
     * between slots. The margin, line width and dash lengths are divided by getDensityScale().
     */
    private Bitmap composeBitmap() throws Exception
    {
        int width = getPreviewWidth();
        List<PrintContent> printContents = getPrintContents();
        float densityScale = getDensityScale();
        float marginInDp = 2.0f / densityScale;
        float lineHeightInDp = 0.3f / densityScale;
        float dashXInDp = 1.5f / densityScale;
        float dashYInDp = 1.0f / densityScale;

        // 计算各图片缩放比例，以提前计算整张图片的高度及分隔线的位置
        int count = bitmaps.size();
        // Per-image shown height in destination pixels and scale factor, kept so the drawing pass
        // matches the sizing pass exactly.
        List<Float> heights = new ArrayList<>(count);
        List<Float> scales = new ArrayList<>(count);
        float totalHeight = 0.0f;
        for (int i = 0; i < count; i++)
        {
            Bitmap bitmap = bitmaps.get(i);
            // Fits the image to the preview width. For example, a 1000-pixel-wide source on a
            // 500-pixel preview gives a scale of 0.5.
            float scale = (float) width / (float) bitmap.getWidth();
            scales.add(scale);

            // 不打印标题或尾部时，相应减小图片实际占用的高度
            float ratio = 1.0f;
            // For a 1000x2000 source at scale 0.5 with title and footer both off, ratio = 1 −
            // 0.0715 − 0.0732 ≈ 0.855, so the height is 2000 × 0.5 × 0.855 ≈ 855.2.
            if (!printContents.get(1).isSelected)
                ratio -= TITLE_OFFSET_RATIO;
            if (!printContents.get(3).isSelected)
                ratio -= FOOTER_HEIGHT_RATIO;
            heights.add(bitmap.getHeight() * scale * ratio);

            totalHeight += heights.get(i);
        }
        // Each of the count − 1 gaps holds a margin above and below a line. Three images give two
        // such gaps.
        totalHeight += (marginInDp * 2.0f + lineHeightInDp) * (count - 1);
        // Rounds up so the fractional last row of the last image is not cut off.
        Bitmap destBitmap = Bitmap.createBitmap(width, (int) Math.ceil(totalHeight), Bitmap.Config.ARGB_8888);

        Canvas canvas = BitmapCanvasFactory.clearAndCreateCanvas(destBitmap, Color.WHITE, destBitmap);
        Matrix matrix = new Matrix();
        RectF rect = new RectF();
        Paint logoPaint = new Paint();
        logoPaint.setColor(Color.WHITE);
        Paint linePaint = new Paint();
        linePaint.setAntiAlias(false);
        linePaint.setColor(Color.BLACK);
        linePaint.setStrokeWidth(lineHeightInDp);
        // Dashes and gaps both use dashYInDp. dashXInDp only insets the two ends of the line.
        linePaint.setPathEffect(new DashPathEffect(new float[]{dashYInDp, dashYInDp}, 0));
        for (int i = 0; i < count; i++)
        {
            float height = heights.get(i);
            // The clip, scale and title shift apply only to this image. restore undoes them so the
            // gap translations below stay in unscaled destination units.
            canvas.save();
            // Clipped in destination units before scaling, so the trimmed footer part is never
            // drawn into the next slot.
            canvas.clipRect(0, 0, width, height);
            float scale = scales.get(i);
            canvas.scale(scale, scale);

            Bitmap bitmap = bitmaps.get(i);
            // Because this runs after the scale, the shift is in source pixels. It moves the title
            // out above the clip, while the reduced height removes the same amount at the bottom.
            if (!printContents.get(1).isSelected)
                canvas.translate(0, -bitmap.getHeight() * TITLE_OFFSET_RATIO);
            canvas.drawBitmap(bitmap, 0, 0, null);

            if (!printContents.get(2).isSelected)
            {
                // 覆盖掉图片上原有的 Logo
                matrix.setScale(bitmap.getWidth(), bitmap.getHeight());
                // Turns the fractional LOGO_RECT into source pixels. For 1000x2000 this gives left
                // 65, top 144, right 395, bottom 280. It is drawn in the image's own shifted
                // coordinates, so it still covers the logo when the title is hidden.
                matrix.mapRect(rect, LOGO_RECT);
                canvas.drawRect(rect, logoPaint);
            }

            canvas.restore();
            // These translations happen after restore, so they add up across iterations and move
            // the origin to the next slot. The two half steps total 2 × margin + line width, which
            // matches the gap added to totalHeight, and the line is drawn centred in the gap.
            if (i < count - 1)
            {
                canvas.translate(0, height);
                canvas.translate(0, marginInDp + lineHeightInDp / 2.0f);
                canvas.drawLine(dashXInDp, 0, width - dashXInDp, 0, linePaint);
                canvas.translate(0, marginInDp + lineHeightInDp / 2.0f);
            }
        }

        return destBitmap;
    }

    public void setMaterials(String printTaskId, List<Material> materials)
    {
        this.printTaskId = printTaskId;
        this.materials = materials;
    }

    /**
     * composeBitmap is wrapped in a Single, so it runs when the Single is subscribed and its
     * bitmap goes to callback. bitmaps must already be loaded, for example through ensureBitmaps.
     */
    public void loadComposedBitmap(LifecycleOwner owner, Consumer<Bitmap> callback)
    {
        LifecycleOwnerBinder.bindLifecycleOwner(owner, Single.fromCallable(this::composeBitmap), callback).subscribe(callback::accept);
    }

    @Override
    public String getEventName()
    {
        return "ac_EnlightenmentMaterials_printComplete";
    }

    /**
     * Amount is the number of materials. PrintedContents joins the selected entries with
     * underscores in list order; with only title and footer selected it becomes "Title_Footer".
     * When every entry is selected it is replaced by "All".
     */
    @Override
    public Map<String, String> getPrintExtras()
    {
        Map<String, String> extras = new HashMap<>();
        extras.put("Amount", String.valueOf(materials.size()));
        extras.put("Type", "ContinuousPaper");

        StringBuilder contentsBuilder = new StringBuilder();
        boolean allSelected = true;
        for (PrintContent i : getPrintContents())
        {
            if (i.isSelected)
            {
                // Adds a separator only after something has already been written, so there is none
                // at the start.
                if (!TextUtils.isEmpty(contentsBuilder))
                    contentsBuilder.append("_");
                if (i.nameRid == StringIds.MATERIAL)
                    contentsBuilder.append("Material");
                else if (i.nameRid == StringIds.TITLE)
                    contentsBuilder.append("Title");
                else if (i.nameRid == StringIds.LOGO)
                    contentsBuilder.append("Logo");
                else if (i.nameRid == StringIds.FOOTER)
                    contentsBuilder.append("Footer");
            }
            else
                allSelected = false;
        }
        if (allSelected)
            contentsBuilder = new StringBuilder("All");
        extras.put("PrintedContents", contentsBuilder.toString());

        return extras;
    }

    /**
     * Any error from the recording request goes to ignoreError and success goes to noopAction, so
     * neither affects the print flow.
     */
    @Override
    public void onPrintStarted()
    {
        reportThicknessEvent();

        String printer = PrinterPreferences.getCurrentModel();
        List<String> items = materials.stream()
                .map(NormalPrintViewModel::materialIdOf)
                .collect(Collectors.toList());
        printRequester.recordMaterialPhotoPrint(printTaskId, items, printer).subscribe(NormalPrintViewModel::noopAction, NormalPrintViewModel::ignoreError);
    }

    /**
     * Used as a method reference to map materials to their ids in onPrintStarted.
     */
    public static String materialIdOf(Material material) {
        return material.id;
    }

    /**
     * Used as a method reference to map materials to image URLs in ensureBitmaps.
     */
    public static String materialUrlOf(Material material) {
        return material.url;
    }

    /**
     * Success callback for the request in onPrintStarted. It deliberately does nothing.
     */
    public static void noopAction() {
    }

    /**
     * Error callback for the request in onPrintStarted. The error is dropped.
     */
    public static void ignoreError(Throwable e) {
    }

    /**
     * Loads the images only once. A null result leaves bitmaps null and reports false, so a later
     * call tries again. If bitmaps are already present, the callback gets true at once without
     * loading.
     */
    public void ensureBitmaps(ComponentActivity activity, Consumer<Boolean> callback)
    {
        if (bitmaps == null)
        {
            List<String> urls = materials.stream()
                    .map(NormalPrintViewModel::materialUrlOf)
                    .collect(Collectors.toList());
            ImageLoader.loadAllBitmaps(activity, urls, result ->
            {
                bitmaps = result;
                callback.accept(result != null);
            });
        }
        else
            callback.accept(true);
    }
}
