/*
 * Shows each banner item either as a Lottie animation, when its URL is JSON, or as a GIF or static
 * image. For each item it tells an OnBannerExposeListener how long that slide should stay on
 * screen, and it sends an analytics exposure event at most once per banner id and position.
 * onBindView chooses the branch and always ends by calling trackExposureOnce. exposedKeys is the
 * deduplication state shared across binds, and clearExposed empties it so that exposures are
 * counted again.
 */
package Ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.landarix.advert.model.entity.AdBanner;
import com.landarix.basiclib.util.PathUtil;
import com.landarix.phomemo.R;
import com.landarix.sensors.model.AdvertEvent;
import com.youth.banner.adapter.BannerAdapter;

import app.image.ImageLoader;
import app.printer2.PrinterUtils;
import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AdBannerAdapter extends BannerAdapter<AdBanner, AdBannerAdapter.BannerViewHolder> {

    /**
     * Display time in milliseconds reported for image and GIF slides; Lottie slides report their
     * composition's duration instead.
     */
    public static final long BANNER_DELAY_MS = 3000L;
    /**
     * Holds keys of the form bannerId_position that have already been reported, for example
     * "A7_2"; only trackExposureOnce adds to it and only clearExposed empties it.
     */
    public final Set<String> exposedKeys = new HashSet<>();
    public OnBannerExposeListener exposeListener;

    public AdBannerAdapter(List<AdBanner> mDatas) {
        super(mDatas);
    }

    @Override
    public void onBindView(BannerViewHolder holder, AdBanner data, int position, int size) {
        // Keeps this holder out of the recycled pool, so the URL tag and composition listener set
        // below stay with this view across binds.
        holder.setIsRecyclable(false);
        boolean isJson = PathUtil.isJson(data.getImgUrl());
        holder.animationView.setVisibility(isJson ? View.VISIBLE : View.GONE);
        holder.imageView.setVisibility(isJson ? View.GONE : View.VISIBLE);
        if (isJson) {
            // With a single item, the animation loops forever and no onBannerShown call is made,
            // because no composition listener is registered on this path.
            if (getItemCount() == 1) {
                holder.animationView.setAnimationFromUrl(data.getImgUrl());
                holder.animationView.setRepeatCount(LottieDrawable.INFINITE);
                holder.animationView.playAnimation();
                trackExposureOnce(data, position);
                return;
            }
            // The tag holds the URL already loaded into this view, so a rebind with the same URL
            // only restarts playback instead of downloading and parsing again.
            if (!TextUtils.equals((String) holder.animationView.getTag(), data.getImgUrl())) {
                holder.animationView.setTag(data.getImgUrl());
                // Stopping playback and dropping old listeners first keeps an earlier URL's
                // composition callback from reporting a duration or starting playback on this
                // view.
                holder.animationView.cancelAnimation();
                holder.animationView.removeAllLottieOnCompositionLoadedListener();
                holder.animationView.setAnimationFromUrl(data.getImgUrl());
                holder.animationView.addLottieOnCompositionLoadedListener(composition -> {
                    if (composition != null) {
                        // Lottie gives the duration in milliseconds as a float; it is truncated to
                        // a whole number before it is passed on as the slide's show time.
                        long length = (long) composition.getDuration();
                        if (exposeListener != null) {
                            exposeListener.onBannerShown(position, length);
                        }
                        if (!holder.animationView.isAnimating()) {
                            holder.animationView.playAnimation();
                        }
                    }
                });
            } else {
                if (!holder.animationView.isAnimating()) {
                    // The same animation is restarted from its first frame, but only if it is not
                    // already running.
                    holder.animationView.setProgress(0);
                    holder.animationView.playAnimation();
                }
            }
        } else {
            // The Lottie view is hidden in this branch; removing its listeners and stopping it
            // keeps a pending composition load from starting playback or reporting a duration
            // here.
            holder.animationView.removeAllLottieOnCompositionLoadedListener();
            holder.animationView.cancelAnimation();
            if (exposeListener != null) {
                exposeListener.onBannerShown(position, BANNER_DELAY_MS);
            }
            if (PathUtil.isGif(data.getImgUrl())) {
                // The printer model decides which placeholder and error drawables are used; the
                // GIF and static branches share the same pair for each model.
                if (PrinterUtils.isG100Model()) {
                    ImageLoader.loadGifWithSize(data.getImgUrl(), holder.imageView, R.drawable.banner_s1_default_icon, R.drawable.banner_s1_error_icon);
                } else {
                    ImageLoader.loadGifWithSize(data.getImgUrl(), holder.imageView, R.drawable.banner_q31_default_icon, R.drawable.banner_q31_error_icon);
                }
            } else {
                if (PrinterUtils.isG100Model()) {
                    ImageLoader.loadWithOptions(data.getImgUrl(), holder.imageView, R.drawable.banner_s1_default_icon, R.drawable.banner_s1_error_icon);
                } else {
                    ImageLoader.loadWithOptions(data.getImgUrl(), holder.imageView, R.drawable.banner_q31_default_icon, R.drawable.banner_q31_error_icon);
                }
            }
        }
        trackExposureOnce(data, position);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view =inflater.inflate(R.layout.item_small_banner_layout, parent, false);

        return new BannerViewHolder(view);
    }

    @Override
    public void onViewRecycled(@NonNull BannerViewHolder holder) {
        if (holder.animationView != null) {
            holder.animationView.cancelAnimation();
            holder.animationView.setProgress(0);
            holder.animationView.removeAllAnimatorListeners();
        }
    }

    /**
     * After this call, each banner shown again sends a fresh exposure event.
     */
    public void clearExposed() {
        exposedKeys.clear();
    }

    public void setExposeListener(OnBannerExposeListener listener) {
        this.exposeListener = listener;
    }

    public interface OnBannerExposeListener {
        void onBannerShown(int position, long showDuration);
    }

    public void trackExposure(AdBanner item, int position) {
        if (item == null) {
            return;
        }
        AdvertEvent event = new AdvertEvent();
        event.setAdId(item.getBannerId());
        event.setAdName(item.getBannerName());
        // The event position is one-based, so adapter position 0 is reported as 1.
        event.setPosition(position + 1);
        // Every event from this adapter carries this fixed ad-type label and the event name
        // AdExposure.
        event.setAdType("首页banner");
        event.setEventName("AdExposure");
        AdvertEvent.trackEvent(event);
    }

    public final void trackExposureOnce(AdBanner item, int position) {
        if (item != null) {
            String id = item.getBannerId();
            // A banner with no id cannot be deduplicated, so it is reported on every bind.
            if (TextUtils.isEmpty(id)) {
                trackExposure(item, position);
                return;
            }
            // The key joins the id and the position, so the same banner at positions 2 and 3
            // counts as two exposures, while binding it twice at position 2 sends only one event.
            String key = id + "_" + position;
            if (exposedKeys.contains(key)) {
                return;
            }
            exposedKeys.add(key);
            trackExposure(item, position);
        }
    }

    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        public LottieAnimationView animationView;
        public ImageView imageView;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            animationView = itemView.findViewById(R.id.animationView);
            imageView = itemView.findViewById(R.id.iv_small_banner);
            // A failed animation load goes to onAnimationError instead of leaving the view blank.
            animationView.setFailureListener(this::onAnimationError);
        }

        /**
         * Stops playback and replaces the animation with the model's error drawable inside the
         * same view.
         */
        public final void onAnimationError(Throwable throwable) {
            animationView.cancelAnimation();
            animationView.setProgress(0);
            if (PrinterUtils.isG100Model()) {
                animationView.setImageResource(R.drawable.banner_s1_error_icon);
            } else {
                animationView.setImageResource(R.drawable.banner_q31_error_icon);
            }
        }
    }
}
