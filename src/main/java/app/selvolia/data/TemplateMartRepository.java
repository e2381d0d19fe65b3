package app.selvolia.data;

import app.api4.ApiManager;
import app.api4.ApiResults;

import forgetPasswordEmailNotReceive.SelvoLiaService;

import Yp.a_2;

/**
 * All three tracking calls hit the same service method and differ only in the event name passed
 * third; subTemplateId, token and clickType are forwarded unchanged.
 */
public class TemplateMartRepository {

    public final SelvoLiaService service = ApiManager.createService(SelvoLiaService.class);

    public a_2 trackTemplateClick(String subTemplateId, String token, String clickType) {
        return ApiResults.toSingle(service.trackTemplate(subTemplateId, token, "template_mart_click", clickType));
    }

    public a_2 trackTemplatePrint(String subTemplateId, String token, String clickType) {
        return ApiResults.toSingle(service.trackTemplate(subTemplateId, token, "template_mart_print", clickType));
    }

    public a_2 trackTemplateDownload(String subTemplateId, String token, String clickType) {
        return ApiResults.toSingle(service.trackTemplate(subTemplateId, token, "template_mart_download", clickType));
    }

}
