// Stand-in for the live-chat SDK's country list (vendor SDK core, not served): the countries with their dialling
// codes (from libphonenumber) for the phone input card, searched by name or code.
package com.zoho.livechat.android.utils;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.Locale;

import countries.Country;

public final class ProjectionDelegate {

    private ProjectionDelegate() {
    }

    /** Every country that has a dialling code, by name in the device's language. */
    public static ArrayList<Country> getCountries() {
        ArrayList<Country> countries = new ArrayList<>();
        for (String region : PhoneNumberUtil.getInstance().getSupportedRegions()) {
            countries.add(new Country(new Locale("", region).getDisplayCountry(), getDialCodeForCountry(region)));
        }
        countries.sort((a, b) -> a.getName().compareToIgnoreCase(b.getName()));
        return countries;
    }

    /** The countries whose name or code contains the query. */
    public static ArrayList<Country> searchCountries(String query) {
        String q = query == null ? "" : query.toLowerCase(Locale.ROOT);
        ArrayList<Country> found = new ArrayList<>();
        for (Country country : getCountries()) {
            if (country.getName().toLowerCase(Locale.ROOT).contains(q) || country.getCode().contains(q)) found.add(country);
        }
        return found;
    }

    /** The dialling code of the country (ISO code, e.g. "GB" gives "+44"); empty when it has none. */
    public static String getDialCodeForCountry(String region) {
        int code = region == null ? 0 : PhoneNumberUtil.getInstance().getCountryCodeForRegion(region.toUpperCase(Locale.ROOT));
        return code == 0 ? "" : "+" + code;
    }
}
