/*
 * Pages material preview images through GestureImageView items, loading each preview from a bitmap
 * cache, from the network or through ImageLoader.load2, and forwarding taps and gesture events to
 * listeners set through the setters. Each bind records which material a holder shows in a weak
 * map, and an asynchronous bitmap is applied only if the holder still shows that material.
 * refreshItem triggers a payload bind that resets the gesture view without reloading the image.
 * The transition name is applied when holders are created, so holders created before
 * setTransitionName keep the earlier name.
 */
package app.material.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import adapter2.BindingViewHolder;

import app.image.ImageLoader;
import app.ui.adapter.ClickableAdapter;

import com.landarix.basiclib.manager.BitmapManager;
import com.landarix.basiclib.util.ActivityStack;
import com.landarix.basiclib.util.ImageUrlUtils;
import com.landarix.basicres.view.widget.GestureImageView;
import com.landarix.material.databinding.MaterialElroRaItemBinding;
import com.landarix.material.model.entity.NewMaterial;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.ImageUtils2;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

import androidx.annotation.NonNull;

import material2.AppResources;

public class MaterialImageAdapter extends ClickableAdapter<BindingViewHolder<MaterialElroRaItemBinding>> {
    /**
     * Sent by refreshItem and compared with Objects.equals, so any Integer equal to 1 matches.
     */
    public static final Integer PAYLOAD_REFRESH = 1;

    public final List<NewMaterial> materials;
    public final Activity activity;
    /**
     * Also matches "https" URLs, since only the leading characters are compared.
     */
    public final String HTTP_PREFIX = "http";

    public OnItemClickListener itemClickListener;
    public String transitionName;
    public GestureImageView.OnGestureEventListener gestureListener;
    /**
     * Maps each holder to the material it was last bound to; weak keys let discarded holders drop
     * out, and loadPreview's callback checks it to skip results for a holder that was rebound
     * meanwhile.
     */
    private final Map<BindingViewHolder<MaterialElroRaItemBinding>, NewMaterial> boundMaterials = new WeakHashMap<>();

    public MaterialImageAdapter(List<NewMaterial> data, Activity activity) {
        super(0);
        materials = data;
        this.activity = activity;
    }

    @SensorsDataInstrumented
    private void onItemClick(int position, View v) {
        ClickUtil.onViewClicked(v);
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    

    /**
     * One entry per material in list order, with null or "null" previews kept as they are.
     */
    public ArrayList<String> getPreviewImages() {
        ArrayList<String> images = new ArrayList<>();
        for (NewMaterial newMaterial : materials) {
            images.add(newMaterial.previewImage);
        }
        return images;
    }

    @Override
    public int getItemCount() {
        return materials == null ? 0 : materials.size();
    }

    public final void onBitmapLoaded(BindingViewHolder<MaterialElroRaItemBinding> holder,
                                Bitmap bitmap) {
        // The bitmap is drawn onto a white-background copy, and the copy is shown only while
        // ActivityStack still reports the activity valid.
        if (bitmap != null) {
            Bitmap originBitmap = ImageUtils2.copyWithBackground(bitmap, Color.WHITE);
            if (ActivityStack.getInstance().isActivityValid(activity)) {
                ImageLoader.showBitmap(originBitmap, holder.binding.pageImageCopy);
            }
        }
    }

    public final void loadPreview(String imageUrl, NewMaterial material, BindingViewHolder<MaterialElroRaItemBinding> holder) {
        // An empty or null URL clears the image; for example a material whose previewImage is null
        // reaches here from onBindViewHolder and ends with no drawable.
        if (TextUtils.isEmpty(imageUrl)) {
            holder.binding.pageImageCopy.setImageDrawable(null);
            return;
        }

        // Only network URLs of materials with a non-empty id are swapped for a thumbnail URL sized
        // to the screen width.
        if (!TextUtils.isEmpty(material.id) && imageUrl.startsWith(HTTP_PREFIX)) {
            imageUrl = ImageUrlUtils.getThumbnailUrl(imageUrl, SystemBarUtils.getScreenWidth());
        }

        if (!ActivityStack.getInstance().isActivityValid(activity)) {
            return;
        }

        // The cache is looked up by the original previewImage, not the thumbnail URL, and a
        // recycled bitmap counts as a miss.
        Bitmap cacheBitmap = BitmapManager.getBitmap(material.previewImage);
        rt.b_2.t("CacheBitmap===").a("cacheBitmap==%s", cacheBitmap);
        if (cacheBitmap != null && !cacheBitmap.isRecycled()) {
            holder.binding.pageImageCopy.setImageBitmap(cacheBitmap);
            return;
        }
        if (imageUrl.startsWith(HTTP_PREFIX)) {
            ImageLoader.loadBitmap(holder.itemView.getContext(), imageUrl, bitmap -> {
                // When the bitmap arrives the holder may show another material; the identity check
                // against boundMaterials drops such stale results.
                if (boundMaterials.get(holder) == material) {
                    onBitmapLoaded(holder, bitmap);
                }
            });
        } else {
            // Non-HTTP sources go straight into the view without the white-background step.
            ImageLoader.load2(imageUrl, holder.binding.pageImageCopy);
        }
    }

    public void refreshItem(int position) {
        notifyItemChanged(position, PAYLOAD_REFRESH);
    }


    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<MaterialElroRaItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
        // Resets the recycled gesture view before the new material is bound.
        holder.binding.pageImageCopy.reset();
        NewMaterial newMaterial = materials.get(position);
        // Recorded before loadPreview starts so the asynchronous callback compares against this
        // binding.
        boundMaterials.put(holder, newMaterial);
        String previewImage = newMaterial.previewImage;
        // Only the literal string "null" shows the default drawable; an actual null previewImage
        // goes to loadPreview, which clears the image.
        if (TextUtils.equals(previewImage, "null")) {
            holder.binding.pageImageCopy.setImageResource(AppResources.DrawableRes.material_default_image);
        } else {
            loadPreview(previewImage, newMaterial, holder);
        }
        // The position given at bind time is captured and passed to itemClickListener unchanged.
        holder.binding.pageImageCopy.setOnClickListener(v -> onItemClick(position, v));
        // The wrapper reads gestureListener when each event happens, so a listener set after
        // binding still receives events, and with no listener each event does nothing.
        holder.binding.pageImageCopy.setOnGestureEventListener(new GestureImageView.OnGestureEventListener() {
            @Override
            public void onGestureStart() {
                if (gestureListener != null) {
                    gestureListener.onGestureStart();
                }
            }

            @Override
            public void reset() {
                if (gestureListener != null) {
                    gestureListener.reset();
                }
            }

            @Override
            public void onGestureEnd() {
                if (gestureListener != null) {
                    gestureListener.onGestureEnd();
                }
            }
        });

    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<MaterialElroRaItemBinding> holder, int position, @NonNull List<Object> payloads) {
        boolean needRefresh = false;
        // A refresh payload only resets the gesture view; the image already shown is kept.
        for (Object payload : payloads) {
            if (Objects.equals(payload, PAYLOAD_REFRESH)) {
                holder.binding.pageImageCopy.reset();
                needRefresh = true;
            }
        }
        if (!needRefresh) {
            // Without a refresh payload, including an empty payload list, binding is handed to the
            // superclass.
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @NonNull
    @Override
    public BindingViewHolder<MaterialElroRaItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BindingViewHolder<MaterialElroRaItemBinding> materialElroRaItemBindingBindingViewHolder =
                BindingViewHolder.create(parent, MaterialElroRaItemBinding.class);
        materialElroRaItemBindingBindingViewHolder.binding.pageImageCopy.setTransitionName(
                transitionName);
        return materialElroRaItemBindingBindingViewHolder;
    }

    public void setTransitionName(String pThreeFirstStartShadeImage) {
        transitionName = pThreeFirstStartShadeImage;
    }

    public void setGestureListener(GestureImageView.OnGestureEventListener listener) {
        gestureListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnItemClickListener extends ClickableAdapter.OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
