/*
 * Turns each group of entries into its own horizontally scrolling four-row grid.
 * createGroupViewHolder builds a bare child RecyclerView as the item view, and bindGroupItems
 * gives it a fresh grid adapter for that group. Clicks in that grid are forwarded to the inherited
 * clickListener with the clicked entity, and then that position is marked selected.
 */
package Ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppContext;

import com.landarix.phomemo.model.entity.WelteNoMCSecondaryEntity;
import com.landarix.phomemo.view.manager.NonCanVerticallyGridLayoutManager;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;

import java.util.List;

public class WelteNoRowAdapter extends WelteNoGroupAdapter {
    public WelteNoRowAdapter(List<List<WelteNoMCSecondaryEntity>> data) {
        super(data, RecyclerView.HORIZONTAL);
    }

    @Override
    public void bindGroupItems(WelteNoGroupViewHolder holder, List<WelteNoMCSecondaryEntity> items, int position, int viewType) {
        // A new grid adapter on every bind, so selection from a previous binding does not carry
        // over.
        TattooItemGridAdapter gridAdapter = new TattooItemGridAdapter();
        gridAdapter.setData(items, null);

        RecyclerView childRv = (RecyclerView) holder.itemView;
        childRv.setAdapter(gridAdapter);
        gridAdapter.onItemClickListener = (view, p) -> onItemClicked(items, gridAdapter, view, p);
    }

    private void onItemClicked(List<WelteNoMCSecondaryEntity> items, TattooItemGridAdapter gridAdapter, View view, int p) {
        // The double-click guard runs before the listener, which receives items.get(p), so p must
        // index this group.
        ClickUtil.preventDoubleClick(view);
        if (this.clickListener != null) {
            this.clickListener.onItemClick(items.get(p), view);
        }
        gridAdapter.setSelectedPosition(p);
    }


    @Override
    public WelteNoGroupViewHolder createGroupViewHolder(ViewGroup parent, int viewType) {
        RecyclerView childRv = new RecyclerView(parent.getContext());
        // Four spans along a horizontal grid means four rows that scroll sideways.
        NonCanVerticallyGridLayoutManager layoutManager = new NonCanVerticallyGridLayoutManager(AppContext.appContext, 4, GridLayoutManager.HORIZONTAL);
        LinearLayout.LayoutParams childRvLp = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        );
        int bottomSpace = SystemBarUtils.dpToPx(16.0F);
        childRvLp.bottomMargin = bottomSpace;
        childRv.setLayoutManager(layoutManager);
        childRv.setLayoutParams(childRvLp);
        return new WelteNoGroupViewHolder(childRv);
    }

    /**
     * The int argument is ignored.
     */
    public WelteNoRowAdapter(List data, int i) {
        super(data, RecyclerView.HORIZONTAL);
    }

}
