/*
 * Shows hot tattoo items in a RecyclerView and supplies an item's image as a shared element when a
 * result carries its position. onViewCreated gets view models from three scopes, wires the adapter
 * and observers, and then starts loading for the current user. onResult arms a one-shot exit
 * callback for the returned position. showMaterialList swaps the item list for a placeholder list.
 */
package com.landarix.phomemo.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.app.SharedElementCallback;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.imageview.ShapeableImageView;
import com.landarix.material.databinding.HomeTattooIsItemBinding;
import com.landarix.phomemo.databinding.IsHomeFragmentBinding;
import com.landarix.sensors.Constants;
import com.landarix.yxslib.util.NetworkUtil;

import adapter.PlaceholderAdapter;

import ui.fragment.BaseBindingFragment;

import hl.k0_2;

import material.TattooHotAdapter;

import tl.o_2;

import viewmodel.HomeViewModel;
import viewmodel.TattooViewModel;
import viewmodel.UserViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WelteNoISFragment extends BaseBindingFragment<IsHomeFragmentBinding> {

    /**
     * Built once per fragment instance by the field initializer, so it outlives each view, and
     * onViewCreated attaches it to the new RecyclerView.
     */
    public final TattooHotAdapter adapter = new TattooHotAdapter(1, Constants.RESOURCE_TYPE_TATTOO_HOT);

    public UserViewModel userViewModel;
    public TattooViewModel tattooViewModel;
    public HomeViewModel homeViewModel;

    public static final int defaultIndex = 0;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The scopes differ: HomeViewModel comes through the activity, UserViewModel through the
        // app, and TattooViewModel belongs to this fragment.
        homeViewModel = getActivityViewModel(HomeViewModel.class);
        userViewModel = getAppViewModel(UserViewModel.class);
        tattooViewModel = getFragmentViewModel(TattooViewModel.class);

        adapter.listener = new x_2(this);

        binding.materialRecycler.setAdapter(adapter);

        homeViewModel.typeLiveData.observe(getViewLifecycleOwner(), new c_2(this, 4));

        tattooViewModel.loadStatus.observe(getViewLifecycleOwner(), new k0_2(this, 27));
        // The extra network observer is registered only when there is no connection now, and the
        // load below runs either way.
        if (!NetworkUtil.isNetworkConnected()) {
            NetworkUtil.observeNetwork(this, new w_2(this, 0));
        }

        tattooViewModel.load(userViewModel.getUser());
    }

    @Override
    public final void onResult(int requestCode, @Nullable Intent data) {
        super.onResult(requestCode, data);

        // Acts only when requestCode is -1, extras are present and the fragment is visible. A
        // missing or negative result_itemPosition is ignored.
        if (requestCode == -1 && data != null && isVisible()) {
            int position = data.getIntExtra("result_itemPosition", -1);
            if (position >= 0) {
                prepareSharedElementTransition(position);
            }
        }
    }

    public final void prepareSharedElementTransition(int position) {
        binding.materialRecycler.post(new w_2(this, 1));
        FragmentActivity activity = requireActivity();
        SharedElementCallback callback = new SharedElementCallback() {

            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                // 获取共享元素视图
                ShapeableImageView itemImage = null;
                // Only attached children are scanned, so a target position that is off screen
                // leaves itemImage null when it is put into the map.
                for (int i = 0, l = binding.materialRecycler.getChildCount(); i < l; i++) {
                    View view = binding.materialRecycler.getChildAt(i);
                    int viewPosition = binding.materialRecycler.getChildAdapterPosition(view);
                    if (viewPosition == position) {
                        itemImage = HomeTattooIsItemBinding.bind(view).image;
                        break;
                    }
                }
                // 映射共享元素视图
                sharedElements.put("transition_item", itemImage);
                FragmentActivity activity = requireActivity();
                // Clearing the callback after the first mapping makes it one-shot, so later exits
                // from this activity are not remapped to this item.
                ActivityCompat.setExitSharedElementCallback(activity, null);
            }
        };
        ActivityCompat.setExitSharedElementCallback(activity, callback);
    }

    public final void showMaterialList(int position) {
        binding.materialRecycler.setVisibility(View.GONE);
        binding.stateRecycler.setVisibility(View.VISIBLE);
        // Giving the adapter an empty list before refresh clears the hidden item list. The
        // placeholder adapter gets the position passed in.
        adapter.items = new ArrayList<>();
        adapter.refresh(true, true);
        PlaceholderAdapter placeholderAdapter = new PlaceholderAdapter(position, new o_2(this, 27));
        binding.stateRecycler.setAdapter(placeholderAdapter);
    }
}
