/*
 * Feeds a two-column grid of style cards into ThemeHeaderLoadMoreAdapter, with a guided-shoot
 * header when supportGuidedShoot is set. When the header exists, adapter positions are shifted by
 * one, and bindItem maps them back to indexes in styles before binding. A card whose id equals
 * MORE_ID becomes a "more" entry with local text, image and icon. Every other card loads its
 * sample image by URL and reports exposure. Taps go through ClickUtil and then to the optional
 * StyleClickListener, and setStyleList replaces the data and passes the load result to
 * onLoadComplete before redrawing.
 */
package app.ai.guide;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.landarix.basicres.view.adapter.ThemeHeaderLoadMoreAdapter;
import com.landarix.image.ai.miti.model.entity.MutilITIStyle;
import com.landarix.image.databinding.AiMitiGuidedShootItemBinding;
import com.landarix.image.databinding.AiMutilItiStyleItemBinding;
import com.landarix.sensors.SensorsClient;
import com.landarix.sensors.model.ResourceExposureEvent;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.config4.AppResources;
import app.core.AppContext;
import app.image.ImageLoader;
import app.printer2.PrinterUtils;
import adapter2.BindingViewHolder;
import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;

import java.util.ArrayList;
import java.util.List;

public class MutilStyleAdapter extends ThemeHeaderLoadMoreAdapter<BindingViewHolder<?>, BindingViewHolder<AiMitiGuidedShootItemBinding>> {

    /**
     * Sentinel id for the "more" card; it is compared with TextUtils.equals, so a null id never
     * matches.
     */
    public final static String MORE_ID = "ID_MORE";

    /**
     * Read once at construction; card sizes keep using this value even if the screen width later
     * changes.
     */
    public final int screenWidth;
    public StyleClickListener clickListener;

    /**
     * Not final, because setStyleList swaps in the caller's list directly, so the adapter and the
     * caller then share one list.
     */
    public List<MutilITIStyle> styles = new ArrayList<>();

    /*
     * 描述：是否支持引导拍摄
     */
    public final boolean supportGuidedShoot;


    public MutilStyleAdapter(boolean supportGuidedShoot) {
        super(0);
        this.screenWidth = SystemBarUtils.getScreenWidth();
        this.supportGuidedShoot = supportGuidedShoot;
    }

    @Override
    public int getDataCount() {
        return styles.size();
    }

    @Override
    public boolean hasHeader() {
        return supportGuidedShoot;
    }

    @Override
    public BindingViewHolder<AiMitiGuidedShootItemBinding> createHeaderViewHolder(ViewGroup parent) {
        return BindingViewHolder.create(parent, AiMitiGuidedShootItemBinding.class);
    }

    @Override
    public void bindHeader(@NonNull BindingViewHolder<AiMitiGuidedShootItemBinding> holder) {
        // A tap on the header is recorded for SensorsData autotracking even when no listener is
        // set.
        holder.binding.fusionImageLayout.setOnClickListener(view -> {
            ClickUtil.handleClick(view);
            if (clickListener != null) {
                clickListener.onGuidedShootClick();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    @Override
    public BindingViewHolder<?> createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BindingViewHolder.create(parent, AiMutilItiStyleItemBinding.class);
    }

    @Override
    public void bindItem(@NonNull BindingViewHolder<?> holder, int position) {
        AiMutilItiStyleItemBinding binding = (AiMutilItiStyleItemBinding) holder.binding;
        // With the header present, adapter position 1 maps to styles index 0. Positions outside
        // styles, such as the header slot, return without binding.
        int dataPosition = position - (supportGuidedShoot ? 1 : 0);
        if (dataPosition < 0 || dataPosition >= styles.size()) {
            return;
        }
        MutilITIStyle entity = styles.get(dataPosition);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.styleImageView.getLayoutParams();
        // Example with a 1080 px screen at 3 px per dp: 43 dp is 129 px, so the width is (1080 -
        // 129) / 2 = 475 and the height is 475 * 4 / 3 = 633, a 3:4 card.
        layoutParams.width = (screenWidth - SystemBarUtils.dpToPx(43)) / 2;
        layoutParams.height = (layoutParams.width * 4) / 3;
        binding.styleImageView.setLayoutParams(layoutParams);

        if (TextUtils.equals(entity.getId(), MORE_ID)) {
            binding.moreText.setVisibility(View.VISIBLE);
            binding.moreText.setTextColor(AppContext.appContext.getColor(PrinterUtils.isSpecialOrSimulated() ? AppResources.Colors.moreTextSpecial : AppResources.Colors.moreText));
            binding.styleImageView.setImageResource(PrinterUtils.isSpecialOrSimulated() ? AppResources.ModuleKeys.moreItemSpecial : AppResources.ModuleKeys.moreItem);
            Drawable drawable = AppCompatResources.getDrawable(AppContext.appContext, PrinterUtils.isSpecialOrSimulated() ? AppResources.ModuleKeys.moreIconSpecial : AppResources.ModuleKeys.moreIcon);
            // setCompoundDrawables needs drawables whose bounds are already set, so the icon gets
            // its intrinsic size here and is placed above the text.
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                binding.moreText.setCompoundDrawables(null, drawable, null, null);
                binding.moreText.setCompoundDrawablePadding(SystemBarUtils.dpToPx(8));
            }
        } else {
            binding.moreText.setVisibility(View.GONE);
            ImageLoader.load2(entity.getSampleImageUrl(), binding.styleImageView);
        }
        Drawable background = AppCompatResources.getDrawable(AppContext.appContext, PrinterUtils.isSpecialOrSimulated() ? AppResources.ModuleKeys.imageBackgroundSpecial : AppResources.ModuleKeys.imageBackground);
        binding.styleImageView.setBackground(background);
        // getShowName is boxed, so the null check comes first to avoid unboxing null; only the
        // value 1 shows the name and its mask.
        boolean showName = entity.getShowName() != null && entity.getShowName() == 1;
        binding.nameText.setVisibility(showName ? View.VISIBLE : View.GONE);
        binding.maskView.setVisibility(showName ? View.VISIBLE : View.GONE);
        binding.nameText.setText(entity.getName());
        // The listener captures this bind's entity and adapter position, so the position still
        // includes the header offset when it reaches onStyleClick.
        binding.rootView.setOnClickListener(v -> {
            handleStyleClick(entity, v, position);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        if (!TextUtils.equals(entity.getId(), MORE_ID)) {
            trackStyleExposure(binding.rootView, entity, position);
        }

    }

    /**
     * ClickUtil.handleClick runs even with no listener set; with a listener, the MORE_ID card goes
     * to onMoreClick and every other card goes to onStyleClick.
     */
    public final void handleStyleClick(MutilITIStyle entity, View v, int position) {
        ClickUtil.handleClick(v);
        if (clickListener != null) {
            if (TextUtils.equals(entity.getId(), MORE_ID)) {
                clickListener.onMoreClick();
                return;
            }
            clickListener.onStyleClick(entity, position);
        }
    }


    /**
     * A null list becomes an empty one, so getDataCount never sees null; the load state is updated
     * before notifyDataSetChanged redraws every row.
     */
    public void setStyleList(List<MutilITIStyle> styles, boolean isSuccess, boolean isNoMore) {
        if (styles == null) {
            this.styles = new ArrayList<>();
        } else {
            this.styles = styles;
        }
        onLoadComplete(isSuccess, isNoMore);
        notifyDataSetChanged();
    }


    public void setClickListener(StyleClickListener listener) {
        clickListener = listener;
    }

    public interface StyleClickListener {
        void onMoreClick();

        void onStyleClick(MutilITIStyle style, int position);

        void onGuidedShootClick();
    }

    public final void trackStyleExposure(View view, MutilITIStyle data, int position) {
        if (data == null) return;
        ResourceExposureEvent properties = new ResourceExposureEvent();
        properties.setResourceType("ai融图风格");
        properties.setElementType("resource");
        properties.setResourceId(data.getId());
        properties.setResourceName(data.getName());
        // The adapter position is sent as it is, including the header offset, and it also serves
        // as the exposure key.
        properties.setPosition(position);
        SensorsClient.addExposureView(view, "AppElementDisplay", ResourceExposureEvent.getProperties(properties), String.valueOf(position));
    }
}
