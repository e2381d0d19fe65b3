/*
 * Binds PhotoDirectory items to folder rows in the popup list. Each row gets a rounded cover
 * thumbnail, the folder name, the photo count in parentheses, and a dot when any of the folder's
 * photos are selected.
 */
package com.landarix.phomemo.widget.pop;

import android.graphics.Bitmap;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landarix.phomemo.R;

import java.util.List;

import me.iwf.photopicker.entity.PhotoDirectory;

public class PhotoAlbumAdapter extends BaseQuickAdapter<PhotoDirectory, BaseViewHolder> {


    public PhotoAlbumAdapter(int layoutId, List<PhotoDirectory> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PhotoDirectory item) {
        loadImage(holder, item);
        holder.setText(R.id.folderNameView, item.getName());
        // Shows the count as, for example, "(12)" for a folder of twelve photos.
        holder.setText(R.id.imageNumView, "(" + item.getPhotos().size() + ")");
        // The dot appears only when checkedNum, set by the popup's notify methods, is above zero.
        holder.setVisible(R.id.dotView, item.getCheckedNum() > 0);
    }

    private void loadImage(BaseViewHolder v, PhotoDirectory directory) {
        ImageView imageView = v.getView(R.id.photoView);
        // The placeholder shows until the cover loads. The 160x160 override combined with the 0.5
        // size multiplier requests a reduced thumbnail, and DiskCacheStrategy.ALL caches both the
        // source and the result on disk.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_default)
                .centerCrop()
                .sizeMultiplier(0.5f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(160, 160);
        Glide.with(mContext)
                .asBitmap()
                .load(directory.getCoverPath())
                .apply(options)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(8);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });

    }
}
