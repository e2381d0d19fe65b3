/*
 * Lists collected materials using two row layouts: a material whose shelfStatus is true gets a
 * full row with preview image, VIP badge and selection marker, and any other gets a reduced
 * invalid row. Calling setSelectedIds with a non-null list puts every row into edit mode, where a
 * click reports the wanted selection toggle through onItemSelect instead of onItemClick; a null
 * list leaves edit mode. The adapter never edits selectedIds itself, so a changed selection only
 * shows after setSelectedIds is called again. hasCollectChanged compares another list with the
 * current one by id.
 */
package app.material.adapter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import adapter2.BindingViewHolder;
import app.image.ImageLoader;
import com.landarix.material.databinding.CollectInvalidItemBinding;
import com.landarix.material.databinding.CollectSingleMaterialItemBinding;
import com.landarix.material.model.entity.NewMaterial;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;
import java.util.Optional;

public class CollectMaterialAdapter extends RecyclerView.Adapter<BindingViewHolder<?>> {

    /**
     * Returned for materials with shelfStatus true; onCreateViewHolder builds the invalid row for
     * every other view type value.
     */
    public static final int TYPE_SINGLE = 0;
    public static final int TYPE_INVALID = 1;
    public List<NewMaterial> materials;
    /**
     * Null means not in edit mode; setSelectedIds keeps editMode in step with whether this is
     * null.
     */
    public List<String> selectedIds;
    public OnCollectActionListener listener;
    public boolean editMode;

    @Override
    public int getItemCount() {
        return materials == null ? 0 : materials.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only reached when getItemCount is above zero, which needs materials to be non-null.
        NewMaterial material = materials.get(position);
        if (!material.shelfStatus) {
            return TYPE_INVALID;
        }
        return TYPE_SINGLE;
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<?> holder, int position) {
        NewMaterial newMaterial = materials.get(position);

        ViewBinding binding = holder.binding;
        if (binding instanceof CollectSingleMaterialItemBinding) {
            CollectSingleMaterialItemBinding b = (CollectSingleMaterialItemBinding) binding;
            View layout = b.layout;
            ImageView icon = b.icon;
            ImageView avatar = b.avatar;
            ImageView badge = b.badge;

            // The image is cleared first, and the bitmap is applied only when the loader delivers
            // a non-null one for the most recent bind of this view.
            icon.setImageDrawable(null);
            // A fresh object per bind, compared by identity in the callback: when the view is
            // rebound to another item its tag changes, so a late bitmap for the earlier item is
            // dropped.
            final Object loadToken = new Object();
            icon.setTag(loadToken);
            ImageLoader.loadBitmap(icon.getContext(), newMaterial.previewImage, (bitmap) -> {
                if (icon.getTag() == loadToken) {
                    setBitmapIfNonNull(icon, bitmap);
                }
            });
            // isVip may be null, which counts as false and hides the badge.
            badge.setVisibility(Optional.ofNullable(newMaterial.isVip).orElse(false) ? View.VISIBLE : View.GONE);

            if (editMode) {
                avatar.setVisibility(View.VISIBLE);
                layout.setSelected(isIdSelected(newMaterial.id));
            } else {
                avatar.setVisibility(View.GONE);
                // Reset because a recycled row may still carry the selected state from an
                // edit-mode bind.
                layout.setSelected(false);
            }
        } else if (binding instanceof CollectInvalidItemBinding) {
            CollectInvalidItemBinding b = (CollectInvalidItemBinding) binding;
            ImageView icon = b.icon;
            if (editMode) {
                icon.setVisibility(View.VISIBLE);
                icon.setSelected(isIdSelected(newMaterial.id));
            } else {
                // The icon's selected state is left as it was; hiding the icon keeps it from
                // showing.
                icon.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public BindingViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_SINGLE) {
            BindingViewHolder<CollectSingleMaterialItemBinding> holder = BindingViewHolder.create(parent, CollectSingleMaterialItemBinding.class);
            // The listener is attached once per holder; the position is looked up at click time,
            // so it follows the row when it moves.
            holder.itemView.setOnClickListener(v -> onItemClick(holder, v));
            return holder;
        } else {
            BindingViewHolder<CollectInvalidItemBinding> holder = BindingViewHolder.create(parent, CollectInvalidItemBinding.class);
            holder.itemView.setOnClickListener(v -> onInvalidItemClick(holder, v));
            return holder;
        }
    }

    private static void setBitmapIfNonNull(ImageView icon, Bitmap bitmap) {
        if (bitmap != null) {
            icon.setImageBitmap(bitmap);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setMaterials(List<NewMaterial> materials) {
        this.materials = materials;

        notifyDataSetChanged();
    }

    public void setListener(OnCollectActionListener listener) {
        this.listener = listener;
    }

    public void setSelectedIds(List<String> selectedIds) {
        this.selectedIds = selectedIds;
        // Any non-null list, even an empty one, turns edit mode on with nothing selected.
        if (selectedIds == null) {
            this.editMode = false;
        } else {
            this.editMode = true;
        }

        notifyDataSetChanged();
    }

    @SensorsDataInstrumented
    private void onItemClick(BindingViewHolder<?> holder, View v) {
        ClickUtil.handleClick(v);
        // NO_POSITION during a layout change skips the listener, but the click is still tracked.
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION && listener != null) {
            NewMaterial material = materials.get(position);

            if (listener != null) {
                if (editMode) {
                    // Passes the state the user asks for, the opposite of the current one: an id
                    // already in selectedIds gives false, any other id gives true.
                    listener.onItemSelect(v, position, material.id, !isIdSelected(material.id));
                } else {
                    listener.onItemClick(v, position);
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onInvalidItemClick(BindingViewHolder<?> holder, View v) {
        ClickUtil.handleClick(v);
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION && listener != null) {
            NewMaterial material = materials.get(position);

            if (listener != null) {
                if (editMode) {
                    listener.onItemSelect(v, position, material.id, !isIdSelected(material.id));
                } else {
                    listener.onItemClick(v, position);
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private boolean isIdSelected(String materialId) {
        // A null id is never selected; contains scans the list with equals on each call.
        return selectedIds != null && materialId != null && selectedIds.contains(materialId);
    }

    /**
     * Returns true at the first material present by id in both lists whose isCollect differs; ids
     * found in only one list are ignored, and a null list gives false. Example: current [a: true]
     * against new [a: false, b: true] gives true; against new [b: false] gives false.
     */
    public boolean hasCollectChanged(List<NewMaterial> newMaterials) {
        // 当前集合与[materials]最新变化
        if (materials != null && newMaterials != null) {
            for (int i = 0, j = newMaterials.size(); i < j; i++) {
                for (NewMaterial m : materials) {
                    if (TextUtils.equals(newMaterials.get(i).id, m.id)) {
                        if (newMaterials.get(i).isCollect != m.isCollect) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Receives clicks from both row types; onItemSelect carries the material id and the requested
     * selected state, and the receiver decides whether to call setSelectedIds.
     */
    public interface OnCollectActionListener {
        void onItemClick(View v, int position);

        void onItemSelect(View v, int position, String objectId, boolean selected);
    }
}
