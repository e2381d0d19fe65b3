/*
 * Keeps its own copy of the modules handed to setData and redraws the whole page on each call.
 * Each bind picks the text, the icon view and the badge from the module and from the one
 * highlighted module. A click reports the holder's current position to onItemClickListener, a
 * public field the owner sets directly.
 */
package Ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.landarix.phomemo.databinding.HomeModuleItemBinding;
import com.landarix.phomemo.model.entity.Module;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the home's function grid: each module's icon (or its Lottie animation) and name,
 * with a badge while it is new or hot, or while it is the highlighted one.
 */
public class ModuleItemAdapter extends RecyclerView.Adapter<ModuleItemAdapter.ModuleHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public OnItemClickListener onItemClickListener;
    private final List<Module> modules = new ArrayList<>();
    /**
     * Compared by identity in onBindViewHolder, so only this very object gets the badge; an equal
     * copy does not.
     */
    private Module highlighted;

    /**
     * A null list empties the page; a null highlighted module means no module is badged for being
     * highlighted.
     */
    public void setData(List<Module> data, Module highlighted) {
        modules.clear();
        if (data != null) {
            modules.addAll(data);
        }
        this.highlighted = highlighted;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return modules.size();
    }

    @Override
    public ModuleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ModuleHolder(HomeModuleItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ModuleHolder holder, int position) {
        Module module = modules.get(position);
        HomeModuleItemBinding b = holder.binding;
        // A literal name wins over the string resource.
        if (module.name != null) {
            b.tvModule.setText(module.name);
        } else {
            b.tvModule.setText(module.nameRid);
        }
        // A lottieRid of 0 means no animation, so the static icon is shown; both views get an
        // explicit visibility because a recycled holder keeps the state of the module it showed
        // before.
        if (module.lottieRid != 0) {
            b.ivIcon.setVisibility(View.GONE);
            b.ivIconLottie.setVisibility(View.VISIBLE);
            b.ivIconLottie.setAnimation(module.lottieRid);
            b.ivIconLottie.playAnimation();
        } else {
            b.ivIconLottie.setVisibility(View.GONE);
            b.ivIcon.setVisibility(View.VISIBLE);
            b.ivIcon.setImageResource(module.iconRid);
        }
        boolean badge = module.isNewHint || module.isHot || module == highlighted;
        b.ivBg.setVisibility(badge ? View.VISIBLE : View.GONE);
        b.getRoot().setOnClickListener(v -> {
            // Read at click time rather than captured from position, so a row moved since binding
            // reports where it is now; NO_POSITION, as while the row is being removed, reports
            // nothing.
            int at = holder.getBindingAdapterPosition();
            if (at != RecyclerView.NO_POSITION && onItemClickListener != null) {
                onItemClickListener.onItemClick(v, at);
            }
        });
    }

    public static class ModuleHolder extends RecyclerView.ViewHolder {
        public final HomeModuleItemBinding binding;

        public ModuleHolder(HomeModuleItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
