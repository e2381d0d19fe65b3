package app.help;

import com.landarix.basiclib.rxjava.result.Result;

import aq.o_2;

public final class TutorialGroupMapper implements o_2 {

  public TutorialGroupMapper() {}

  /**
   * Null data becomes an empty Optional. Each group's list is filled in before wrapping.
   */
  @Override
  public final Object apply(Object unused) throws Throwable {
    return TutorialRepository.extractGroupsOrThrow((Result) unused);
  }

  public TutorialGroupMapper(int i) {}
}
