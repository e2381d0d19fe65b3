package ui.iti;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import com.landarix.image.ai.iti.model.entity.ThumbEntity;
import com.landarix.image.databinding.AiItiThumbItemBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.ImageUtils2;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import app.R;
import app.core.AppContext;
import app.image.BitmapTint;
import app.image.ImageLoader;
import app.ui.adapter.SingleSelectAdapter;
import adapter2.BindingViewHolder;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Shows a row of selectable result thumbnails that can be locked; locked ones are drawn blurred
 * and tinted by loadBlurredBitmap and loadBlurredInto instead of as plain rounded images. Blur
 * strength depends on whether every thumbnail is locked, so onBindViewHolder calls countLocked for
 * each locked row. A click updates the inherited selectedPosition, rebinds all rows, then reports
 * onLocked or onSelected. collectUnlockPaths, unlockFirst and unlockAll read and clear lock flags
 * in list order.
 */
public class ThumbAdapter extends SingleSelectAdapter<BindingViewHolder<AiItiThumbItemBinding>> {

	public final List<ThumbEntity> thumbs = new ArrayList<>();
	public SelectListener listener2;
	// 业务类型, 用于区分选中边框样式
	public final int bizType;

	public ThumbAdapter(int bizType) {
		this.bizType = bizType;
	}

	public interface SelectListener {
		void onSelected(int index);
		void onLocked(int index);
	}

	@Override
	public int getItemCount() {
		return thumbs == null ? 0 : thumbs.size();
	}

	public void clearThumbs() {
		// The size is read before clearing so the removal range covers every old row; an empty
		// list notifies a zero-length range.
		int size = thumbs.size();
		thumbs.clear();
		notifyItemRangeRemoved(0, size);
	}

	/**
	 * 异步加载并处理模糊图
	 * @param path 原图路径
	 * @param callback 回调，返回处理后的Bitmap（失败回调null）
	 * @param overlayAlpha 透明度
	 * @param sampling 采样率
	 */
	public final void loadBlurredBitmap(String path, float overlayAlpha, int sampling, Consumer<Bitmap> callback) {
		// An empty path reports null at once on the calling thread. Otherwise the source bitmap is
		// decoded on the calling thread as an argument, and the result arrives through
		// ImageLoader's callback.
		if (TextUtils.isEmpty(path)) {
			callback.accept(null);
			return;
		}

		// 异步模糊处理
		ImageLoader.transformBitmapAsync(
				ImageUtils2.decodeWithMaxTextureSize(path),
				25,
				sampling,
				new ImageLoader.BitmapCallback() {
					@Override
					public void onBitmap(Bitmap blurredBitmap) {
						// A null or recycled result here, and likewise from the tint step, ends in
						// callback.accept(null), so the callback sees either null or a bitmap that
						// has not been recycled.
						if (blurredBitmap == null || blurredBitmap.isRecycled()) {
							callback.accept(null);
							return;
						}
						// 叠加透明度处理
						Bitmap overlaid = BitmapTint.applyColorOverlay(blurredBitmap, overlayAlpha, 0);
						if (overlaid == null || overlaid.isRecycled()) {
							callback.accept(null);
							return;
						}
						callback.accept(overlaid);
					}

					@Override
					public void onEmpty() {
						callback.accept(null);
					}
				}
		);
	}

	/**
	 * 统计当前已锁定的缩略图数量
	 */
	public int countLocked() {
		if (thumbs == null || thumbs.isEmpty())
			return 0;
		int n = 0;
		for (ThumbEntity e : thumbs) {
			if (e.isLock()) {
				n++;
			}
		}
		return n;
	}

	/**
	 * 收集从前往后最多 maxCount 张已锁定缩略图的可解锁路径
	 */
	public List<String> collectUnlockPaths(int maxCount) {
		// Locked thumbs with an empty path are skipped and don't count toward maxCount, and a
		// maxCount of zero or less collects all of them. With [locked a, unlocked b, locked "",
		// locked c], maxCount 1 gives [a] and maxCount 0 gives [a, c].
		List<String> out = new ArrayList<>();
		if (thumbs == null || thumbs.isEmpty())
			return out;
		if (maxCount > 0) {
			int added = 0;
			for (int i = 0; i < thumbs.size() && added < maxCount; i++) {
				ThumbEntity e = thumbs.get(i);
				if (e.isLock() && !TextUtils.isEmpty(e.getPath())) {
					out.add(e.getPath());
					added++;
				}
			}
		} else {
			// 收集所有已锁定缩略图的可解锁路径
			for (ThumbEntity e : thumbs) {
				if (e.isLock() && !TextUtils.isEmpty(e.getPath())) {
					out.add(e.getPath());
				}
			}
		}
		return out;
	}

	/**
	 * 加载模糊图并显示到缩略图
	 * @param path          原图路径
	 * @param overlayAlpha  透明度
	 * @param sampling      采样率
	 */
	public final void loadBlurredInto(String path, float overlayAlpha, int sampling,
								 BindingViewHolder<AiItiThumbItemBinding> holder) {
		loadBlurredBitmap(path, overlayAlpha, sampling,
				(Bitmap result) -> {
					// A null result leaves ivThumb showing whatever it showed before.
					if (result != null && !result.isRecycled()) {
						holder.binding.ivThumb.setImageBitmap(result);
					}
				});
	}

	@Override
	@SuppressLint("UseCompatLoadingForDrawables")
	public void onBindViewHolder(@NonNull BindingViewHolder<AiItiThumbItemBinding> holder, int position) {
		super.onBindViewHolder(holder, position);
		ThumbEntity thumb = thumbs.get(position);
		String path = thumb.getPath();

		// 先决定内容（锁定或图片），再根据选中设置边框
		boolean locked = thumb.isLock();
		if (locked) {
			// If every thumb is locked, the stronger setting (0.3, 15) is used and the lock icon
			// is shown; otherwise locked rows get (0.1, 2) and no icon. For example, with 3 of 4
			// locked, the three locked rows take the else branch.
			if (countLocked() == getItemCount()) {
				// 启动异步任务，完成后更新UI
				loadBlurredInto(path, 0.3f, 15, holder);
				holder.binding.ivLock.setVisibility(View.VISIBLE);
				holder.binding.ivLock.setImageDrawable(
						AppContext.appContext.getDrawable(R.drawable.ic_thumb_lock));
			} else {
				// 轻度模糊处理
				loadBlurredInto(path, 0.1f, 2, holder);
				holder.binding.ivLock.setVisibility(View.GONE);
			}
		} else {
			ImageLoader.loadRounded(path, holder.binding.ivThumb, SystemBarUtils.dpToPx(8.0F));
			holder.binding.ivLock.setVisibility(View.GONE);
		}
		// 根据业务类型设置选中边框
		holder.binding.vBorder.setBackground(AppCompatResources.getDrawable(
				AppContext.appContext,
				(bizType == 2 || bizType == 4)
						? R.drawable.bg_thumb_selected_tattoo : R.drawable.bg_thumb_selected));
		// 再根据选中状态设置边框
		holder.binding.vBorder.setSelected(selectedPosition == position);

		// The early return and the listener calls use the position captured at bind time, while
		// the new selection comes from getBindingAdapterPosition; each exit path calls
		// trackViewOnClick, so every click is reported once.
		holder.itemView.setOnClickListener(v -> {

			ClickUtil.onClick(v);
			// 跳过已经选中的项
			if (position == selectedPosition) {
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				return;
			}
			// 先选中，再更新UI
			selectedPosition = holder.getBindingAdapterPosition();
			// 遍历更新所有项的选中状态
			notifyItemRangeChanged(0, getItemCount());
			// A locked thumb still becomes selected, but the listener gets onLocked instead of
			// onSelected.
			if (thumb.isLock()) {
				if (listener2 != null) {
					listener2.onLocked(position);
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				return;
			}
			if (listener2 != null) {
				listener2.onSelected(position);
			}
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
		});
	}

	@NonNull
	@Override
	public BindingViewHolder<AiItiThumbItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return BindingViewHolder.create(parent, AiItiThumbItemBinding.class);
	}

	public void setOnItemSelectListener(SelectListener listener) {
		this.listener2 = listener;
	}

	public void setThumbs(List<ThumbEntity> pathList) {
		thumbs.clear();
		thumbs.addAll(pathList);
		notifyDataSetChanged();
	}

	/**
	 * 解锁所有缩略图
	 */
	public void unlockAll() {
		if (thumbs == null || thumbs.isEmpty())
			return;
		for (ThumbEntity e : thumbs) {
			e.setLock(false);
		}
		notifyItemRangeChanged(0, getItemCount());
	}

	/**
	 * 从前往后解锁最多 maxCount 张缩略图
	 */
	public void unlockFirst(int maxCount) {
		// Unlike collectUnlockPaths, locked thumbs with an empty path are also unlocked and
		// counted. With locks [L, U, L, L] and maxCount 2, rows 0 and 2 are unlocked; rows are
		// rebound only if at least one changed.
		if (thumbs == null || thumbs.isEmpty() || maxCount <= 0)
			return;
		int unlocked = 0;
		for (int i = 0; i < thumbs.size() && unlocked < maxCount; i++) {
			ThumbEntity e = thumbs.get(i);
			if (e.isLock()) {
				e.setLock(false);
				unlocked++;
			}
		}
		if (unlocked > 0) {
			notifyItemRangeChanged(0, getItemCount());
		}
	}
}
