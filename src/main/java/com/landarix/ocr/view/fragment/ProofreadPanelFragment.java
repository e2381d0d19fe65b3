/*
 * Shows the image being proofread in a slide-in panel. The factory reuses an instance that a
 * FragmentSwitcher on the given manager and container finds, or creates a new one, and sets the
 * switcher as its callback. Before inflation the fragment takes the OcrResultViewModel shared with
 * its activity. Once the view exists, it decodes that model's image path at a sampled size into
 * the panel's image view.
 */
package com.landarix.ocr.view.fragment;

import app.common.FragmentSwitcher;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import app.image.NullFallback;

import com.landarix.ocr.databinding.ProofreadPanelFragmentBinding;
import com.landarix.ocr.vm.OcrResultViewModel;
import com.landarix.yxslib.util.ImageUtils2;
import com.landarix.yxslib.util.SystemBarUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ui.fragment.SlidePanelFragment;

public class ProofreadPanelFragment extends SlidePanelFragment<ProofreadPanelFragmentBinding> {

    public OcrResultViewModel viewModel;

    public static ProofreadPanelFragment newInstance(FragmentManager manager, ViewGroup container) {
        FragmentSwitcher switcher = new FragmentSwitcher(manager, container);
        // The switcher's lookup for this class comes first and a new fragment is the fallback, so
        // a panel already held by the manager is reused instead of duplicated.
        ProofreadPanelFragment fragment = NullFallback.firstNonNull(switcher.findFragment(ProofreadPanelFragment.class), new ProofreadPanelFragment());
        fragment.setCallback(switcher);
        return fragment;
    }

    @Override
    public void onPreInflate() {
        // This must run before inflation because onViewCreated reads the image path from this
        // model. Taking it from the activity gives the same instance the activity filled.
        viewModel = getViewModelFromActivity(OcrResultViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Twice the screen width is used as both the width and height bound, e.g. 2160 by 2160 on
        // a 1080-pixel-wide screen.
        int width = SystemBarUtils.getScreenWidth() * 2;
        Bitmap bitmap = ImageUtils2.decodeSampled(viewModel.getImagePath(), width, width);
        binding.imageView.setImageBitmap(bitmap);
    }

}
