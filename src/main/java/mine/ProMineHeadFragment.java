/*
 * Maps each abstract view getter of the mine header base class to a view in its generated binding
 * and supplies the page data, page name and drawable resources. refreshViews is overridden to
 * first size the separator view and set the visibility of the member card and tattoo badge
 * layouts. On a short head the base refresh is skipped; on a tall head it runs after these layout
 * changes. Head heights are computed once from the screen width and then reused.
 */
package mine;

import printer3.BasePrinter;
import app.printer2.PrinterUtils;
import app.printer3.PrinterManager;
import app.sensors.PageDataFactory;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.basiclib.util.ConfigFlags;
import com.landarix.basicres.view.widget.GradientProgressBar;
import com.landarix.phomemo.R;
import com.landarix.phomemo.databinding.ProMineHeadFragmentBinding;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.SystemBarUtils;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;
import androidx.annotation.AnyRes;

public class ProMineHeadFragment extends BaseMineHeadFragment<ProMineHeadFragmentBinding> {
    public int cachedTallHeadHeight;
    public int cachedShortHeadHeight;

    /**
     * Stores the flag in the arguments under the base class key, so it survives the fragment being
     * recreated.
     */
    public static ProMineHeadFragment newInstance(boolean isCurrentReflectedMember) {
        Bundle args = new Bundle();
        args.putBoolean(IS_CURRENT_REFLECTED_MEMBER, isCurrentReflectedMember);
        ProMineHeadFragment fragment = new ProMineHeadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public TextView getNameView() {
        // Some getters null-check the binding and may return null; the others read it directly and
        // expect the view to exist.
        return binding != null ? binding.textView14 : null;
    }

    @Override
    public MaterialTextView getCreditsView() {
        return binding.textView19;
    }

    @Override
    @Nullable
    public TextView getMileageView() {
        return binding != null ? binding.textView12 : null;
    }

    @Override
    public void refreshViews() {
        BasePrinter printer = PrinterManager.getCurrentPrinter();
        // Short head when the Russia config flag is set and the user has neither membership flag,
        // or always on label paper.
        boolean isShortHead = (ConfigFlags.isRussia() && !ConfigFlags.isMember() && !ConfigFlags.isTattooMember())
                || PrinterUtils.isLabelPaper();
        // Only the layout parameters are changed here; the new height appears when the view is
        // next laid out.
        binding.separatorView.getLayoutParams().height = isShortHead ? getShortHeadHeight() : getTallHeadHeight();
        if (isShortHead) {
            binding.layout2.setVisibility(View.GONE);
            binding.layout5.setVisibility(View.GONE);
        } else {
            // On a tall head the member card and tattoo badge layouts appear only for wide
            // carriage or standard printers.
            if (PrinterUtils.isWideCarriage(printer) || PrinterUtils.isStandardPrinter(printer)) {
                binding.layout2.setVisibility(View.VISIBLE);
                binding.layout5.setVisibility(View.VISIBLE);
            } else {
                binding.layout2.setVisibility(View.GONE);
                binding.layout5.setVisibility(View.GONE);
            }
            // In short head mode the base refresh is not reached, so badges, credits, labels and
            // the login name keep their previous content.
            super.refreshViews();
        }
    }

    public int getShortHeadHeight() {
        // Computed lazily as 27.2 percent of screen width, for example 1080 px gives 293; while
        // the result is 0 it is recomputed on each call and 102dp is returned instead.
        if (cachedShortHeadHeight == 0) {
            cachedShortHeadHeight = (int) (SystemBarUtils.getScreenWidth() * 0.272f);
        }
        return cachedShortHeadHeight == 0 ? SystemBarUtils.dpToPx(102f) : cachedShortHeadHeight;
    }

    @Override
    @Nullable
    public View getMoreView() {
        return binding != null ? binding.layout8 : null;
    }

    public int getTallHeadHeight() {
        // Same scheme for the tall head: 1080 px width gives 610, with a 212dp fallback when the
        // width yields 0.
        if (cachedTallHeadHeight == 0) {
            cachedTallHeadHeight = (int) (SystemBarUtils.getScreenWidth() * 0.5653333f);
        }
        return cachedTallHeadHeight == 0 ? SystemBarUtils.dpToPx(212f) : cachedTallHeadHeight;
    }

    @Override
    public ConstraintLayout getMemberCardLayout() {
        return binding.layout2;
    }

    @Override
    public ConstraintLayout getCreditsLayout() {
        return binding.layout10;
    }

    @Nullable
    @Override
    public PageData getPageData() {
        // Every call builds a new PageData with this page's tracking id and names, which the base
        // class passes to each button click event.
        return PageDataFactory.create("ph00010", "my", "我的");
    }

    @Override
    public MaterialTextView getCreditsProgressText() {
        return binding.textView5;
    }

    @Override
    public View getTattooBadgeView() {
        return binding.layout5;
    }

    @Override
    public int getTattooIconRes() {
        return R.drawable.ic_mine_level_high;
    }

    @Override
    public ConstraintLayout getTattooLayout() {
        return binding.layout3;
    }

    @Override
    public View getCreditsHeaderView() {
        return binding.layout6;
    }

    @Override
    public LinearLayout getNormalActionsLayout() {
        return binding.linearLayout;
    }

    @Override
    public GradientProgressBar getProgressBar() {
        return binding.progressBar;
    }

    @Override
    @Nullable
    public ImageView getAvatarView() {
        return binding != null ? binding.shapeImageView : null;
    }

    @Override
    @Nullable
    public ImageView getMemberBadgeView() {
        return binding != null ? binding.appImageView : null;
    }

    @Override
    @AnyRes
    public int getDefaultAvatarRes() {
        return R.drawable.ic_default_profile;
    }

    @Override
    public int getDefaultBadgeRes() {
        return R.drawable.ic_image_grade_169;
    }

    @Override
    @Nullable
    public View getMemberCodeView() {
        return binding.textView11;
    }

    @Override
    public MaterialTextView getExpiryView() {
        return binding.textView13;
    }

    @Override
    public MaterialTextView getRechargeView() {
        return binding.textView16;
    }

    @Override
    public View getVipBenefitsView() {
        return binding.layout7;
    }

    @NonNull
    @Override
    public String getPageName() {
        return "我的";
    }

    @Override
    public MaterialTextView getActionView() {
        return binding.textView18;
    }
}
