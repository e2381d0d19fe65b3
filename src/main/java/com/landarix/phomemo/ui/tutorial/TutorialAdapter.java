/*
 * Flattens a list of tutorial groups into one RecyclerView sequence in which each group header is
 * followed by its tutorials. getItemCount and getItem both walk the groups in that order, so a
 * position maps to a header or a tutorial by counting down. getItemViewType builds on that mapping
 * to choose holders, and the activity's span lookup depends on those view types. Each tutorial
 * tile gets its margins from its index inside its group, so tiles pair into left and right columns
 * with outer and inner gutters. A tapped tile reports the tutorial stored in its holder at bind
 * time.
 */
package com.landarix.phomemo.ui.tutorial;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landarix.phomemo.R;
import com.landarix.phomemo.api.responder.TutorialGroup;
import com.landarix.phomemo.utils.DensityUtil;
import com.landarix.phomemo.utils.GlideUtils;

import java.util.List;

public class TutorialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Converted from dp once in the constructor: 14 dp between tile rows, 7 dp on a tile's inner
     * side and 15 dp on its outer side.
     */
    private int mMarginVertical;
    private int mMarginInside;
    private int mMarginOutside;
    /**
     * Captured from the parent in onCreateViewHolder and used for image loading in
     * onBindViewHolder.
     */
    private Context context;

    public interface OnItemClickListener {
        void onItemClick(View view, TutorialGroup.tutorial tutorial);
    }

    /**
     * These values are also read by the activity's span lookup.
     */
    static final int ITEM_TYPE_ITEM = 0;
    static final int ITEM_TYPE_GROUP = 1;


    /**
     * The same list instance the activity refills. Counting and item lookup read it live on every
     * call.
     */
    private List<TutorialGroup> mGroupList;

    private OnItemClickListener mOnItemClickListener;

    TutorialAdapter(List<TutorialGroup> groupList) {
        this.mGroupList = groupList;
        mMarginVertical = DensityUtil.dp2px(14);
        mMarginInside = DensityUtil.dp2px(7);
        mMarginOutside = DensityUtil.dp2px(15);
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a group counts as a tutorial, including the null that getItem
        // returns past the end.
        if (getItem(position) instanceof TutorialGroup) {
            return ITEM_TYPE_GROUP;
        } else {
            return ITEM_TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == ITEM_TYPE_GROUP) {
            return new GroupHolder(inflater.inflate(R.layout.item_tutorial_group, parent, false));
        } else {
            View view = inflater.inflate(R.layout.item_tutorial, parent, false);
            TutorialHolder holder = new TutorialHolder(view);
            // The listener reads holder.tutorial at click time, so a recycled holder reports
            // whichever tutorial was bound to it last.
            view.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, holder.tutorial);
                }
            });
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = getItem(position);

        if (item == null) {
            return;
        }

        if (!(holder instanceof GroupHolder)) {
            TutorialGroup.tutorial tutorial = ((TutorialGroup.tutorial) item);
            ((TutorialHolder) holder).tutorial = tutorial;
            ((TextView) holder.itemView).setText(tutorial.tutorialName);
            // The tutorial photo loads into the same view that shows the name.
            GlideUtils.load(context, tutorial.tutorialPhoto, holder.itemView);

            ViewGroup.MarginLayoutParams lp =
                    (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();

            for (int i = 0; i < mGroupList.size(); i++) {

                TutorialGroup group = mGroupList.get(i);

                // indexOf compares with equals, so the first group holding an equal tutorial
                // decides the margins.
                int index = group.tTutorialList.indexOf(tutorial);
                if (index != -1) {

                    // Indices 0 and 1 form the first row under the header and sit flush against
                    // it. Later rows get the vertical gap.
                    if (index < 2) {
                        lp.topMargin = 0;
                    } else {
                        lp.topMargin = mMarginVertical;
                    }

                    // index > size - 2 holds only for the last tutorial in a group (size 5: only
                    // index 4). Together with the last-group check, only the final tile gets
                    // bottom spacing.
                    if (i == mGroupList.size() - 1 && index > group.tTutorialList.size() - 2) {
                        lp.bottomMargin = mMarginVertical;
                    } else {
                        lp.bottomMargin = 0;
                    }

                    // Even indices go in the left column and odd ones in the right; index 3 gets 7
                    // dp left and 15 dp right. Each group starts in the left column because its
                    // header fills a full row.
                    if (index % 2 == 0) {
                        lp.leftMargin = mMarginOutside;
                        lp.rightMargin = mMarginInside;
                    } else {
                        lp.leftMargin = mMarginInside;
                        lp.rightMargin = mMarginOutside;
                    }

                    break;
                }
            }
        } else {
            ((TextView) holder.itemView).setText(((TutorialGroup) item).groupName);
        }
    }

    @Override
    public int getItemCount() {
        // One entry per header plus one per tutorial: groups of 3 and 2 give 7.
        int count = mGroupList.size();
        for (TutorialGroup group : mGroupList) {
            count += group.tTutorialList.size();
        }
        return count;
    }

    /**
     * Decrements once per header and once per tutorial, and returns the element where the counter
     * hits -1. With groups A(3) and B(2), position 4 steps A→3, its tutorials →2, 1, 0, then B→-1,
     * so B is returned. Positions past the end return null.
     */
    private Object getItem(int position) {
        int index = position;
        for (TutorialGroup group : mGroupList) {
            if (--index == -1) {
                return group;
            }

            for (TutorialGroup.tutorial tutorial : group.tTutorialList) {
                if (--index == -1) {
                    return tutorial;
                }
            }
        }

        return null;
    }

    void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Remembers the tutorial last bound, for the click listener set in onCreateViewHolder.
     */
    private static class TutorialHolder extends RecyclerView.ViewHolder {

        private TutorialHolder(View v) {
            super(v);
        }

        private TutorialGroup.tutorial tutorial;
    }

    private static class GroupHolder extends RecyclerView.ViewHolder {

        private GroupHolder(View v) {
            super(v);
        }
    }
}
