/*
 * Reports click, print and download events of the template mart through TemplateApi.reportCount.
 * The three methods differ only in the fixed event name, pass appId, key and value through, and
 * wrap the call with ApiResults.toIoCompletable.
 */
package template.mart;

import io.reactivex.rxjava3.core.Completable;

import app.api4.ApiManager;
import app.api4.ApiResults;
import app.template.TemplateApi;

public class TemplateActionReporter {

	public final TemplateApi service = ApiManager.createService(TemplateApi.class);

	public Completable reportClick(String appId, String key, String value) {
		return ApiResults.toIoCompletable(service.reportCount(appId, key, "template_mart_click", value));
	}

	public Completable reportPrint(String appId, String key, String value) {
		return ApiResults.toIoCompletable(service.reportCount(appId, key, "template_mart_print", value));
	}

	public Completable reportDownload(String appId, String key, String value) {
		return ApiResults.toIoCompletable(service.reportCount(appId, key, "template_mart_download", value));
	}
}
