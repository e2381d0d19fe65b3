/*
 * Lists the text bubbles held by the parent-scoped text panel view model and applies a tapped
 * bubble to it. On view creation the adapter is built from that list. The item whose id matches
 * the selected text element's bubble id is highlighted, with position 0 as the fallback.
 */
package note.panel;

import android.os.Bundle;
import android.view.View;

import analytics2.Analytics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.image.NullFallback;
import app.note.adapter.TextBubbleAdapter;
import app.pagecategory.PageCategoryEditPho;

import com.landarix.note.databinding.NoteTextBubbleFragmentBinding;
import com.landarix.note.model.entity.TextBubble;
import com.landarix.note.model.entity.element.TextElement;
import com.landarix.note.vm.NoteTextPanelViewModel;

import java.util.List;

import ui.fragment.BaseBindingFragment;

public class NoteTextBubbleFragment extends BaseBindingFragment<NoteTextBubbleFragmentBinding> implements PageCategoryEditPho {

    // view models
    public NoteTextPanelViewModel textPanelViewModel;

    // views
    public TextBubbleAdapter bubbleAdapter;


    //----------------------
    // Initialization
    //----------------------

    public static NoteTextBubbleFragment getOrCreate(FragmentManager fragmentManager) {
        Fragment f = fragmentManager.findFragmentByTag(NoteTextBubbleFragment.class.getName());
        // The new fragment is constructed on every call as an argument, even when a fragment with
        // the class-name tag already exists.
        return (NoteTextBubbleFragment) NullFallback.firstNonNull(f, new NoteTextBubbleFragment());
    }

    @Override
    public void onPreInflate() {
        // Taken from the parent scope, so the bubble chosen here reaches the text panel that
        // shares this view model.
        textPanelViewModel = getViewModelFromParent(NoteTextPanelViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initAdapter();
        bindBubbleClick();
        // Must run after initAdapter, since it sets the adapter's selected position.
        selectCurrentBubble();
    }

    private void initAdapter() {
        bubbleAdapter = new TextBubbleAdapter(textPanelViewModel.getTextBubbles());
        binding.bubbleList.setAdapter(bubbleAdapter);
    }

    private void bindBubbleClick() {
        bubbleAdapter.setOnItemClickListener((view, position) -> onBubbleSelected(position));
    }

    //----------------------
    // Event Handling
    //----------------------

    private void onBubbleSelected(int position) {
        List<TextBubble> bubbles = textPanelViewModel.getTextBubbles();
        // The position indexes the same list the adapter was built from.
        TextBubble bubble = bubbles.get(position);
        textPanelViewModel.setBubble(bubble);

        Analytics.reportEvent("ac_editNote_insertBubble");
    }

    //----------------------
    // Runtime Operations
    //----------------------

    public void selectCurrentBubble() {
        TextElement selectedTextElement = textPanelViewModel.getTextElement();
        if (selectedTextElement == null) {
            // With no selected text element, the adapter's selection is left as it was.
            return;
        }
        // 查找气泡
        List<TextBubble> bubbles = textPanelViewModel.getTextBubbles();
        TextBubble bubble = bubbles.stream().filter(b -> isBubbleOfElement(selectedTextElement, b)).findFirst().orElse(null);
        // If no bubble matches, position 0 is highlighted; when several bubbles share the id, the
        // first one wins.
        int defaultPosition = bubble != null ? bubbles.indexOf(bubble) : 0;
        bubbleAdapter.setSelectedPosition(defaultPosition);
    }

    /**
     * Check if the bubble is the one used by the element.
     */
    public static boolean isBubbleOfElement(TextElement element, TextBubble bubble) {
        return bubble.id == element.bubbleId;
    }

}
