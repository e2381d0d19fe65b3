/*
 * Opens the live chat: optional visitor properties go into the chat SDK entry by entry, offline
 * messages are enabled, a language is chosen from the app locale, then the chat is shown. Any
 * exception in these steps is swallowed, so the later steps are skipped without notice.
 */
package app.lansatro;

import android.text.TextUtils;

import com.landarix.basiclib.manager.LocaleHelper;
import com.zoho.salesiqembed.ZohoSalesIQ;

import java.util.Locale;
import java.util.Map;
import java.util.Optional;

public class LansaTroHelper {

    public static final String LANGUAGE_ZH_TW = "zh_TW";
    public static final String REGION_HK = "HK";

    public static volatile LansaTroHelper instance;

    /**
     * Double-checked locking; volatile makes the created instance visible to other threads.
     */
    public static LansaTroHelper getInstance() {
        if (instance == null) {
            synchronized (LansaTroHelper.class) {
                if (instance == null) {
                    instance = new LansaTroHelper();
                }
            }
        }
        return instance;
    }

    public void initChat(Map<String, String> visitorProperties) {
        try {
            Optional.ofNullable(visitorProperties).ifPresent(new ChatMapConsumer(0));
            ZohoSalesIQ.Chat.showOfflineMessage(true);

            // set language
            Locale language = LocaleHelper.getLocale();
            String languageSign;
            // Hong Kong maps to zh_TW; other locales send their language code, e.g. en_US gives
            // en.
            if (TextUtils.equals(REGION_HK, language.getCountry())) {
                languageSign = LANGUAGE_ZH_TW;
            } else {
                languageSign = language.getLanguage();
            }
            // An empty code keeps the SDK's current language.
            if (!TextUtils.isEmpty(languageSign)) {
                ZohoSalesIQ.Chat.setLanguage(languageSign);
            }

            // open the chat
            ZohoSalesIQ.Chat.show();
        } catch (Exception e) {
            // failures of the chat SDK are ignored
        }
    }

    public static void setProperties(Map properties) {
        properties.forEach(new ChatPropertyConsumer(0));
    }


    public static void applyProperties(Map properties) {
        setProperties(properties);
    }
}
