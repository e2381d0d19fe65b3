/*
 * Fetches a product manual by id through the manual service, unwraps the reply with
 * ApiResults.handle, and emits its data as a Manual.
 */
package app.help;

import io.reactivex.rxjava3.core.Single;

import app.api4.ApiManager;
import app.api4.ApiResults;
import app.help.api.ManualApi;

import com.landarix.basiclib.rxjava.result.Result;
import com.landarix.help.model.entity.Manual;

public class ManualRepository {

  public final ManualApi service = ApiManager.createService(ManualApi.class);

  public Single<Manual> fetchManual(String id) {
    return ApiResults.handle(service.getProductManual(id))
        .map(new ManualMapper(0));
  }

  /**
   * Static form of the same unwrap ManualMapper does, with a cast that throws if the data is not a
   * Manual.
   */
  public static Manual extractManual(Result result) {
    return (Manual) result.data;
  }

}
