/*
 * Lets the user pick print materials from a group passed in the launch intent, then opens a print
 * screen with the picks. initParams hands the group id and material list to the view model, and
 * onCreate builds two lists from it: the full material list and the growing selection. Taps on the
 * full list add to the selection, and taps on the selection preview or delete an item. Each change
 * to the selection refreshes the count badge and the print button. Previews load the image file
 * first and open a full-screen viewer with a shared-element animation, and the window is flagged
 * secure so its content stays out of screenshots and non-secure displays.
 */
package com.landarix.education.enlightenment.view.activity;

import app.sensors.PageDataFactory;

import app.material.adapter2.MaterialSelectAdapter;
import app.material.adapter2.ThemeImageAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.basicres.view.activity.ImageViewingActivity;
import com.landarix.education.R;
import com.landarix.education.databinding.EnliMaterialSelectActivityBinding;
import com.landarix.education.enlightenment.model.entity.Material;
import com.landarix.education.enlightenment.vm.MaterialSelectViewModel;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import androidx.annotation.Nullable;

import app.image.ImageLoader;
import app.image.TipViews;

import app.viewer.IntentFactory;

import adapter2.SelectableImageAdapter;

import androidx.core.app.ActivityOptionsCompat;

/**
 * 打印素材选择
 */
@QAPMInstrumented
public class MaterialSelectActivity extends BaseActivity<EnliMaterialSelectActivityBinding> implements ScreenTrackAction {

    /**
     * Extra keys that initParams reads back, so createIntent and initParams must use the same
     * pair.
     */
    public static final String EXTRA_GROUP_ID = "groupId";
    public static final String EXTRA_MATERIAL_LIST = "materialList";

    public MaterialSelectViewModel viewModel;
    public MaterialSelectAdapter materialAdapter;
    public ThemeImageAdapter selectedAdapter;

    /**
     * Copies the list into a new ArrayList so it can be stored as a parcelable list extra; a null
     * list throws before any intent is returned.
     */
    public static Intent createIntent(Context context, String groupId, List<Material> materialList) {
        return IntentFactory.newIntent(context, MaterialSelectActivity.class, EXTRA_GROUP_ID, groupId)
                .putParcelableArrayListExtra(EXTRA_MATERIAL_LIST, new ArrayList<>(materialList));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // Both setup calls read viewModel, so they must run after initParams has set it.
        // setupListeners also needs the two adapters that setupAdapters creates, so their order
        // matters.
        setupAdapters();
        setupListeners();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initParams() {
        Intent intent = getIntent();
        String groupId = intent.getStringExtra(EXTRA_GROUP_ID);
        ArrayList<Material> materialList = intent.getParcelableArrayListExtra(EXTRA_MATERIAL_LIST);

        viewModel = getViewModel(MaterialSelectViewModel.class);
        // The material list is null when the extra is missing, and it is passed on unchanged.
        viewModel.setGroupAndMaterials(groupId, materialList);
    }

    private void setupAdapters() {
        // The tip is formatted with a fixed 10, the same number quoted in the max-selection tip
        // below.
        binding.countText.setText(getString(R.string.enli_select_tip, 10));

        materialAdapter = new MaterialSelectAdapter(viewModel.getMaterials());
        binding.materialRecycler.setAdapter(materialAdapter);

        selectedAdapter = new ThemeImageAdapter(viewModel.getSelectedMaterials());
        binding.selectedRecycler.setAdapter(selectedAdapter);
    }

    private void setupListeners() {
        // Full-list taps: a thumbnail tap previews the material and a whole-item tap adds it to
        // the selection. Both stop with the not-prepared tip when the adapter does not report the
        // position as selected.
        materialAdapter.setListener(new MaterialSelectAdapter.SelectListener() {
            @Override
            public void onSelectClick(int position, ImageView imageView) {
                Material material = viewModel.getMaterials().get(position);
                if (!materialAdapter.isSelected(position)) {
                    TipViews.showTipRes(R.string.enli_viewer_not_prepared);
                    return;
                }
                // loadPreview also records the material id. The scroll is posted to the list 500
                // ms later, so it runs after this handler has returned.
                loadPreview(material, imageView);
                // 延迟滚动到指定位置
                binding.materialRecycler.postDelayed(() -> scrollToPosition(position), 500L);
            }

            @Override
            public void onItemClick(int position) {
                if (!materialAdapter.isSelected(position)) {
                    TipViews.showTipRes(R.string.enli_viewer_not_prepared);
                    return;
                }
                // selectMaterial returns whether the item was added. On true, the selection
                // adapter is told about a new last item and the badge updates. On false, the tip
                // reports the limit of 10.
                if (viewModel.selectMaterial(position)) {
                    selectedAdapter.notifyLastInserted();
                    updateSelectionBadge();
                } else {
                    TipViews.showTipText(getString(R.string.enli_select_max_tip, 10));
                }
            }

            private void scrollToPosition(int position) {
                binding.materialRecycler.smoothScrollToPosition(position);
            }
        });
        // Selection-list taps: an item tap previews that pick the same way as the full list, and
        // delete removes it.
        selectedAdapter.setListener(new SelectableImageAdapter.OnItemActionListener() {
            private void scrollToPosition(int position) {
                binding.selectedRecycler.smoothScrollToPosition(position);
            }

            @Override
            public void onItemClick(int position, ImageView imageView) {
                Material material = viewModel.getSelectedMaterials().get(position);
                loadPreview(material, imageView);
                // 延迟滚动到指定位置
                binding.selectedRecycler.postDelayed(() -> scrollToPosition(position), 500L);
            }

            @Override
            public void onDeleteClick(int position) {
                // Removes the item at the same position from the model and the adapter, then
                // refreshes the badge. Deleting the last pick hides the badge and disables
                // printing.
                viewModel.removeSelected(position);
                selectedAdapter.notifyItemRemoved(position);
                updateSelectionBadge();
            }
        });

        binding.button.setOnClickListener(this::onPrintClick);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each lifecycle override below wraps its super call in performance-tracing calls, so keep
        // the super call between them.
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    /**
     * Asks ImageLoader for the file behind material.url and opens the viewer from its callback.
     * addMaterial(material.id) is called right after the request, without waiting for the file.
     */
    public final void loadPreview(Material material, ImageView imageView) {
        ImageLoader.loadFile(this, material.url, file -> openImageViewer(imageView, file));
        viewModel.addMaterial(material.id);
    }

    @SensorsDataInstrumented
    private void onPrintClick(View view) {
        // The selection is passed on as it is. updateSelectionBadge disables this button whenever
        // the selection is empty.
        ClickUtil.recordClick(view);
        String groupId = viewModel.getGroupId();
        ArrayList<Material> materials = viewModel.getSelectedMaterials();
        // The static selvoLia flag chooses the print screen. Both screens receive the same group
        // id and selected list.
        if (EnlightenmentActivity.selvoLia) {
            Intent intent = SelvoLiaPrintActivity.createIntent(this, groupId, materials);
            startActivity(intent);
        } else {
            Intent intent = NormalPrintActivity.createIntent(this, groupId, materials);
            startActivity(intent);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * A null file shows the not-prepared tip instead of opening the viewer. Otherwise the tapped
     * ImageView is the shared element, named "transition_image", for the viewer's secure intent.
     */
    private void openImageViewer(ImageView imageView, File file) {
        if (file != null) {
            Intent intent = ImageViewingActivity.newSecureIntent(this, file.getPath());
            Bundle options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, imageView, "transition_image").toBundle();
            startActivity(intent, options);
        } else {
            TipViews.showTipRes(R.string.enli_viewer_not_prepared);
        }
    }

    /**
     * Example: three picks show "3" and enable printing, while zero picks hide the badge and
     * disable the button.
     */
    private void updateSelectionBadge() {
        int count = viewModel.getSelectedMaterials().size();
        if (count == 0) {
            binding.titleText.setVisibility(View.GONE);
            binding.button.setEnabled(false);
        } else {
            binding.titleText.setVisibility(View.VISIBLE);
            binding.titleText.setText(String.valueOf(count));
            binding.button.setEnabled(true);
        }
    }

    @Nullable
    @Override
    public PageData getPageData() {
        // Fixed page identifiers that screen tracking reports for this page.
        return PageDataFactory.create("ph00038", "english_enlighten_printselect", "英文启蒙打印素材选择页");
    }

}
