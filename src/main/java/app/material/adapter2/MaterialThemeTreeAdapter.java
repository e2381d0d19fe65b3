/*
 * Lists themes and their children as one flat sequence, each parent row followed by its children.
 * Rows are marked selected against a set shared with the caller. Parents get the parent text color
 * and a visible subtitle, leaves the child color, and a parent shows as selected only when all its
 * children are in the set. The adapter only reads the set: clicks become a parent index and a
 * child index for the listener, and refreshSelection rebinds only the selected state through a
 * payload.
 */
package app.material.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import adapter2.BindingViewHolder;

import androidx.recyclerview.widget.RecyclerView;

import com.landarix.education.R;
import com.landarix.education.databinding.MaterialThemeItemBinding;
import com.landarix.education.enlightenment.model.entity.MaterialTheme;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;
import java.util.Objects;
import java.util.Set;

import androidx.annotation.NonNull;

public class MaterialThemeTreeAdapter
        extends RecyclerView.Adapter<BindingViewHolder<MaterialThemeItemBinding>> {
    /**
     * Payload that limits a rebind to the selected state, leaving text and colors as they are.
     */
    public static final int PAYLOAD_SELECTION = 1;

    public ThemeSelectionListener listener;

    public List<MaterialTheme> themes;

    /**
     * Owned by the caller and only read here; after changing it, call refreshSelection so the rows
     * reflect it.
     */
    public final Set<MaterialTheme> selectedThemes;

    public MaterialThemeTreeAdapter(Set<MaterialTheme> selectedThemes) {
        this.selectedThemes = selectedThemes;
    }

    /**
     * Offset 0 is the current parent, and its children follow in order. For parent A with 2
     * children and parent B with 1, offsets 0 to 4 give A, A's child 0, A's child 1, B and B's
     * child 0. Past the end it returns null.
     */
    public final MaterialTheme getThemeAt(int offset) {
        for (MaterialTheme theme : themes) {
            if (offset == 0)
                return theme;
            --offset;

            if (theme.childList != null && !theme.childList.isEmpty()) {
                if (offset < theme.childList.size()) {
                    return theme.childList.get(offset);
                }
                offset -= theme.childList.size();
            }
        }

        return null;
    }

    public void refreshSelection() {
        // Marks every row changed with the selection payload, so bound rows rerun only
        // updateSelection instead of a full bind.
        notifyItemRangeChanged(0, getItemCount(), PAYLOAD_SELECTION);
    }

    @NonNull
    @Override
    public BindingViewHolder<MaterialThemeItemBinding> onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType) {
        final BindingViewHolder<MaterialThemeItemBinding> holder =
                BindingViewHolder.create(parent, MaterialThemeItemBinding.class);
        holder.itemView.setOnClickListener((view -> onThemeClick(holder, view)));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<MaterialThemeItemBinding> holder,
                                 int position) {
        // Throws if the position is past the flattened list, so the row count and themes must stay
        // in step.
        final MaterialTheme theme = Objects.requireNonNull(getThemeAt(position));

        holder.binding.titleText.setText(theme.name);

        final Context context = holder.itemView.getContext();
        // A theme without children is drawn as a leaf. A theme with children is drawn as a parent
        // with its subtitle shown.
        if (theme.childList == null || theme.childList.isEmpty()) {
            holder.binding.titleText.setTextColor(context.getColor(R.color.theme_child_text));
            holder.binding.subtitleText.setVisibility(View.GONE);
        } else {
            holder.binding.titleText.setTextColor(context.getColor(R.color.theme_parent_text));
            holder.binding.subtitleText.setVisibility(View.VISIBLE);
        }

        updateSelection(holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<MaterialThemeItemBinding> holder,
                                 int position, @NonNull List<Object> payloads) {
        boolean payloadChanged = false;
        // Payloads arrive as boxed Integers, so Objects.equals compares their values with
        // PAYLOAD_SELECTION.
        for (Object payload : payloads) {
            if (Objects.equals(payload, PAYLOAD_SELECTION)) {
                updateSelection(holder, position);
                payloadChanged = true;
            }
        }

        // An empty payload list, or one without the selection payload, falls back to the base
        // call, which performs the full bind.
        if (!payloadChanged) {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    private void updateSelection(BindingViewHolder<MaterialThemeItemBinding> holder, int position) {
        final MaterialTheme theme = Objects.requireNonNull(getThemeAt(position));

        // a parent counts as selected when all of its children are
        if (theme.childList == null || theme.childList.isEmpty()) {
            holder.itemView.setSelected(selectedThemes.contains(theme));
        } else {
            holder.itemView.setSelected(selectedThemes.containsAll(theme.childList));
        }
    }

    @SensorsDataInstrumented
    private void onThemeClick(BindingViewHolder<?> holder, View view) {
        ClickUtil.recordClick(view);

        final int toPosition = holder.getAdapterPosition();
        if (toPosition != RecyclerView.NO_POSITION && listener != null) {
            // get parent, child index
            int positionL = toPosition;
            // parentIndex ends on the parent whose block holds the position. childIndex stays -1
            // when the parent row itself was tapped. With parents A (2 children) and B (1),
            // position 4 gives 1 and 0, and position 3 gives 1 and -1.
            int parentIndex = -1;
            int childIndex = -1;
            for (MaterialTheme theme : themes) {
                ++parentIndex;
                if (positionL == 0)
                    break;
                --positionL;
                int childCount = theme.childList == null ? 0 : theme.childList.size();
                if (positionL < childCount) {
                    childIndex = positionL;
                    break;
                }
                positionL -= childCount;
            }
            listener.onChildSelected(parentIndex, childIndex);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    @Override
    public int getItemCount() {
        // Counts each parent plus its children, matching the walks in getThemeAt and onThemeClick.
        int itemCount = themes == null ? 0 : themes.size();

        if (themes != null) {
            for (MaterialTheme mt : themes) {
                if (mt.childList != null) {
                    itemCount += mt.childList.size();
                }
            }
        }

        return itemCount;
    }

    @android.annotation.SuppressLint("NotifyDataSetChanged")
    public void setThemes(List<MaterialTheme> themes) {
        this.themes = themes;
        notifyDataSetChanged();
    }

    public void setListener(ThemeSelectionListener listener) {
        this.listener = listener;
    }

    public interface ThemeSelectionListener {
        void onChildSelected(int groupIndex, int childIndex);
    }
}
