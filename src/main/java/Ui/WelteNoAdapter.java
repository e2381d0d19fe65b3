/*
 * A concrete WelteNoGroupAdapter. Each page's entities are shown in a four-span horizontal grid
 * that the adapter builds as a bare RecyclerView. On every bind, a fresh TattooItemGridAdapter
 * receives the page's list. A click is first passed to the inherited clickListener with the entity
 * and its view, and then the inner adapter is told which index was clicked.
 */
package Ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.landarix.phomemo.model.entity.WelteNoMCSecondaryEntity;
import com.landarix.phomemo.view.manager.NonCanVerticallyGridLayoutManager;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;

import app.core.AppContext;

import java.util.List;

public class WelteNoAdapter extends WelteNoGroupAdapter {

    public WelteNoAdapter(List<List<WelteNoMCSecondaryEntity>> mDatas) {
        super(mDatas, 0);
    }

    public WelteNoAdapter(List<List<WelteNoMCSecondaryEntity>> mDatas, int spanCount) {
        super(mDatas, 0);
    }

    @Override
    public void bindGroupItems(WelteNoGroupAdapter.WelteNoGroupViewHolder holder, List<WelteNoMCSecondaryEntity> data, int position, int size) {
        TattooItemGridAdapter adapter = new TattooItemGridAdapter();
        adapter.setData(data, null);
        ((RecyclerView) holder.itemView).setAdapter(adapter);
        // The handler reads this bind's data, so pos indexes into the current page's list.
        adapter.onItemClickListener = (view, pos) -> {
            ClickUtil.preventDoubleClick(view);
            if (clickListener != null) {
                clickListener.onItemClick(data.get(pos), view);
            }
            // The inner adapter is notified only after the outer listener has run.
            adapter.onItemClicked(pos);
        };
    }

    @Override
    public WelteNoGroupAdapter.WelteNoGroupViewHolder createGroupViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        RecyclerView container = new RecyclerView(context);
        // The span count is fixed at 4 here, whatever value was given to the constructor.
        RecyclerView.LayoutManager layoutManager = new NonCanVerticallyGridLayoutManager(AppContext.context, 4, RecyclerView.HORIZONTAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        // Every page gets a fixed 12 dp bottom margin.
        layoutParams.bottomMargin = SystemBarUtils.dpToPx(12.0f);
        container.setLayoutManager(layoutManager);
        container.setLayoutParams(layoutParams);
        return new WelteNoGroupAdapter.WelteNoGroupViewHolder(container);
    }
}
