/*
 * Lists the available typefaces and applies the chosen one to the text element being edited. Font
 * data and the selected id come from this fragment's own typeface view model, and the text element
 * comes from the parent fragment's text panel view model. A tap asks the typeface view model to
 * handle that position and redraws its row on progress and on the result. A new selected id
 * arrives through LiveData and is applied to the text element when one exists.
 */
package note.panel;

import app.image.NullFallback;
import app.image.TipViews;
import app.note.config.ResourceIds;
import app.pagecategory.PageCategoryEditPho;
import typeface.TypefaceAdapter;
import analytics2.Analytics;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.landarix.note.databinding.NoteTextTypefaceFragmentBinding;
import com.landarix.note.model.entity.element.TextElement;
import com.landarix.note.vm.NoteTextPanelViewModel;
import com.landarix.typeface.model.entity.TypefaceInfo;
import com.landarix.typeface.vm.TypefaceViewModel;

import androidx.annotation.NonNull;

import java.util.List;

import ui.fragment.BaseBindingFragment;

public class TextTypefaceFragment extends BaseBindingFragment<NoteTextTypefaceFragmentBinding> implements PageCategoryEditPho {

    public TypefaceViewModel typefaceViewModel;
    public NoteTextPanelViewModel textPanelViewModel;

    public TypefaceAdapter fontAdapter;

    @Override
    public void onPreInflate() {
        // The text panel view model comes from the parent fragment, so this picker edits the
        // parent panel's text element.
        textPanelViewModel = getViewModelFromParent(NoteTextPanelViewModel.class);
        typefaceViewModel = getViewModelFromSelf(TypefaceViewModel.class);
        // Loading starts here, before the adapter and observers exist; results reach the list
        // through the list LiveData observer.
        typefaceViewModel.loadTypefaces(getViewLifecycleOwner());
    }

    @Override
    public void onViewCreated(@NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecycler();
        setItemClicks();
        observeViewModels();
    }

    private void setupRecycler() {
        fontAdapter = new TypefaceAdapter(typefaceViewModel.getTypefaceList());
        binding.typefaceList.setAdapter(fontAdapter);
        binding.typefaceList.setItemAnimator(null);
    }

    private void setItemClicks() {
        fontAdapter.setOnItemClickListener(this::onFontClicked);
    }

    private void observeViewModels() {
        typefaceViewModel.getTypefaceListLiveData().observe(getViewLifecycleOwner(), this::onFontListChanged);
        typefaceViewModel.getSelectedIdLiveData().observe(getViewLifecycleOwner(), this::onSelectedFontChanged);
    }

    private void onFontClicked(final View view, final int absPosition) {
        applyFontAt(absPosition);
        Analytics.reportEvent("ac_editNote_usefont");
    }

    private void applyFontAt(int position) {
        // The position passed back in each callback is used to redraw that one row.
        typefaceViewModel.onItemClick(getViewLifecycleOwner(), position, new TypefaceViewModel.ActionListener() {
            @Override
            public void onResult(TypefaceInfo data, boolean isSuccess, int position) {
                fontAdapter.notifyItemChanged(position);
                if (!isSuccess) {
                    TipViews.showTipRes(ResourceIds.Strings.load_failed);
                }
            }

            @Override
            public void onProgress(TypefaceInfo info, float progress, int position) {
                fontAdapter.updateProgress(position);
            }
        });
    }

    /**
     * After a full refresh, the current typeface id is set again so the highlight matches the view
     * model.
     */
    private void onFontListChanged(List<TypefaceInfo> typefaces) {
        fontAdapter.notifyDataSetChanged();
        fontAdapter.setCurrentTypefaceId(typefaceViewModel.getSelectedId());
    }

    private void onSelectedFontChanged(String selectedId) {
        fontAdapter.setCurrentTypefaceId(selectedId);
        // Without a text element only the highlight changes.
        if (textPanelViewModel.getTextElement() != null) {
            textPanelViewModel.setTypeface(selectedId);
        }
    }

    /**
     * Reuses a fragment already registered under the class name tag, and creates a new one
     * otherwise.
     */
    public static TextTypefaceFragment newInstance(FragmentManager parentFragmentManager) {
        return (TextTypefaceFragment) NullFallback.firstNonNull(
                parentFragmentManager.findFragmentByTag(TextTypefaceFragment.class.getName()),
                new TextTypefaceFragment());
    }

    /**
     * Must be called only while the panel has a text element, since it is read without a null
     * check; selecting its typeface id then feeds the selected-id observer.
     */
    public void applySelectedTypeface() {
        TextElement textElement = textPanelViewModel.getTextElement();
        typefaceViewModel.selectTypeface(textElement.typefaceId);
    }

}
