/*
 * Shows each theme as a text tag whose background tint comes from the theme's color string. When
 * that string cannot be parsed, a default resource color is used instead. setThemes swaps the list
 * and redraws all rows.
 */
package app.material.adapter2;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.adapter.ClickableAdapter;

import adapter2.BindingViewHolder;

import com.landarix.education.R;
import com.landarix.education.databinding.DetailThemeItemBinding;
import com.landarix.education.enlightenment.model.entity.MaterialTheme;

import java.util.List;

import androidx.annotation.NonNull;

public class MaterialThemeAdapter
        extends ClickableAdapter<BindingViewHolder<DetailThemeItemBinding>> {
    public List<MaterialTheme> themes;

    public MaterialThemeAdapter() {
        super(0);
    }

    @NonNull
    @Override
    public BindingViewHolder<DetailThemeItemBinding> onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType) {
        return BindingViewHolder.create(parent, DetailThemeItemBinding.class);
    }

    @Override
    public void onBindViewHolder(
            @NonNull BindingViewHolder<DetailThemeItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);

        // The binding's root view must be a TextView, because the name and tint are applied to it
        // directly.
        TextView tv = (TextView) holder.itemView;

        final MaterialTheme theme = themes.get(position);
        tv.setText(theme.name);

        // Color.parseColor throws for malformed strings and for null. The catch gives any theme
        // without a usable color the default tint instead of failing the bind.
        try {
            tv.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(theme.colorStr)));
        } catch (Exception e) {
            e.printStackTrace();
            final int defColor = holder.itemView.getContext().getColor(R.color.theme_tag_default);
            tv.setBackgroundTintList(ColorStateList.valueOf(defColor));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return themes == null ? 0 : themes.size();
    }

    @android.annotation.SuppressLint("NotifyDataSetChanged")
    public void setThemes(List<MaterialTheme> themes) {
        this.themes = themes;
        notifyDataSetChanged();
    }
}
