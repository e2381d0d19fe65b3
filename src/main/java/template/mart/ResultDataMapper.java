/*
 * Rx map step that unwraps a Result into its data list via extractListData, giving an empty list
 * when data is null.
 */
package template.mart;

import io.reactivex.rxjava3.functions.Function;

import com.landarix.basiclib.rxjava.result.Result;

public final class ResultDataMapper implements Function {

  public ResultDataMapper() {
  }

  public ResultDataMapper(int i) {
  }

  @Override
  public final Object apply(Object list) throws Throwable {
    return TemplateGroupRepository.extractListData((Result) list);
  }
}
