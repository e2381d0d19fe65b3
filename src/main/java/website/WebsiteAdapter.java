/*
 * Shows websites in a RecyclerView followed by one trailing add row, and forwards add, item and
 * remove taps to an OnItemEventListener. setWebsites swaps the list and rebinds everything.
 * setManageMode refreshes only the remove buttons through a payload bind. Click handlers read the
 * holder's adapter position at tap time and drop taps whose position is no longer valid.
 */
package website;

import android.view.View;
import android.view.ViewGroup;

import adapter2.BindingViewHolder;

import androidx.recyclerview.widget.RecyclerView;

import res.R;

import com.landarix.web.databinding.WebsiteAddItemBinding;
import com.landarix.web.databinding.WebsiteItemBinding;
import com.landarix.web.model.entity.Website;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;
import java.util.Objects;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import app.image.ImageLoader;

/**
 * 网址适配器
 */
public class WebsiteAdapter extends RecyclerView.Adapter<BindingViewHolder<?>> {

	/**
	 * The add row always takes the last position, and every position before it is a website.
	 */
	public static final int VIEW_TYPE_ITEM = 0;
	public static final int VIEW_TYPE_ADD = 1;

	/**
	 * Sent by setManageMode so the payload bind touches only the remove button instead of
	 * reloading icon and name.
	 */
	public static final int PAYLOAD_MANAGE_MODE = 1;

	/**
	 * Null until setWebsites is called, and getItemCount then reports only the add row.
	 */
	public List<Website> websites;

	/**
	 * Read during binding and item clicks. Change it through setManageMode so bound rows get
	 * refreshed.
	 */
	public boolean manageMode;

	/**
	 * Null until setOnItemEventListener is called. Each click handler checks it before calling, so
	 * taps without a listener are ignored.
	 */
	public OnItemEventListener listener;

	public interface OnItemEventListener {

		/**
		 * 当点击添加时在此处理
		 */
		void onAddClick();

		/**
		 * 当移除条目时在此处理
		 */
		void onItemRemove(int position);

		/**
		 * 当点击条目时在此处理
		 */
		void onItemClick(int position);
	}

	/**
	 * The tracking call at the end runs on every path, including stale positions and a missing
	 * listener.
	 */
	@SensorsDataInstrumented
	private void handleItemClick(BindingViewHolder<?> h, View view) {
		ClickUtil.onClick(view);
		int position = h.getAdapterPosition();
		// NO_POSITION means the holder was removed or a layout update is pending, so such taps are
		// dropped.
		if (position != RecyclerView.NO_POSITION) {
			OnItemEventListener l = this.listener;
			// 管理模式下不响应条目点击
			if (l != null && !manageMode)
				l.onItemClick(position);
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	@SensorsDataInstrumented
	private void handleRemoveClick(BindingViewHolder<?> h, View view) {
		ClickUtil.onClick(view);
		int position = h.getAdapterPosition();
		// Remove taps are not gated on manageMode here. They depend on the remove button being
		// shown only in manage mode.
		if (position != RecyclerView.NO_POSITION) {
			OnItemEventListener l = this.listener;
			if (l != null)
				l.onItemRemove(position);
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	@SensorsDataInstrumented
	private void handleAddClick(View view) {
		ClickUtil.onClick(view);
		OnItemEventListener l = this.listener;
		if (l != null)
			l.onAddClick();
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	@Override
	public int getItemCount() {
		// One extra row for the add button: 3 websites give 4 items, and a null list gives 1.
		return (websites == null ? 0 : websites.size()) + 1;
	}

	@Override
	public int getItemViewType(int position) {
		// With 3 websites getItemCount is 4, so positions 0 to 2 are items and position 3 is the
		// add row.
		return position < (getItemCount() - 1) ? VIEW_TYPE_ITEM : VIEW_TYPE_ADD;
	}

	@Override
	public void onBindViewHolder(@NonNull BindingViewHolder<?> h, int i) {
		// The add row's binding is not a WebsiteItemBinding, so nothing is bound for it here.
		if (h.binding instanceof WebsiteItemBinding) {
			WebsiteItemBinding b = (WebsiteItemBinding) h.binding;
			// The item view type guarantees i is below websites.size(), so this lookup stays in
			// range.
			Website w = websites.get(i);

			ImageLoader.loadWithPlaceholder(w.iconUrl, b.ivIcon, R.drawable.website_placeholder);
			b.tvName.setText(w.name);

			// 不是默认的才支持移除
			b.ivRemove.setVisibility(null != w.id && manageMode ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void onBindViewHolder(@NonNull BindingViewHolder<?> h, int i, @NonNull List<Object> payloads) {
		// Objects.equals compares each payload with the boxed Integer 1, so other payload objects
		// are ignored.
		boolean refreshed = false;
		for (Object o : payloads)
			if (Objects.equals(o, PAYLOAD_MANAGE_MODE)) {
				if (h.binding instanceof WebsiteItemBinding) {
					// Rows with a null id are skipped and keep the GONE state from their full
					// bind.
					WebsiteItemBinding b = (WebsiteItemBinding) h.binding;

					// 不是默认的才支持移除
					if (null != websites.get(i).id)
						b.ivRemove.setVisibility(manageMode ? View.VISIBLE : View.GONE);

					refreshed = true;
				}
			}
		// With no matching payload, or for the add row, the superclass falls back to the
		// two-argument onBindViewHolder for a full bind.
		if (!refreshed)
			super.onBindViewHolder(h, i, payloads);
	}

	@NonNull
	@Override
	public BindingViewHolder<?> onCreateViewHolder(@NonNull ViewGroup p, int type) {
		// Listeners are attached once per holder, so they read the position at tap time instead of
		// capturing a bind-time index.
		if (type == VIEW_TYPE_ITEM) {
			BindingViewHolder<?> h = BindingViewHolder.create(p, WebsiteItemBinding.class);
			WebsiteItemBinding b = (WebsiteItemBinding) h.binding;
			// 点击条目
			h.itemView.setOnClickListener(view -> handleItemClick(h, view));
			// 移除条目
			b.ivRemove.setOnClickListener(view -> handleRemoveClick(h, view));
			return h;
		}
		else {
			// The add row's tap goes straight to onAddClick and needs no position.
			BindingViewHolder<?> h = BindingViewHolder.create(p, WebsiteAddItemBinding.class);
			// 点击添加
			h.itemView.setOnClickListener(this::handleAddClick);
			return h;
		}
	}

	/**
	 * 设置网址列表
	 *
	 * @param websites 网址列表
	 */
	@SuppressLint("NotifyDataSetChanged")
	public void setWebsites(List<Website> websites) {
		this.websites = websites;
		// The whole list may differ, so every row is rebound.
		notifyDataSetChanged();
	}

	/**
	 * 设置是否为管理模式
	 *
	 * @param manageMode 是否为管理模式
	 */
	public void setManageMode(boolean manageMode) {
		this.manageMode = manageMode;
		// The count excludes the add row: with 3 websites, positions 0 to 2 get the payload and
		// the add row is left alone.
		notifyItemRangeChanged(0, getItemCount() - 1, PAYLOAD_MANAGE_MODE);
	}

	/**
	 * 设置事件监听器
	 *
	 * @param listener 事件监听器
	 */
	public void setOnItemEventListener(OnItemEventListener listener) {
		this.listener = listener;
	}
}
