/*
 * Shows the recently used page borders in a grid and puts the tapped one on the note. Border list
 * updates come from the activity-wide panel view model, and the current selection comes from the
 * edit view model's selected element. A tap takes the border image from the local cache file or
 * downloads it first. The bitmap is then decoded and either replaces the border element being
 * edited or is added as a new one. After each non-empty list is set, the height of one grid row is
 * measured once and reported to the panel view model.
 */
package note.panel;

import io.reactivex.rxjava3.core.SingleEmitter;

import app.border.BorderImageCache;
import app.decor.PaddingDecoration;
import app.image.TipViews;
import app.note.adapter.BorderAdapter;
import app.note.config.BorderConstants;
import app.note.config.ResourceIds;
import app.rx.lifecycle.LifecycleObservables;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import com.landarix.basiclib.util.FileChecker;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.basicres.view.widget.layout.manager.QuinGridLayoutManager;
import com.landarix.note.databinding.NoteBorderGroupFragmentBinding;
import com.landarix.note.model.entity.border.BorderRecord;
import com.landarix.note.model.entity.element.BorderElement;
import com.landarix.note.model.entity.element.NoteElement;
import com.landarix.note.vm.NoteBorderListViewModel;
import com.landarix.note.vm.NoteBorderPanelViewModel;
import com.landarix.note.vm.NoteEditViewModel;
import com.landarix.sensors.model.ResourceClickEvent;
import com.landarix.yxslib.util.FileUtils2;
import com.landarix.yxslib.util.SystemBarUtils;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.List;

import dialogs.BorderGuideDialog;

import ui.fragment.BaseBindingFragment;
import io.reactivex.rxjava3.core.Single;

public class BorderGroupFragment extends BaseBindingFragment<NoteBorderGroupFragmentBinding> {

    /**
     * Created in setupRecycler; every later step in onViewCreated uses it, so that call must come
     * first.
     */
    public BorderAdapter borderAdapter;
    /**
     * Scoped to this fragment and used only to build click analytics events.
     */
    public NoteBorderListViewModel borderListViewModel;
    /**
     * Shared with the activity; it holds the recent border list, the selected border id and the
     * measured row height.
     */
    public NoteBorderPanelViewModel borderPanelViewModel;
    /**
     * Shared with the activity; its selected element decides whether a tap replaces a border or
     * adds one.
     */
    public NoteEditViewModel editViewModel;
    /**
     * Wraps the grid to switch between loading, content and empty states.
     */
    public DefaultPager pager;

    @Override
    public void onPreInflate() {
        // The list view model belongs to this fragment, while the next two come from the activity
        // so that state is shared with the other note panels.
        borderListViewModel = getViewModelFromSelf(NoteBorderListViewModel.class);
        borderPanelViewModel = getViewModelFromActivity(NoteBorderPanelViewModel.class);
        editViewModel = getViewModelFromActivity(NoteEditViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        // The order matters: the adapter must exist before click handling, observers and selection
        // sync touch it, and the selection is synced before the first list is set.
        super.onViewCreated(view, savedInstanceState);
        setupRecycler();
        initItemClick();
        observeViewModels();
        syncSelectedBorder();
        // The first list is read directly; later changes arrive through the LiveData observer.
        setBorderList(borderPanelViewModel.getRecentBorders());
    }

    private void setupRecycler() {
        borderAdapter = new BorderAdapter("");
        // The tag values are passed unchanged to the adapter and to the click event built in
        // onBorderClicked.
        borderAdapter.setTagInfo("最近使用", "最近", 1);
        QuinGridLayoutManager gridLayoutManager = new QuinGridLayoutManager(requireContext(), 4, 0);

        binding.rvBorderList.setLayoutManager(gridLayoutManager);
        binding.rvBorderList.addItemDecoration(new PaddingDecoration(SystemBarUtils.dpToPx(4.0F)));
        int paddingBottom = binding.rvBorderList.getPaddingBottom();
        // The existing bottom padding grows by 20dp, and turning off padding clipping lets the
        // last row scroll into that space instead of being cut off.
        int bottomPadding = SystemBarUtils.dpToPx(20.0F) + paddingBottom;
        binding.rvBorderList.setPadding(binding.rvBorderList.getPaddingLeft(),
                binding.rvBorderList.getPaddingTop(),
                binding.rvBorderList.getPaddingRight(), bottomPadding);
        binding.rvBorderList.setClipToPadding(false);
        // With no item animator, the state changes pushed during downloads redraw rows without
        // change animations.
        binding.rvBorderList.setItemAnimator(null);
        binding.rvBorderList.setAdapter(borderAdapter);
        
        pager = new DefaultPager(binding.rvBorderList);
        // The loading state stays until setBorderList calls reset or showEmptyData.
        pager.showLoading();
    }

    private void initItemClick() {
        borderAdapter.setOnItemClickListener((view, absPosition) -> onBorderClicked(view, absPosition));
    }

    private void observeViewModels() {
        borderPanelViewModel.getRecentBordersLiveData().observe(getViewLifecycleOwner(), this::onBorderListChanged);
        borderPanelViewModel.getSelectedBorderIdLiveData().observe(getViewLifecycleOwner(), this::onBorderIdChanged);
        editViewModel.observeSelectedElement(getViewLifecycleOwner(), element -> onElementSelected(element));
    }

    /**
     * Any change of the selected element re-derives the highlighted border; the element argument
     * itself is not used.
     */
    public final void onElementSelected(NoteElement element) {
        syncSelectedBorder();
    }

    /**
     * Only a BorderElement selection gives a border id; any other selection, or none, passes null
     * and clears the highlight.
     */
    private void syncSelectedBorder() {
        NoteElement selected = editViewModel.getSelectedElement();
        String borderId = null;
        if (selected instanceof BorderElement) {
            borderId = ((BorderElement) selected).borderId;
        }
        borderAdapter.setSelectedBorder(borderId);
    }

    /**
     * A tap shows the guide if its flag is set, records the border as recent, shows loading, then
     * loads from cache or downloads, and finally sends the click event whatever the load outcome.
     */
    private void onBorderClicked(View view, int absPosition) {
        BorderRecord border = borderAdapter.getBorder(absPosition);
        if (border == null) {
            return;
        }

        // The default TRUE means the guide is offered when the preference has never been written.
        Boolean noteFirstUseBorderGuide = (Boolean) SpUtils.get("Note", "noteFirstUseBorderGuide", Boolean.TRUE);
        if (Boolean.TRUE.equals(noteFirstUseBorderGuide)) {
            BorderGuideDialog.show(requireActivity().getSupportFragmentManager()).showIfNotShown();
        }

        if (borderPanelViewModel != null) {
            borderPanelViewModel.addRecentBorder(border);
        }
        showLoading();

        // The numeric record id becomes the string key used for the cache file and the element,
        // e.g. id 42 gives "42".
        String borderId = String.valueOf(border.id);
        String imageUrl = border.imageUrl;
        boolean isCharge = border.isVip;
        File borderFile = BorderImageCache.getBorderFile(borderId);

        // A cached file skips the download and goes straight to decoding.
        if (borderFile.exists()) {
            loadAndApplyBorder(borderId, imageUrl, borderFile.getAbsolutePath(), isCharge);
        } else {
            downloadBorder(borderId, imageUrl, isCharge, absPosition);
        }

        ResourceClickEvent event = borderListViewModel.buildClickEvent("最近", absPosition, border, "最近使用", 1);
        if (event != null) {
            ResourceClickEvent.trackEvent(event, "AppElementClick");
        }
    }

    @SuppressLint("CheckResult")
    private void downloadBorder(String borderId, String imageUrl, boolean isCharge, int absPosition) {
        // If the border directory cannot be created, the loading state is ended here, because no
        // later callback would end it.
        String borderDir = BorderConstants.BORDER_TITLE;
        if (!FileUtils2.mkdirs(borderDir)) {
            TipViews.showTipRes(ResourceIds.Strings.load_failed);
            dismissLoading();
            return;
        }

        // The target path is the directory joined with the border id, e.g. borderDir/42.
        String path = TextUtils.join(File.separator, new String[]{borderDir, borderId});
        borderAdapter.setBorderState(absPosition, BorderRecord.STATE.DOWNLOADING);

        // The subscription is tied to the view lifecycle, so progress and completion callbacks
        // stop once the view is destroyed.
        BorderImageCache.downloadBorder(borderId, imageUrl, path, null)
                .compose(LifecycleObservables.bindUntilDestroy(getViewLifecycleOwner()))
                .subscribe(
                    progress -> onDownloadProgress(absPosition, progress),
                    throwable -> onDownloadFailed(absPosition, throwable),
                    () -> onDownloadComplete(absPosition, borderId, imageUrl, path, isCharge)
                );
    }

    /**
     * Progress is only stored on the record; this method does not refresh the adapter.
     */
    private void onDownloadProgress(int absPosition, Float progress) throws Throwable {
        BorderRecord border = borderAdapter.getBorder(absPosition);
        if (border != null) {
            border.progress = progress;
        }
    }

    /**
     * On failure the loading state ends and the row goes back to NORMAL so it can be tapped again.
     */
    private void onDownloadFailed(int absPosition, Throwable throwable) throws Throwable {
        dismissLoading();
        TipViews.showTipRes(ResourceIds.Strings.load_failed);
        borderAdapter.setBorderState(absPosition, BorderRecord.STATE.NORMAL);
    }

    /**
     * The row is marked DOWNLOADED before decoding, and the decode path then ends the loading
     * state.
     */
    private void onDownloadComplete(int absPosition, String borderId, String imageUrl, String path, boolean isCharge) throws Throwable {
        borderAdapter.setBorderState(absPosition, BorderRecord.STATE.DOWNLOADED);
        loadAndApplyBorder(borderId, imageUrl, path, isCharge);
    }

    @SuppressLint("CheckResult")
    private void loadAndApplyBorder(String borderId, String imageUrl, String path, boolean isCharge) {
        // The bitmap is produced inside a Single so decoding and applying share one
        // lifecycle-bound subscription with a single error path.
        Single.<Bitmap>create(em -> decodeBitmap(borderId, path, em))
                .compose(LifecycleObservables.bindUntilDestroySingle(getViewLifecycleOwner()))
                .subscribe(
                        bitmap -> applyBorder(borderId, imageUrl, path, isCharge, bitmap),
                        throwable -> onBitmapLoadError(throwable)
                );
    }

    /**
     * The same border data either updates the border element being edited or creates a new one;
     * both branches switch the parent panel to compact mode and end the loading state.
     */
    private void applyBorder(String borderId, String imageUrl, String path, boolean isCharge, Bitmap bitmap) throws Throwable {
        if (bitmap != null) {
            NoteElement selected = editViewModel.getSelectedElement();
            boolean isEditingBorder = selected instanceof BorderElement;

            if (isEditingBorder) {
                // Already has a border - replace it
                editViewModel.updateBorderElement(borderId, imageUrl, path, bitmap, isCharge, "最近使用");
                if (getParentFragment() instanceof NoteBorderPanelFragment) {
                    ((NoteBorderPanelFragment) getParentFragment()).setCompactMode(true);
                }
                // After an in-place update the highlight is re-synced at once.
                syncSelectedBorder();
            } else {
                editViewModel.addBorderElement(borderId, imageUrl, path, bitmap, isCharge, "最近使用");
                if (getParentFragment() instanceof NoteBorderPanelFragment) {
                    ((NoteBorderPanelFragment) getParentFragment()).setCompactMode(true);
                }
                // For a new element the re-sync is posted to the view's queue, so the selection is
                // read on a later main-loop pass instead of right after the add call.
                getView().post(() -> syncSelectedBorder());
            }

            // Setting the id feeds the selected-id observer, which also passes it to the adapter.
            borderPanelViewModel.setSelectedBorderId(borderId);
        } else {
            TipViews.showTipRes(ResourceIds.Strings.load_failed);
        }
        dismissLoading();
    }

    // Prefers the cached bitmap and falls back to decoding the local file.
    private static void decodeBitmap(String borderId, String path, SingleEmitter em) throws Throwable {
        Bitmap bitmap = BorderImageCache.loadBorderSafely(borderId);
        if (bitmap == null && FileChecker.fileExists(path)) {
            bitmap = BitmapFactory.decodeFile(path);
        }
        em.onSuccess(bitmap);
    }

    /**
     * The selection is synced before the new list replaces the old one.
     */
    private void onBorderListChanged(List<BorderRecord> borders) {
        syncSelectedBorder();
        setBorderList(borders);
    }

    /**
     * Follows the panel view model's selected id directly, without checking the edited element.
     */
    private void onBorderIdChanged(String borderId) {
        borderAdapter.setSelectedBorder(borderId);
    }

    /**
     * Records whose cache file already exists are marked DOWNLOADED so their rows show as ready; a
     * null or empty list still reaches the adapter but shows the empty page and skips height
     * measurement.
     */
    public final void setBorderList(List<BorderRecord> borders) {
        if (borders != null && !borders.isEmpty()) {
            for (BorderRecord border : borders) {
                if (border != null && BorderImageCache.getBorderFile(String.valueOf(border.id)).exists()) {
                    border.state = BorderRecord.STATE.DOWNLOADED;
                }
            }
            borderAdapter.setBorders(borders);
            pager.reset();
            adjustPanelHeight();
        } else {
            borderAdapter.setBorders(borders);
            pager.showEmptyData();
        }
    }

    // After layout, measures one row of the grid and reports it to the panel.
    private void adjustPanelHeight() {
        if (binding.rvBorderList != null && borderAdapter != null && borderAdapter.getItemCount() != 0) {
            binding.rvBorderList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first, so it measures only once; each call adds
                    // a new one-shot listener.
                    binding.rvBorderList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int childCount = binding.rvBorderList.getChildCount();

                    // With more than 8 children, child 8 starts the third row of the 4-column
                    // grid, so half the top distance is one row, e.g. tops 0 and 240 give 120.
                    if (childCount > 8) {
                        View firstRow = binding.rvBorderList.getChildAt(0);
                        View secondRow = binding.rvBorderList.getChildAt(8);
                        if (firstRow != null && secondRow != null) {
                            int rowHeight = (secondRow.getTop() - firstRow.getTop()) / 2;
                            if (rowHeight > 0 && borderPanelViewModel != null) {
                                borderPanelViewModel.setRowHeight(rowHeight);
                            }
                        }
                    } else if (childCount > 4) {
                        View firstRow = binding.rvBorderList.getChildAt(0);
                        View secondRow = binding.rvBorderList.getChildAt(4);
                        if (firstRow != null && secondRow != null) {
                            int rowHeight = secondRow.getTop() - firstRow.getTop();
                            if (rowHeight > 0 && borderPanelViewModel != null) {
                                borderPanelViewModel.setRowHeight(rowHeight);
                            }
                        }
                    } else if (childCount > 0) {
                        View firstChild = binding.rvBorderList.getChildAt(0);
                        if (firstChild != null) {
                            int childHeight = firstChild.getHeight();
                            int rowHeight = childHeight + SystemBarUtils.dpToPx(4.0F) * 2;
                            if (rowHeight > 0 && borderPanelViewModel != null) {
                                borderPanelViewModel.setRowHeight(rowHeight);
                            }
                        }
                    }
                }
            });
        }
    }

    public static BorderGroupFragment newInstance() {
        return new BorderGroupFragment();
    }

    /**
     * Ends loading and shows the failure tip, but the row's download state is left as it is.
     */
    private void onBitmapLoadError(Throwable throwable) throws Throwable {
        dismissLoading();
        TipViews.showTipRes(ResourceIds.Strings.load_failed);
    }

}
