/*
 * Renders a series of materials as image tiles with a VIP badge and a collect toggle, and reports
 * taps, collect toggles and exposure events. setMaterials swaps the whole list and redraws
 * everything, while updateCollectState rewrites matching items in place and redraws only those
 * rows. Each bind loads a thumbnail sized to the image view, sets the badge and toggle, and
 * registers an exposure event that carries seriesName. setSeriesName therefore has to run before
 * rows are bound for their events to carry the name.
 */
package app.material.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import adapter2.BindingViewHolder;
import app.image.ImageLoader;
import com.landarix.basiclib.util.ImageUrlUtils;
import com.landarix.material.databinding.MaterialSerialItemBinding;
import com.landarix.material.model.entity.MaterialLabelVos;
import com.landarix.material.model.entity.NewMaterial;
import com.landarix.sensors.SensorsClient;
import com.landarix.sensors.model.ResourceExposureEvent;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import androidx.annotation.NonNull;
import android.annotation.SuppressLint;
import material2.AppResources;

public class MaterialSerialAdapter extends RecyclerView.Adapter<BindingViewHolder<MaterialSerialItemBinding>> {
    public List<NewMaterial> materials;

    public MaterialSerialListener listener;
    /**
     * Series title copied into every exposure event; it stays null if never set.
     */
    public String seriesName;

    public MaterialSerialAdapter() {}

    public MaterialSerialAdapter(int i) {}

    @SuppressLint("NotifyDataSetChanged")
    public void setMaterials(List<NewMaterial> materials) {
        this.materials = materials;
        notifyDataSetChanged();
    }

    public void setListener(MaterialSerialListener listener) {
        this.listener = listener;
    }

    public void setSeriesName(String name) {
        seriesName = name;
    }


    @SensorsDataInstrumented
    private void onCollectClick(BindingViewHolder<MaterialSerialItemBinding> holder, View view) {
        ClickUtil.checkClick(view);
        int position = holder.getAdapterPosition();

        if (position != RecyclerView.NO_POSITION) {
            // The collect flag is flipped in the list item itself before the listener runs, so a
            // later rebind of this row shows the new state even if the listener does nothing.
            NewMaterial material = materials.get(position);
            material.isCollect = !material.isCollect;

            if (listener != null) {
                listener.onCollectClick(view, materials.get(position).name, materials.get(position).id);
            }

            // Only the toggle view is updated and no notifyItemChanged is sent, so the row's image
            // is not reloaded.
            holder.binding.imageTwo.setSelected(material.isCollect);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Linear scan that returns the first item whose id matches by TextUtils.equals, where two
     * nulls count as equal; returns null when the list is unset or nothing matches.
     */
    public NewMaterial findMaterialById(String materialId) {
        if (this.materials != null) {
            int count = this.materials.size();
            for (int i = 0; i < count; i++) {
                NewMaterial material = this.materials.get(i);
                if (TextUtils.equals(material.id, materialId)) {
                    return material;
                }
            }
        }

        return null;
    }

    @SensorsDataInstrumented
    private void onItemClick(BindingViewHolder<MaterialSerialItemBinding> holder, View view) {
        ClickUtil.checkClick(view);
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION && listener != null) {
            listener.onItemClick(view, position, materials.get(position).id);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private static void loadPreview(NewMaterial material, ImageView imageView) {
        // The width is known here only because the call is posted from onBindViewHolder; a view
        // that has not been laid out yet reports a width of 0.
        String rUrl = ImageUrlUtils.getThumbnailUrl(material.previewImage, imageView.getWidth());
        ImageLoader.loadSized(rUrl, imageView, AppResources.drawable.default_material);
    }

    @Override
    public int getItemCount() {
        return materials == null ? 0 : materials.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<MaterialSerialItemBinding> holder, int position) {
        MaterialSerialItemBinding vb = holder.binding;
        ImageView imageView = vb.imageOne;
        ImageView imageThree = vb.imageThree;
        ImageView imageTwo = vb.imageTwo;
        NewMaterial material = materials.get(position);
        imageView.post(() -> loadPreview(material, imageView));
        // A null isVip counts as false, so the badge is hidden.
        imageThree.setVisibility(Optional.ofNullable(material.isVip).orElse(false) ? View.VISIBLE : View.GONE);

        imageTwo.setSelected(material.isCollect);

        reportExposure(holder.itemView, material, position);
    }

    @NonNull
    @Override
    public BindingViewHolder<MaterialSerialItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BindingViewHolder<MaterialSerialItemBinding> holder = BindingViewHolder.create(parent, MaterialSerialItemBinding.class);
        holder.binding.imageTwo.setOnClickListener(v -> {
            onCollectClick(holder, v);
        });
        holder.itemView.setOnClickListener(v -> onItemClick(holder, v));
        return holder;
    }

    private void reportExposure(View itemView, NewMaterial material, int position) {
        ResourceExposureEvent event = new ResourceExposureEvent();
        event.setResourceType("素材");
        event.setResourceId(material.id);
        event.setResourceName(material.name);
        // The reported position is 1-based: the first row, position 0, is sent as 1.
        event.setPosition(position + 1);
        event.setType(0);
        // free is the inverse of isVip with null counted as not VIP, so a null isVip reports free
        // = true.
        event.setFree(!Optional.ofNullable(material.isVip).orElse(false));
        event.setAuthor(material.author);
        List<MaterialLabelVos> labelVosList = material.labelVosList;
        if (!labelVosList.isEmpty()) {
            ArrayList<String> labels = new ArrayList<>();
            for (MaterialLabelVos labelVos : labelVosList) {
                // Null label entries are skipped; if every entry is null, the labels property is
                // left unset.
                if (labelVos == null) continue;
                labels.add(labelVos.name);
            }
            if (!labels.isEmpty()) {
                event.setLabels(labels);
            }
        }
        event.setSeriesName(seriesName);
        String eventName = "AppElementDisplay";
        // The exposure is registered against the row view, with the position string as its key.
        SensorsClient.addExposureView(itemView, eventName, ResourceExposureEvent.getProperties(event), String.valueOf(position));
    }


    public void updateCollectState(List<NewMaterial> newCollectMaterials) {
        if (this.materials == null || newCollectMaterials == null) return;
        int count = this.materials.size();
        for (int i = 0; i < count; i++) {
            NewMaterial material = this.materials.get(i);
            for (NewMaterial newMaterial : newCollectMaterials) {
                // Only items whose id matches and whose flag actually differs are written and
                // redrawn. For example, if row 2 is uncollected and the incoming list holds the
                // same id as collected, row 2 flips and only notifyItemChanged(2) is sent. Items
                // absent from the incoming list keep their state.
                if (TextUtils.equals(material.id, newMaterial.id) && material.isCollect != newMaterial.isCollect) {
                    material.isCollect = newMaterial.isCollect;
                    notifyItemChanged(i);
                }
            }
        }
    }

    public interface MaterialSerialListener {
        void onItemClick(View view, int position, String materialId);

        void onCollectClick(View view, String title, String materialId);
    }
}
