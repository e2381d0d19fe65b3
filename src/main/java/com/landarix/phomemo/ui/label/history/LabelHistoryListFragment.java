/*
 * Lists saved labels, either drafts or print history depending on the type argument set by the two
 * factory methods. Each onResume runs refreshData, which maps the stored MACHINE preference and
 * the type to a database type, loads the rows on the io scheduler and fills mHistoryList on the
 * main thread. In manage mode, taps toggle rows in mDeleteSet, which the adapter shares, and the
 * bottom bar's select-all and delete buttons act on that set. doDelete removes rows and their
 * image files in the background, then updates the list and the parent LabelBoxHistoryFragment.
 * setManageMode uses the views, so it needs onViewCreated to have run first.
 */
package com.landarix.phomemo.ui.label.history;

import android.graphics.Rect;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.landarix.phomemo.App;
import com.landarix.phomemo.R;
import com.landarix.phomemo.data.AppDatabase;
import com.landarix.phomemo.defaultpage.DefaultPager;
import com.landarix.phomemo.dialog.DeleteDialog;
import com.landarix.phomemo.model.FinishLabelEvent;
import com.landarix.phomemo.ui.BaseFragment;
import com.landarix.phomemo.ui.label.history.adapter.LabelHistoryAdapter;
import com.landarix.phomemo.ui.label.history.model.ElementInfo;
import com.landarix.phomemo.ui.label.history.model.HisLabelModel;
import com.landarix.phomemo.ui.label.history.other.EmptyHistoryPage;
import com.landarix.phomemo.ui.label.labeledit.LabelEditActivity;
import com.landarix.phomemo.utils.FileUtils;
import com.landarix.phomemo.utils.RxBus;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.LabelImageEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import razerdp.util.SimpleAnimationUtils;

public class LabelHistoryListFragment extends BaseFragment {

    private static final String ARGUMENT_TYPE = "type";

    /**
     * TYPE_SAVE lists drafts and TYPE_PRINT lists print history; without arguments the fragment
     * stays on TYPE_SAVE.
     */
    private static final int TYPE_SAVE = 1;
    private static final int TYPE_PRINT = 2;

    private int type = TYPE_SAVE;

    private DefaultPager mDefaultPager;
    private RecyclerView mRvHistory;
    private LabelHistoryAdapter mHistoryAdapter;
    private boolean mIsManageMode;
    /**
     * The adapter holds this list and mDeleteSet by reference, so both are changed in place and
     * never reassigned, and the adapter is notified after each change.
     */
    private List<HisLabelModel> mHistoryList = new ArrayList<>();
    private Set<HisLabelModel> mDeleteSet = new HashSet<>();

    private View mVManageBarShadow;
    private RelativeLayout mRlManageBar;
    private CheckBox mCbSelectAll;
    private Button mBtnDelete;

    public static LabelHistoryListFragment getSaveInstance() {
        LabelHistoryListFragment fragment = new LabelHistoryListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARGUMENT_TYPE, TYPE_SAVE);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static LabelHistoryListFragment getPrintInstance() {
        LabelHistoryListFragment fragment = new LabelHistoryListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARGUMENT_TYPE, TYPE_PRINT);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_label_history_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // Read before initView because the empty-page text depends on the type.
            type = getArguments().getInt(ARGUMENT_TYPE, TYPE_SAVE);
        }
        initView(view);
        initEvent();
    }

    private void initView(View view) {
        mRvHistory = view.findViewById(R.id.rv_history);
        mHistoryAdapter = new LabelHistoryAdapter(mHistoryList, mDeleteSet);
        mRvHistory.setAdapter(mHistoryAdapter);

        mRvHistory.addItemDecoration(new ItemDecoration());
        // The fragment instance can outlive its view, so the current flag is carried over to each
        // new adapter.
        mHistoryAdapter.setManageMode(mIsManageMode);

        mDefaultPager = new DefaultPager(mRvHistory);
        EmptyHistoryPage basePage = type == TYPE_SAVE ?
                new EmptyHistoryPage(R.string.Key_DraftsEmpty, R.string.Key_DraftsEmptyCreate) :
                new EmptyHistoryPage(R.string.Key_HistoryRecordEmpty, R.string.Key_HistoryRecordEmptyPrint);
        mDefaultPager.addPage("emptyData", basePage);

        mVManageBarShadow = view.findViewById(R.id.v_manage_bar_shadow);
        mRlManageBar = view.findViewById(R.id.rl_manage_bar);
        mCbSelectAll = view.findViewById(R.id.cb_select_all);
        mBtnDelete = view.findViewById(R.id.btn_delete);
    }

    private void initEvent() {
        mHistoryAdapter.setOnItemClickListener(position -> {
            HisLabelModel labelModel = mHistoryList.get(position);
            if (mIsManageMode) {
                // A tap on a selected row unselects it and a tap on an unselected row selects it;
                // only that row is redrawn, then the delete count and select-all state are
                // refreshed.
                if (mDeleteSet.contains(labelModel)) {
                    mDeleteSet.remove(labelModel);
                } else {
                    mDeleteSet.add(labelModel);
                }
                mHistoryAdapter.notifyItemChanged(position);
                refreshManageBar();
            } else {
                // Outside manage mode the tap posts FinishLabelEvent and opens the label in the
                // editor. Only when hosted by LabelHistoryActivity is the host closed.
                RxBus.getInstance().post(new FinishLabelEvent(true));
                LabelEditActivity.Companion.start(requireContext(), labelModel.getLabelModel());
                if (requireActivity() instanceof LabelHistoryActivity) {
                    finish();
                }
            }
        });

        mCbSelectAll.setOnClickListener(v -> {
            if (mCbSelectAll.isChecked()) {
                // Checking adds every row, and the set ignores duplicates; unchecking empties the
                // selection.
                mDeleteSet.addAll(mHistoryList);
            } else {
                mDeleteSet.clear();
            }
            mHistoryAdapter.notifyDataSetChanged();
            refreshManageBar();
        });

        mBtnDelete.setOnClickListener(v -> new DeleteDialog(requireContext(), this::doDelete).show());
    }

    private void doDelete() {
        // A snapshot, so later changes to mDeleteSet, such as the clear in setManageMode, do not
        // alter what the background job deletes.
        List<HisLabelModel> deleteList = new ArrayList<>(mDeleteSet);
        Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            AppDatabase.Companion.getInstance().boxLabelDao().delete(deleteList);
            for (HisLabelModel hisLabelModel : deleteList) {
                // After the database rows go, every image file referenced by an element of each
                // deleted label is removed; elements without an image or with an empty path are
                // skipped.
                for (ElementInfo elementInfo : hisLabelModel.getLabelModel().getElementInfoList()) {
                    LabelImageEntity imageEntity = elementInfo.getImageEntity();
                    if (imageEntity != null && !TextUtils.isEmpty(imageEntity.getImagePath())) {
                        FileUtils.delete(imageEntity.getImagePath());
                    }
                }
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnComplete(() -> {
            // The callback runs after an async hop, so if the fragment is no longer added the UI
            // is left untouched.
            if (!isAdded()) {
                return;
            }

            mHistoryList.removeAll(deleteList);
            mDeleteSet.clear();
            refreshManageBar();

            Fragment fragment = getParentFragment();
            if (fragment instanceof LabelBoxHistoryFragment) {
                LabelBoxHistoryFragment labelBoxHistoryFragment = (LabelBoxHistoryFragment) fragment;
                labelBoxHistoryFragment.quitManageMode();
                // Tells the parent which list type this is and whether any rows remain, then shows
                // the empty page if none do.
                labelBoxHistoryFragment.setManageEnable(type == TYPE_SAVE, !mHistoryList.isEmpty());
                if (mHistoryList.isEmpty()) {
                    mDefaultPager.showEmptyData();
                }
            }
        }).subscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    public void refreshData() {
        // Falls back to 2 when the preference is unset.
        int machine = App.instance.getPreferences().getInt("MACHINE", 2);
        // Each machine stores its drafts and its print history under its own database type
        int sourceType;
        // For example, machine 3 reads type 5 for drafts and 6 for print history. Any unrecognised
        // machine skips the query, disables manage and shows the empty page.
        switch (machine) {
            case 2:
                if (type == TYPE_SAVE) {
                    sourceType = 1;
                } else {
                    sourceType = 2;
                }
                break;
            case 3:
                if (type == TYPE_SAVE) {
                    sourceType = 5;
                } else {
                    sourceType = 6;
                }
                break;
            case 4:
                if (type == TYPE_SAVE) {
                    sourceType = 3;
                } else {
                    sourceType = 4;
                }
                break;
            default:
                Fragment fragment = getParentFragment();
                if (fragment instanceof LabelBoxHistoryFragment) {
                    ((LabelBoxHistoryFragment) fragment).setManageEnable(type == TYPE_SAVE, false);
                }
                mDefaultPager.showEmptyData();
                return;
        }

        int finalSourceType = sourceType;
        Observable.fromCallable(() -> {
            List<HisLabelModel> hisLabelModels = AppDatabase.Companion.getInstance().boxLabelDao().selectByType(finalSourceType);
            // A null result is treated as an empty list.
            if (hisLabelModels == null) {
                hisLabelModels = new ArrayList<>();
            }
            return hisLabelModels;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(dbHisLabelModels -> {
            if (!isAdded()) {
                return;
            }

            // Replaced in place because the adapter holds this same list instance.
            mHistoryList.clear();
            mHistoryList.addAll(dbHisLabelModels);
            mHistoryAdapter.notifyDataSetChanged();
            if (mHistoryList.isEmpty()) {
                mDefaultPager.showEmptyData();
            } else {
                mDefaultPager.hide();
            }

            Fragment fragment = getParentFragment();
            if (fragment instanceof LabelBoxHistoryFragment) {
                LabelBoxHistoryFragment labelBoxHistoryFragment = (LabelBoxHistoryFragment) fragment;
                labelBoxHistoryFragment.setManageEnable(type == TYPE_SAVE, !mHistoryList.isEmpty());
            }
        });
    }

    public void setManageMode(boolean manageMode) {
        // The selection is cleared on every mode change, both entering and leaving.
        mIsManageMode = manageMode;
        mDeleteSet.clear();
        mHistoryAdapter.setManageMode(mIsManageMode);
        // The visibility checks stop repeated calls with the same mode from running the slide
        // again.
        if (manageMode && mRlManageBar.getVisibility() == View.GONE) {
            showManageBar();
        } else if (!manageMode && mRlManageBar.getVisibility() == View.VISIBLE) {
            hindManageBar();
        }
        refreshManageBar();
    }

    private void showManageBar() {
        int height = mRlManageBar.getHeight();
        // A bar that has never been laid out reports height 0, so it is measured at the exact
        // screen width with unbounded height to get the slide distance.
        if (height == 0) {
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(), View.MeasureSpec.EXACTLY);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            mRlManageBar.measure(widthMeasureSpec, heightMeasureSpec);
            height = mRlManageBar.getMeasuredHeight();
        }
        // Slides up from one bar-height below into place; the bar becomes visible when the slide
        // starts and the shadow only after it ends.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, height, 0);
        translateAnimation.setDuration(200);
        translateAnimation.setAnimationListener(new SimpleAnimationUtils.AnimationListenerAdapter() {
            @Override
            public void onAnimationStart(Animation animation) {
                mRlManageBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mVManageBarShadow.setVisibility(View.VISIBLE);
            }
        });
        mRlManageBar.startAnimation(translateAnimation);
    }

    private void hindManageBar() {
        // Outside LabelHistoryActivity both views are hidden at once, with no animation.
        if (!(getActivity() instanceof LabelHistoryActivity)) {
            mVManageBarShadow.setVisibility(View.GONE);
            mRlManageBar.setVisibility(View.GONE);
            return;
        }
        // The reverse of showManageBar: the shadow goes first, and the bar is set GONE only after
        // it has slid down by its own height.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, mRlManageBar.getHeight());
        translateAnimation.setDuration(200);
        translateAnimation.setAnimationListener(new SimpleAnimationUtils.AnimationListenerAdapter() {
            @Override
            public void onAnimationStart(Animation animation) {
                mVManageBarShadow.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mRlManageBar.setVisibility(View.GONE);
            }
        });
        mRlManageBar.startAnimation(translateAnimation);
    }

    private void refreshManageBar() {
        String deleteString = getString(R.string.Key_Delete);
        // With three rows selected the button reads like "Delete(3)" and is enabled; select-all is
        // checked only when every row is selected, e.g. 3 of 3.
        if (mDeleteSet.size() > 0) {
            StringBuilder builder = new StringBuilder(deleteString)
                    .append("(")
                    .append(mDeleteSet.size())
                    .append(")");
            mBtnDelete.setText(builder);
            mBtnDelete.setEnabled(true);
            mCbSelectAll.setChecked(mDeleteSet.size() == mHistoryList.size());
        } else {
            mBtnDelete.setText(deleteString);
            mBtnDelete.setEnabled(false);
            mCbSelectAll.setChecked(false);
        }
    }

    private static class ItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * 7.5 dp, so two neighbouring items are separated by 15 dp.
         */
        private int margin = ConvertUtils.dp2px(7.5f);

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            if (parent.getAdapter() == null) {
                return;
            }

            outRect.top = margin;
            outRect.bottom = margin;

            int count = parent.getAdapter().getItemCount();
            int position = parent.getChildAdapterPosition(view);

            // Extra spacing above the first item and below the last one
            if (position == 0) {
                // The first item gets 15 dp above it, matching the gap between items.
                outRect.top += margin;
            }
            // The pre-decrement turns the count into the last index, e.g. 5 items gives 4; a
            // single item gets the extra space on both sides.
            if (position == --count) {
                outRect.bottom += margin;
            }
        }

    }

}
