/*
 * Shows one group's label frames as a list page and reports the frame the user taps to a listener.
 * onCreate reads the page position and frame list from the arguments built by getInstance.
 * onViewCreated builds the adapter on that list and turns the adapter's position callback back
 * into LabelFrame objects. The owner can read the position with getPosition and push a selection
 * by frame name with setSelectedFrame.
 */
package com.landarix.phomemo.ui.label.labeledit.fragment.frame;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landarix.phomemo.R;
import com.landarix.phomemo.api.responder.LabelFrameGroup;
import com.landarix.phomemo.ui.BaseFragment;
import com.landarix.phomemo.ui.label.adapter.edit.FrameListAdapter;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.frame.LabelFrame;

import java.util.ArrayList;
import java.util.Objects;

public class FrameListFragment extends BaseFragment {

    private static final String ARGS_POSITION = "position";
    private static final String ARGS_FRAME_LIST = "frameList";
    private int mPosition;
    private ArrayList<LabelFrame> mFrameArrayList;
    private FrameListAdapter mFrameListAdapter;
    private OnSelectedListener onSelectedListener;

    /**
     * Keeps the position and frame list in the arguments bundle, so a fragment the system rebuilds
     * gets the same data. labelFrameGroup must not be null.
     */
    public static FrameListFragment getInstance(int position, LabelFrameGroup labelFrameGroup) {
        FrameListFragment fragment = new FrameListFragment();
        Bundle args = new Bundle();
        args.putInt(ARGS_POSITION, position);
        args.putParcelableArrayList(ARGS_FRAME_LIST, labelFrameGroup.getFrameList());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            mPosition = args.getInt(ARGS_POSITION);

            ArrayList<LabelFrame> list = args.getParcelableArrayList(ARGS_FRAME_LIST);
            // If the list is missing, mFrameArrayList stays null and the adapter is then built
            // with null.
            if (list != null) {
                mFrameArrayList = list;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_label_frame_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initEvent();
    }

    private void initView(View view) {
        RecyclerView rvFrameList = view.findViewById(R.id.rv_frame_list);
        rvFrameList.setAdapter(mFrameListAdapter = new FrameListAdapter(mFrameArrayList));
        // A zero change duration makes item changes, such as a new selection, redraw at once
        // instead of cross-fading. requireNonNull throws if the list has no item animator.
        Objects.requireNonNull(rvFrameList.getItemAnimator()).setChangeDuration(0);
    }

    private void initEvent() {
        if (mFrameListAdapter != null) {
            mFrameListAdapter.setOnSelectedListener(pos -> {
                if (onSelectedListener != null) {
                    // pos indexes the same list the adapter was built from, so it maps directly to
                    // the tapped frame.
                    onSelectedListener.onSelected(mFrameArrayList.get(pos));
                }
            });
        }
    }

    public int getPosition() {
        return mPosition;
    }

    /**
     * Needs the view to have been created, since mFrameListAdapter is assigned in initView and is
     * null before that.
     */
    public void setSelectedFrame(String frameName) {
        mFrameListAdapter.select(frameName);
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    public interface OnSelectedListener {
        void onSelected(LabelFrame labelFrame);
    }
}
