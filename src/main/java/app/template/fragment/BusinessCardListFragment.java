/*
 * Lists the business cards held by the activity-scoped TemplateGroupViewModel and opens the card
 * the user taps. The view model is fetched before inflation. The adapter is built when the view
 * exists, and the click listener is attached only after the adapter has been created.
 */
package app.template.fragment;

import android.os.Bundle;
import android.view.View;

import com.landarix.template.databinding.BusinessCardListFragmentBinding;
import com.landarix.template.model.entity.BusinessCard;
import com.landarix.template.view.activity.BusinessCardActivity;
import com.landarix.template.vm.TemplateGroupViewModel;
import com.landarix.yxslib.util.ClickUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.template2.BusinessCardAdapter;
import ui.fragment.BaseBindingFragment;

public class BusinessCardListFragment extends BaseBindingFragment<BusinessCardListFragmentBinding> {
    public TemplateGroupViewModel viewModel;
    public BusinessCardAdapter adapter;

    private void bindItemClick() {
        // Needs setupAdapter to have run first. Otherwise the adapter is still null.
        this.adapter.setOnItemClickListener((view, i) -> openCard(view, i));
    }

    private void setupAdapter() {
        this.adapter = new BusinessCardAdapter(this.viewModel.getBusinessCards());
        ((BusinessCardListFragmentBinding) binding).recyclerView.setAdapter(this.adapter);
    }

    private void openCard(View view, int i) {
        ClickUtil.preventRepeat(view);
        // Reads the card from the view model's list by adapter position. This assumes the list is
        // the same one the adapter was given.
        BusinessCard businessCard = this.viewModel.getBusinessCards().get(i);
        startActivity(BusinessCardActivity.newIntent(requireContext(), businessCard));
    }

    @Override
    public void onPreInflate() {
        this.viewModel = getViewModelFromActivity(TemplateGroupViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        setupAdapter();
        bindItemClick();
    }
}
