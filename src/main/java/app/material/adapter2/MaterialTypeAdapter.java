/*
 * Lists MaterialType names and marks a row as selected when its type is in a Set shared with the
 * caller. Callers change that set and then call refreshItem or refreshAllItems. These send
 * SELECTION_PAYLOAD, so the payload bind only updates the selected state and does not rebind the
 * text. setMaterialTypes replaces the list and triggers a full rebind. Until it is called, the
 * list is null and getItemCount reports 0.
 */
package app.material.adapter2;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.landarix.education.databinding.MaterialTypeItemBinding;
import com.landarix.education.enlightenment.model.entity.MaterialType;

import java.util.List;
import java.util.Objects;
import java.util.Set;

import adapter2.BindingViewHolder;
import app.ui.adapter.ClickableAdapter;

public class MaterialTypeAdapter extends ClickableAdapter<BindingViewHolder<MaterialTypeItemBinding>> {

  public static final int SELECTION_PAYLOAD = 1;

  /**
   * Held by reference, so changes the caller makes show up on the next bind. Lookups use
   * MaterialType's equals and hashCode.
   */
  public final Set<MaterialType> selectedTypes;
  public List<MaterialType> materialTypes;

  public MaterialTypeAdapter(Set<MaterialType> checkedTypes) {
    super(0);
    this.selectedTypes = checkedTypes;
  }

  @Override
  public void onBindViewHolder(@NonNull BindingViewHolder<MaterialTypeItemBinding> holder, int position) {
    super.onBindViewHolder(holder, position);
    MaterialType type = materialTypes.get(position);
    holder.binding.textView.setText(type.name);
    // A full bind sets the name and also the selected state, matching what the payload path does
    // on its own.
    holder.itemView.setSelected(selectedTypes.contains(type));
  }

  @Override
  public void onBindViewHolder(@NonNull BindingViewHolder<MaterialTypeItemBinding> holder, int position, @NonNull List<Object> payloads) {
    // If any payload equals SELECTION_PAYLOAD, only the selected state is refreshed. If none does,
    // for example with an empty payload list, the call goes to the superclass's payload handler.
    boolean handled = false;
    for (Object payload : payloads) {
      // Objects.equals compares against the boxed Integer 1 that refreshItem and refreshAllItems
      // send.
      if (Objects.equals(payload, SELECTION_PAYLOAD)) {
        MaterialType materialType = materialTypes.get(position);
        holder.itemView.setSelected(selectedTypes.contains(materialType));
        handled = true;
      }
    }
    if (!handled) {
      super.onBindViewHolder(holder, position, payloads);
    }
  }

  @Override
  public int getItemCount() {
    return materialTypes == null ? 0 : materialTypes.size();
  }

  @NonNull
  @Override
  public BindingViewHolder<MaterialTypeItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return BindingViewHolder.create(parent, MaterialTypeItemBinding.class);
  }

  @SuppressLint("NotifyDataSetChanged")
  public void setMaterialTypes(List<MaterialType> materialTypes) {
    this.materialTypes = materialTypes;
    notifyDataSetChanged();
  }

  public void refreshItem(int position) {
    notifyItemChanged(position, SELECTION_PAYLOAD);
  }

  public void refreshAllItems() {
    // Covers positions 0 to getItemCount() - 1. With no list set the count is 0, so nothing is
    // notified.
    notifyItemRangeChanged(0, getItemCount(), SELECTION_PAYLOAD);
  }
}
