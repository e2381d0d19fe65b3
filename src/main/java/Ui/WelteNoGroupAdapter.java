/*
 * A base banner adapter whose pages are lists of entities. onBindView and onCreateHolder hand
 * their work to bindGroupItems and createGroupViewHolder, which subclasses override to build and
 * fill each page. clickListener is a shared field that subclasses call when an entity is tapped.
 */
package Ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.landarix.phomemo.model.entity.WelteNoMCSecondaryEntity;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import androidx.annotation.NonNull;

/**
 * Page 页面的 adapter
 * 此 adapter 的数据为 page 列表，指 Banner 的指示器有多少页
 */
public abstract class WelteNoGroupAdapter extends BannerAdapter<List<WelteNoMCSecondaryEntity>, WelteNoGroupAdapter.WelteNoGroupViewHolder> {

    public WelteNoGroupAdapter(List<List<WelteNoMCSecondaryEntity>> mDatas) {
        super(mDatas);
    }

    public WelteNoGroupAdapter(List<List<WelteNoMCSecondaryEntity>> mDatas, int spanCount) {
        super(mDatas);
    }

    public interface OnWelteNoClickListener {
        void onItemClick(WelteNoMCSecondaryEntity entity, View view);
    }

    public OnWelteNoClickListener clickListener;

    @Override
    public void onBindView(WelteNoGroupViewHolder holder, List<WelteNoMCSecondaryEntity> data, int position, int size) {
        bindGroupItems(holder, data, position, size);
    }

    @Override
    public WelteNoGroupViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return createGroupViewHolder(parent, viewType);
    }

    /**
     * The default does nothing, so pages stay empty unless a subclass fills them.
     */
    public void bindGroupItems(WelteNoGroupViewHolder holder, List<WelteNoMCSecondaryEntity> data, int position, int size) {
        return;
    }

    /**
     * The default returns null, so any subclass that is actually used must override this method.
     */
    public WelteNoGroupViewHolder createGroupViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    public void setClickListener(OnWelteNoClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public static class WelteNoGroupViewHolder extends RecyclerView.ViewHolder {
        public WelteNoGroupViewHolder(@NonNull RecyclerView group) {
            super(group);
        }

        public WelteNoGroupViewHolder(View view) {
            super(view);
        }
    }
}
