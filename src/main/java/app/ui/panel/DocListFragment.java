/*
 * Shows the documents of one type in a vertical list and opens the one tapped, using a view model
 * shared with the host activity. The type travels as its enum name in the arguments bundle and is
 * read back in onPreInflate. It is passed to the view model's filter both when the list data
 * changes and when an item is tapped, so adapter positions line up with that filtered list.
 * Edit-mode and selection LiveData only switch the adapter's mode and redraw its selection, and in
 * edit mode a tap toggles selection instead of opening the document.
 */
package app.ui.panel;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog4.MessageDialog;
import app.document.DocumentOpener;
import app.document.adapter.DocListAdapter;
import app.document2.Res;
import app.image.TipViews;

import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.doc.parse.model.entity.Document;
import com.landarix.document.databinding.DocListFragmentBinding;
import com.landarix.document.manager.WrapContentLinearLayoutManager;
import com.landarix.document.vm.DocGroupViewModel;

import doc.convert.DocFiles;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import paper.policy.PaperManager;

import ui.fragment.BaseBindingFragment;

import java.util.List;
import java.util.Set;

public class DocListFragment extends BaseBindingFragment<DocListFragmentBinding> {
    /**
     * Key under which newInstance stores the Document.Type name.
     */
    public static final String ARG_DOC_TYPE_NAME = "docTypeName";

    public DefaultPager pager;
    public DocListAdapter listAdapter;
    public Document.Type docType;
    public DocGroupViewModel groupViewModel;
    public MessageDialog confirmDialog;

    @Override
    public void onPreInflate() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Enum.valueOf throws if the stored name is absent or matches no constant; with no
            // arguments docType stays null, and that null is what reaches filterDocuments.
            docType = Document.Type.valueOf(arguments.getString(ARG_DOC_TYPE_NAME));
        }
        groupViewModel = getViewModelFromActivity(DocGroupViewModel.class);
    }

    public static DocListFragment newInstance(Document.Type docType) {
        DocListFragment fragment = new DocListFragment();
        // A null type leaves the fragment with no arguments bundle at all.
        if (docType != null) {
            Bundle args = new Bundle();
            args.putString(ARG_DOC_TYPE_NAME, docType.name());
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupList must run first, because bindAdapterEvents and the observers both use the
        // listAdapter it creates.
        setupList();
        bindAdapterEvents();
        observeViewModel();
    }

    private void bindAdapterEvents() {
        listAdapter.setOnItemClickListener(this::onItemClick);
    }

    private void observeViewModel() {
        // Observers are tied to the view lifecycle, so they stop when the view is destroyed and
        // are registered again on the next onViewCreated.
        groupViewModel.getDocuments().observe(getViewLifecycleOwner(), this::onDocumentsChanged);
        groupViewModel.getEditModeLiveData().observe(getViewLifecycleOwner(), this::onLoadingChanged);
        groupViewModel.getSelectedDocumentsLiveData().observe(getViewLifecycleOwner(), this::onDataRefreshed);
    }

    private void setupList() {
        // The adapter is given the view model's selected-documents collection so it can mark the
        // selection itself.
        listAdapter = new DocListAdapter(groupViewModel.getSelectedDocuments(), requireContext());
        binding.recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false, 0));
        binding.recyclerView.setAdapter(listAdapter);
        pager = new DefaultPager(binding.recyclerView);

        // Builds the single-button dialog shown for oversized documents once, here; later taps
        // reuse it through showIfNotShown.
        MessageDialog.Builder builder = new MessageDialog.Builder(getParentFragmentManager(), "SizeLimitConfirm");
        builder.dialog.titleText = getString(Res.string.size_limit_title);
        builder.dialog.contentText = getString(Res.string.size_limit_content);
        builder.dialog.rightButtonColor = requireContext().getColor(Res.color.dialog_confirm_text);
        builder.dialog.contentColor = requireContext().getColor(Res.color.dialog_content_text);
        String rightButtonText = getString(Res.string.size_limit_confirm);
        MessageDialog dialog = builder.dialog;
        dialog.rightButtonText = rightButtonText;
        dialog.rightButtonBold = false;
        dialog.twoButtonMode = false;
        confirmDialog = dialog;
    }

    private void onItemClick(View view, int position) {
        if (groupViewModel.isEditMode()) {
            groupViewModel.toggleSelection(position);
        } else {
            // Runs the same filter that fed the adapter, so the position indexes this list; if the
            // two differed, the wrong document would open or the index could fall out of range.
            Document document = groupViewModel.filterDocuments(docType).get(position);
            boolean sheetType = PaperManager.isSheetType();
            // Excel files open only when PaperManager reports a sheet type; otherwise a warning is
            // shown and the file extension is reported.
            if (document != null && document.type == Document.Type.EXCEL && !sheetType) {
                TipViews.showWarningRes(Res.string.excel_not_supported);
                groupViewModel.reportUnsupportedFormat(document.extension);
            } else if (document == null) {
            } else if (DocFiles.isOversized(document)){
                confirmDialog.showIfNotShown();
                groupViewModel.reportOverLimit(document.extension,
                        DocFiles.bytesToMegabytes(document.size));
            } else  {
                DocumentOpener.openDocument(requireActivity(), document);
            }
        }
    }

    private void onDocumentsChanged(List<Document> documents) {
        // The delivered list is replaced by the filtered one, so the adapter only ever holds
        // documents of docType.
        documents = groupViewModel.filterDocuments(docType);
        listAdapter.setData(documents);
        // A non-empty list shows the normal page and an empty one shows the empty-data page.
        if (!documents.isEmpty()) {
            pager.showDefault();
        } else {
            pager.showEmptyData();
        }
    }

    public final void onLoadingChanged(Boolean editMode) {
        // Receives the edit-mode value from the view model and passes it straight to the adapter.
        listAdapter.setEditMode(editMode);
    }

    public final void onDataRefreshed(Set set) {
        // The set passed in is not used; the adapter redraws from the collection it was built
        // with.
        listAdapter.refreshSelection();
    }
}
