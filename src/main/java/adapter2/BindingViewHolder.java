package adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Method;

import androidx.annotation.NonNull;

public class BindingViewHolder<B extends androidx.viewbinding.ViewBinding> extends RecyclerView.ViewHolder {
    public B binding;

    public BindingViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Finds the binding class's static inflate(LayoutInflater, ViewGroup, boolean) by reflection.
     * false leaves attaching the view to RecyclerView. On any failure the stack trace is printed
     * and an IllegalStateException carrying the cause is thrown.
     */
    @SuppressWarnings("unchecked")
    public static <B extends androidx.viewbinding.ViewBinding> BindingViewHolder<B> create(ViewGroup parent, Class<B> clazz) {
        try {
            Method inflateMethod = clazz.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            B binding = (B) inflateMethod.invoke(null, LayoutInflater.from(parent.getContext()), parent, false);
            return new BindingViewHolder<>(binding);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalStateException("Cannot inflate binding " + clazz.getName(), e);
        }
    }

    public BindingViewHolder(B binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
