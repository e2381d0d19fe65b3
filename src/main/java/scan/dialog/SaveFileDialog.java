/*
 * Bottom sheet with four save targets: image, PDF, Word and Excel. Tapping one reports the choice
 * through SaveFileListener and dismisses the sheet, while the close view only dismisses. show()
 * first looks for an instance under the class-name tag, so repeated calls can share one fragment.
 */
package scan.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.dialog4.BottomDialogBase;

import app.image.NullFallback;

import com.landarix.scan.databinding.ScanFileSaveDialogBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SaveFileDialog extends BottomDialogBase<ScanFileSaveDialogBinding> {

    /**
     * Set through setOnSaveFileListener; the close tap is never reported to it.
     */
    public SaveFileListener saveFileListener;

    public static SaveFileDialog show(FragmentManager fragmentManager) {
        String tag = SaveFileDialog.class.getName();
        SaveFileDialog dialog = (SaveFileDialog) NullFallback.firstNonNull(fragmentManager.findFragmentByTag(tag), new SaveFileDialog());
        dialog.bindManager(fragmentManager, tag);

        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindClickListeners();
    }

    /**
     * Runs from onViewCreated, after binding is inflated; each container maps to one listener
     * method.
     */
    private void bindClickListeners() {
        binding.imageContainer.setOnClickListener(this::onImageContainerClicked);
        binding.pdfContainer.setOnClickListener(this::onPdfContainerClicked);
        binding.wordContainer.setOnClickListener(this::onWordContainerClicked);
        binding.excelContainer.setOnClickListener(this::onExcelContainerClicked);
        binding.closeView.setOnClickListener(this::onCloseClicked);
    }

    @SensorsDataInstrumented
    private void onImageContainerClicked(View v) {
        // Each save handler debounces first, calls the listener before dismiss(), and tracks the click
        // last.
        ClickUtil.debounce(v);
        // The listener is optional. With none set, the handler still runs dismiss() and tracking.
        if (saveFileListener != null) {
            saveFileListener.onSaveImage();
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onPdfContainerClicked(View v) {
        ClickUtil.debounce(v);
        if (saveFileListener != null) {
            saveFileListener.onSavePdf();
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onWordContainerClicked(View v) {
        ClickUtil.debounce(v);
        if (saveFileListener != null) {
            saveFileListener.onSaveWord();
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onExcelContainerClicked(View v) {
        ClickUtil.debounce(v);
        if (saveFileListener != null) {
            saveFileListener.onSaveExcel();
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Unlike the save handlers, close neither debounces nor calls the listener, so a caller gets
     * no callback when the user leaves this way.
     */
    @SensorsDataInstrumented
    private void onCloseClicked(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setOnSaveFileListener(SaveFileListener listener) {
        this.saveFileListener = listener;
    }

    /**
     * One method per save target, and a save tap calls exactly one of them.
     */
    public interface SaveFileListener {

        void onSaveImage();

        void onSavePdf();

        void onSaveWord();

        void onSaveExcel();
    }
}
