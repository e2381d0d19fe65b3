/*
 * Holds the line-draft style list for the image panel as a process-wide singleton and renders a
 * chosen style onto a bitmap. loadDrafts fills lineDrafts from the saved cache or, failing that, a
 * bundled asset file, and then reloadDrafts fetches the list from the server.
 * reloadDraftsFromRemote normalizes whichever list is current: it prepends an Original entry,
 * rebuilds known ids with fixed parameters, and saves the result. Most lookups and applyLineDraft
 * compare ids after stripPrefix, so a prefixed id and its bare form select the same style. The 021
 * model uses its own fallback file, cache key and style-list request value.
 */
package com.landarix.imgpanel.model.datasource;

import app.panel.BitmapOps;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import app.api.AiDraftApi;
import app.api4.ApiManager;
import app.core.AppContext;
import app.imagepanel.config.ImagePanelCache;
import config.R;
import app.printer3.PrinterManager;
import app.support.ResourceUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.basiclib.util.JsonFileUtils;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basiclib.util.TaskScheduler;
import com.landarix.imgpanel.model.entity.Image;
import com.landarix.imgpanel.model.entity.LineDraftEntity;
import com.landarix.imgpanel.model.entity.LineDraftGenerate;
import com.landarix.printsdk.util.XNvUtil;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import gpufilter.LineDraftFilter;
import gpufilter.PresetStyleFilter;
import gpufilter.ZOrderComparator;

import androidx.annotation.Nullable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import logging.Logger2;

import app.feedback2.IgnoreErrorConsumer;


public class LineDraftDataSource {

    /**
     * Asset read by loadFallbackDataNow on models other than 021; the _021 file is read when
     * PrinterManager.is021Model() is true.
     */
    public static final String FALLBACK_FILE = "line_draft_fallback_data_pro.json";
    public static final String FALLBACK_FILE_021 = "line_draft_fallback_data_pro_021.json";
    /**
     * Removed from the start of ids by stripPrefix, so "210101" is handled as "101".
     */
    public static final String LEGACY_PREFIX = "210";
    public final String TAG = "LineDraftDataSource==";
    public final String DATA_KEY = "data";
    /**
     * Gson target type for a JSON array of LineDraftEntity, used for both cached and asset data.
     */
    public final Type listType = new TypeToken<List<LineDraftEntity>>() {
    }.getType();
    public final AiDraftApi service;

    /**
     * The field is volatile so that the double-checked locking in getInstance publishes a fully
     * constructed instance.
     */
    public volatile static LineDraftDataSource instance;

    public LineDraftDataSource() {
        service = ApiManager.createService(AiDraftApi.class);
    }

    public static LineDraftDataSource getInstance() {
        if (instance == null) {
            synchronized (LineDraftDataSource.class) {
                if (instance == null) {
                    instance = new LineDraftDataSource();
                }
            }
        }
        return instance;
    }

    /**
     * 去掉 id 上的 "210" 前缀
     */
    public final String stripPrefix(String id) {
        if (TextUtils.isEmpty(id)) {
            return id;
        }
        // Exactly three characters are removed, the length of LEGACY_PREFIX. For example, "2101"
        // becomes "1" and "210" alone becomes an empty string.
        return id.startsWith(LEGACY_PREFIX) ? id.substring(3) : id;
    }

    /**
     * 优先会从缓存中取出
     * 如果没有缓存数据，则会从内置数据中取出
     */
    public List<LineDraftEntity> lineDrafts = new CopyOnWriteArrayList<>();

    /**
     * Sets the GPU filter on an Image from its draft id and resets strength for GPU-rendered
     * styles. The Image and its LineDraftEntity are changed in place, and the same Image is
     * returned.
     */
    public Image applyDraftToImage(Image image) {
        if (image == null) {
            return null;
        }
        LineDraftEntity lineDraft = image.lineDraft;
        if (lineDraft == null) {
            return image;
        }

        GPUImageFilter lineDraftGpuFilter = null;
        String id = stripPrefix(lineDraft.lineDraftId);
        // A String switch requires a non-null id, so lineDraftId must be set; stripPrefix returns
        // null unchanged.
        switch (id) {
            case "101":
            case "102":
                lineDraft.isSmartBeta = false;
                lineDraftGpuFilter = new LineDraftFilter();
                break;
            case "202":
                lineDraft.isSmartBeta = false;
                lineDraftGpuFilter = new ZOrderComparator(0.0F);
                break;
            case "203":
                lineDraft.isSmartBeta = false;
                lineDraftGpuFilter = new PresetStyleFilter();
                break;
            // Id 9 is marked smart beta with strength 0, and its id is rewritten to the bare "9",
            // dropping any prefix. No GPU filter is set for it.
            case "9":
                lineDraft.isSmartBeta = true;
                lineDraft.lineDraftStrength = 0;
                lineDraft.lineDraftId = "9";
                break;
            default:
                lineDraft.isSmartBeta = false;
                break;
        }
        // Strength is zeroed only for the cases that assigned a GPU filter: 101, 102, 202 and 203.
        if (lineDraftGpuFilter != null) {
            lineDraft.lineDraftStrength = 0;
        }
        // Unmatched ids leave the filter null, which clears any filter set earlier on the image.
        image.lineDraftGpuFilter = lineDraftGpuFilter;
        return image;
    }


    /**
     * Renders the draft's style onto srcBitmap. A null draft, an empty id or id "0" returns
     * srcBitmap unchanged, and every other id routes to a BitmapOps routine with parameters read
     * from the draft.
     */
    public Bitmap applyLineDraft(Bitmap srcBitmap, LineDraftEntity draft) {
        if (draft == null || TextUtils.isEmpty(draft.getLineDraftId())) {
            return srcBitmap;
        }
        String lineDraftId = stripPrefix(draft.getLineDraftId());
        return switch (lineDraftId) {
            case "0" -> srcBitmap;
            case "1" -> BitmapOps.cityFilterByView(srcBitmap, draft.getBlockSize(), draft.getSlope());
            case "2", "3", "4", "5", "8" ->
                    BitmapOps.filterDraftByView(srcBitmap, draft.getAreaLimit(), draft.getDetailValue(), draft.getThicknessValue());
            case "6", "7" -> BitmapOps.cityFilterBodyByView(srcBitmap, draft.getDetailValue(), draft.getThicknessValue());
            case "9" -> BitmapOps.applyBrightnessContrast(srcBitmap, draft.getDetailValue(), 100, draft.getThicknessValue(), 0);
            case "10" -> BitmapOps.cityFilterHeadByView(srcBitmap, draft.getLineDraftStrength());
            case "101" -> {
                // 101 composites the image onto white before the GPU line filter, while 102 stops
                // after the white background and returns a copy.
                Bitmap whiteBgBitmap = XNvUtil.addBackground(srcBitmap, Color.WHITE);
                yield BitmapOps.applyStylingWithGpu(whiteBgBitmap, new LineDraftFilter(), 0, false, 0, 0);
            }
            case "102" -> BitmapOps.copyBitmapIfValid(XNvUtil.addBackground(srcBitmap, Color.WHITE));
            case "202" -> BitmapOps.applyStylingWithGpu(srcBitmap, new ZOrderComparator(0.0F), 0, false, 0, 0);
            case "203" -> BitmapOps.applyStylingWithGpu(srcBitmap, new PresetStyleFilter(), 0, false, 0, 0);
            // For unknown ids, drafts where isRunwareLineDraft() is true come back unchanged. All
            // others go through GPU styling with no filter and the draft's strength.
            default -> {
                if (draft.isRunwareLineDraft()) {
                    yield srcBitmap;
                }
                yield BitmapOps.applyStylingWithGpu(srcBitmap, null, draft.lineDraftStrength, false, 0, 0);
            }
        };
    }

    @Nullable
    public LineDraftEntity findDraftById(String id) {
        // The raw lineDraftId is compared without stripPrefix, so "210101" and "101" do not match
        // each other here.
        if (TextUtils.isEmpty(id) || lineDrafts == null) {
            return null;
        }

        for (LineDraftEntity draft : lineDrafts) {
            if (TextUtils.equals(draft.lineDraftId, id)) {
                return draft;
            }

        }
        return null;
    }

    /**
     * With two or more drafts, the second is the default; after reloadDraftsFromRemote that is the
     * first entry after the prepended Original. Otherwise the first non-Original draft is used,
     * then findBaseDraft.
     */
    public LineDraftEntity getDefaultDraft() {
        if (lineDrafts != null && lineDrafts.size() > 1) {
            return lineDrafts.get(1);
        }

        if (lineDrafts != null) {
            for (LineDraftEntity draft : lineDrafts) {
                String normalizedId = stripPrefix(draft.getLineDraftId());
                if (!"0".equals(normalizedId)) {
                    return draft;
                }
            }
        }
        return findBaseDraft();
    }

    public List<LineDraftEntity> getLineDrafts() {
        return lineDrafts;
    }

    /**
     * Prefers id 1, then the Original entry 0, and finally a new empty entity, so the result is
     * never null.
     */
    public LineDraftEntity findBaseDraft() {
        for (LineDraftEntity d : lineDrafts) {
            String normalizedId = stripPrefix(d.getLineDraftId());
            if ("1".equals(normalizedId)) {
                return d;
            }
        }
        for (LineDraftEntity d : lineDrafts) {
            String normalizedId = stripPrefix(d.getLineDraftId());
            if ("0".equals(normalizedId)) {
                return d;
            }
        }
        return new LineDraftEntity();
    }

    /**
     * Collects raw ids, with any prefix kept, of drafts flagged by isRunwareLineDraft, in list
     * order.
     */
    public List<String> getRunwareDraftIds() {
        List<String> runwareIds = new ArrayList<>();
        if (lineDrafts != null) {
            for (LineDraftEntity draft : lineDrafts) {
                if (draft.isRunwareLineDraft()) {
                    runwareIds.add(draft.lineDraftId);
                }
            }
        }
        return runwareIds;
    }

    /**
     * Uses the same search as findBaseDraft, but prefers id 4 before falling back to 0 and then an
     * empty entity.
     */
    public LineDraftEntity findPresetDraft() {
        for (LineDraftEntity d : lineDrafts) {
            String normalizedId = stripPrefix(d.getLineDraftId());
            if ("4".equals(normalizedId)) {
                return d;
            }
        }
        for (LineDraftEntity d : lineDrafts) {
            String normalizedId = stripPrefix(d.getLineDraftId());
            if ("0".equals(normalizedId)) {
                return d;
            }
        }
        return new LineDraftEntity();
    }


    public void scheduleReload(io.reactivex.rxjava3.disposables.CompositeDisposable compositeDisposable) {
        // The load starts after a one-second delay and is scheduled under the key
        // key_lineDraftData.
        TaskScheduler.schedule("key_lineDraftData", () -> loadDrafts(compositeDisposable), 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * The cache comes first. A non-empty cached JSON replaces lineDrafts and a parse failure is
     * only logged; either way, the finally block starts the network reload. With no cache, the
     * asset fallback loads on an IO thread and its callback starts the same reload.
     */
    public final void loadDrafts(io.reactivex.rxjava3.disposables.CompositeDisposable compositeDisposable) {
        String jsonCache = SpUtils.getString("ImagePanelSP", getCacheKey(), "");
        if (!jsonCache.isEmpty()) {
            try {
                Logger2.tag(TAG).log("缓存数据===%s", jsonCache);
                lineDrafts = new Gson().fromJson(jsonCache, listType);
            } catch (Exception e) {
                Logger2.error(e);
            } finally {
                reloadDrafts(compositeDisposable);
            }
        } else {
            loadFallbackData(drafts -> {
                Logger2.tag(TAG).log("兜底数据===%s", drafts);
                reloadDrafts(compositeDisposable);
            });
        }
    }

    /**
     * 从接口拉取线稿列表，成功后覆盖当前数据并重新整理
     */
    public final void reloadDrafts(io.reactivex.rxjava3.disposables.CompositeDisposable compositeDisposable) {

        // The style-list request value is 5 on the 021 model and 3 otherwise.
        int styleList = PrinterManager.is021Model() ? 5 : 3;
        compositeDisposable.add(service.getPresetStyleList(styleList)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .subscribe(r -> {
                            // Only a response with code 2000 and non-null data replaces the list
                            // and triggers normalization. Any other response keeps the current
                            // list, and errors go to IgnoreErrorConsumer.
                            if (r != null && r.code == 2000 && r.data != null) {
                                lineDrafts = (List) r.data;
                                Logger2.tag(TAG).log("接口数据===%s", r.data);
                                reloadDraftsFromRemote();
                            }
                        },
                        new IgnoreErrorConsumer(0)));
    }

    public final String getCacheKey() {
        return PrinterManager.is021Model() ? "line_draft_cache_021" : "line_draft_cache";
    }

    /**
     * 整理当前列表：补上原图项，按 id 重建已知线稿，丢弃未知的非 Runware 项，并写入缓存
     */
    public final void reloadDraftsFromRemote() {
        // Copies the current list, treating null as empty, before building its replacement.
        List<LineDraftEntity> list = lineDrafts == null ? new ArrayList<>() : new ArrayList<>(lineDrafts);
        List<LineDraftEntity> tempList = new ArrayList<>();
        // The Original entry, id "0", is always placed first. Incoming id-0 entries are skipped
        // below, so it never appears twice.
        tempList.add(LineDraftEntity.createLineDraft("0", 0, ResourceUtils.getStringById(R.string.original_image), "原图"));

        for (LineDraftEntity d : list) {
            String remoteId = d.getLineDraftId();
            // styleId keeps the raw id, including any prefix. It is set before the empty-id check,
            // so even skipped entries receive it.
            d.styleId = d.lineDraftId;
            if (TextUtils.isEmpty(remoteId)) {
                continue;
            }
            String normalizedId = stripPrefix(remoteId);
            if ("0".equals(normalizedId)) {
                continue;
            }
            // Known ids are rebuilt by LineDraftEntity factories with fixed numbers, the server's
            // name and the server entry. For example, a server entry "2104" strips to "4" and
            // becomes createRemoveSmallRegionDraft("4", 66, ...).
            switch (normalizedId) {
                case "1":
                    tempList.add(LineDraftEntity.createMatteLineDraft(d));
                    break;
                case "2":
                    tempList.add(LineDraftEntity.createRemoveSmallRegionDraft("2", 70, d.name, d));
                    break;
                case "3":
                    tempList.add(LineDraftEntity.createRemoveSmallRegionDraft("3", 70, d.name, d));
                    break;
                case "4":
                    tempList.add(LineDraftEntity.createRemoveSmallRegionDraft("4", 66, d.name, d));
                    break;
                case "5":
                    tempList.add(LineDraftEntity.createRemoveSmallRegionDraft("5", 372, d.name, d));
                    break;
                case "6":
                    tempList.add(LineDraftEntity.createLineDraftForMember("6", 2, 9, d.name, "黑灰渲染", d));
                    break;
                case "7":
                    tempList.add(LineDraftEntity.createLineDraftForMember("7", 2, 5, d.name, "轮廓勾勒", d));
                    break;
                case "8":
                    tempList.add(LineDraftEntity.createRemoveSmallRegionDraft("8", 66, d.name, d));
                    break;
                case "9":
                    tempList.add(LineDraftEntity.createLineDraftForMember("9", 0, 0, d.name, "智能Beta", d));
                    break;
                case "10":
                    tempList.add(LineDraftEntity.createLineDraft("10", 20, d.name, "PS滤镜", d));
                    break;
                case "101":
                    tempList.add(LineDraftEntity.createLineDraft("101", 0, d.name, "线稿1", d));
                    break;
                case "102":
                    tempList.add(LineDraftEntity.createLineDraft("102", 0, d.name, "线稿2", d));
                    break;
                case "103":
                    tempList.add(LineDraftEntity.createLineDraft("103", 9, d.name, "线稿3", d));
                    break;
                case "104":
                    tempList.add(LineDraftEntity.createLineDraft("104", 8, d.name, "线稿4", d));
                    break;
                case "105":
                    tempList.add(LineDraftEntity.createLineDraft("105", 7, d.name, "线稿5", d));
                    break;
                case "106":
                    tempList.add(LineDraftEntity.createLineDraft("106", 6, d.name, "线稿6", d));
                    break;
                case "107":
                    tempList.add(LineDraftEntity.createLineDraft("107", 5, d.name, "线稿7", d));
                    break;
                case "108":
                    tempList.add(LineDraftEntity.createLineDraft("108", 4, d.name, "线稿8", d));
                    break;
                case "109":
                    tempList.add(LineDraftEntity.createLineDraft("109", 3, d.name, "线稿9", d));
                    break;
                case "110":
                    tempList.add(LineDraftEntity.createLineDraft("110", 2, d.name, "线稿10", d));
                    break;
                case "111":
                    tempList.add(LineDraftEntity.createLineDraft("111", 1, d.name, "线稿11", d));
                    break;
                // 202 and 203 are kept exactly as received.
                case "202", "203":
                    tempList.add(d);
                    break;
                // Any other id is dropped unless isRunwareLineDraft() is true.
                default:
                    if (d.isRunwareLineDraft()) {
                        tempList.add(d);
                    }
                    break;
            }
        }
        // The result is published as a new CopyOnWriteArrayList and then saved under the current
        // model's cache key.
        lineDrafts = new CopyOnWriteArrayList<>(tempList);
        saveDrafts();
    }

    public final void saveDrafts() {
        String jsonString = new Gson().toJson(lineDrafts);
        ImagePanelCache.write(getCacheKey(), jsonString);
    }

    /**
     * The asset is read on an IO thread with a fire-and-forget subscription, so the callback runs
     * on that thread.
     */
    public final void loadFallbackData(Consumer<List<LineDraftEntity>> drafts) {
        Completable.fromAction(() -> loadFallbackDataNow(drafts))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .subscribe();
    }

    /**
     * Parses the data array of the model's asset file into lineDrafts, normalizes it through
     * reloadDraftsFromRemote, and passes the result to the callback. A missing file, a missing
     * data key or a thrown exception passes null instead.
     */
    public final void loadFallbackDataNow(Consumer<List<LineDraftEntity>> drafts) throws Throwable {
        try {
            String fallbackFile = PrinterManager.is021Model() ? FALLBACK_FILE_021 : FALLBACK_FILE;
            JSONObject data = JsonFileUtils.readAssetJson(AppContext.appContext, fallbackFile);
            if (data == null || !data.has(DATA_KEY)) {
                drafts.accept(null);
            } else {
                JSONArray array = data.getJSONArray(DATA_KEY);
                String jsonString = array.toString();
                lineDrafts = new Gson().fromJson(jsonString, listType);
                reloadDraftsFromRemote();
                if (drafts != null) {
                    drafts.accept(lineDrafts);
                }
            }
        } catch (Exception e) {
            Logger2.error(e);
            drafts.accept(null);
        }
    }


    /**
     * Uploads the bitmap, composited onto white, as a multipart form carrying the file and the
     * presetStyleId. Returns the server's generated results.
     */
    public Observable<QuinResult<List<LineDraftGenerate>>> requestLineDraft(String prompt, Bitmap bitmap) {
        // A valid bitmap is copied first; if the copy is null, the original is used.
        if (bitmap != null && !bitmap.isRecycled()) {
            Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
            Bitmap copy = bitmap.copy(config, false);
            if (copy != null) {
                bitmap = copy;
            }
        }
        bitmap = XNvUtil.addBackground(bitmap, Color.WHITE);
        // The image is written to a file with a generated name, and that file is what gets
        // uploaded.
        String path = ImageFileUtil.saveBitmapWithGeneratedName(bitmap);
        File file = new File(path);
        RequestBody requestFile = RequestBody.create(file, MediaType.parse("multipart/form-data"));
        MultipartBody presetStyleId = new MultipartBody.Builder()
                .addFormDataPart("file", file.getName(), requestFile)
                .addFormDataPart("presetStyleId", prompt)
                .setType(MultipartBody.FORM).build();
        // Errors are passed to IgnoreErrorConsumer and still reach the subscriber, because
        // doOnError does not consume them.
        return service.generateRequest(presetStyleId)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .doOnError(new IgnoreErrorConsumer(0))
                .toObservable();

    }
}
