/*
 * Holds the filter options fetched from MaterialRepository and the user's chosen material types
 * and themes for a filter screen. loadCriteria fetches the criteria once, caches it in criteria
 * and drops top-level themes that have no children. toggleTheme and toggleType then index into
 * that cached themeList and typeList, so they should only be called after a successful load or
 * setCriteria. The two selection sets are edited in place and the getters return them directly, so
 * callers share the same set objects.
 */
package com.landarix.education.enlightenment.vm;

import app.rx.lifecycle.LifecycleObservables;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.education.enlightenment.model.entity.FiltrateCriteria;
import com.landarix.education.enlightenment.model.entity.MaterialTheme;
import com.landarix.education.enlightenment.model.entity.MaterialType;

import enlightenment.MaterialRepository;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class FiltrateCriteriaViewModel extends BaseViewModel {
  public final MaterialRepository request = new MaterialRepository();

  /**
   * Null until loaded or set; toggleTheme and toggleType read it without a null check.
   */
  @Nullable public FiltrateCriteria criteria;

  /**
   * HashSets, so membership depends on the entities' equals and hashCode, and adding an item that
   * is already selected has no effect.
   */
  public final Set<MaterialType> selectedTypes = new HashSet<>();
  public final Set<MaterialTheme> selectedThemes = new HashSet<>();

  public FiltrateCriteriaViewModel(@NonNull SavedStateHandle saved) {
    super(saved);
  }

  /**
   * A theme counts as a parent exactly when it has at least one child.
   */
  public static boolean isParentTheme(MaterialTheme theme) {
    return hasChildren(theme);
  }

  public static boolean hasChildren(MaterialTheme theme) {
    // A null childList and an empty one both count as no children.
    return theme.childList != null && !theme.childList.isEmpty();
  }

  // ===== 数据模型读写接口 =====

  public void clearSelection() {
    selectedTypes.clear();
    selectedThemes.clear();
  }

  public FiltrateCriteria getCriteria() {
    return criteria;
  }

  public Set<MaterialTheme> getSelectedThemes() {
    return selectedThemes;
  }

  public Set<MaterialType> getSelectedTypes() {
    return selectedTypes;
  }

  public void setCriteria(@NonNull FiltrateCriteria criteria) {
    this.criteria = criteria;
  }

  // ===== 多线程操作接口 =====

  public void loadCriteria(LifecycleOwner activity, Consumer<Boolean> callback) {
    // A cached criteria skips the request, so after one success later calls never fetch again.
    if (null != criteria) {
      callback.accept(true);
    } else {
      // On success the criteria is cached and filtered before the callback gets true. Any error
      // reports false and leaves criteria untouched.
      request.getFiltrateCriteria()
          .compose(LifecycleObservables.bindSingleUntilDestroy(activity))
          .subscribe(
              it -> {
                this.criteria = it;
                // Removes top-level themes without children, so every entry left has a non-empty
                // childList. Indices passed to toggleTheme refer to this filtered list. Example:
                // themes [A with 2 children, B with none] become [A].
                it.themeList = it.themeList.stream().filter(FiltrateCriteriaViewModel::hasChildren).collect(Collectors.toList());
                callback.accept(true);
              },
              it -> callback.accept(false));
    }
  }

  /**
   * Replaces both selections with the contents of the given sets; the argument sets themselves are
   * not kept.
   */
  public void setSelection(Set<MaterialType> types, Set<MaterialTheme> themes) {
    selectedTypes.clear();
    selectedTypes.addAll(types);
    selectedThemes.clear();
    selectedThemes.addAll(themes);
  }

  /**
   * @param childIndex -1 toggles all children of the parent theme
   */
  public void toggleTheme(int parentIndex, int childIndex) {
    MaterialTheme parent = criteria.themeList.get(parentIndex);
    List<MaterialTheme> children = parent.childList;

    // With -1 the parent acts as a select-all switch. If any child is unselected, all children are
    // added, and they are all removed only when every child is already selected. Example: children
    // {x, y} with only x selected adds y, and a second call removes both.
    if (childIndex == -1) {
      if (!selectedThemes.containsAll(children)) {
        selectedThemes.addAll(children);
      } else {
        selectedThemes.removeAll(children);
      }
    } else {
      // childIndex indexes the parent's childList, not themeList.
      MaterialTheme child = children.get(childIndex);
      if (!selectedThemes.contains(child)) {
        selectedThemes.add(child);
      } else {
        selectedThemes.remove(child);
      }
    }
  }

  public void toggleType(int childIndex) {
    // Flips membership of the type at childIndex in criteria.typeList; criteria must be loaded
    // first.
    MaterialType type = criteria.typeList.get(childIndex);
    if (!selectedTypes.contains(type)) {
      selectedTypes.add(type);
    } else {
      selectedTypes.remove(type);
    }
  }
}
