/*
 * Receives a list of image URIs and a printer type through its starting intent, shows the images
 * in a list, and offers feature entries grouped by printer type. updatePrinterLayout shows one of
 * three entry groups based on printerType and disables any entry whose image-count limit is
 * exceeded. Each entry's click handler calls a start method, which shows a LoadingDialog and asks
 * HandleShareViewModel to save the images, then sends an analytics event with the map built in
 * bindClickListeners. When saving completes, a navigate method passes the saved paths to an editor
 * screen, by intent or router path, with is_share_entry set, then dismisses the dialog and
 * finishes this activity.
 */
package com.landarix.phomemo.view.activity;

import ui.decoration.SpaceItemDecoration;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.landarix.image.cut.view.activity.TattooCutCountActivity;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.image.single.view.activity.SingleImageEditActivity;
import com.landarix.phomemo.R;
import com.landarix.phomemo.databinding.SysAlbumShareActivityBinding;
import com.landarix.phomemo.vm.HandleShareViewModel;
import com.landarix.printsdk.constant.Paper;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import app.printer3.PrinterManager;
import app.printer2.PrinterUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import androidx.annotation.Nullable;

import app.image.TipViews;

import app.dialog4.LoadingDialog;

import Ui.AlbumImageAdapter;

import paper.policy.PaperManager;

import app.kit.PaperTypeUtil;

import app.pagecategory.PageCategoryMutual;

import analytics2.Analytics;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * QAPM calls wrap each lifecycle override and Sensors calls end each click handler; the screen's
 * own logic lives in initViews, updatePrinterLayout and the paired start and navigate methods.
 */
@QAPMInstrumented
public class SysAlbumShareActivity extends BaseActivity<SysAlbumShareActivityBinding> implements PageCategoryMutual {

    /**
     * Starts as an empty string, but initViews overwrites it with the intent extra, which is null
     * when absent; updatePrinterLayout therefore maps null to the empty string, which falls to the
     * default case.
     */
    public String printerType = "";
    /**
     * Set once in initViews and not reassigned afterwards. The navigate methods compare the number
     * of saved paths against its size to detect a partial save.
     */
    public List<Uri> imageUris;

    /**
     * Obtained through ViewModelProvider, so it is scoped to this activity; every entry's image
     * saving goes through it.
     */
    public HandleShareViewModel viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the base class's setup is included in the
        // creation trace.
        QAPMTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);

        initViews();
        bindClickListeners();

        // Closes the creation trace once views and listeners are in place.
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    // The binding names its views by id order: cardView1..3 are the A4, mini and tattoo groups; textView1..8 the
    // A4 collage, A4 free edit, batch print, collage, image cutting, notes, photo editing and tattoo free edit
    // entries; materialTextView1 the back button.
    private void bindClickListeners() {
        // Computed once, when the listeners are bound, so every analytics event carries the
        // machine name that was current at creation rather than at click time; all eight handlers
        // share the same map instance.
        Map map = com.google.android.gms.ads.identifier.a_2.a("Machine", PrinterManager.getInstance().getMachineName());

        // The back entry only finishes the activity; unlike the other entries it sends no named
        // analytics event.
        binding.materialTextView1.setOnClickListener(this::onBackClick);
        binding.textView6.setOnClickListener(v -> onNotesClick(map, v));
        binding.textView7.setOnClickListener(v -> onPhotoEditingClick(map, v));
        binding.textView4.setOnClickListener(v -> onCollageClick(map, v));
        binding.textView8.setOnClickListener(v -> onFreeEditTattooClick(map, v));
        binding.textView5.setOnClickListener(v -> onImageCuttingClick(map, v));
        binding.textView2.setOnClickListener(v -> onFreeEditA4Click(map, v));
        binding.textView3.setOnClickListener(v -> onBatchPrintClick(map, v));
        binding.textView1.setOnClickListener(v -> onCollageA4Click(map, v));
    }

    private void initViews() {
        SystemBarUtils.setStatusBarColor2(this, Color.TRANSPARENT);
        SystemBarUtils.setNavigationBarColor2(this, getColor(R.color.statusBarFilled2));
        // Both keys must match what the sending side puts in the intent. A missing list leaves
        // imageUris null. The start methods guard against null, and updatePrinterLayout counts
        // a missing list as empty.
        imageUris = getIntent().getParcelableArrayListExtra("imageUriList");
        printerType = getIntent().getStringExtra("printerType");
        // The adapter receives the same list reference as imageUris, including null when the extra
        // is absent.
        AlbumImageAdapter albumImageAdapter = new AlbumImageAdapter(imageUris);
        binding.recyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, 15, 0));
        binding.recyclerView.setAdapter(albumImageAdapter);

        // These second texts are set in code; updatePrinterLayout sets textView8's text again when
        // the printer is A4.
        binding.textView6.setSecondText(getString(R.string.title_note));
        binding.textView7.setSecondText(getString(R.string.title_image_editing));
        binding.textView4.setSecondText(getString(R.string.title_note));
        binding.textView2.setSecondText(getString(R.string.free_edit));
        binding.textView3.setSecondText(getString(R.string.free_edit));
        binding.textView1.setSecondText(getString(R.string.free_edit));
        binding.textView8.setSecondText(getString(R.string.free_edit));
        binding.textView5.setSecondText(getString(R.string.title_image_editing));

        // Assigned before updatePrinterLayout runs and before any click can arrive, so the start
        // methods always find it set.
        viewModel = new ViewModelProvider(this).get(HandleShareViewModel.class);

        updatePrinterLayout();
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        // finish only schedules the close, so the Sensors tracking on the next line still runs.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public final void onNotesClick(Map map, View view) {
        // Every handler runs in the same order: the ClickUtil call, the start method, the named
        // analytics event, then the Sensors click track. The start method only launches an
        // asynchronous save, so the event is sent before navigation happens.
        ClickUtil.onViewClick(view);
        startNotes();
        Analytics.trackEvent("ac_PictureShare_Notes", map);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public final void onPhotoEditingClick(Map map, View view) {
        ClickUtil.onViewClick(view);
        startPhotoEditing();
        Analytics.trackEvent("ac_PictureShare_PhotoEditing", map);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public final void onCollageClick(Map map, View view) {
        ClickUtil.onViewClick(view);
        startCollage();
        Analytics.trackEvent("ac_PictureShare_Collage", map);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public final void onFreeEditTattooClick(Map map, View view) {
        ClickUtil.onViewClick(view);
        startFreeEditTattoo();
        Analytics.trackEvent("ac_PictureShare_FreeEditingTattoo", map);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public final void onImageCuttingClick(Map map, View view) {
        ClickUtil.onViewClick(view);
        startImageCutting();
        Analytics.trackEvent("ac_PictureShare_ImageCutting", map);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public final void onFreeEditA4Click(Map map, View view) {
        ClickUtil.onViewClick(view);
        startFreeEditA4();
        Analytics.trackEvent("ac_PictureShare_FreeEditingA4", map);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public final void onBatchPrintClick(Map map, View view) {
        ClickUtil.onViewClick(view);
        startBatchPrint();
        Analytics.trackEvent("ac_PictureShare_BatchImagePrinting", map);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public final void onCollageA4Click(Map map, View view) {
        ClickUtil.onViewClick(view);
        startCollageA4();
        Analytics.trackEvent("ac_PictureShare_CollageA4", map);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The start methods share one shape: return if there are no URIs, show a LoadingDialog, and
     * pass the URIs to the view model, whose callback hands the saved paths and the dialog to a
     * navigate method. That method is the only place the dialog is dismissed.
     */
    public final void startBatchPrint() {
        if (imageUris == null) {
            return;
        }
        LoadingDialog dialog = LoadingDialog.newInstance(getSupportFragmentManager());
        dialog.show();
        viewModel.saveImagesAsync(this, imageUris, saveList -> {
            navigateToBatchPrint(dialog, saveList);
        });
    }

    /**
     * Same flow as startBatchPrint; the saved paths go to the wide free edit screen.
     */
    public final void startFreeEditA4() {
        if (imageUris == null) {
            return;
        }
        LoadingDialog dialog = LoadingDialog.newInstance(getSupportFragmentManager());
        dialog.show();
        viewModel.saveImagesAsync(this, imageUris, saveList -> {
            navigateToWideFreeEdit(dialog, saveList);
        });
    }

    /**
     * Same flow; the saved paths go to the multi-image edit screen.
     */
    public final void startCollageA4() {
        if (imageUris == null) {
            return;
        }
        LoadingDialog dialog = LoadingDialog.newInstance(getSupportFragmentManager());
        dialog.show();
        viewModel.saveImagesAsync(this, imageUris, saveList -> {
            navigateToMultiImageEdit(dialog, saveList);
        });
    }

    /**
     * Only the first URI is saved, through saveImageAsync, and the callback receives a single path
     * string even though its parameter is named saveList. The mini layout disables this entry for
     * more than one image.
     */
    public final void startPhotoEditing() {
        if (imageUris == null) {
            return;
        }
        LoadingDialog dialog = LoadingDialog.newInstance(getSupportFragmentManager());
        dialog.show();
        viewModel.saveImageAsync(this, imageUris.get(0), saveList -> {
            navigateToSingleImageEdit(dialog, saveList);
        });
    }

    /**
     * Same flow; the saved paths go to the note home route.
     */
    public final void startNotes() {
        if (imageUris == null) {
            return;
        }
        LoadingDialog dialog = LoadingDialog.newInstance(getSupportFragmentManager());
        dialog.show();
        viewModel.saveImagesAsync(this, imageUris, saveList -> {
            navigateToNote(dialog, saveList);
        });
    }

    /**
     * Same flow; the saved paths go to the multi-image route, together with the paper check done
     * in navigateToMultiImageCard.
     */
    public final void startCollage() {
        if (imageUris == null) {
            return;
        }
        LoadingDialog dialog = LoadingDialog.newInstance(getSupportFragmentManager());
        dialog.show();
        viewModel.saveImagesAsync(this, imageUris, saveList -> {
            navigateToMultiImageCard(dialog, saveList);
        });
    }

    /**
     * Instead of calling show(), the dialog is displayed through displayMessage with no text and
     * the processing_images raw resource; the same is done in startFreeEditTattoo.
     */
    public final void startImageCutting() {
        if (imageUris == null) {
            return;
        }
        LoadingDialog dialog = LoadingDialog.newInstance(getSupportFragmentManager());
        dialog.displayMessage(null, false, R.raw.processing_images);
        viewModel.saveImagesAsync(this, imageUris, saveList -> {
            navigateToTattooCut(dialog, saveList);
        });
    }

    /**
     * Same flow as startImageCutting; the saved paths go to the tattoo note route.
     */
    public final void startFreeEditTattoo() {
        if (imageUris == null) {
            return;
        }
        LoadingDialog dialog = LoadingDialog.newInstance(getSupportFragmentManager());
        dialog.displayMessage(null, false, R.raw.processing_images);
        viewModel.saveImagesAsync(this, imageUris, saveList -> {
            navigateToLandaNia(dialog, saveList);
        });
    }


    /**
     * Entries are only ever disabled here, never re-enabled, so the method relies on running once
     * from initViews. Example: a mini printer with 7 images disables photo editing (more than 1),
     * notes and collage (more than 6), leaving the mini group visible but with all three entries
     * off.
     */
    public final void updatePrinterLayout() {
        int imageCount = imageUris == null ? 0 : imageUris.size();
        switch (printerType == null ? "" : printerType) {
            case "tattoo":
                binding.cardView2.setVisibility(View.GONE);
                binding.cardView1.setVisibility(View.GONE);
                binding.cardView3.setVisibility(View.VISIBLE);

                // The tattoo free edit limit depends on the model: TK83 allows 16 images, others
                // 9. Example: with 12 images it is disabled on a non-TK83 model and stays enabled
                // on TK83.
                int maxCutNumber = PrinterUtils.isCurrentModel("TK83") ? 16 : 9;
                if (imageCount > maxCutNumber) {
                    binding.textView8.setEnabled(false);
                }

                // Image cutting accepts only a single image, so 2 or more disables it.
                if (imageCount > 1) {
                    binding.textView5.setEnabled(false);
                }
                break;
            case "a4":
                binding.cardView2.setVisibility(View.GONE);
                binding.cardView1.setVisibility(View.VISIBLE);
                binding.cardView3.setVisibility(View.GONE);

                // All three A4 entries share a limit of 9 images; a 10th image disables all of
                // them together.
                if (imageCount > 9) {
                    binding.textView2.setEnabled(false);
                    binding.textView3.setEnabled(false);
                    binding.textView1.setEnabled(false);
                }
                break;
            case "mini":
                binding.cardView2.setVisibility(View.VISIBLE);
                binding.cardView1.setVisibility(View.GONE);
                binding.cardView3.setVisibility(View.GONE);

                // Photo editing saves only the first URI, so it is disabled once a second image is
                // present.
                if (imageCount > 1) {
                    binding.textView7.setEnabled(false);
                }

                if (imageCount > 6) {
                    binding.textView6.setEnabled(false);
                    binding.textView4.setEnabled(false);
                }
                break;
            // For an unknown or missing printer type, no visibility or enabled state is changed
            // here, so the layout's defaults remain.
            default:
                break;
        }

        // Hide the image cutting entry and restyle the tattoo free edit entry
        if (PrinterManager.isA4Printer()) {
            // Runs after the switch and independently of printerType, so on an A4 printer the
            // cutting entry is hidden even inside the tattoo group, whether or not the switch
            // disabled it.
            binding.textView5.setVisibility(View.GONE);
            binding.textView8.setPrimaryText(getString(R.string.a4_tattoo_title));
            binding.textView8.setCompoundDrawablesWithIntrinsicBounds(
                    AppCompatResources.getDrawable(this, R.drawable.icon_a4_tattoo),
                    null,
                    AppCompatResources.getDrawable(this, R.drawable.single_feature_entry_start_icon),
                    null);
            binding.textView8.setCompoundDrawablePadding(SystemBarUtils.dp2px(12.0F));
            // Replaces the free_edit text set in initViews; TK83 gets the free_edit_16 string,
            // matching its 16-image limit above.
            binding.textView8.setSecondText(getString(PrinterUtils.isCurrentModel("TK83") ? R.string.free_edit_16 : R.string.free_edit));
        }
    }

    /**
     * Reached only from startBatchPrint's callback, after its null check, so imageUris is non-null
     * here. A non-empty list goes ahead even if some saves failed: with 3 of 5 saved, the partial
     * tip shows and the editor opens with 3 paths. An empty list shows the retry tip instead. Both
     * branches dismiss the dialog and finish this activity.
     */
    public final void navigateToBatchPrint(LoadingDialog dialog, List<String> saveList) {
        if (!saveList.isEmpty()) {
            if (saveList.size() < imageUris.size()) {
                TipViews.showTipRes(R.string.save_unsuccessful_part);
            }
            // By class name while the image part's editors are out of the build (README).
            Intent wideBatchPrintIntent = new Intent().setClassName(this, "com.landarix.image.wide.view.activity.WideBatchPrintActivity");
            // The cast requires the view model to deliver an ArrayList; any other List type would
            // throw ClassCastException here. The same cast appears in the other list-based
            // navigate methods except navigateToLandaNia.
            wideBatchPrintIntent.putStringArrayListExtra("args_pathList", (ArrayList<String>) saveList);
            wideBatchPrintIntent.putExtra("is_share_entry",true);
            startActivity(wideBatchPrintIntent);
            finish();
        } else {
            TipViews.showTipRes(R.string.save_faild_please_try_again);
        }

        dialog.dismiss();
        finish();
    }

    /**
     * Same checks as navigateToBatchPrint, but it opens the wide free edit screen with the same
     * path-list and share-entry extras.
     */
    public final void navigateToWideFreeEdit(LoadingDialog dialog, List<String> saveList) {
        if (!saveList.isEmpty()) {
            if (saveList.size() < imageUris.size()) {
                TipViews.showTipRes(R.string.save_unsuccessful_part);
            }
            Intent wideEditIntent = new Intent().setClassName(this, "com.landarix.image.wide.view.activity.WideFreeEditActivity");
            wideEditIntent.putStringArrayListExtra("args_pathList", (ArrayList<String>) saveList);
            wideEditIntent.putExtra("is_share_entry",true);
            startActivity(wideEditIntent);
            finish();
        } else {
            TipViews.showTipRes(R.string.save_faild_please_try_again);
        }

        dialog.dismiss();
        finish();
    }

    /**
     * Same checks; unlike the wide screens, this screen reads the paths under the key pathList,
     * not args_pathList.
     */
    public final void navigateToMultiImageEdit(LoadingDialog dialog, List<String> saveList) {
        if (!saveList.isEmpty()) {
            if (saveList.size() < imageUris.size()) {
                TipViews.showTipRes(R.string.save_unsuccessful_part);
            }

            Intent multiIntent = new Intent().setClassName(this, "com.landarix.image.multi.view.activity.MultiImageEditActivity");
            // This screen also receives isModeTabBar set to false alongside the share-entry flag.
            multiIntent.putExtra("isModeTabBar", false);
            multiIntent.putExtra("is_share_entry",true);
            multiIntent.putStringArrayListExtra("pathList", (ArrayList<String>) saveList);
            startActivity(multiIntent);
            finish();
        } else {
            TipViews.showTipRes(R.string.save_faild_please_try_again);
        }

        dialog.dismiss();
        finish();
    }

    /**
     * Takes one path, not a list, so there is no partial-save check; TextUtils.isEmpty treats null
     * and an empty path alike, and both show failed_add_image rather than the retry tip.
     */
    public final void navigateToSingleImageEdit(LoadingDialog dialog, String imagePath) {
        if (!TextUtils.isEmpty(imagePath)) {
            // The editor reads its input as a list extra, so even a single image is passed as a
            // list.
            ArrayList<String> list = collection.ListConverter.toArrayList(imagePath);
            Intent intent = SingleImageEditActivity.createIntent(this);
            intent.putStringArrayListExtra("imagePathList", list);
            intent.putExtra("is_share_entry",true);
            startActivity(intent);
            finish();
        } else {
            TipViews.showTipRes(R.string.failed_add_image);
        }

        dialog.dismiss();
        finish();
    }

    /**
     * Navigates through the app router rather than an intent; the paths travel under imageList and
     * the share flag under is_share_entry.
     */
    public final void navigateToNote(LoadingDialog dialog,List<String> saveList) {
        if (!saveList.isEmpty()) {
            if (saveList.size() < imageUris.size()) {
                TipViews.showTipRes(R.string.save_unsuccessful_part);
            }
            router.AppRouter.getInstance().build("/Note/Home")
                    .withBoolean("is_share_entry",true)
                    .withStringArrayList("imageList", (ArrayList<String>) saveList).navigation();
            finish();
        } else {
            TipViews.showTipRes(R.string.save_faild_please_try_again);
        }

        dialog.dismiss();
        finish();
    }

    public final void navigateToMultiImageCard(LoadingDialog dialog, List<String> saveList) {
        if (!saveList.isEmpty()) {
            if (saveList.size() < imageUris.size()) {
                TipViews.showTipRes(R.string.save_unsuccessful_part);
            }

            // isSelvoLia is true only when a paper is selected and PaperTypeUtil allows it; with
            // no selection it stays false.
            Paper paper = PaperManager.getSelectedPaper();
            // Starts as false so that the flag is false unless the check below passes.
            boolean isSelvoLia = false;
            if (paper != null && PaperTypeUtil.isAllowedPaper(paper)) {
                isSelvoLia = true;
            }

            // The paper result is fixed at save-completion time and passed along with the paths
            // and the share flag.
            router.AppRouter.getInstance().build("/Image/Multi")
                    .withBoolean("is_share_entry", true)
                    .withBoolean("isSelvoLia", isSelvoLia)
                    .withStringArrayList("pathList", (ArrayList<String>) saveList).navigation();
            finish();
        } else {
            TipViews.showTipRes(R.string.save_faild_please_try_again);
        }

        dialog.dismiss();
        finish();
    }

    /**
     * Same checks; opens TattooCutCountActivity by class reference and passes the paths under
     * imagePathList.
     */
    public final void navigateToTattooCut(LoadingDialog dialog, List<String> saveList) {
        if (!saveList.isEmpty()) {
            if (saveList.size() < imageUris.size()) {
                TipViews.showTipRes(R.string.save_unsuccessful_part);
            }
            Intent intent = new Intent(this, TattooCutCountActivity.class);
            intent.putStringArrayListExtra("imagePathList", (ArrayList<String>) saveList);
            intent.putExtra("is_share_entry", true);
            startActivity(intent);
            finish();
        } else {
            TipViews.showTipRes(R.string.save_faild_please_try_again);
        }

        dialog.dismiss();
        finish();
    }

    /**
     * Same checks; routes to the tattoo note home with isTattooEdit true and both material flags
     * false.
     */
    public final void navigateToLandaNia(LoadingDialog dialog, List<String> saveList) {
        if (!saveList.isEmpty()) {
            if (saveList.size() < imageUris.size()) {
                TipViews.showTipRes(R.string.save_unsuccessful_part);
            }
            router.AppRouter.getInstance().build("/Tattoo/Note/Home")
                    .withStringArrayList("args_pathList", new ArrayList<>(saveList))
                    .withBoolean("args_materialEntry", false)
                    .withBoolean("args_MaterialIsVip", false)
                    .withBoolean("is_share_entry", true)
                    .withBoolean("isTattooEdit", true)
                    .navigation();
            finish();
        } else {
            TipViews.showTipRes(R.string.save_faild_please_try_again);
        }

        dialog.dismiss();
        finish();
    }

    @Override
    public void onStart() {
        // The state monitor is told the activity started before super.onStart runs, and the start
        // trace ends after it.
        QAPMApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        // The resume trace is opened and closed around super.onResume, in the same way as the
        // other lifecycle overrides.
        QAPMAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStop() {
        // Only the stop is reported here; unlike the other overrides, no trace is closed after
        // super.onStop.
        QAPMApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press, then leaves handling to the superclass, so key behaviour,
        // including Back, is unchanged.
        QAPMActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }
}
