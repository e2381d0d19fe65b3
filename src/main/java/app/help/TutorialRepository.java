/*
 * Fetches tutorial groups by type and emits them wrapped in an Optional, so a null reply still
 * yields a value. Every group in a non-empty reply has its tutorial list set to non-null, in
 * place, before emission.
 */
package app.help;

import io.reactivex.rxjava3.core.Single;

import app.api4.ApiManager;
import app.api4.ApiResults;
import app.help.api.TutorialApi;

import com.landarix.basiclib.rxjava.result.Result;
import com.landarix.help.model.entity.TutorialGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class TutorialRepository {

  public final TutorialApi service = ApiManager.createService(TutorialApi.class);

  public Single<Optional<List<TutorialGroup>>> fetchGroups(String type) {
    return ApiResults.handle(service.getTutorials(type))
        .map(new TutorialGroupMapper(0));
  }

  /**
   * Rethrows any Throwable from extraction unchanged without a throws clause, using the erasure
   * cast below.
   */
  public static Optional extractOptionalGroups(Result result) {
    try {
      return extractGroupsOrThrow(result);
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Null data gives Optional.empty(), and an empty list gives an Optional holding that empty list.
   * For a list of two groups where one has a null tutorialList, that group gets a new empty
   * ArrayList before the list is wrapped.
   */
  public static Optional extractGroupsOrThrow(Result result) throws Throwable {
    List<TutorialGroup> groups = (List<TutorialGroup>) result.data;
    if (groups != null && !groups.isEmpty()) {
      groups.forEach(new TutorialGroupInitializer(0));
    }
    return Optional.ofNullable(groups);
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    throw (T) t;
  }

  /**
   * Mutates the group. A list that is already set is left alone, so calling this more than once
   * has no further effect.
   */
  public static void initTutorialList(TutorialGroup element) {
    if (element.tutorialList == null) {
      element.tutorialList = new ArrayList<>();
    }
  }

  public static void ensureTutorialList(TutorialGroup group) {
    initTutorialList(group);
  }
}
