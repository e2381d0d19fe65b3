/*
 * Shows the templates of one group from TemplateGroupViewModel, selected by the index passed to
 * newInstance. It opens a template-specific activity when an item is tapped. The adapter fills
 * through a LiveData observer on the group list. Each successful tap also reports the template to
 * the view model and to the adapter's click tracking.
 */
package app.template.fragment;

import android.os.Bundle;
import android.view.View;

import com.landarix.template.databinding.TemplateListFragmentBinding;
import com.landarix.template.model.entity.DecorativeFrame;
import com.landarix.template.model.entity.GreetingCard;
import com.landarix.template.model.entity.Schedule;
import com.landarix.template.model.entity.StickyNote;
import com.landarix.template.model.entity.Template;
import com.landarix.template.model.entity.TemplateGroup;
import com.landarix.template.model.entity.TodoList;
import com.landarix.template.view.activity.DecorativeFrameActivity;
import com.landarix.template.view.activity.GreetingCardActivity;
import com.landarix.template.view.activity.ScheduleActivity;
import com.landarix.template.view.activity.StickyNoteActivity;
import com.landarix.template.view.activity.TodoListActivity;
import com.landarix.template.vm.TemplateGroupViewModel;
import com.landarix.yxslib.util.ClickUtil;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.template2.TemplateAdapter;
import ui.fragment.BaseBindingFragment;

public class TemplateListFragment extends BaseBindingFragment<TemplateListFragmentBinding> {
    public static final String GROUP_INDEX_KEY = "groupIndex";
    public TemplateGroupViewModel viewModel;
    public int groupIndex;
    public TemplateAdapter adapter;

    /**
     * The index is stored in the arguments, so it is still available when the system recreates the
     * fragment. A fragment made without newInstance fails in onPreInflate, because
     * requireArguments throws.
     */
    public static TemplateListFragment newInstance(int i) {
        TemplateListFragment templateListFragment = new TemplateListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(GROUP_INDEX_KEY, i);
        templateListFragment.setArguments(bundle);
        return templateListFragment;
    }

    private void bindItemClick() {
        this.adapter.setOnItemClickListener((view, i) -> openTemplate(view, i));
    }

    private void observeGroups() {
        // Tied to the view's lifecycle, so updates stop when the view is destroyed. Updates arrive
        // only after setupAdapter has created the adapter.
        this.viewModel.getGroups().observe(getViewLifecycleOwner(), list -> updateGroups(list));
    }

    private void setupAdapter() {
        this.adapter = new TemplateAdapter(requireActivity());
        ((TemplateListFragmentBinding) binding).secondaryRecyclerView.setAdapter(this.adapter);
    }

    private void openTemplate(View view, int i) {
        ClickUtil.preventRepeat(view);
        // The group can be null, for example when the index lies past the loaded groups. A tap is
        // then ignored.
        TemplateGroup groupAt = this.viewModel.getGroupAt(this.groupIndex);
        if (groupAt != null) {
            Template template = groupAt.templateList.get(i);
            // Each type is wrapped in its own entity and passed, with the group id, to the
            // matching activity. An unknown type returns at once, so nothing is uploaded or
            // tracked for it.
            switch (template.type) {
                case STICKY_NOTE:
                    startActivity(StickyNoteActivity.newIntent(requireContext(), groupAt.id, new StickyNote(template)));
                    break;
                case TODO_LIST:
                    startActivity(TodoListActivity.createIntent(requireContext(), groupAt.id, new TodoList(template)));
                    break;
                case DECORATIVE_FRAME:
                    startActivity(DecorativeFrameActivity.createIntent(requireContext(), groupAt.id, new DecorativeFrame(template)));
                    break;
                case SCHEDULE:
                    startActivity(ScheduleActivity.createIntent(requireContext(), groupAt.id, new Schedule(template)));
                    break;
                case GREETING_CARD:
                    startActivity(GreetingCardActivity.createIntent(requireContext(), groupAt.id, new GreetingCard(template)));
                    break;
                default:
                    return;
            }
            // Only reached after an activity has been started.
            this.viewModel.uploadTemplate(groupAt.id, template.id);
            this.adapter.trackClick(i, template.id, groupAt.id);
        }
    }

    private void updateGroups(List list) {
        // A null list, or one with no entry at groupIndex, leaves the adapter unchanged.
        if (list != null && this.groupIndex < list.size()) {
            // The group's id goes to the adapter before its templates. For example, with
            // groupIndex 2 and a two-item list, the size check fails and nothing changes.
            this.adapter.setTagId(((TemplateGroup) list.get(this.groupIndex)).id);
            this.adapter.setTemplates(((TemplateGroup) list.get(this.groupIndex)).templateList);
        }
    }

    @Override
    public void onPreInflate() {
        this.viewModel = getViewModelFromActivity(TemplateGroupViewModel.class);
        // Read before inflation, so every later callback sees the final index.
        this.groupIndex = requireArguments().getInt(GROUP_INDEX_KEY);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The adapter is created before the listener and the observer, because both use it.
        setupAdapter();
        bindItemClick();
        observeGroups();
    }
}
