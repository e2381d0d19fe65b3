/*
 * Supplies a header fragment's views to BaseMineHeadFragment by returning fields of the generated
 * binding from the overridden accessors, along with fixed resource values and page-tracking data.
 * refreshViews first chooses between a full header and a compact one. In compact mode the member
 * card and tattoo badge containers are hidden, the separator takes the short height and the base
 * refresh is skipped. Otherwise both containers are shown, the separator takes the tall height and
 * super.refreshViews runs. Both heights are derived from screen width on first use and then cached
 * in public fields.
 */
package com.landarix.phomemo.view.fragment.mineHead;

import org.jetbrains.annotations.NotNull;

import app.printer2.PrinterUtils;

import app.sensors.PageDataFactory;

import mine.BaseMineHeadFragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.basiclib.util.ConfigFlags;
import com.landarix.basicres.view.widget.GradientProgressBar;
import com.landarix.phomemo.databinding.PremiumMineHeadFragmentBinding;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.ScreenUtils;

import androidx.annotation.Nullable;
import androidx.annotation.DrawableRes;

public class PremiumMineHeadFragment extends BaseMineHeadFragment<PremiumMineHeadFragmentBinding> {

    public int headHeightLarge;
    public int headHeightSmall;

    /**
     * The flag goes into the arguments bundle rather than a field, because Android hands those
     * arguments back when it recreates the fragment.
     */
    public static PremiumMineHeadFragment newInstance(boolean isCPPrinter) {
        Bundle args = new Bundle();
        args.putBoolean("is Current Reflected Member", isCPPrinter);
        PremiumMineHeadFragment fragment = new PremiumMineHeadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Getters with this null check return null while binding is null. Getters without it
     * dereference binding directly, so they must only be called while the view and its binding
     * exist.
     */
    @Nullable
    @Override
    public ImageView getAvatarView() {
        return binding != null ? binding.shapeImageView : null;
    }

    @Nullable
    @Override
    public TextView getNameView() {
        return binding != null ? binding.textView14 : null;
    }

    @Nullable
    @Override
    public TextView getMileageView() {
        return binding != null ? binding.textView12 : null;
    }

    @Override
    public LinearLayout getNormalActionsLayout() {
        return binding.linearLayout;
    }

    @Nullable
    @Override
    public View getMoreView() {
        return binding != null ? binding.containerLayout8 : null;
    }

    @Override
    public ConstraintLayout getTattooLayout() {
        return binding.containerLayout3;
    }

    @Override
    public View getCreditsHeaderView() {
        return binding.containerLayout6;
    }

    @Override
    public GradientProgressBar getProgressBar() {
        return binding.progressBar;
    }

    @Override
    public ConstraintLayout getCreditsLayout() {
        return binding.containerLayout10;
    }

    @Override
    public MaterialTextView getCreditsView() {
        return binding.textView19;
    }

    @Override
    public MaterialTextView getCreditsProgressText() {
        return binding.textView5;
    }

    @Override
    public View getTattooBadgeView() {
        return binding.containerLayout5;
    }

    @Override
    public ConstraintLayout getMemberCardLayout() {
        return binding.containerLayout2;
    }

    @Nullable
    @Override
    public ImageView getMemberBadgeView() {
        return binding != null ? binding.appCompatImageView : null;
    }

    @Override
    public View getMemberCodeView() {
        return binding.textView11;
    }

    @Override
    public MaterialTextView getExpiryView() {
        return binding.textView13;
    }

    @Override
    public View getVipBenefitsView() {
        return binding.containerLayout7;
    }

    @Override
    public MaterialTextView getRechargeView() {
        return binding.textView16;
    }

    @Override
    public MaterialTextView getActionView() {
        return binding.textView18;
    }

    @Override
    public int getDefaultBadgeRes() {
        return 2131231988;
    }

    @DrawableRes
    @Override
    public int getDefaultAvatarRes() {
        return 2131231718;
    }

    @Override
    public int getTattooIconRes() {
        return 2131231987;
    }

    /**
     * The condition groups as (isRussia && !isTattooMember) || isLabelPaper, so label paper forces
     * compact mode whatever the region flags say. The height is written into the separator's
     * existing layout params object, which an inflated child view already has.
     */
    @Override
    public void refreshViews() {
        boolean isPrinterVipMode = ConfigFlags.isRussia() && !ConfigFlags.isTattooMember() || PrinterUtils.isLabelPaper();
        binding.separatorView.getLayoutParams().height = isPrinterVipMode ? getHeadHeightSmall() : getHeadHeightLarge();
        if (isPrinterVipMode) {
            binding.containerLayout2.setVisibility(View.GONE);
            binding.containerLayout5.setVisibility(View.GONE);
        } else {
            binding.containerLayout2.setVisibility(View.VISIBLE);
            binding.containerLayout5.setVisibility(View.VISIBLE);
            super.refreshViews();
        }
    }

    /**
     * The tall height is 0.5653333 of the screen width, computed on first use, with 0 meaning not
     * yet computed. For example, a 1080 px wide screen gives (int) 610.56 = 610. If the product
     * still truncates to 0, the 212 dp fallback is returned but not stored, so the computation is
     * tried again on the next call.
     */
    public int getHeadHeightLarge() {
        if (this.headHeightLarge == 0) {
            this.headHeightLarge = (int) (ScreenUtils.getScreenWidth() * 0.5653333F);
        }
        return this.headHeightLarge == 0 ? ScreenUtils.dpToPx(212.0F) : this.headHeightLarge;
    }

    /**
     * Uses the same lazy scheme with factor 0.272 and a 102 dp fallback. For example, a 1080 px
     * screen gives (int) 293.76 = 293.
     */
    public int getHeadHeightSmall() {
        if (this.headHeightSmall == 0) {
            this.headHeightSmall = (int) (ScreenUtils.getScreenWidth() * 0.272F);
        }
        return this.headHeightSmall == 0 ? ScreenUtils.dpToPx(102.0F) : this.headHeightSmall;
    }

    /**
     * A new descriptor is built from three fixed strings on every call, so each caller gets its
     * own instance.
     */
    @Nullable
    @Override
    public PageData getPageData() {
        return PageDataFactory.create(
                "ph00105",
                "tatto_profile",
                "\u7eb9\u8eab\u673a\u6211\u7684");
    }

    @NotNull
    @Override
    public String getPageName() {
        return "\u6211\u7684";
    }

}
