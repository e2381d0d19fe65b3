/*
 * Adapts the printer module's page print control dialog to documents. It binds the activity-scoped
 * DocPagePrintControlViewModel, silences both warning hooks, and maps print states onto the
 * message, the animation and the print button. showIfNotShown resets printing on the view model
 * before showing. The preview image is drawn once the view is created and again on each PRINTING
 * state.
 */
package app.document.dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import app.document2.Res;
import app.image.NullFallback;

import com.landarix.document.vm.DocPagePrintControlViewModel;
import com.landarix.printer.print.vm.PagePrintControlViewModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import printer.sdk.AppResources;

import rt.b_2;

public class PagePrintControlDialog extends print.dialog.PagePrintControlDialog {

    public static PagePrintControlDialog showPrintControl(FragmentManager fm) {
        String tag = PagePrintControlDialog.class.getName();
        PagePrintControlDialog dialog = (PagePrintControlDialog) NullFallback.firstNonNull(fm.findFragmentByTag(tag), new PagePrintControlDialog());
        dialog.bindManager(fm, tag);
        return dialog;
    }

    @Override
    public void beforeInflate() {
        // Assigning the inherited viewModel field this document subclass is what lets
        // updatePreview take its instanceof branch.
        viewModel = getActivityViewModel(DocPagePrintControlViewModel.class);
    }

    @Override
    public void observeWarning() {
        // Intentionally does nothing.
    }

    @Override
    public void showIfNotShown() {
        // viewModel stays null until beforeInflate assigns it, so the reset is skipped before that
        // point.
        if (viewModel != null) {
            b_2.t("SDK").x("reset");
            viewModel.resetPrinting();
        }
        super.showIfNotShown();
    }

    @Override
    public void updateState(PagePrintControlViewModel.State state) {
        // pageIndex appears only in the PRINTING message. textColor starts as the default and is
        // swapped for the alternate color in the finished and enable-printer states.
        int pageIndex = viewModel.getPageIndex();
        int textColor = requireContext().getColor(AppResources.Colors.Ul);
        String msgText = null;

        // Clearing the button text here means only ENABLE_PRINTER leaves it with a label.
        binding.btnPrint.setText(null);
        b_2.t("onStateChange==").a("state===%s", state);

        switch (state) {
            case PRINTING:
                // update preview
                updatePreview(false);

                msgText = getString(AppResources.Strings.mn, pageIndex);
                binding.animPrinting.playAnimation();
                break;
            // SUCCESS and FAILED share one branch, so both stop the animation and show the same
            // message in the same color.
            case SUCCESS:
            case FAILED:
                binding.animPrinting.cancelAnimation();
                msgText = getString(Res.Strings.d4);
                textColor = requireContext().getColor(AppResources.Colors.I0);
                break;
            case COMPLETE:
                binding.animPrinting.cancelAnimation();
                // msgText stays null here, so the shared tail still runs after dismiss and clears the
                // message text.
                dismiss();
                break;
            // This state applies the shared layout with one difference: the animation view is
            // hidden. It returns early so that the tail below cannot make the animation view
            // visible again.
            case ENABLE_PRINTER:
                binding.animPrinting.cancelAnimation();
                binding.btnPrint.setText(AppResources.Strings.r5);
                msgText = getString(Res.Strings.d4);
                textColor = requireContext().getColor(AppResources.Colors.I0);
                binding.tvMessage.setText(msgText);
                binding.groupPrint.setVisibility(View.VISIBLE);
                binding.animPrinting.setVisibility(View.GONE);
                binding.groupComplete.setVisibility(View.GONE);
                binding.iconClose.setVisibility(View.GONE);
                binding.tvMessage.setTextColor(textColor);
                setCancelable(false);
                return;

            default:
                break;
        }

        binding.tvMessage.setText(msgText);
        binding.groupPrint.setVisibility(View.VISIBLE);
        binding.animPrinting.setVisibility(View.VISIBLE);
        binding.groupComplete.setVisibility(View.GONE);
        binding.iconClose.setVisibility(View.GONE);
        binding.tvMessage.setTextColor(textColor);
        setCancelable(false);
    }

    @Override
    public void checkWarning() {
        // Intentionally does nothing.
    }

    public void updatePreview(boolean initialized) {
        if (this.viewModel instanceof DocPagePrintControlViewModel) {
            PagePrintControlViewModel model = this.viewModel;
            // true reads the base view model's current bitmap and false reads the document preview
            // bitmap. A null bitmap leaves the last image in place.
            Bitmap bitmap = initialized
                ? model.getCurrentBitmap()
                : ((DocPagePrintControlViewModel) model).getPreviewBitmap();
            if (bitmap != null) {
                binding.ivPreview.setImageBitmap(bitmap);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Runs after super.onCreateView, so the preview is set as soon as the view exists and
        // before any state update arrives.
        updatePreview(false);
        return view;
    }

}
