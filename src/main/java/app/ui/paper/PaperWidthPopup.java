/*
 * Shows a list of Paper values inside a bubble popup and reports which one the user taps. The
 * caller fills the list with setPapers, marks the current paper with selectPaper and registers an
 * OnPaperSelectedListener. A tap flows from the adapter's selection listener into onItemClicked,
 * which maps the adapter position back to a Paper in the same list and forwards it. The adapter
 * exists only once createContentView has run, so the other methods depend on that call having
 * happened first.
 */
package app.ui.paper;

import adapter.PaperWidthAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.landarix.printer.databinding.PaperWidthSelelctorPopupBinding;
import com.landarix.printsdk.constant.Paper;
import com.landarix.yxslib.util.SystemBarUtils;
import com.landarix.yxslib.widget.popupwindow.BubblePopupWindow;

import java.util.List;

import androidx.annotation.NonNull;

import printer.sdk.AppResources;

/**
 * 纸张宽度选择器。
 */
public class PaperWidthPopup extends BubblePopupWindow {

    public interface OnPaperSelectedListener {
        void onPaperSelected(Paper paper);
    }

    public OnPaperSelectedListener listener;
    public PaperWidthAdapter adapter;
    public List<Paper> papers;

    /**
     * The third superclass argument is 16dp converted to pixels; focusable and outside-touchable
     * are enabled so the popup takes input and reacts to touches outside it.
     */
    public PaperWidthPopup(@NonNull Fragment fragment, int arrowPosition) {
        super(fragment, arrowPosition, SystemBarUtils.dpToPx(8F + 8F));
        this.setFocusable(true);
        this.setOutsideTouchable(true);
    }

    /**
     * Supplies the id of the layout's body view to BubblePopupWindow; getArrowId does the same for
     * the arrow view.
     */
    @Override
    public int getBodyId() {
        return AppResources.id.popup_body;
    }

    @Override
    public int getArrowId() {
        return AppResources.id.popup_arrow;
    }

    @Override
    public View createContentView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        PaperWidthSelelctorPopupBinding binding = PaperWidthSelelctorPopupBinding.inflate(inflater, parent, false);
        adapter = new PaperWidthAdapter(0);
        binding.rvPaperList.setAdapter(adapter);
        adapter.setSelectionListener(this::onItemClicked);
        return binding.rootView;
    }

    public int getPaperCount() {
        return adapter.getItemCount();
    }

    /**
     * The index is an adapter position used directly on papers, which works because setPapers
     * gives both the same list; with no listener set, taps are ignored.
     */
    public final void onItemClicked(int index) {
        if (index == RecyclerView.NO_POSITION) return;
        if (listener != null) {
            listener.onPaperSelected(papers.get(index));
        }
    }

    /**
     * Stores the list and gives the same reference to the adapter, keeping adapter positions and
     * papers indices aligned.
     */
    public void setPapers(List<Paper> papers) {
        this.papers = papers;
        adapter.setPaperList(papers);
    }

    /**
     * Looks the paper up by equals; with papers [A, B, C], selectPaper(B) selects index 1, and a
     * paper not in the list gives -1, which is passed to the adapter unchanged.
     */
    public void selectPaper(Paper paper) {
        int index = papers.indexOf(paper);
        adapter.updateSelection(index);
    }

    public void setOnPaperSelectedListener(OnPaperSelectedListener listener) {
        this.listener = listener;
    }
}
