/*
 * Applies the language returned by LiveChatUtil to the fragment's resources, or the device's first
 * system locale when no language is set. An explicit language also becomes the JVM default locale.
 * The locale is reapplied at creation, on every hide or show change, and again one second after
 * each resume, so text and layout direction follow a language set while the fragment exists.
 * Subclasses must report whether input is enabled and must show or hide a progress indicator. They
 * may override the menu and search hooks, which do nothing by default. Lifecycle callbacks also
 * forward to FragmentTrackHelper.
 */
package com.zoho.livechat.android.ui.fragments;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.Locale;

import androidx.annotation.Nullable;

/**
 * A Fragment that abstracts the process of listening to the Locale Change.
 */
public abstract class LocaleAwareFragment extends Fragment {
    /**
     * Set the Locale on the Configuration of the fragment's resources.
     */
    public void applyLocale() {
        // Any exception is logged and swallowed, leaving the resources' current configuration as
        // it was.
        try {
            String languageCode = LiveChatUtil.getLanguage();

            Configuration config = new Configuration();
            Locale locale;
            // A null or blank code falls through to the system locale; otherwise, for example,
            // "fr" becomes new Locale("fr").
            if (languageCode != null && !languageCode.trim().isEmpty()) {
                if (languageCode.equalsIgnoreCase("zh_TW") || languageCode.equalsIgnoreCase("zh_tw")) {
                    locale = new Locale("zh", "TW");
                } else if (languageCode.equalsIgnoreCase("id")) {
                    // Indonesian is passed as "in", the legacy ISO code that Java's Locale uses in
                    // place of "id".
                    locale = new Locale("in");
                } else {
                    locale = new Locale(languageCode);
                }
                // Only an explicit language changes the JVM default; the system fallback leaves it
                // untouched.
                Locale.setDefault(locale);
            } else {
                // Prefers the first entry of the system locale list and uses the single legacy
                // locale field only when that list is empty.
                locale = Resources.getSystem().getConfiguration().getLocales().isEmpty() ? Resources.getSystem().getConfiguration().locale : Resources.getSystem().getConfiguration().getLocales().get(0);
            }
            config.locale = locale;
            config.setLocale(locale);
            // Layout direction is derived from the locale, so a right-to-left language mirrors the
            // layout.
            config.setLayoutDirection(locale);
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        }catch (Exception e){
            LiveChatUtil.log(e);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate so the resources already carry the locale while the fragment
        // is created.
        applyLocale();
        super.onCreate(savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reapplied on both hide and show, so a language set in the meantime takes effect when the
        // fragment returns.
        applyLocale();
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    public abstract boolean isInputEnabled();
    public abstract void setProgressVisible(boolean visible);
    /**
     * Returns false so the item is left unhandled; overrides return true when they consume it.
     */
    public boolean onOptionsMenuItemSelected(MenuItem item) {
        return false;
    }
    public boolean onContextMenuItemSelected(MenuItem item) {
        return false;
    }
    public void onSearchQueryChanged(String newText) {}
    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        if(ZohoLiveChat.getApplicationManager()!=null && ZohoLiveChat.getApplicationManager().o()!=null){
            // Scheduled only when both lookups are non-null, otherwise resume skips reapplying.
            // The 1000 ms delay runs applyLocale after resume has finished, not during it.
            ZohoLiveChat.getApplicationManager().o().postDelayed(this::applyLocale, 1000);
        }
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
