/*
 * Keeps its own copy of the contact ways; each row shows a way's name and detail resources, and a
 * tap resolves both to strings and hands them to onCopyListener.
 */
package adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import adapter2.BindingViewHolder;

import com.landarix.help.databinding.ContactItemBinding;
import com.landarix.help.model.entity.ContactWay;

import java.util.ArrayList;
import java.util.List;

/** The support contacts: each way's name and detail; tapping a row hands both to the copy listener. */
public class SupportAdapter extends RecyclerView.Adapter<BindingViewHolder<ContactItemBinding>> {

    public interface OnCopyListener {
        void onCopy(String text, String cosaCode);
    }

    public final List<ContactWay> contacts = new ArrayList<>();
    public OnCopyListener onCopyListener;

    public SupportAdapter(int i) {
    }

    public void setOnCopyListener(OnCopyListener listener) {
        onCopyListener = listener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<ContactWay> data) {
        contacts.clear();
        if (data != null) {
            contacts.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    @NonNull
    @Override
    public BindingViewHolder<ContactItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BindingViewHolder.create(parent, ContactItemBinding.class);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<ContactItemBinding> holder, int position) {
        ContactWay way = contacts.get(position);
        holder.binding.title.setText(way.nameRid);
        holder.binding.subtitle.setText(way.textRid);
        holder.itemView.setOnClickListener(v -> {
            if (onCopyListener != null) {
                // Both strings are resolved from the tapped view's context at tap time, the name
                // passed as text and the detail as cosaCode; without a listener a tap does
                // nothing.
                onCopyListener.onCopy(v.getContext().getString(way.nameRid), v.getContext().getString(way.textRid));
            }
        });
    }
}
