/*
 * Bottom sheet that lists document sources from the activity-scoped OpenDocViewModel and reports
 * the user's choice through a Callback. beforeInflate fetches the view model. onViewCreated then
 * builds the adapter from its source list and wires the clicks. Tapping a row passes that source's
 * package name to the callback, the second view triggers onOpen, and the image view dismisses the
 * sheet. The callback must be set before any row or open tap, because neither handler checks it
 * for null.
 */
package app.document.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.dialog4.BottomDialogBase;
import app.image.NullFallback;

import com.landarix.document.databinding.OpenDocumentDialogBinding;
import com.landarix.document.model.entity.DocSource;
import com.landarix.document.vm.OpenDocViewModel;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import vipFailLeave.DocSourceAdapter;

public class OpenDocumentDialog extends BottomDialogBase<OpenDocumentDialogBinding> {

    public interface Callback {

        void onOpen();

        void onItemSelected(String packageName);

    }


    public static OpenDocumentDialog showOpenDocument(FragmentManager fm) {
        String TAG = OpenDocumentDialog.class.getName();
        OpenDocumentDialog openDocDialog = (OpenDocumentDialog) NullFallback.firstNonNull(fm.findFragmentByTag(TAG), new OpenDocumentDialog());
        openDocDialog.bindManager(fm, TAG);
        return openDocDialog;
    }


    public OpenDocViewModel viewModel;
    public DocSourceAdapter adapter;
    public Callback callback;

    @Override
    public void beforeInflate() {
        viewModel = getActivityViewModel(OpenDocViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupAdapter must run first, because bindClicks registers the item listener on adapter,
        // which is null until then.
        setupAdapter();
        bindClicks();
    }

    private void bindClicks() {
        binding.imageView1.setOnClickListener(this::onCloseClick);
        adapter.setOnItemClickListener(this::onItemClick);
        binding.secondView.setOnClickListener(this::onOpenClick);
    }

    private void setupAdapter() {
        adapter = new DocSourceAdapter(viewModel.getDocSources());
        binding.recyclerView.setAdapter(adapter);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        ClickUtil.preventDoubleClick(v);
        dismiss();
        // The click is reported to Sensors Data analytics only after the handler's own work has
        // run.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onItemClick(View view, int position) {
        // The position indexes the list the adapter was built from, so getDocSources must still
        // return that list in the same order.
        DocSource source = viewModel.getDocSources().get(position);
        String packageName = source.packageName;
        callback.onItemSelected(packageName);
    }

    @SensorsDataInstrumented
    private void onOpenClick(View view) {
        ClickUtil.preventDoubleClick(view);
        callback.onOpen();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
