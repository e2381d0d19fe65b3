/*
 * Lets the user pick materials from a content group and send the picked ones to the print screen.
 * initParams hands the intent extras to MaterialSelectViewModel; the adapters are then built from
 * its full and selected lists, and every list change goes through the view model before the
 * adapter is notified. Tapping a row asks the view model to add that material, the delete action
 * removes a selected one, and each change refreshes the counter and the print button through
 * updateSelectionState. Tapping an image loads its file and opens a full-screen viewer with a
 * shared-element transition.
 */
package com.landarix.community.view.activity;

import app.content.MaterialImageAdapter;
import app.content.MaterialSelectAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.basicres.view.activity.ImageViewingActivity;
import com.landarix.community.databinding.CommMaterialSelectActivityBinding;
import com.landarix.community.model.entity.ContentMaterial;
import com.landarix.community.vm.MaterialSelectViewModel;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import adapter2.SelectableImageAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.viewer.IntentFactory;

import androidx.core.app.ActivityOptionsCompat;

import app.image.ImageLoader;
import app.image.TipViews;

@QAPMInstrumented
public class MaterialSelectActivity extends BaseActivity<CommMaterialSelectActivityBinding> {
    /**
     * Keys shared by createIntent and initParams; both sides must use the same names.
     */
    public static final String EXTRA_CONTENT_ID = "contentId";
    public static final String EXTRA_MATERIAL_LIST = "materialList";

    /**
     * The list is copied into an ArrayList because putParcelableArrayListExtra accepts only
     * ArrayList, so callers may pass any List.
     */
    public static Intent createIntent(Context context, String contentId, List<ContentMaterial> materialList) {
        return IntentFactory.newIntent(context, MaterialSelectActivity.class, EXTRA_CONTENT_ID, contentId)
                .putParcelableArrayListExtra(EXTRA_MATERIAL_LIST, new ArrayList<>(materialList));
    }

    public MaterialSelectViewModel viewModel;
    public MaterialSelectAdapter materialAdapter;
    public MaterialImageAdapter selectedAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // Both calls dereference viewModel and binding, so they must follow super.onCreate;
        // bindAdapterListeners also needs the adapters that initAdapters creates.
        initAdapters();
        bindAdapterListeners();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initParams() {
        final Intent intent = getIntent();
        final String contentId = intent.getStringExtra(EXTRA_CONTENT_ID);
        // Either value is null if its extra is absent.
        final ArrayList<ContentMaterial> materialList = intent.getParcelableArrayListExtra(EXTRA_MATERIAL_LIST);
        viewModel = getViewModel(MaterialSelectViewModel.class);
        viewModel.setGroup(contentId, materialList);
    }

    private void initAdapters() {
        // Both this hint and the refusal message in onItemClick format the number 10, while
        // selectMaterial decides when a pick is refused.
        binding.subtitleText.setText(getString(communityres.R.string.selectHintMessage, 10));
        materialAdapter = new MaterialSelectAdapter(viewModel.getMaterials());
        binding.materialList.setAdapter(materialAdapter);
        selectedAdapter = new MaterialImageAdapter(viewModel.getSelectedMaterials());
        binding.selectedList.setAdapter(selectedAdapter);
    }

    private void bindAdapterListeners() {
        materialAdapter.setListener(new MaterialSelectAdapter.ItemActionListener() {
            @Override
            public void onImageClick(int position, ImageView sharedImageView) {
                final ContentMaterial material = viewModel.getMaterials().get(position);
                openMaterial(material, sharedImageView);
                // Half a second after opening the viewer, the list scrolls so the tapped item is
                // in view; position is the one captured from the tap.
                binding.materialList.postDelayed(() -> binding.materialList.smoothScrollToPosition(position), 500);
            }

            @Override
            public void onItemClick(int position) {
                // selectMaterial returns false when it refuses the pick; an accepted pick is
                // announced as a row added at the end of the selected list, hence
                // notifyLastInserted.
                if (viewModel.selectMaterial(position)) {
                    selectedAdapter.notifyLastInserted();
                    updateSelectionState();
                } else {
                    TipViews.showTipText(getString(communityres.R.string.selectLimitMessage, 10));
                }
            }
        });
        selectedAdapter.setListener(new SelectableImageAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(int position, ImageView sharedImageView) {
                final ContentMaterial material = viewModel.getSelectedMaterials().get(position);
                openMaterial(material, sharedImageView);
                binding.selectedList.postDelayed(() -> binding.selectedList.smoothScrollToPosition(position), 500);
            }

            @Override
            public void onDeleteClick(int position) {
                // The view model changes first so the selected list and counter already reflect
                // the removal when the adapter is notified and updateSelectionState reads the
                // size.
                viewModel.removeSelected(position);
                selectedAdapter.notifyItemRemoved(position);
                updateSelectionState();
            }
        });
        binding.button.setOnClickListener(this::onPrintClick);
    }

    @SensorsDataInstrumented
    private void onPrintClick(View view) {
        // Blocks a quick second tap so the print screen is not opened twice; the click is reported
        // to the analytics helper after the launch.
        ClickUtil.preventDoubleClick(view);

        startActivity(CommunityPrintActivity.createIntent(this, viewModel.getGroupId(), viewModel.getSelectedMaterials()));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * With no selection the counter is hidden and the print button disabled, so printing cannot
     * start empty; with 3 selected the counter shows "3".
     */
    public final void updateSelectionState() {
        final int count = viewModel.getSelectedMaterials().size();
        if (count == 0) {
            binding.titleText.setVisibility(View.GONE);
            binding.button.setEnabled(false);
        } else {
            binding.titleText.setVisibility(View.VISIBLE);
            binding.titleText.setText(String.valueOf(count));
            binding.button.setEnabled(true);
        }
    }

    /**
     * The file loads asynchronously and the viewer opens from the load callback, while
     * submitMaterial runs right away without waiting for the load.
     */
    public final void openMaterial(ContentMaterial material, ImageView sharedImageView) {
        // Load image and show viewer
        ImageLoader.loadFile(this, material.url, f -> showImageViewer(sharedImageView, f));
        viewModel.submitMaterial(material.id);
    }

    public final void showImageViewer(ImageView sharedImageView, File imageFile) {
        // A null file means loading failed, so a tip appears instead; the viewer must use the
        // transition name "transition_image" for the shared image to animate between screens.
        if (imageFile != null)
            startActivity(ImageViewingActivity.newIntent(this, imageFile.getPath()),
                    ActivityOptionsCompat.makeSceneTransitionAnimation(this, sharedImageView, "transition_image").toBundle());
        else
            TipViews.showTipRes(baseres.R.string.imageSaveFailed);
    }

    /**
     * This and the lifecycle overrides below report to the performance tracer around the base
     * call.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
}
