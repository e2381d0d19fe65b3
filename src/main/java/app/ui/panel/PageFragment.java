/*
 * Shows one document page as a grayscale bitmap rendered by the activity's viewing view model,
 * with the page chosen by a zero-based index from the arguments. onViewCreated registers the load
 * observer, applies the colour filter and then asks for the first render. Each render result
 * either shows the bitmap or swaps in the placeholder image. Subclasses override observeLoadState,
 * loadPage and refreshBitmap to change where pages come from.
 */
package app.ui.panel;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.View;

import com.landarix.document.databinding.DocPageFragmentBinding;
import com.landarix.document.vm.DocViewingViewModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ui.fragment.BaseBindingFragment;

public class PageFragment extends BaseBindingFragment<DocPageFragmentBinding> {
    public static final String ARG_PAGE_INDEX = "pageIndex";
    public int pageIndex;
    public DocViewingViewModel viewingViewModel;

    @Override
    public void onPreInflate() {
        // requireArguments throws if the fragment has no arguments; newInstance always supplies
        // them.
        pageIndex = requireArguments().getInt(ARG_PAGE_INDEX);
        viewingViewModel = getViewModelFromActivity(DocViewingViewModel.class);
    }

    public static PageFragment newInstance(int index) {
        PageFragment fragment = new PageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE_INDEX, index);
        fragment.setArguments(args);
        return fragment;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void observeLoadState() {
        viewingViewModel.getPageSelection().observe(getViewLifecycleOwner(), this::onLoadStateChanged);
    }

    public void loadPage() {
        refreshBitmap();
    }

    public final void onLoadStateChanged(Integer pageCount) {
        // The observed value is compared as a page count, so index 4 with a count of 4 is past the
        // end and shows the placeholder.
        if (pageIndex < pageCount) {
            refreshBitmap();
        } else {
            binding.pageImageView.setVisibility(View.GONE);
            binding.imageView.setVisibility(View.VISIBLE);
        }
    }

    public final void showBitmap(Bitmap bitmap) {
        // A null bitmap means nothing was rendered, so the placeholder replaces the page image.
        if (bitmap != null) {
            binding.pageImageView.setImageBitmap(bitmap);
            binding.pageImageView.setVisibility(View.VISIBLE);
            binding.imageView.setVisibility(View.GONE);
        } else {
            binding.pageImageView.setVisibility(View.GONE);
            binding.imageView.setVisibility(View.VISIBLE);
        }
        binding.pageImageView.reset();
    }

    public void refreshBitmap() {
        viewingViewModel.renderPageAsync(getViewLifecycleOwner(), pageIndex, this::showBitmap);
    }

    public void resetView() {
        binding.pageImageView.reset();
    }

    public void applyGrayscale() {
        ColorMatrix colorMatrix = new ColorMatrix();
        // A saturation of 0 removes all colour and leaves only brightness.
        colorMatrix.setSaturation(0f);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
        binding.pageImageView.setColorFilter(filter);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers the observer and sets the grayscale filter before requesting the first render;
        // subclasses may change both the observer and loadPage.
        observeLoadState();
        applyGrayscale();
        loadPage();
    }
}
