package material.search;

import android.util.Pair;

import androidx.lifecycle.N_2;

import com.landarix.material.search.view.MaterialSearchActivity;

public final /* synthetic */ class SearchPairConsumer implements N_2 {
    public SearchPairConsumer() {
    }

    @Override // androidx.lifecycle.N_2
    public final void a(Object obj) {
        // The value must be an android.util.Pair; anything else fails the cast with
        // ClassCastException.
        MaterialSearchActivity.onSearchPairChanged((Pair) obj);
    }

    public SearchPairConsumer(int i) {
    }
}
