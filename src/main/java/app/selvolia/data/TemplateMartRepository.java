/*
 * Reports template mart events through SelvoLiaService.trackTemplate. The three methods differ
 * only in the fixed event name they pass, one each for click, print and download. Each one wraps
 * the call with ApiResults.toIoCompletable.
 */
package app.selvolia.data;

import app.api4.ApiManager;
import app.api4.ApiResults;

import forgetPasswordEmailNotReceive.SelvoLiaService;

import io.reactivex.rxjava3.core.Completable;

public class TemplateMartRepository {

    public final SelvoLiaService service = ApiManager.createService(SelvoLiaService.class);

    public Completable trackTemplateClick(String subTemplateId, String token, String clickType) {
        // The event name is the third argument, placed between the token and the caller's
        // clickType.
        return ApiResults.toIoCompletable(service.trackTemplate(subTemplateId, token, "template_mart_click", clickType));
    }

    public Completable trackTemplatePrint(String subTemplateId, String token, String clickType) {
        return ApiResults.toIoCompletable(service.trackTemplate(subTemplateId, token, "template_mart_print", clickType));
    }

    public Completable trackTemplateDownload(String subTemplateId, String token, String clickType) {
        return ApiResults.toIoCompletable(service.trackTemplate(subTemplateId, token, "template_mart_download", clickType));
    }

}
