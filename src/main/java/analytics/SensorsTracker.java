/*
 * Collects analytics context and reports click, screen and resource events to the tracking
 * library. buildCommonProperties gathers login, session, language, device and printer state into
 * one JSONObject, and registerDynamicProperties registers it to be rebuilt whenever the library
 * asks for dynamic super properties. The paper helpers turn PaperManager state into report labels
 * for that printer block. The track* methods fill an event model, optionally add page fields
 * through fillPageData, and hand it to the event's static trackEvent. registerIpProperties and
 * loginTrackedUser push location and identity to the library separately, so they need a loaded
 * IpApiModel or stored login user first.
 */
package analytics;

import paper.policy.PaperManager;

import android.os.LocaleList;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.constants2.OrderConstants;
import app.core.AppContext;
import app.image.ChineseContexts;
import app.kit.BluetoothLocationPermissions;
import app.login.CreditHelper;
import app.login.LoginUserStore;
import app.printer2.PrinterUtils;
import app.printer3.PrinterManager;
import app.support.ResourceUtils;

import com.talmevia.analytics.DataTrackManager;
import com.landarix.basiclib.manager.LocaleHelper;
import com.landarix.basiclib.util.AccountUtils;
import com.landarix.login.model.entity.User;
import com.landarix.material.model.entity.MaterialLabelVos;
import com.landarix.material.model.entity.NewMaterial;
import com.landarix.phomemo.model.entity.IpApiModel;
import com.landarix.printer.paper.PaperType;
import com.landarix.printer.util.PaperSizeUtil;
import com.landarix.printsdk.constant.Paper;
import com.landarix.sensors.ElementMapping;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.SensorsClient;
import com.landarix.sensors.model.AppElementClickEvent;
import com.landarix.sensors.model.BasicData;
import com.landarix.sensors.model.DataSecurityData;
import com.landarix.sensors.model.IpData;
import com.landarix.sensors.model.LanguageData;
import com.landarix.sensors.model.PageData;
import com.landarix.sensors.model.PrinterData;
import com.landarix.sensors.model.ResourceClickEvent;
import com.landarix.sensors.model.ResourceMarkEvent;
import com.landarix.sensors.model.UserDeviceData;
import com.landarix.setting.model.entity.Language;

import androidx.annotation.Nullable;

import printer.sdk.PrinterPreferences;

import org.json.JSONObject;

import printer3.BasePrinter;

import settings.SupportedLanguages;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

public class SensorsTracker {
    public static JSONObject getCommonProperties() {
        return SensorsTracker.buildCommonProperties();
    }

    /**
     * Copies page code and name onto the event, then picks one title: a non-empty pageTitle wins
     * over a non-empty title. If both are empty, the event's title is left unchanged. A null
     * pageData leaves the event untouched, so callers can pass null freely.
     */
    public static void fillPageData(AppElementClickEvent appElementClickEvent, @Nullable PageData pageData) {
        if (pageData == null) {
            return;
        }
        appElementClickEvent.setPageCode(pageData.getPageCode());
        appElementClickEvent.setPageName(pageData.getPageName());
        if (!TextUtils.isEmpty((CharSequence)pageData.getPageTitle())) {
            appElementClickEvent.setPageTitle(pageData.getPageTitle());
        } else if (!TextUtils.isEmpty((CharSequence)pageData.getTitle())) {
            appElementClickEvent.setPageTitle(pageData.getTitle());
        }
    }

    public static void applyPageData(AppElementClickEvent appElementClickEvent, @Nullable PageData pageData) {
        SensorsTracker.fillPageData(appElementClickEvent, pageData);
    }

    /**
     * Returns the localized display name of the first supported language whose code equals the
     * current app language code. Entries with a null code are skipped, and null is returned when
     * no entry matches.
     */
    public static String currentLanguageName() {
        String languageCode = LocaleHelper.getLanguageCode();
        for (Language language : SupportedLanguages.languages) {
            String code = language.code;
            if (code == null || !code.equals(languageCode)) continue;
            return ResourceUtils.getStringById(language.nameRid);
        }
        return null;
    }

    // Maps a paper size code to the label reported to analytics.
    public static String toPaperSizeLabel(String size) {
        // Unknown codes also return null, so callers must treat null as "no label" and not as an
        // error.
        if (size == null) {
            return null;
        }
        switch (size) {
            case "LTR": {
                return "LTR";
            }
            case "Legal": {
                return "Legal";
            }
            case "A5": {
                return "A5";
            }
            case "A4": {
                return "A4";
            }
            // Several input codes can share one label: "B5W" and "B5" both give "B5", and "Card"
            // and "80" both give "80mm".
            case "B5W":
            case "B5": {
                return "B5";
            }
            case "210": {
                return "210mm";
            }
            case "110": {
                return "110mm";
            }
            case "Card":
            case "80": {
                return "80mm";
            }
            case "53": {
                return "53mm";
            }
            case "28": {
                return "25mm";
            }
            case "18": {
                return "15mm";
            }
            case "12": {
                return "12mm";
            }
            case "9": {
                return "9mm";
            }
            case "6": {
                return "6mm";
            }
        }
        return null;
    }

    /**
     * Produces the paper size label for the common properties, or null when no paper can be
     * determined.
     */
    public static String currentPaperSize() {
        List<Paper> list = PaperManager.getPapers();
        Paper paper = PaperManager.getSelectedPaper();
        // Falls back to the first available paper when the selected one is not offered.
        if (list != null && !list.isEmpty() && !list.contains(paper)) {
            paper = (Paper)list.get(0);
        }
        if (paper == null) {
            return null;
        }
        // On printers that support paper sizes, the currently selected paper's display text is
        // mapped first. Note that this uses the selected paper, not the fallback chosen above.
        if (PrinterManager.supportsPaperSize()) {
            String label;
            Paper selectedPaper = PaperManager.getSelectedPaper();
            if (selectedPaper != null && (label = SensorsTracker.toPaperSizeLabel(PaperSizeUtil.getDisplaySizeText(selectedPaper))) != null) {
                return label;
            }
            String sizeName = null;
            Paper.PaperSize paperSize = paper.paperSize;
            // With no mapped label, the raw size name is used with "*" turned into "x", e.g.
            // "50*30" becomes "50x30".
            if (paperSize != null && paperSize.name != null) {
                sizeName = paperSize.name.replace("*", "x");
            }
            return sizeName;
        }
        // Other printers only report sizes that toPaperSizeLabel recognizes; any other name yields
        // null.
        return paper.paperSize == null ? null : SensorsTracker.toPaperSizeLabel(paper.paperSize.name);
    }

    /**
     * Single-paper printers are checked first, so SMALL_ROLL and CARD get their own labels there.
     * Outside those two cases, only the eight listed types get a label. Any other type, including
     * CARD on other printers and a null current type, yields an empty string.
     */
    public static String currentPaperType() {
        PaperType paperType = PaperManager.currentType;
        return PrinterUtils.hasSinglePaper() && paperType == PaperType.SMALL_ROLL ? "\u5c0f\u5c3a\u5bf8\u5377\u7eb8" : (PrinterUtils.hasSinglePaper() && paperType == PaperType.CARD ? "\u5361\u7247\u7eb8" : (paperType != PaperType.BIG_ROLL && paperType != PaperType.SMALL_ROLL && paperType != PaperType.SINGLE && paperType != PaperType.MARK && paperType != PaperType.FOLD && paperType != PaperType.TATTOO && paperType != PaperType.TATTOO_ROLL && paperType != PaperType.WATER_TRANSFER ? "" : (paperType == PaperType.BIG_ROLL ? "\u5927\u5e45\u5377\u7eb8" : (paperType == PaperType.SMALL_ROLL ? "\u5c0f\u5c3a\u5bf8\u5377\u7eb8" : (paperType == PaperType.SINGLE ? "\u5355\u5f20\u7eb8" : (paperType == PaperType.MARK ? "\u9ed1\u6807\u7eb8" : (paperType == PaperType.FOLD ? "\u6298\u53e0\u7eb8" : (paperType == PaperType.TATTOO ? "\u7eb9\u8eab\u7eb8" : (paperType == PaperType.TATTOO_ROLL ? "\u7eb9\u8eab\u5377\u7eb8" : (paperType == PaperType.WATER_TRANSFER ? "\u6c34\u8f6c\u5370\u8d34\u7eb8" : ""))))))))));
    }

    /**
     * Takes the language of the first locale in the system's preferred locale list, e.g. "en" for
     * en-US.
     */
    public static String systemLanguageCode() {
        return LocaleList.getDefault().get(0).getLanguage();
    }

    /**
     * Rebuilds every value on each call, so the properties reflect the state at the moment of the
     * event. Each data model writes its own keys into the shared JSONObject through its static
     * addProperties.
     */
    public static JSONObject buildCommonProperties() {
        JSONObject jSONObject = new JSONObject();
        BasicData basicData = new BasicData();
        basicData.setLogin(CreditHelper.hasNoMember());
        basicData.setVip(CreditHelper.hasAnyMembership());
        // The session id is the process id, so it stays the same for one app process and changes
        // after a restart. It is also stored on SensorsClient for other readers.
        SensorsClient.sessionId = String.valueOf(android.os.Process.myPid());
        basicData.setSessionId(SensorsClient.sessionId);
        basicData.setKeySessionId(SensorsClient.keySessionId);
        basicData.setUa(AccountUtils.getDeviceId());
        // Uses the logged-in user's id when there is one. Without a stored user, or when that
        // user's id is null (map then yields an empty Optional), the device id is used, matching
        // the ua value.
        basicData.setUserId((String)Optional.ofNullable(LoginUserStore.loadLoginUser()).map(new UserIdMapper(0)).orElse(AccountUtils.getDeviceId()));
        basicData.setPageId(OrderConstants.pageId);
        basicData.setGraphicPageId(OrderConstants.graphicPageId);
        basicData.setGraphicComponentId(OrderConstants.graphicComponentId);
        basicData.setGraphicElementId(OrderConstants.graphicElementId);
        basicData.setTattooGraphicPageId(OrderConstants.tattooGraphicPageId);
        basicData.setTattooGraphicComponentId(OrderConstants.tattooGraphicComponentId);
        basicData.setTattooGraphicElementId(OrderConstants.tattooGraphicElementId);
        basicData.setFcmMessageId(OrderConstants.fcmMessageId);
        BasicData.addProperties(jSONObject, basicData);
        LanguageData languageData = new LanguageData();
        languageData.setAppLanguage(SensorsTracker.currentLanguageName());
        languageData.setSystemLanguage(SensorsTracker.systemLanguageCode());
        LanguageData.addProperties(jSONObject, languageData);
        UserDeviceData userDeviceData = new UserDeviceData();
        userDeviceData.setBluetoothEnable(BluetoothLocationPermissions.isBluetoothEnabled());
        UserDeviceData.addProperties(jSONObject, userDeviceData);
        DataSecurityData dataSecurityData = new DataSecurityData();
        dataSecurityData.setTopicId(SensorsClient.getTopId());
        DataSecurityData.addProperties(jSONObject, dataSecurityData);
        // Printer keys are added only when a current printer exists. Without a printer the JSON
        // has no printer fields at all, rather than null values.
        BasePrinter printer = PrinterManager.getCurrentPrinter();
        if (printer != null) {
            PrinterData printerData = new PrinterData();
            printerData.setConnecting(printer.isConnected());
            printerData.setFirmware(printer.getFirmwareVersion());
            printerData.setModel(printer.getModel());
            printerData.setPaperType(SensorsTracker.currentPaperType());
            printerData.setPaperSize(SensorsTracker.currentPaperSize());
            printerData.setMacValue(printer.getMacAddress());
            printerData.setSnValue(printer.getProductCode());
            // "connected" means some printer model was saved before, while "connecting" above is
            // the live connection state of the current printer.
            printerData.setConnected(!TextUtils.isEmpty((CharSequence)PrinterPreferences.getLastModel()));
            PrinterData.addProperties(jSONObject, printerData);
        }
        return jSONObject;
    }

    /**
     * Identifies the stored login user to the tracking library. It does nothing when there is no
     * user or the user has an empty id, so anonymous tracking continues.
     */
    public static void loginTrackedUser() {
        User user = LoginUserStore.loadLoginUser();
        if (user == null || TextUtils.isEmpty((CharSequence)user.getUserId())) {
            return;
        }
        DataTrackManager.login(user.getUserId());
    }

    public static void registerDynamicProperties() {
        // The provider calls buildCommonProperties on each request, so this registration keeps
        // common properties current without re-registering.
        DataTrackManager.registerDynamicSuperProperties(new SuperPropertiesProvider(0));
    }

    /**
     * Registers location fields once as static super properties. A null model is ignored, so
     * earlier IP properties, if any, stay as they were.
     */
    public static void registerIpProperties(IpApiModel ipApiModel) {
        if (ipApiModel == null) {
            return;
        }
        IpData ipData = new IpData();
        ipData.setIp(ipApiModel.getIp());
        ipData.setCountry(ipApiModel.getCountry());
        ipData.setCity(ipApiModel.getCity());
        ipData.setRegion(ipApiModel.getRegion());
        DataTrackManager.registerSuperProperties(IpData.getProperties(ipData));
    }

    /**
     * Same as trackButtonClickWithPage with no page data, so no page fields are set.
     */
    public static void trackButtonClick(String elementName, String elementTitle) {
        SensorsTracker.trackButtonClickWithPage(elementName, elementTitle, null);
    }

    public static void trackButtonClickWithPage(String elementName, String elementTitle, @Nullable PageData pageData) {
        AppElementClickEvent appElementClickEvent = new AppElementClickEvent();
        appElementClickEvent.setElementType("button");
        appElementClickEvent.setElementName(elementName);
        appElementClickEvent.setElementTitle(elementTitle);
        SensorsTracker.fillPageData(appElementClickEvent, pageData);
        AppElementClickEvent.trackEvent(appElementClickEvent);
    }

    /**
     * Fixed button event for the connect action. It carries no page data.
     */
    public static void trackConnectClick() {
        AppElementClickEvent appElementClickEvent = new AppElementClickEvent();
        appElementClickEvent.setElementType("button");
        appElementClickEvent.setElementName("connect");
        appElementClickEvent.setElementTitle("\u8fde\u63a5");
        AppElementClickEvent.trackEvent(appElementClickEvent);
    }

    /**
     * Only fragments implementing ScreenTrackAction are reported. A null fragment fails the
     * instanceof check and is ignored.
     */
    public static void trackScreen(@Nullable Fragment fragment) {
        if (fragment instanceof ScreenTrackAction) {
            DataTrackManager.trackViewScreen(fragment);
        }
    }

    public static void trackFunc1Click(String elementTitle, String elementName, int position) {
        SensorsTracker.trackFunc1ClickWithPage(elementTitle, elementName, position, null);
    }

    /**
     * Reports a click in module "func1". The position is passed through unchanged, unlike
     * trackFunc2ClickWithPage, which converts from a zero-based index.
     */
    public static void trackFunc1ClickWithPage(String elementTitle, String elementName, int position, @Nullable PageData pageData) {
        AppElementClickEvent appElementClickEvent = new AppElementClickEvent();
        appElementClickEvent.setElementType("button");
        appElementClickEvent.setModuleName("func1");
        appElementClickEvent.setModuleTitle("\u529f\u80fd\u533a1");
        appElementClickEvent.setElementTitle(elementTitle);
        appElementClickEvent.setElementName(elementName);
        appElementClickEvent.setElementPosition(position);
        SensorsTracker.fillPageData(appElementClickEvent, pageData);
        AppElementClickEvent.trackEvent(appElementClickEvent);
    }

    public static void trackFunc2Click(int titleRes, int index) {
        SensorsTracker.trackFunc2ClickWithPage(titleRes, index, null);
    }

    /**
     * The title is always read in Chinese, whatever the UI language, so ElementMapping gets the
     * same key on every locale. One title is replaced before mapping, so both the reported title
     * and the element name come from the replacement.
     */
    public static void trackFunc2ClickWithPage(int titleRes, int index, @Nullable PageData pageData) {
        String title = ChineseContexts.getStringInChinese(AppContext.appContext, titleRes);
        if ("AI\u878d\u56fe".equals(title)) {
            title = "AI\u591a\u56fe\u878d\u5408";
        }
        AppElementClickEvent appElementClickEvent = new AppElementClickEvent();
        appElementClickEvent.setElementType("button");
        appElementClickEvent.setModuleName("func2");
        appElementClickEvent.setModuleTitle("\u529f\u80fd\u533a2");
        appElementClickEvent.setElementTitle(title);
        appElementClickEvent.setElementName(ElementMapping.getElementName(title));
        // Converts the zero-based index to a one-based position, e.g. index 0 is reported as
        // position 1.
        appElementClickEvent.setElementPosition(index + 1);
        SensorsTracker.fillPageData(appElementClickEvent, pageData);
        AppElementClickEvent.trackEvent(appElementClickEvent);
    }

    /**
     * Reports a button click identified only by its title, plus optional page fields. No element
     * name is set.
     */
    public static void trackTitleClick(String elementTitle, @Nullable PageData pageData) {
        AppElementClickEvent appElementClickEvent = new AppElementClickEvent();
        appElementClickEvent.setElementType("button");
        appElementClickEvent.setElementTitle(elementTitle);
        SensorsTracker.fillPageData(appElementClickEvent, pageData);
        AppElementClickEvent.trackEvent(appElementClickEvent);
    }

    /**
     * Returns without tracking when material is null. Other fields are copied as they are,
     * including nulls.
     */
    public static void trackResourceClick(String tabName, int position, NewMaterial material, String seriesName) {
        if (material == null) {
            return;
        }
        ResourceClickEvent resourceClickEvent = new ResourceClickEvent();
        resourceClickEvent.setResourceType("\u7d20\u6750");
        resourceClickEvent.setResourceId(material.id);
        resourceClickEvent.setResourceName(material.name);
        resourceClickEvent.setType(0);
        resourceClickEvent.setTabName(tabName);
        resourceClickEvent.setPosition(position);
        // A null isVip counts as not VIP, so the resource is reported as free.
        boolean isFree = !Optional.ofNullable(material.isVip).orElse(false);
        resourceClickEvent.setFree(isFree);
        resourceClickEvent.setAuthor(material.author);
        resourceClickEvent.setRecallSource(material.recallSource);
        resourceClickEvent.setFrom(material.from);
        resourceClickEvent.setRequestId(material.requestId);
        List labelVosList = material.labelVosList;
        if (labelVosList != null && !labelVosList.isEmpty()) {
            ArrayList<String> arrayList = new ArrayList<String>();
            Iterator iterator = labelVosList.iterator();
            while (iterator.hasNext()) {
                MaterialLabelVos materialLabelVos = (MaterialLabelVos)iterator.next();
                // Null label entries are skipped, while empty names are kept. Labels are set only
                // when at least one name remains, so an all-null list leaves labels unset.
                if (materialLabelVos == null) continue;
                arrayList.add(materialLabelVos.name);
            }
            if (!arrayList.isEmpty()) {
                resourceClickEvent.setLabels(arrayList);
            }
        }
        resourceClickEvent.setSeriesName(seriesName);
        ResourceClickEvent.trackEvent(resourceClickEvent);
    }

    /**
     * Reports a resource mark event. Unlike trackResourceClick, "from" comes from the caller and
     * not from the material, and no type, position or request id is set.
     */
    public static void trackResourceMark(NewMaterial material, String tabName, String seriesName, String from) {
        if (material == null) {
            return;
        }
        ResourceMarkEvent resourceMarkEvent = new ResourceMarkEvent();
        resourceMarkEvent.setResourceType("\u7d20\u6750");
        resourceMarkEvent.setResourceId(material.id);
        resourceMarkEvent.setResourceName(material.name);
        boolean isFree = !Optional.ofNullable(material.isVip).orElse(false);
        resourceMarkEvent.setFree(isFree);
        resourceMarkEvent.setAuthor(material.author);
        resourceMarkEvent.setTabName(tabName);
        resourceMarkEvent.setSeriesName(seriesName);
        resourceMarkEvent.setFrom(from);
        resourceMarkEvent.setRecallSource(material.recallSource);
        ArrayList<MaterialLabelVos> labelVosList = material.labelVosList;
        if (labelVosList != null && !labelVosList.isEmpty()) {
            ArrayList<String> labels = new ArrayList<String>();
            Iterator<MaterialLabelVos> iterator = material.labelVosList.iterator();
            while (iterator.hasNext()) {
                MaterialLabelVos materialLabelVos = iterator.next();
                // Both null entries and empty names are skipped here. The label list is still set,
                // possibly empty, whenever the material has a non-empty label list.
                if (materialLabelVos == null || TextUtils.isEmpty((CharSequence)materialLabelVos.name)) continue;
                labels.add(materialLabelVos.name);
            }
            resourceMarkEvent.setLabelList(labels);
        }
        ResourceMarkEvent.trackEvent(resourceMarkEvent);
    }

    /**
     * Reports a tab click identified only by its title. It carries no page data.
     */
    public static void trackTabClick(String elementTitle) {
        AppElementClickEvent appElementClickEvent = new AppElementClickEvent();
        appElementClickEvent.setElementType("tab");
        appElementClickEvent.setElementTitle(elementTitle);
        AppElementClickEvent.trackEvent(appElementClickEvent);
    }
}
