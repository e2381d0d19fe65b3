/*
 * Holds one theme and loads the material types available under it. It runs the filter request with
 * only that theme's id and no type ids. setTheme must be called before loadTypes, which reads
 * theme.id.
 */
package com.landarix.education.enlightenment.vm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import app.rx.lifecycle.LifecycleObservables;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.education.enlightenment.model.entity.MaterialTheme;
import com.landarix.education.enlightenment.model.entity.MaterialType;

import enlightenment.MaterialRepository;

import java.util.Collections;
import java.util.List;

/**
 * 「主题页」
 */
public class MaterialThemeViewModel extends BaseViewModel {
  public final MaterialRepository request = new MaterialRepository();

  @Nullable public MaterialTheme theme;

  @Nullable public List<MaterialType> typeList;

  public MaterialThemeViewModel(@NonNull SavedStateHandle saved) {
    super(saved);
  }

  // ===== 数据模型读写接口 =====

  public MaterialTheme getTheme() {
    return theme;
  }

  public List<MaterialType> getTypeList() {
    return typeList;
  }

  public void setTheme(MaterialTheme theme) {
    this.theme = theme;
  }

  // ===== 多线程操作接口 =====

  public void loadTypes(LifecycleOwner activity, Consumer<Boolean> callback) {
    // A null type list and a single-element theme list ask for everything under this theme; only
    // the result's typeList is kept.
    request.filtrateMaterials(null, Collections.singletonList(theme.id))
            .compose(LifecycleObservables.bindSingleUntilDestroy(activity))
            .subscribe(
                    it -> {
                      typeList = it.typeList;
                      // A success with a null typeList still reports false and overwrites typeList
                      // with null, so callers see true only when typeList is usable.
                      callback.accept(typeList != null);
                    },
                    it -> callback.accept(false));
  }
}
