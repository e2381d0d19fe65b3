/*
 * Builds a fixed list of tab types in the constructor; a position indexes that list both for the
 * tab title and for the DocListFragment the tab shows.
 */
package adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.ui.panel.DocListFragment;

import com.landarix.doc.parse.model.entity.Document;
import com.landarix.phomemo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The document list's tabs: all documents first (a null type), then one tab per type. Excel opens only on sheet
 * paper, so its tab is there only then.
 */
public class DocGroupPagerAdapter extends FragmentStateAdapter {

    public final FragmentActivity activity;
    /**
     * The order is the tab order: without sheet paper it is all, PDF, Word, TXT (positions 0 to
     * 3); with it Excel takes position 3 and TXT moves to 4.
     */
    public final List<Document.Type> types = new ArrayList<>();

    public DocGroupPagerAdapter(FragmentActivity activity, boolean sheetType) {
        super(activity);
        this.activity = activity;
        // null stands for the all-documents tab and is passed as such to
        // DocListFragment.newInstance.
        types.add(null);
        types.add(Document.Type.PDF);
        types.add(Document.Type.WORD);
        if (sheetType) {
            types.add(Document.Type.EXCEL);
        }
        types.add(Document.Type.TXT);
    }

    public Document.Type getTypeAt(int position) {
        return types.get(position);
    }

    public String getTitle(int position) {
        Document.Type type = types.get(position);
        if (type == null) return activity.getString(R.string.doc_tab_all);
        switch (type) {
            case PDF:
                return activity.getString(R.string.doc_tab_pdf);
            case WORD:
                return activity.getString(R.string.doc_tab_word);
            case EXCEL:
                return activity.getString(R.string.doc_tab_excel);
            // Any type not named above, which here is only TXT, gets the TXT title.
            default:
                return activity.getString(R.string.doc_tab_txt);
        }
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return DocListFragment.newInstance(types.get(position));
    }

    @Override
    public int getItemCount() {
        return types.size();
    }
}
