/*
 * Shows aspect-ratio choices as single-select rows, each labelled X:Y with an icon that switches
 * between normal and selected artwork. The list is held by reference and may be null, in which
 * case no rows appear. selectedPosition comes from SingleSelectAdapter.
 */
package app.welnotia.ui;

import android.view.ViewGroup;

import com.landarix.image.ai.draw.model.entity.RatioEntity;
import com.landarix.image.databinding.WelnoTiaRatioItemBinding;

import app.ui.adapter.SingleSelectAdapter;
import app.config4.AppResources;
import app.core.AppContext;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import adapter2.BindingViewHolder;

import java.util.List;

public class RatioAdapter extends SingleSelectAdapter<BindingViewHolder<WelnoTiaRatioItemBinding>> {

    /**
     * The caller's list is stored, not copied; changes made to it outside show after the next
     * notify.
     */
    public List<RatioEntity> ratios;
    @androidx.annotation.DrawableRes
    public int backgroundResId = AppResources.Drawables.ratioItemBackground;

    @Override
    public int getItemCount() {
        return ratios == null ? 0 : ratios.size();
    }

    @Nullable
    public List<RatioEntity> getRatios() {
        return ratios;
    }

    /**
     * Returns null when no list is set; a position past the end still throws from List.get.
     */
    public RatioEntity getRatio(@IntRange(from = 0L) int position) {
        if (ratios == null) {
            return null;
        }
        return ratios.get(position);
    }

    @android.annotation.SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<WelnoTiaRatioItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
        RatioEntity ratio = ratios.get(position);
        // For example, a ratio of 16 by 9 is labelled "16:9".
        holder.binding.ratioText.setText(ratio.getRatioX() + ":" + ratio.getRatioY());
        if (position == selectedPosition) {
            holder.binding.ratioIcon.setImageDrawable(AppContext.context.getDrawable(ratio.getSelectedIcon()));
        } else {
            holder.binding.ratioIcon.setImageDrawable(AppContext.context.getDrawable(ratio.getNormalIcon()));
        }
        // Applied on every bind, so a setBackgroundResId call affects only rows bound after it.
        holder.binding.ratioLayout.setBackgroundResource(backgroundResId);
        holder.binding.ratioLayout.setSelected(selectedPosition == position);
    }

    @NonNull
    @Override
    public BindingViewHolder<WelnoTiaRatioItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BindingViewHolder.create(parent, WelnoTiaRatioItemBinding.class);
    }

    @android.annotation.SuppressLint("NotifyDataSetChanged")
    public void setRatios(@Nullable List<RatioEntity> ratios) {
        this.ratios = ratios;
        notifyDataSetChanged();
    }

    public void setBackgroundResId(@androidx.annotation.DrawableRes int resId) {
        backgroundResId = resId;
    }
}
