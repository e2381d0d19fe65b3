/*
 * Predicate that matches a LineDraftEntity whose lineDraftId equals the stored id under
 * TextUtils.equals, so two null ids match; other input types throw ClassCastException.
 */
package app.tattoo3;

import android.text.TextUtils;

import com.landarix.imgpanel.model.entity.LineDraftEntity;

import java.util.function.Predicate;

public final class LineDraftIdPredicate implements Predicate {
  public final String lineDraftId;

  public LineDraftIdPredicate(String lineDraftId) {
    this.lineDraftId = lineDraftId;
  }

  @Override
  public final boolean test(Object o) {
    return TextUtils.equals(this.lineDraftId, ((LineDraftEntity)o).lineDraftId);
  }
}
