/*
 * Upgrade offer dialog with two looks, tattoo and default, chosen by a flag that newInstance sets
 * and instance state keeps. updateViews picks every background, icon, color and price text by that
 * flag. On start the window is widened to full width, and back presses and outside touches cannot
 * close it. Tapping the upgrade layout only closes the dialog; tapping the footer closes it and
 * opens the credits rules route.
 */
package app.dialog4;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import app.base2.MessageResources;
import app.image.NullFallback;
import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.databinding.UpgradeCreditsDialogBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.appcompat.content.res.AppCompatResources;
import router.AppRouter;

public class UpgradeCreditsDialog extends BaseDialogFragment<UpgradeCreditsDialogBinding> {

    /**
     * Bundle key for the tattoo flag, read back in onCreate.
     */
    public static final String KEY_IS_TATTOO = "key_is_tattoo";


    public static UpgradeCreditsDialog newInstance(FragmentManager fm, boolean isTattoo) {
        // The flag is part of the tag, for example the class name plus "_true", so the two looks
        // are separate fragments and each is reused only for its own look.
        String tag = UpgradeCreditsDialog.class.getName() + "_" + isTattoo;
        UpgradeCreditsDialog dialog = (UpgradeCreditsDialog) NullFallback.firstNonNull(fm.findFragmentByTag(tag),
                new UpgradeCreditsDialog());
        dialog.bindManager(fm, tag);
        // Also set on reused instances, where it matches, since the tag already encodes the flag.
        dialog.tattoo = isTattoo;
        return dialog;
    }


    /**
     * Selects the tattoo resources when true; it must be set before onViewCreated, since
     * updateViews reads it there.
     */
    public boolean tattoo;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // On recreation the saved flag is restored, because the framework rebuilds the
            // fragment without going through newInstance.
            tattoo = savedInstanceState.getBoolean(KEY_IS_TATTOO, false);
        }
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_IS_TATTOO, tattoo);
    }


    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            // Only the width is forced; height and gravity stay as the theme sets them.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            getDialog().getWindow().setAttributes(params);
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateViews();
        bindListeners();
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
            // With both switched off, the two click handlers are the only ways to close the
            // dialog.
            getDialog().setCancelable(false);
        }
    }


    private void updateViews() {
        int backgroundResId = tattoo ? MessageResources.Drawables.tattooUpgradeBackground :
                MessageResources.Drawables.defaultUpgradeBackground;
        int contentBackgroundResId = tattoo ? MessageResources.Drawables.tattooContentBackground :
                MessageResources.Drawables.defaultContentBackground;
        binding.upgradeLayout.setBackground(AppCompatResources.getDrawable(requireContext(), backgroundResId));
        binding.contentLayout.setBackground(AppCompatResources.getDrawable(requireContext(), contentBackgroundResId));
        binding.iconImage.setImageDrawable(AppCompatResources.getDrawable(requireContext(), tattoo ?
                MessageResources.Drawables.tattooIcon : MessageResources.Drawables.defaultIcon));
        binding.descriptionText.setTextColor(requireContext().getColor(tattoo ?
                MessageResources.Colors.tattooDescriptionColor :
                MessageResources.Colors.defaultDescriptionColor));

        binding.oldPriceText.setText(tattoo ? MessageResources.MessageIds.tattooOldPrice :
                MessageResources.MessageIds.defaultOldPrice);
        binding.priceText.setText(tattoo ? MessageResources.MessageIds.tattooPrice :
                MessageResources.MessageIds.defaultPrice);
        Drawable oldPriceIcon = AppCompatResources.getDrawable(requireContext(), tattoo ?
                MessageResources.Drawables.tattooOldPriceIcon :
                MessageResources.Drawables.defaultOldPriceIcon);
        Drawable priceIcon = AppCompatResources.getDrawable(requireContext(), tattoo ?
                MessageResources.Drawables.tattooPriceIcon :
                MessageResources.Drawables.defaultPriceIcon);
        // A drawable that does not resolve is skipped, leaving that text without an icon.
        if (oldPriceIcon != null) {
            setCompoundIcon(binding.oldPriceText, oldPriceIcon);
        }
        if (priceIcon != null) {
            setCompoundIcon(binding.priceText, priceIcon);
        }
    }


    private void bindListeners() {
        binding.upgradeLayout.setOnClickListener(this::onCloseClicked);
        binding.footerLayout.setOnClickListener(this::onRulesClicked);
    }


    public final void setCompoundIcon(@NonNull MaterialTextView textView, @NonNull Drawable drawable) {
        // setCompoundDrawables draws with the drawable's current bounds, so they are set to its
        // intrinsic size first; a drawable left with empty bounds would draw at zero size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
        // A 4 dp gap between icon and text, converted to pixels.
        textView.setCompoundDrawablePadding(SystemBarUtils.dpToPx(4.0F));
    }


    @SensorsDataInstrumented
    private void onCloseClicked(View v) {
        ClickUtil.handleClick(v);
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @SensorsDataInstrumented
    private void onRulesClicked(View v) {
        ClickUtil.handleClick(v);
        dismiss();
        AppRouter.getInstance().build("/Advert/CreditsRules").navigation();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
