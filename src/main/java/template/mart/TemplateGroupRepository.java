/*
 * Fetches template groups from TemplateApi and unwraps the Result envelope to a plain list.
 * fetchTemplateGroups maps each Result through ResultDataMapper into extractListData, which turns
 * null data into an empty list because an RxJava 3 map may not return null.
 */
package template.mart;

import io.reactivex.rxjava3.core.Single;

import app.api4.ApiManager;
import app.api4.ApiResults;
import app.template.TemplateApi;

import com.landarix.basiclib.rxjava.result.Result;
import com.landarix.template.model.entity.TemplateGroup;

import java.util.ArrayList;
import java.util.List;

public class TemplateGroupRepository {

	public final TemplateApi service = ApiManager.createService(TemplateApi.class);

	public static List extractListSafe(Result value) {
		try {
			return extractListData(value);
		} catch (Throwable error) {
			throw rethrowUnchecked(error);
		}
	}

	public static List extractListData(Result value) throws Throwable {
		Object data = value.data;
		// Non-null data is cast to a raw List, so its elements are not checked here.
		return data == null ? new ArrayList() : (List) data;
	}

	public Single<List<TemplateGroup>> fetchTemplateGroups() {
		return ApiResults.toResultSingle(service.getTemplateGroups()).map(new ResultDataMapper(0));
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
