// Stand-in for the live-chat SDK's country list (vendor SDK core, not served): the countries with their dialling
// codes (from libphonenumber) for the phone input card, searched by name or code.
package com.zoho.livechat.android.utils;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import countries.Country;

public final class ProjectionDelegate {

    /** The list built for the language it was built in: built once, again only when the device's language changes. */
    private static List<Country> countries;
    private static Locale builtFor;

    private ProjectionDelegate() {
    }

    private static synchronized List<Country> all() {
        Locale locale = Locale.getDefault();
        if (countries == null || !locale.equals(builtFor)) {
            ArrayList<Country> list = new ArrayList<>();
            for (String region : PhoneNumberUtil.getInstance().getSupportedRegions()) {
                list.add(new Country(new Locale("", region).getDisplayCountry(), getDialCodeForCountry(region)));
            }
            list.sort((a, b) -> a.getName().compareToIgnoreCase(b.getName()));
            countries = list;
            builtFor = locale;
        }
        return countries;
    }

    /** Every country that has a dialling code, by name in the device's language. */
    public static ArrayList<Country> getCountries() {
        return new ArrayList<>(all());
    }

    /** The countries whose name or code contains the query. */
    public static ArrayList<Country> searchCountries(String query) {
        String q = query == null ? "" : query.toLowerCase(Locale.ROOT);
        ArrayList<Country> found = new ArrayList<>();
        for (Country country : all()) {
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
