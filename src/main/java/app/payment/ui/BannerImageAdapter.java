/*
 * Binds banner entities into a carousel by giving each page one full-size, center-cropped
 * ImageView and loading the entity's URL into it through ImageLoader. Network URLs go through the
 * GIF-capable loader and other paths through the general loader. Both loaders get the same
 * placeholder and error drawables.
 */
package app.payment.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.landarix.basiclib.util.PathUtil;
import com.landarix.payment.model.entity.BannerEntity;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import androidx.annotation.NonNull;

import app.payment2.R;
import app.image.ImageLoader;

public class BannerImageAdapter extends BannerAdapter<BannerEntity, BannerImageAdapter.BannerViewHolder> {

    public BannerImageAdapter(List<BannerEntity> datas) {
        super(datas);
    }

    @Override
    public void onBindView(BannerViewHolder holder, BannerEntity entity, int position, int size) {
        // An empty or null URL starts no load, so the view keeps whatever it already shows.
        if (TextUtils.isEmpty(entity.getBannerUrl())) {
            return;
        }
        if (PathUtil.isNetworkUrl(entity.getBannerUrl())) {
            ImageLoader.loadGifWithSize(entity.getBannerUrl(), (ImageView) holder.itemView, R.drawable.bannerPlaceholder, R.drawable.bannerErrorImage);
        } else {
            ImageLoader.loadWithOptions(entity.getBannerUrl(), (ImageView) holder.itemView, R.drawable.bannerPlaceholder, R.drawable.bannerErrorImage);
        }
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // -1 is MATCH_PARENT for both width and height, so each image fills its page.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        return new BannerViewHolder(imageView);
    }

    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        public BannerViewHolder(@NonNull View view) {
            super(view);
        }
    }
}
