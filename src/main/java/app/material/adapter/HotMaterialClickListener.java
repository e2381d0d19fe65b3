/*
 * Declares the single callback for a tapped hot material, in which both the view and the material
 * may be null.
 */
package app.material.adapter;

import android.view.View;

import com.landarix.material.model.entity.BaseHotMaterial;

import androidx.annotation.Nullable;

/**
 * 热门素材监听器
 */
public interface HotMaterialClickListener<Data extends BaseHotMaterial> {
    void onItemClick(@Nullable View view, int position, @Nullable Data material);
}
