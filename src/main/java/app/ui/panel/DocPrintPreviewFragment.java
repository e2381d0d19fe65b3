/*
 * A document-printing page preview that reuses an instance already attached to the activity and
 * adapts the count line under the preview to the printer mode. obtain binds the view model and
 * image generator each time it hands out the fragment. updateCountText reads that bound viewModel
 * in special mode, so binding has to happen before the count text is refreshed.
 */
package app.ui.panel;

import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.document2.Res;
import app.printer2.PrinterUtils;
import com.landarix.basiclib.manager.LocaleHelper;
import com.landarix.document.vm.DocPagePrintViewModel;
import com.landarix.printer.print.view.fragment.PagePreviewFragment;
import com.landarix.printer.print.view.fragment.PreviewFragment;
import logreport.FeedbackData;
import paper.policy.PaperManager;

import java.util.List;

public class DocPrintPreviewFragment extends PagePreviewFragment {

    @Override
    public boolean isCompactLayout() {
        return true;
    }

    public static boolean isPreview(Fragment fragment) {
        return fragment instanceof DocPrintPreviewFragment;
    }

    public static DocPrintPreviewFragment toPreview(Fragment fragment) {
        return (DocPrintPreviewFragment) fragment;
    }

    /**
     * Searches the activity's fragments for one of this type, so reopening the preview keeps a
     * single instance. orElse evaluates its argument first, so a new fragment is constructed even
     * when a match is found, and it is then discarded.
     */
    public static DocPrintPreviewFragment obtain(
            FragmentActivity fa
            , DocPagePrintViewModel vm
            , PreviewFragment.ImageGenerator<List<Bitmap>> imageGenerator) {

        DocPrintPreviewFragment fragment = FragmentStreams
                .streamFragments(fa)
                .filter(DocPrintPreviewFragment::isPreview)
                .map(DocPrintPreviewFragment::toPreview)
                .findFirst()
                .orElse(new DocPrintPreviewFragment());
        fragment.bindViewModel(vm, imageGenerator);
        return fragment;
    }

    public static DocPrintPreviewFragment asPreview(Fragment fragment) {
        return (DocPrintPreviewFragment) fragment;
    }

    @Override
    public void updateCountText(List<Bitmap> pageImages) {
        // In special or simulated mode, the text names the paper size unless a tattoo roll or
        // small roll is active. In that case it shows pagesPerCopy divided by ten to one decimal
        // place: 25 gives "2.5", with the locale's decimal separator. Otherwise the text shows the
        // page count, counting a null list as 0.
        if (PrinterUtils.isSpecialOrSimulated()) {
            StringBuilder scale = new StringBuilder();
            boolean hasSpecialInfo = PaperManager.isTattooRoll() || PaperManager.isSmallRollEnabled();
            if (!hasSpecialInfo) {
                String string = getString(printer.sdk.AppResources.Strings.k6,
                        viewModel.getCurrentPaper().paperSize.name);
                scale.append(string);
            } else {
                int printCount = viewModel.getPagesPerCopy();
                scale.append(getString(printer.sdk.AppResources.Strings.tx)).append(" ")
                        .append(String.format(LocaleHelper.getLocale(),"%.1f", printCount / 10f))
                        .append(getString(printer.sdk.AppResources.Strings.NL));
            }
            binding.infoText.setText(scale);
        } else {
            int pageCount = pageImages == null ? 0 : pageImages.size();
            binding.infoText.setText(getString(Res.Strings.sj, pageCount));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Requests a garbage collection once the fragment detaches; the runtime is free to ignore
        // the request.
        System.gc();
    }

    @Override
    public FeedbackData getPendingTask() {
        // Expects the superclass to return a non-null task, then records the current printer mode
        // on it.
        FeedbackData task = super.getPendingTask();
        task.specialOrSimulated = PrinterUtils.isSpecialOrSimulated();
        return task;
    }
}
