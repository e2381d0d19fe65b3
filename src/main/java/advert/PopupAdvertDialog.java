/*
 * newInstance looks up the dialog by its class-name tag and binds it to the given manager under
 * that tag. Once the view exists it reads the banner from the activity-scoped
 * PopupAdvertViewModel, marks the day as shown, and loads the banner image with Glide. Both images
 * dismiss the dialog; the first also passes the banner on.
 */
package advert;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.landarix.advert.databinding.PopupAdvertDialogBinding;
import com.landarix.advert.model.entity.AdBanner;
import com.landarix.advert.vm.PopupAdvertViewModel;

import java.util.function.Consumer;

import app.dialog4.BaseDialogFragment;
import app.image.NullFallback;

/**
 * The main screen's daily pop-up advert: the banner the activity's PopupAdvertViewModel loaded. A tap
 * on its image hands the banner to the screen, the close image only dismisses it; either way it
 * counts as shown today.
 */
public class PopupAdvertDialog extends BaseDialogFragment<PopupAdvertDialogBinding> {

    public Consumer<AdBanner> onBannerClickListener;

    public static PopupAdvertDialog newInstance(FragmentManager fragmentManager) {
        String tag = PopupAdvertDialog.class.getName();
        PopupAdvertDialog dialog = (PopupAdvertDialog) NullFallback.firstNonNull(fragmentManager.findFragmentByTag(tag), new PopupAdvertDialog());
        dialog.bindManager(fragmentManager, tag);
        return dialog;
    }

    public void setOnBannerClickListener(Consumer<AdBanner> listener) {
        this.onBannerClickListener = listener;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PopupAdvertViewModel viewModel = getActivityViewModel(PopupAdvertViewModel.class);
        AdBanner banner = viewModel.getBanner();
        // Marked as soon as the view is created, before any tap, so the day counts as shown
        // however the dialog is closed.
        viewModel.markShownToday();
        if (banner != null) {
            Glide.with(this).load(banner.getImgUrl()).into(binding.firstImage);
        }
        binding.firstImage.setOnClickListener(v -> {
            // Dismisses before the listener runs; the listener gets the banner read at creation,
            // which is null when the view model had none.
            dismiss();
            if (onBannerClickListener != null) {
                onBannerClickListener.accept(banner);
            }
        });
        binding.secondImage.setOnClickListener(v -> dismiss());
    }
}
