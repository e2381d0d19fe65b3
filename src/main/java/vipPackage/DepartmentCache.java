/*
 * Shows tutorial groups as one flat list: setData lays each group down as a header row followed by
 * its tutorials, and the view type of each row comes from the class of the object stored there.
 * The create and bind steps both switch on that type, so a group row always gets the group binding
 * and a tutorial row the tutorial binding. Clicks report the adapter position, and getItem lets
 * the listener find the group or tutorial there.
 */
package vipPackage;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import adapter2.BindingViewHolder;

import app.image.ImageLoader;

import com.landarix.help.databinding.TutorialGroupItemBinding;
import com.landarix.help.databinding.TutorialItemBinding;
import com.landarix.help.model.entity.Tutorial;
import com.landarix.help.model.entity.TutorialGroup;

import java.util.ArrayList;
import java.util.List;

/** The tutorials list: each group's name followed by its tutorials (cover and name). */
public class DepartmentCache extends RecyclerView.Adapter<BindingViewHolder<?>> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public static final int TYPE_GROUP = 0;
    public static final int TYPE_TUTORIAL = 1;

    /**
     * Flat rows in order: groups A with two tutorials and B with one give five rows (A, a1, a2, B,
     * b1).
     */
    public final List<Object> items = new ArrayList<>();
    public OnItemClickListener onItemClickListener;

    public DepartmentCache(int i) {
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<TutorialGroup> groups) {
        // Replaces the rows rather than appending; a null list leaves the adapter empty.
        items.clear();
        if (groups != null) {
            for (TutorialGroup group : groups) {
                items.add(group);
                // Each group's tutorialList must be non-null, since addAll of null throws.
                items.addAll(group.tutorialList);
            }
        }
        // The whole list is redrawn because any position may have shifted.
        notifyDataSetChanged();
    }

    /**
     * Returns either a TutorialGroup or a Tutorial; callers tell them apart by type.
     */
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a group counts as a tutorial, and the bind step casts it to
        // Tutorial.
        return items.get(position) instanceof TutorialGroup ? TYPE_GROUP : TYPE_TUTORIAL;
    }

    @NonNull
    @Override
    public BindingViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The bind step's casts rely on this pairing of view type and binding class.
        return viewType == TYPE_GROUP
                ? BindingViewHolder.create(parent, TutorialGroupItemBinding.class)
                : BindingViewHolder.create(parent, TutorialItemBinding.class);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<?> holder, int position) {
        Object item = items.get(position);
        if (item instanceof TutorialGroup) {
            ((TutorialGroupItemBinding) holder.binding).tvSecondaryTitle.setText(((TutorialGroup) item).groupName);
        } else {
            TutorialItemBinding binding = (TutorialItemBinding) holder.binding;
            binding.tvTitle.setText(((Tutorial) item).name);
            ImageLoader.load(((Tutorial) item).coverUrl, binding.ivCheck);
        }
        // A fresh listener is set on each bind, and the position is read at click time, so a moved
        // row reports where it is now and a row being removed (NO_POSITION) reports nothing.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null && holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, holder.getBindingAdapterPosition());
            }
        });
    }
}
