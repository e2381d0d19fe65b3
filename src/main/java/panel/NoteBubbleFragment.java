/*
 * Shows the shared text panel view model's bubble list in a RecyclerView and keeps the highlighted
 * row in step with the edited text element. The view model comes from the parent fragment in
 * onPreInflate, so clicks here write to the same state the panel's other children read. A click
 * writes the chosen bubble back to the view model and logs an event, while syncSelection goes the
 * other way, from the element's bubbleId to a row.
 */
package panel;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.pagecategory.PageCategoryEdit011;
import app.tattoo2.TextBubbleAdapter;

import analytics2.Analytics;

import com.landarix.image.databinding.NoteTextBubbleFragmentBinding;
import com.landarix.image.tattoo.note.model.entity.TattooTextBubble;
import com.landarix.image.tattoo.note.model.entity.element.TattooTextElement;
import com.landarix.image.tattoo.note.vm.LandaNiaTextPanelViewModel;
import app.image.NullFallback;
import ui.fragment.BaseBindingFragment;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NoteBubbleFragment extends BaseBindingFragment<NoteTextBubbleFragmentBinding>
        implements PageCategoryEdit011 {

    public TextBubbleAdapter adapter;

    public LandaNiaTextPanelViewModel viewModel;

    /**
     * Looks up an instance under its class-name tag, the same tag showChildFragment adds children
     * under, with a new instance as the fallback; that new instance is constructed even when the
     * lookup succeeds.
     */
    public static NoteBubbleFragment obtain(FragmentManager fm) {
        return NullFallback.firstNonNull(
                (NoteBubbleFragment) fm.findFragmentByTag(NoteBubbleFragment.class.getName()),
                new NoteBubbleFragment());
    }

    @Override
    public void onPreInflate() {
        // setupAdapter dereferences viewModel, so it has to be assigned here, before onViewCreated
        // runs.
        viewModel = getViewModelFromParent(LandaNiaTextPanelViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupAdapter();
        bindBubbleClicks();

        syncSelection();
    }

    private void setupAdapter() {
        adapter = new TextBubbleAdapter(viewModel.getBubbles());
        binding.bubbleList.setAdapter(adapter);
    }

    private void bindBubbleClicks() {
        adapter.setOnItemSelectListener(this::onBubbleSelected);
    }

    public void syncSelection() {
        TattooTextElement element = viewModel.getElement();
        // Without an element the adapter keeps whatever row it already had selected.
        if (element == null) {
            return;
        }
        List<TattooTextBubble> bubbles = viewModel.getBubbles();
        TattooTextBubble bubble = bubbles.stream()
                .filter(b -> isSameBubble(element, b))
                .findFirst()
                .orElse(null);
        // Falls back to row 0 when no bubble matches: with bubble ids [3, 7, 9], bubbleId 7 gives
        // position 1 and bubbleId 5 gives 0.
        int position = bubble == null ? 0 : bubbles.indexOf(bubble);
        adapter.setSelectedPosition(position);
    }

    private void onBubbleSelected(int position) {
        // position indexes the same list the adapter was built from in setupAdapter.
        TattooTextBubble bubble = viewModel.getBubbles().get(position);

        viewModel.setBubble(bubble);

        Analytics.reportEvent("ac_editNote_insertBubble");
    }

    public static boolean isSameBubble(TattooTextElement element, TattooTextBubble bubble) {
        return bubble.id == element.bubbleId;
    }
}
