/*
 * Shows a full-screen bottom dialog that lists OCR languages from the activity-scoped
 * RecognitionViewModel, marks the current one, and writes the user's pick back to that view model
 * before closing. A caller gets the dialog through showIn, which reuses a fragment already added
 * under the class-name tag, then calls setSelectedIndex to store the container selection and show
 * it. The view model is fetched in beforeInflate, so it exists before setupViews reads languages
 * from it.
 */
package ocr.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import app.dialog4.BottomDialogBase;
import app.image.NullFallback;
import resources.AppResources;

import com.landarix.ocr.databinding.LanguageSelectDialogBinding;
import com.landarix.ocr.model.entity.OcrLanguage;
import com.landarix.ocr.vm.RecognitionViewModel;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import ui.language.LanguageListAdapter;

public class LanguageSelectDialog extends BottomDialogBase<LanguageSelectDialogBinding> {

    public RecognitionViewModel viewModel;
    public LanguageListAdapter adapter;

    public int selectedIndex;

    /**
     * Looking up the tag first avoids stacking a second copy, for example after the activity is
     * recreated. The new instance is only used when no fragment is found.
     */
    public static LanguageSelectDialog showIn(FragmentManager fm) {
        String tag = LanguageSelectDialog.class.getName();
        LanguageSelectDialog dialog = (LanguageSelectDialog) NullFallback.firstNonNull(
                fm.findFragmentByTag(tag),
                new LanguageSelectDialog()
        );
        dialog.bindManager(fm, tag);
        return dialog;
    }

    @Override
    public void beforeInflate() {
        viewModel = getActivityViewModel(RecognitionViewModel.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is built; onStart then stretches
        // its window.
        setStyle(STYLE_NO_FRAME, AppResources.Style.FULL_SCREEN);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Either may be null, and in that case the full-screen layout is skipped rather than
        // crashing.
        if (dialog == null || dialog.getWindow() == null) return;
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setupViews must run first because it creates adapter, which bindListeners then uses.
        setupViews();

        bindListeners();
    }

    private void bindListeners() {
        binding.icon.setOnClickListener(this::onConfirmClick);

        adapter.setSelectionListener(this::onLanguagePicked);
    }

    private void setupViews() {
        ClickUtil.applySelection(binding.container, selectedIndex);

        List<OcrLanguage> languages = viewModel.getLanguages();

        adapter = new LanguageListAdapter(languages);
        binding.recycler.setAdapter(adapter);

        // indexOf gives -1 when the selected language is not in the list; what the adapter does
        // with -1 is up to it.
        adapter.updateSelection(languages.indexOf(viewModel.getSelectedLanguage()));
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View v) {
        ClickUtil.preventRepeatClick(v);
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onLanguagePicked(int position) {
        // The adapter was built from the same getLanguages list, so its position is a valid index
        // into that list.
        viewModel.selectLanguage(position);
        dismiss();
    }

    /**
     * selectedIndex is only read in setupViews, so it must be set before the view is created to
     * take effect.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        super.showIfNotShown();
    }
}
