/*
 * Single-method callback that hands a list of FilterInfo objects to its implementer.
 */
package filter.callback;

import com.landarix.imgpanel.model.entity.FilterInfo;

import java.util.List;

public interface FilterListener {
  void onFiltersLoaded(List<FilterInfo> filtersOfType);
}
