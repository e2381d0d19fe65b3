/*
 * LiveData observer that casts each emitted value to android.util.Pair and passes it to
 * MaterialSearchActivity.ignoreSearchPair; a value that is not a Pair throws ClassCastException.
 */
package material.search;

import android.util.Pair;

import androidx.lifecycle.Observer;

import com.landarix.material.search.view.MaterialSearchActivity;

public final /* synthetic */ class SearchPairConsumer implements Observer {
    public SearchPairConsumer() {
    }

    @Override
    public final void onChanged(Object pair) {
        MaterialSearchActivity.ignoreSearchPair((Pair) pair);
    }

    public SearchPairConsumer(int i) {
    }
}
