package template.mart;

import aq.o_2;

import com.landarix.basiclib.rxjava.result.Result;

public final class ResultDataMapper implements o_2 {

  public ResultDataMapper() {
  }

  public ResultDataMapper(int i) {
  }

  /**
   * Yields the Result's list data, or an empty list when data is null.
   */
  @Override
  public final Object apply(Object list) throws Throwable {
    return TemplateGroupRepository.extractListData((Result) list);
  }
}
