/*
 * Delegates to TutorialRepository.extractGroupsOrThrow, so reply data is emitted as an Optional
 * list of groups.
 */
package app.help;

import com.landarix.basiclib.rxjava.result.Result;

import io.reactivex.rxjava3.functions.Function;

public final class TutorialGroupMapper implements Function {

  public TutorialGroupMapper() {}

  @Override
  public final Object apply(Object unused) throws Throwable {
    return TutorialRepository.extractGroupsOrThrow((Result) unused);
  }

  public TutorialGroupMapper(int i) {}
}
