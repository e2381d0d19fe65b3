/*
 * Shows one tab per material sub group and a pager page per tab. The sub groups arrive as a
 * parcelable list in the arguments and are read in onCreate. Each page is a MaterialListFragment
 * for that group's id, titled with the group's name. The pager runs on the child fragment manager,
 * so the list pages are nested under this fragment.
 */
package com.landarix.phomemo.ui.material;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landarix.phomemo.R;
import com.landarix.phomemo.api.responder.MaterialGroup;
import com.landarix.phomemo.ui.BaseFragment;

import java.util.ArrayList;

public class MaterialSubGroupFragment extends BaseFragment {

    private static final String ARGS_SUB_GROUP_LIST = "subGroupList";
    /**
     * Read once from the arguments; the pager's count, pages and titles all index into it.
     */
    private ArrayList<MaterialGroup> mSubGroupList;


    public static MaterialSubGroupFragment getInstance(ArrayList<MaterialGroup> subGroupList) {
        MaterialSubGroupFragment fragment = new MaterialSubGroupFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARGS_SUB_GROUP_LIST, subGroupList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Stays null when no arguments were given.
            mSubGroupList = arguments.getParcelableArrayList(ARGS_SUB_GROUP_LIST);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_material_group, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TabLayout tlSubGroup = view.findViewById(R.id.tl_sub_group);
        ViewPager vpMaterialList = view.findViewById(R.id.vp_material_list);

        // Links the tabs to the pager; tab labels come from getPageTitle.
        tlSubGroup.setupWithViewPager(vpMaterialList);
        // Uses the child fragment manager so the nested list fragments belong to this fragment and
        // share its lifecycle.
        vpMaterialList.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Passing the group id lets each list page find its own saved entries in
                // MaterialListFragment's static maps.
                return MaterialListFragment.getInstance(mSubGroupList.get(position).id);
            }

            @Override
            public int getCount() {
                return mSubGroupList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mSubGroupList.get(position).name;
            }
        });
    }
}
