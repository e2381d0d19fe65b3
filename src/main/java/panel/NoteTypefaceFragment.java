/*
 * Lists downloadable typefaces and applies the chosen one to the current text element. Its own
 * TypefaceViewModel loads the list and holds the selected id, while the text panel view model
 * comes from the parent fragment. A row click starts a download that reports progress and the
 * result for that row. Each change to the selected id moves the adapter highlight and, when an
 * element exists, sets that typeface on the element.
 */
package panel;

import typeface.TypefaceAdapter;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import res.R;
import app.image.NullFallback;
import app.image.TipViews;
import app.pagecategory.PageCategoryEdit011;

import analytics2.Analytics;

import com.landarix.image.databinding.NoteTextTypefaceFragmentBinding;
import com.landarix.image.tattoo.note.model.entity.element.TattooTextElement;
import com.landarix.image.tattoo.note.vm.LandaNiaTextPanelViewModel;
import com.landarix.typeface.model.entity.TypefaceInfo;
import com.landarix.typeface.vm.TypefaceViewModel;
import ui.fragment.BaseBindingFragment;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NoteTypefaceFragment extends BaseBindingFragment<NoteTextTypefaceFragmentBinding>
        implements PageCategoryEdit011 {

    public TypefaceAdapter adapter;

    public TypefaceViewModel typefaceViewModel;

    public LandaNiaTextPanelViewModel viewModel;

    public static NoteTypefaceFragment create(FragmentManager fm) {
        return NullFallback.firstNonNull(
                (NoteTypefaceFragment) fm.findFragmentByTag(NoteTypefaceFragment.class.getName()),
                new NoteTypefaceFragment());
    }

    @Override
    public void onPreInflate() {
        viewModel = getViewModelFromParent(LandaNiaTextPanelViewModel.class);

        typefaceViewModel = getViewModelFromSelf(TypefaceViewModel.class);
        // Loading starts here, before observeTypefaces subscribes to the list and the selected id
        // in onViewCreated.
        typefaceViewModel.loadTypefaces(getViewLifecycleOwner());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupAdapter();
        bindAdapterClick();

        observeTypefaces();
    }

    private void setupAdapter() {
        adapter = new TypefaceAdapter(typefaceViewModel.getTypefaceList());
        binding.typefaceList.setAdapter(adapter);

        // With no item animator, the repeated notifyItemChanged calls during a download redraw
        // rows without the default change animation.
        binding.typefaceList.setItemAnimator(null);
    }

    private void bindAdapterClick() {
        adapter.setOnItemClickListener(this::onTypefaceClick);
    }

    private void onTypefaceClick(View v, int position) {
        applyTypeface(position);

        Analytics.reportEvent("ac_editNote_usefont");
    }

    private void observeTypefaces() {
        typefaceViewModel.getTypefaceListLiveData().observe(getViewLifecycleOwner(), this::onTypefaceListChanged);
        typefaceViewModel.getSelectedIdLiveData().observe(getViewLifecycleOwner(), this::onTypefaceSelected);
    }

    private void onTypefaceListChanged(List<TypefaceInfo> typefaceInfos) {
        adapter.notifyDataSetChanged();
        // The selection is applied again after the full refresh, so the highlight follows the
        // selected id in the new list.
        adapter.setCurrentTypefaceId(typefaceViewModel.getSelectedId());
    }

    private void onTypefaceSelected(String typefaceId) {
        adapter.setCurrentTypefaceId(typefaceId);

        TattooTextElement element = viewModel.getElement();
        // With no element the highlight still moves, but nothing is written to the text model.
        if (null == element) {
            return;
        }
        viewModel.setTypeface(typefaceId);
    }

    public final void applyTypeface(int position) {
        typefaceViewModel.downloadTypeface(getViewLifecycleOwner(), position,
                new TypefaceViewModel.ActionListener() {
                    @Override
                    public void onResult(TypefaceInfo typeface, boolean success, int position) {
                        // This position is the one the view model reports, and it shadows the
                        // parameter of applyTypeface.
                        adapter.notifyItemChanged(position);

                        // Only the row is refreshed on success; a failure also shows the
                        // down_error tip.
                        if (!success) {
                            TipViews.showTipRes(R.string.down_error);
                        }
                    }

                    @Override
                    public void onProgress(TypefaceInfo typeface, float p, int position) {
                        adapter.updateProgress(position);
                    }
                });
    }

    public void syncTypefaceId() {
        TattooTextElement element = viewModel.getElement();
        // element must be non-null here, because its typefaceId is read without the null check
        // that onTypefaceSelected makes.
        typefaceViewModel.selectTypeface(element.typefaceId);
    }
}
