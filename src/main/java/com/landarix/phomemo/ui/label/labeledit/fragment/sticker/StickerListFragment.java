/*
 * Shows the stickers of one group in a RecyclerView and reports which one the user picks.
 * getInstance packs a page position and the group's sticker list into the fragment arguments.
 * onCreate reads them back, initView builds the adapter over that list, and initEvent then maps
 * the adapter's selected index back to a LabelSticker for the listener. A parent finds this
 * fragment through getPosition and pushes a highlighted sticker into it with setSelectedSticker.
 */
package com.landarix.phomemo.ui.label.labeledit.fragment.sticker;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landarix.phomemo.R;
import com.landarix.phomemo.api.responder.LabelSticker;
import com.landarix.phomemo.api.responder.LabelStickerGroup;
import com.landarix.phomemo.ui.BaseFragment;
import com.landarix.phomemo.ui.label.adapter.edit.StickerListAdapter;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 选择贴纸的列表
 */
public class StickerListFragment extends BaseFragment {

    private static final String ARGS_POSITION = "position";
    private static final String ARGS_STICKER_LIST = "stickerList";

    private int mPosition;
    private ArrayList<LabelSticker> mStickerList;

    private StickerListAdapter mStickerAdapter;

    /**
     * The values go into the arguments Bundle rather than fields, so the platform can restore them
     * when it recreates the fragment.
     */
    public static StickerListFragment getInstance(int position, LabelStickerGroup stickerGroup) {
        StickerListFragment stickerListFragment = new StickerListFragment();
        Bundle args = new Bundle();
        args.putInt(ARGS_POSITION, position);
        args.putParcelableArrayList(ARGS_STICKER_LIST, stickerGroup.getStickerList());
        stickerListFragment.setArguments(args);
        return stickerListFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key reads as 0, so a fragment without arguments reports page 0.
            mPosition = arguments.getInt(ARGS_POSITION);
            mStickerList = arguments.getParcelableArrayList(ARGS_STICKER_LIST);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sticker_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initEvent();
    }

    private void initView(View view) {
        RecyclerView rvStickerList = view.findViewById(R.id.rv_sticker_list);
        mStickerAdapter = new StickerListAdapter(mStickerList);
        rvStickerList.setAdapter(mStickerAdapter);
        // With no change animation, re-marking the selected item redraws it at once instead of
        // cross-fading. requireNonNull throws if the RecyclerView has no item animator.
        Objects.requireNonNull(rvStickerList.getItemAnimator()).setChangeDuration(0);
    }

    private void initEvent() {
        // The index from the adapter is used directly on mStickerList, the same list the adapter
        // was built with, so the two must stay in step.
        mStickerAdapter.setOnSelectedListener(position -> {
            if (mOnStickerSelectedListener != null) {
                mOnStickerSelectedListener.onSelected(mStickerList.get(position));
            }
        });
    }


    public int getPosition() {
        return mPosition;
    }

    /**
     * Call this only after onViewCreated, because mStickerAdapter is created in initView and is
     * null before that.
     */
    public void setSelectedSticker(String stickerUrl) {
        mStickerAdapter.select(stickerUrl);
    }



    private OnStickerSelectedListener mOnStickerSelectedListener;

    public interface OnStickerSelectedListener {
        void onSelected(LabelSticker labelSticker);
    }

    public void setOnStickerSelectedListener(OnStickerSelectedListener onStickerSelectedListener) {
        mOnStickerSelectedListener = onStickerSelectedListener;
    }
}
