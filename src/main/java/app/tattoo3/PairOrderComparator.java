package app.tattoo3;

import android.util.Pair;

import com.landarix.image.tattoo.note.vm.LandaNiaPrintViewModel;

import java.util.Comparator;

public final class PairOrderComparator implements Comparator {
  public PairOrderComparator() {}

  @Override
  public final int compare(Object o, Object o1) {
    // The ordering lives in LandaNiaPrintViewModel.comparePairs; both items must be
    // android.util.Pair.
    return LandaNiaPrintViewModel.compareZValues((Pair)o, (Pair)o1);
  }
}
