/*
 * Holds a material-type and theme selection, runs the filter request for it and keeps the latest
 * FiltrateResult. restoreSelection rebuilds selected entities from saved id lists by matching them
 * against a FiltrateCriteria. updateSelection replaces the selection and reports whether it
 * actually changed, which a caller can use to decide whether to call loadResult again. loadResult
 * sends the ids of whatever is selected at that moment and stores the result on success.
 */
package com.landarix.education.enlightenment.vm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import app.rx.lifecycle.LifecycleObservables;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.education.enlightenment.model.entity.FiltrateCriteria;
import com.landarix.education.enlightenment.model.entity.FiltrateResult;
import com.landarix.education.enlightenment.model.entity.MaterialTheme;
import com.landarix.education.enlightenment.model.entity.MaterialType;

import enlightenment.MaterialRepository;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class FiltrateResultViewModel extends BaseViewModel {
  public final MaterialRepository request = new MaterialRepository();

  @Nullable public FiltrateResult result;

  public final Set<MaterialType> selectedTypes = new HashSet<>();
  public final Set<MaterialTheme> selectedThemes = new HashSet<>();

  public FiltrateResultViewModel(@NonNull SavedStateHandle saved) {
    super(saved);
  }

  // ===== 数据模型读写接口 =====

  public boolean updateSelection(Set<MaterialType> types, Set<MaterialTheme> themes) {
    // Checking containsAll in both directions compares the sets by content. Equal contents, e.g.
    // {A,B} against {B,A}, return false and leave the selection as it is. Any difference,
    // including a strict subset, replaces both sets and returns true.
    if (selectedTypes.containsAll(types) && types.containsAll(selectedTypes)
            && selectedThemes.containsAll(themes) && themes.containsAll(selectedThemes)) {
      return false;
    } else {
      selectedTypes.clear();
      selectedTypes.addAll(types);
      selectedThemes.clear();
      selectedThemes.addAll(themes);
      return true;
    }
  }

  // ===== 多线程操作接口 =====

  public void loadResult(LifecycleOwner activity, Consumer<Boolean> callback) {
    // The id lists follow HashSet iteration order, which is unordered. Empty selections send empty
    // lists.
    List<String> selectedTypeIds = selectedTypes.stream().map(type -> type.id).collect(Collectors.toList());
    List<String> selectedThemeIds = selectedThemes.stream().map(theme -> theme.id).collect(Collectors.toList());
    request.filtrateMaterials(selectedTypeIds, selectedThemeIds)
            .compose(LifecycleObservables.bindSingleUntilDestroy(activity))
            .subscribe(
                    it -> {
                      // result is replaced only on success; on error the previous result stays and
                      // the callback gets false.
                      this.result = it;
                      callback.accept(true);
                    },
                    it -> callback.accept(false));
  }

  public FiltrateResult getResult() {
    return result;
  }

  public Set<MaterialTheme> getSelectedThemes() {
    return selectedThemes;
  }

  public Set<MaterialType> getSelectedTypes() {
    return selectedTypes;
  }

  /**
   * Adds to the current selection rather than replacing it, so a second call or an earlier
   * updateSelection merges with it. A null criteria does nothing, and a null id list skips that
   * half. Ids that match no entry in criteria are dropped.
   */
  public void restoreSelection(FiltrateCriteria criteria, List<String> selectedTypes, List<String> selectedThemes) {
    if (criteria == null) {
      return;
    }

    if (selectedTypes != null) {
      List<MaterialType> list = criteria.typeList.stream().filter(type -> selectedTypes.contains(type.id)).collect(Collectors.toList());
      this.selectedTypes.addAll(list);
    }

    if (selectedThemes != null) {
      // flatten the child themes of every top-level theme
      List<MaterialTheme> themeTree = criteria.themeList.stream().map(theme -> theme.childList).collect(ArrayList::new, List::addAll, List::addAll);
      List<MaterialTheme> list = themeTree.stream().filter(theme -> selectedThemes.contains(theme.id)).collect(Collectors.toList());
      this.selectedThemes.addAll(list);
    }
  }
}
