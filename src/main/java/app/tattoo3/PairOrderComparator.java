package app.tattoo3;

import android.util.Pair;

import com.landarix.image.tattoo.note.vm.LandaNiaPrintViewModel;

import java.util.Comparator;

public final class PairOrderComparator implements Comparator {
  public PairOrderComparator() {}

  @Override
  public final int compare(Object left, Object right) {
    // The ordering lives in LandaNiaPrintViewModel.compareZValues; both items must be
    // android.util.Pair.
    return LandaNiaPrintViewModel.compareZValues((Pair)left, (Pair)right);
  }
}
