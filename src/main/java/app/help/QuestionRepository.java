/*
 * Fetches feedback questions by key and emits them as a list. Null reply data becomes an empty
 * list, so the Single still gets a value.
 */
package app.help;

import io.reactivex.rxjava3.core.Single;

import app.api4.ApiManager;
import app.api4.ApiResults;
import app.help.api.FeedbackApi;

import com.landarix.basiclib.rxjava.result.Result;
import com.landarix.help.model.entity.Question;

import java.util.ArrayList;
import java.util.List;

public class QuestionRepository {

  public final FeedbackApi service = ApiManager.createService(FeedbackApi.class);

  public Single<List<Question>> fetchQuestions(String key) {
    return ApiResults.handle(service.getFeedbackQuestions(key))
        .map(new ListResultMapper(0));
  }

  /**
   * Any Throwable from extraction is rethrown unchanged without being wrapped, so callers need no
   * throws clause.
   */
  public static List extractQuestionsSafely(Result result) {
    try {
      return extractQuestions(result);
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  public static List extractQuestions(Result result) throws Throwable {
    // Returns a fresh empty list for null data, so fetchQuestions never passes null to RxJava,
    // which cannot emit it.
    return result.data == null ? new ArrayList<>() : (List) result.data;
  }

  /**
   * T is erased, so the cast does nothing at run time and the original throwable propagates while
   * the compiler treats it as unchecked. The return type lets callers write throw.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    throw (T) t;
  }
}
