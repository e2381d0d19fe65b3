/*
 * Lists the app's languages, remembers which one is selected and applies a newly chosen one. The
 * constructor reads the stored language code and picks the first matching entry. selectLanguage
 * saves the new code, reapplies the locale to the app context and sets the typeface for that
 * language.
 */
package com.landarix.setting.vm;

import android.text.TextUtils;

import androidx.lifecycle.SavedStateHandle;

import app.core.AppContext;

import app.support.ConfigStore;

import com.landarix.basiclib.manager.LocaleHelper;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.setting.model.entity.Language;

import java.util.List;

import data.LanguageList;

import typeface.TypefaceManager;

public class MoreLanguageViewModel extends BaseViewModel {
    public final List<Language> languages = LanguageList.languages;
    public Language selectedLanguage;

    public MoreLanguageViewModel(SavedStateHandle handle) {
        super(handle);

        // If no code is stored or no entry matches, selectedLanguage stays null. TextUtils.equals
        // treats two nulls as equal, so an entry with a null code would match a missing setting.
        String code = SpUtils.getString("Config", "languageCode", null);
        for (Language l : languages) {
            if (TextUtils.equals(l.code, code)) {
                selectedLanguage = l;
                break;
            }
        }
    }

    public void selectLanguage(int position) {
        // position must be a valid index into languages, or get throws before anything is stored.
        Language language = languages.get(position);
        selectedLanguage = language;
        ConfigStore.putValue("languageCode", language.code);
        LocaleHelper.applyLocale(AppContext.context);

        // Only Japanese ("ja") gets a bundled font file; every other language passes null to the
        // typeface manager.
        var typefacePath = "ja".equals(language.code)
            ? "typeface/KikaiChokokuJIS-Md.otf" : null;
        TypefaceManager.applyTypeface(typefacePath);
    }

    public Language getSelectedLanguage() {
        return selectedLanguage;
    }

    public List<Language> getLanguages() {
        return languages;
    }
}
