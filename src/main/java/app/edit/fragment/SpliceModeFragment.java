/*
 * Edits a splice layout as a reorderable list of SpliceItem rows, each showing its image rendered
 * with that row's own rotation. onPreInflate gets a view model for this fragment and attaches it
 * to the shared edit and print view models. onViewCreated then builds the adapter over that
 * model's items, wires drag behaviour and subscribes to edit events that re-render rows. Dragging
 * shrinks the list to 0.6 scale on a white background and clears the selection, and dropping
 * animates it back to full size. Row taps go back to the view model as an image and rotation pair,
 * and captureBitmap leaves the final render to the view model.
 */
package app.edit.fragment;

import ui.splice.SpliceListAdapter;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.util.Consumer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.landarix.image.common.model.entity.Rotate;
import com.landarix.image.databinding.SpliceModeFragmentBinding;
import com.landarix.image.multi.model.entity.SpliceItem;
import com.landarix.image.multi.vm.SpliceModeViewModel;
import com.landarix.imgpanel.model.entity.Image;
import com.woxthebox.draglistview.DragItem;
import com.woxthebox.draglistview.DragListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config4.AppResources;

public class SpliceModeFragment extends MultiImageEditFragment<SpliceModeFragmentBinding>  {

    /**
     * Created on the first animateScale call and then reused; each new run cancels the previous
     * one, so two scale animations never overlap.
     */
    public ValueAnimator scaleAnimator;
    /**
     * Null until setupRecycler runs, so every drag callback and observer that touches it depends
     * on onViewCreated building it first.
     */
    public SpliceListAdapter adapter;

    public SpliceModeViewModel viewModel;

    @Override
    public void onPreInflate() {
        super.onPreInflate();
        // Must exist before onViewCreated, because setupRecycler reads its item list; attach
        // receives the edit and print view models that the base class holds after
        // super.onPreInflate.
        viewModel = getViewModelFromSelf(SpliceModeViewModel.class);
        viewModel.attach(editViewModel, printViewModel);
    }

    @Override
    public void captureBitmap(@NonNull Consumer<Bitmap> callback) {
        // The bitmap reaches the callback from the view model's render, not as a return value, so
        // callers must wait for the callback.
        viewModel.renderBitmapAsync(this, callback);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the adapter has to exist before setupDragList registers its selection
        // listener and before the observers start calling refreshItem.
        setupRecycler();
        setupDragList();
        observeViewModel();
    }

    private void setupRecycler() {
        binding.imageListView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new SpliceListAdapter(viewModel.getItems());
        // The false argument tells DragListView that the rows are not of fixed size.
        binding.imageListView.setAdapter(adapter, false);
    }

    private void observeViewModel() {
        // Each observer is bound to the view lifecycle, so callbacks stop with the view and are
        // registered again if the view is recreated; a filter change goes to onImageSelected,
        // which re-renders that image's row.
        editViewModel.getCurrentImageData().observe(getViewLifecycleOwner(), this::onImageReady);
        editViewModel.getSaveResultData().observe(getViewLifecycleOwner(), this::onLoadFlagChanged);
        editViewModel.getImageChangedData().observe(getViewLifecycleOwner(), this::onImageChanged);
        editViewModel.getRotateChangedData().observe(getViewLifecycleOwner(), this::onRotateChanged);
        editViewModel.getFilterChangedData().observe(getViewLifecycleOwner(), this::onImageSelected);
    }

    private void setupDragList() {
        binding.rootView.addOnLayoutChangeListener(this::onLayoutChange);

        // The first and last rows are header/footer spacers and can't be dragged or dropped onto
        binding.imageListView.setDragListCallback(new DragListView.DragListCallback() {
            @Override
            public boolean canDragItemAtPosition(int itemPosition) {
                // Example: three images plus the two spacers give a count of 5, so only positions
                // 1 to 3 can be picked up.
                return itemPosition != 0 && itemPosition != adapter.getItemCount() -1;
            }

            @Override
            public boolean canDropItemAtPosition(int targetPosition) {
                return targetPosition != 0 && targetPosition != adapter.getItemCount() -1;
            }
        });
        binding.imageListView.setCustomDragItem(new DragItem(getContext(), AppResources.Layout2.splice_drag_item) {
            @Override
            public void onBindDragView(View clickView, View dragView) {
                // Clears the row's selected state before handing it to super.onBindDragView, so the copy is
                // made from an unselected row.
                if (clickView.isSelected()) {
                    clickView.setSelected(false);
                }
                super.onBindDragView(clickView, dragView);
                // The floating copy is drawn at half opacity.
                dragView.setAlpha(0.5f);
            }
        });
        binding.imageListView.setDragListListener(
                new DragListView.DragListListenerAdapter() {
                    @Override
                    public void onItemDragEnded(int i, int i2) {
                        binding.imageListView.setBackgroundColor(Color.TRANSPARENT);
                        animateScale(1f);
                    }

                    @Override
                    public void onItemDragStarted(int i) {
                        binding.imageListView.setBackgroundColor(Color.WHITE);
                        animateScale(0.6f);
                        // Clearing the selection here leaves no row highlighted while the list is
                        // scaled down.
                        adapter.select(-1);
                    }
                });
        adapter.setOnSelectedChangeListener(this::onItemClicked);

    }

    /**
     * Sizes the container to 5/3 of the root height and each spacer to 1/3 of it. Example: a 900
     * px root gives a 1500 px container and 300 px spacers; a 1000 px root gives 1667 and 333
     * after rounding.
     */
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        float screenHeight = v.getHeight();
        int targetHeight = Math.round(screenHeight * 5/3);
        FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) binding.containerFrame.getLayoutParams();
        int originalHeight = frameParams.height;
        // Setting the layout params triggers another layout pass; returning when the height
        // already matches stops that pass from resizing again.
        if (targetHeight == originalHeight) {
            return;
        }
        frameParams.height = targetHeight;
        binding.containerFrame.setLayoutParams(frameParams);
        adapter.setHeadFootHeight(Math.round(screenHeight/3));
        adapter.refreshHeadFoot();
    }

    private void onImageChanged(Image image) {
        SpliceItem item = viewModel.findItemByImage(image);
        // A replaced image starts with its rotation reset before its row is re-rendered.
        item.rotate.reset();
        refreshItem(item);
    }

    private void onRotateChanged(Rotate rotate) {
        SpliceItem item = viewModel.findItemByRotate(rotate);
        // Rotation events for a Rotate that belongs to no item are ignored.
        if (item != null) {
            refreshItem(item);
        }
    }

    /**
     * A null item, as when the selection is cleared, sends a null image and a null rotation to the
     * view model.
     */
    public final void onItemClicked(SpliceItem item) {
        Image image = null;
        Rotate rotate = null;
        if (item != null) {
            image = item.image;
            rotate = item.rotate;
        }
        viewModel.select(image, rotate);
    }

    private void onLoadFlagChanged(Boolean flag) {
        if (flag) {
            // A true save result re-renders every row that holds an image; empty rows are skipped.
            viewModel.getItems().stream().filter(SpliceModeFragment::hasImage)
                    .forEach(this::refreshItem);
        }
    }

    /**
     * Renders through editViewModel with the item's current rotation, stores the bitmap on the
     * item, then asks the adapter to rebind that row.
     */
    public final void refreshItem(SpliceItem item) {
        Image image = item.image;
        item.bitmap = editViewModel.renderRotated(image, item.rotate);
        adapter.refreshItem(item);
    }

    public static boolean hasImage(SpliceItem spliceItem) {
        return spliceItem.image != null;
    }

    private void onImageSelected(Image image) {
        SpliceItem item = viewModel.findItemByImage(image);
        refreshItem(item);
    }

    /**
     * Only a null current image does anything here, and it clears the list selection; a non-null
     * image is ignored.
     */
    public final void onImageReady(Image image) {
        if (image == null) {
            adapter.setSelectedPosition(-1);
        }
    }

    /**
     * Starts from the list's current scale, so a drag that ends mid-animation reverses from the
     * in-between value. Duration is 625 ms per unit of scale change: going from 1 to 0.6 takes 0.4
     * × 625 = 250 ms. Returns at once when the list is already at the target scale.
     */
    public final void animateScale(float scale) {
        float originalScale = binding.imageListView.getScaleX();
        if (originalScale == scale) {
            return;
        }
        if (scaleAnimator == null) {
            scaleAnimator = ValueAnimator.ofFloat();
        } else {
            scaleAnimator.cancel();
        }
        scaleAnimator.setFloatValues(originalScale, scale);
        float distance = Math.abs(scale - originalScale);
        long duration = (long) (distance * 2.5d * 250.0d);
        scaleAnimator.setDuration(duration);
        // Removing the old listeners keeps exactly one update listener on the reused animator.
        scaleAnimator.removeAllUpdateListeners();
        scaleAnimator.addUpdateListener(this::onScaleUpdate);
        scaleAnimator.start();
    }

    public final void onScaleUpdate(ValueAnimator valueAnimator) {
        // The same value goes to both axes, so the list scales uniformly.
        float val = (float) valueAnimator.getAnimatedValue();
        binding.imageListView.setScaleX(val);
        binding.imageListView.setScaleY(val);
    }

}
