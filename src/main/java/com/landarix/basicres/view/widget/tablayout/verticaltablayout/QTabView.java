/*
 * A FrameLayout tab for the vertical tab layout that shows a title TextView, or an ImageView when
 * the title text is empty at setup. Badge, title and image settings live in the icon, title and
 * image fields; each setter replaces one when given non-null and re-runs its update method, which
 * returns early while titleView is missing. The checked flag picks the badge drawable beside the
 * title and its padding. Images come from a drawable resource or a URL loaded off the main thread
 * as a 32dp thumbnail.
 */
package com.landarix.basicres.view.widget.tablayout.verticaltablayout;

import callbacks.SchedulerHelper;

import io.reactivex.rxjava3.core.Single;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Consumer;

import com.landarix.basiclib.util.ActivityStack;
import com.landarix.yxslib.util.SystemBarUtils;
import app.core.AppContext;
import display.Dimens;
import androidx.appcompat.content.res.AppCompatResources;
import app.image.ImageLoader;
import androidx.annotation.Px;
import app.base2.MessageResources;

public class QTabView extends TabView {

    public TextView titleView;
    public Context context;
    /**
     * offsetX and offsetY of this badge are read as drawable resource ids for the checked and
     * unchecked states; 0 means no drawable.
     */
    public TabItem.TabBadge icon;
    public TabItem.TabTitle title;
    public TabItem.TabIcon image;
    public Drawable backgroundDrawable;
    public boolean checked;
    /**
     * Created by the first updateImage() call and added as a child once; later calls reuse it.
     */
    private ImageView tabImageView;

    public QTabView(Context context) {
        super(context, 0);

        this.context = context;
        // Defaults are set before setupViews(), which reads title.getText() to choose between
        // title and image.
        icon = new TabItem.TabBadge(new TabItem.TabBadge.TabBadgeBuilder());
        title = new TabItem.TabTitle(new TabItem.TabTitle.TabTitleBuilder());
        image = new TabItem.TabIcon(new TabItem.TabIcon.TabIconBuilder());

        setupViews();

        // The theme's borderless ripple is read once and kept as the default background that
        // updateBackground() and setTabBackground(0) restore.
        int[] attributes = new int[]{android.R.attr.selectableItemBackgroundBorderless};
        TypedArray ta = context.getTheme().obtainStyledAttributes(attributes);
        backgroundDrawable = ta.getDrawable(0);
        ta.recycle();

        updateBackground();
    }

    @Override
    public QTabView setBadge(TabItem.TabBadge badge) {
        // A null badge keeps the current one but still refreshes the drawable.
        if (badge != null) {
            this.icon = badge;
        }

        updateIcon();
        return this;
    }

    @Override
    public QTabView setTitle(TabItem.TabTitle title) {

        if (title != null) {
            this.title = title;
        }

        updateTitle();
        return this;
    }

    @Override
    public QTabView setIcon(TabItem.TabIcon tabImageConfig) {
        if (tabImageConfig != null) {
            this.image = tabImageConfig;
        }

        updateImage();
        return this;
    }

    @Override
    public TabItem.TabBadge getIcon() {
        return icon;
    }

    @Override
    public TabItem.TabIcon getImage() {
        return image;
    }

    @Override
    public TabItem.TabTitle getTitle() {
        return title;
    }

    @Override
    public TextView getTitleView() {
        return titleView;
    }

    @Override
    @Deprecated
    public ImageView getIconView() {
        // Always null; the image view is kept in the private tabImageView.
        return null;
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
    }

    @Override
    public void setBackgroundResource(int resid) {
        setTabBackground(resid);
    }

    @Override
    public QTabView setTabBackground(int resid) {
        // 0 restores the theme ripple, a negative value removes the background, and a positive
        // value is used as a resource; setTabBackground(-1) leaves no background.
        if (resid == 0) {
            updateBackground();
        } else if (resid <= 0) {
            setBackground(null);
        } else {
            super.setBackgroundResource(resid);
        }
        return this;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        // setSelected and refreshDrawableState let state-list backgrounds and colors follow the
        // checked flag.
        setSelected(checked);
        refreshDrawableState();
        if (titleView != null) {
            titleView.setTextColor(checked ? title.getSelectedColor() : title.getNormalColor());
        }

        // The badge drawable depends on checked, so it is rebuilt on every change.
        updateIcon();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @android.annotation.SuppressLint("UseCompatLoadingForDrawables")
    public final void updateImage() {
        // 添加图片
        boolean added = tabImageView != null;
        // Reusing tabImageView keeps repeated calls from adding more image children.
        if (!added) {
            tabImageView = new ImageView(context);
        }
        ImageView imageView = tabImageView;
        // A resource id wins over a URL; with neither set the image is cleared.
        if (image.getResId() != 0) {
            imageView.setImageDrawable(context.getDrawable(image.getResId()));
        } else if (!TextUtils.isEmpty(image.getUrl())) {
            loadImageInto(image.getUrl(), imageView);
        } else {
            imageView.setImageDrawable(null);
        }

        LayoutParams lp = new LayoutParams(image.getWidth(), image.getHeight());
        lp.gravity = Gravity.CENTER;
        imageView.setLayoutParams(lp);

        if (!added) {
            addView(imageView);
        }
    }

    @android.annotation.SuppressLint("UseCompatLoadingForDrawables")
    public final void updateIcon() {
        if (titleView == null) {
            return;// TitleView可能未创建
        }

        Drawable d = null;
        // Checked tabs use offsetX and unchecked tabs offsetY as the drawable id; 0 leaves d null,
        // which clears the drawable at the chosen side.
        int offset = checked ? icon.getOffsetX() : icon.getOffsetY();
        if (offset != 0) {
            d = context.getResources().getDrawable(offset);
            // A width or height of -1 falls back to the drawable's intrinsic size; e.g. width -1
            // on a 24px-wide drawable with height 16 gives bounds 24 by 16.
            int width = icon.getWidth() != -1 ? icon.getWidth() : d.getIntrinsicWidth();
            int height = icon.getHeight() != -1 ? icon.getHeight() : d.getIntrinsicHeight();
            // Bounds are required because setCompoundDrawables, unlike its WithIntrinsicBounds
            // variant, draws with the bounds already set.
            d.setBounds(0, 0, width, height);
        }

        // Only these four gravities place the drawable; any other value, including Gravity.LEFT or
        // RIGHT, leaves the current compound drawables unchanged.
        switch (icon.getGravity()) {
            case Gravity.TOP:
                titleView.setCompoundDrawables(null, d, null, null);
                break;
            case Gravity.BOTTOM:
                titleView.setCompoundDrawables(null, null, null, d);
                break;
            case Gravity.START:
                titleView.setCompoundDrawables(d, null, null, null);
                break;
            case Gravity.END:
                titleView.setCompoundDrawables(null, null, d, null);
                break;
            default:
                break;
        }

        updateDrawablePadding();
    }

    public final void updateTitle() {
        if (titleView == null) {
            // TitleView可能未创建
            return;
        }
        titleView.setTextColor(isChecked() ? title.getSelectedColor() : title.getNormalColor());
        titleView.setTextSize(title.getTextSize());
        titleView.setText(title.getText());
        titleView.setGravity(Gravity.CENTER);
        titleView.setEllipsize(TextUtils.TruncateAt.END);

        updateDrawablePadding();
    }

    public final void updateDrawablePadding() {
        if (titleView == null) {
            return;
        }

        // Uses the same offset choice as updateIcon(): padding is icon.getPadding() only when a
        // drawable exists and the title has text, otherwise 0; setting it only on change skips a
        // redundant call.
        int offset = checked ? icon.getOffsetX() : icon.getOffsetY();
        if (offset != 0) {
            if (!TextUtils.isEmpty(title.getText()) &&
                    titleView.getCompoundDrawablePadding() != icon.getPadding()) {
                titleView.setCompoundDrawablePadding(icon.getPadding());
            } else if (TextUtils.isEmpty(title.getText())) {
                titleView.setCompoundDrawablePadding(0);
            }
        } else {
            titleView.setCompoundDrawablePadding(0);
        }
    }

    public final void updateBackground() {
        // Reference comparison, so the ripple is set only if another background replaced it.
        if (getBackground() != backgroundDrawable) {
            setBackground(backgroundDrawable);
        }
    }

    public final void setupViews() {
        setMinimumHeight(Dimens.dpToPx(context, 25));
        // Title text decides the mode: non-empty text creates a centered, full-height TextView
        // once, empty text builds the ImageView instead; updateTitle and updateIcon then do
        // nothing without a titleView.
        if (!TextUtils.isEmpty(title.getText())) {
            if (titleView == null) {
                titleView = new TextView(context);

                LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.MATCH_PARENT);
                lp.gravity = Gravity.CENTER;
                titleView.setLayoutParams(lp);
                addView(titleView);
            }
        } else {
            updateImage();
        }

        updateTitle();
        updateIcon();
    }

    @android.annotation.SuppressLint("CheckResult")
    public final void loadImage(String url, Consumer<Bitmap> onBitmapLoaded) {
        // Loads an RGB565 bitmap on the io scheduler, center-crops it to a 32dp square with
        // extractThumbnail, and reports it to onBitmapLoaded; an error is reported as null.
        SchedulerHelper.applySchedulers(Single.<Bitmap>create(emitter ->
                                ImageLoader.loadRgb565(AppContext.appContext, url, bitmap -> {
                                    if (bitmap != null) {
                                        emitter.onSuccess(ThumbnailUtils.extractThumbnail(bitmap,
                                                SystemBarUtils.dpToPx(32.0F), SystemBarUtils.dpToPx(32.0F)));
                                    }
                                    emitter.onSuccess(null);
                                }))
                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()), onBitmapLoaded)
                .subscribe(onBitmapLoaded::accept, throwable -> onBitmapLoaded.accept(null));
    }

    @Override
    public void setPadding(@Px int left, @Px int top, @Px int right, @Px int bottom) {
        // Padding goes to the title, not to this frame; it is ignored while there is no
        // titleView.
        if (titleView == null) {
            return;
        }
        titleView.setPadding(left, top, right, bottom);
    }

    @Override
    public void setPaddingRelative(@Px int start, @Px int top, @Px int end, @Px int bottom) {
        if (titleView == null) {
            return;
        }
        titleView.setPaddingRelative(start, top, end, bottom);
    }

    public final void loadImageInto(String url, ImageView imageView) {
        // app状态下不保证还会有Activity，拿不到这个类就不显示了
        Activity activity = ActivityStack.getInstance().currentActivity;
        if (activity == null) {
            return;
        }
        // The activity captured here is checked again when the bitmap arrives.
        loadImage(url, bitmap -> setBitmapOrPlaceholder(activity, imageView, bitmap));
    }

    public static void setBitmapOrPlaceholder(Activity activity, ImageView imageView,
                                              Bitmap bitmap) {
        // target has been destroyed
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // A null bitmap, as sent on load failure, shows the placeholder drawable.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageDrawable(
                    AppCompatResources.getDrawable(activity, MessageResources.DrawableRes.ic_image_placeholder));
        }
    }
}
