/*
 * Looks up the credit cost of a feature in a list of StyleCredits and decides whether an account
 * holds enough credits for a request. getCreditsByType returns the cost of the first entry whose
 * type code equals the feature's code, and getCredits and findCredits just delegate to it.
 * isEnough picks a balance by membership and compares it with unit cost times quantity.
 */
package app.credits;

import com.landarix.image.ai.common.model.entity.CreditsParams;
import com.landarix.image.ai.common.model.entity.StyleCredits;
import com.landarix.imgpanel.enums.CreditsFucType;

import app.printer2.PrinterUtils;

import java.util.List;

import app.login.CreditHelper;

import app.logging.Logger2;

public class CreditsChecker {

    public static boolean matchesType(CreditsFucType type, StyleCredits credits) {
        return credits.getType() == type.getCode();
    }

    public static double getCreditsByType(List<StyleCredits> creditsList, CreditsFucType type) {
        if (creditsList == null || creditsList.isEmpty()) {
            return 0;
        }
        // Only the first match counts; no match, or a match whose credits are null (Optional.map
        // then yields empty), gives 0.0.
        return creditsList.stream()
                .filter(credits -> matchesType(type, credits))
                .findFirst()
                .map(new CreditsExtractor())
                .orElse(0.0);
    }

    /** The AI screens read the credits of a feature under these names too. */
    public static double getCredits(List<StyleCredits> creditsList, CreditsFucType type) {
        return getCreditsByType(creditsList, type);
    }

    public static double findCredits(List<StyleCredits> creditsList, CreditsFucType type) {
        return getCreditsByType(creditsList, type);
    }

    public static boolean isEnough(CreditsParams params) {
        // In special or simulated mode membership is CreditHelper.isMember(); otherwise any
        // membership counts.
        boolean isMember = PrinterUtils.isSpecialOrSimulated() ? CreditHelper.isMember() : CreditHelper.hasAnyMembership();
        if (params != null && params.getCreditAccount() != null) {
            boolean enough = false;
            Logger2.e("isAvailableCredits: params==%s", params);
            // Members and non-members draw on different balances
            Double availableCredits = isMember ? params.getCreditAccount().getRemainingAvailableCredits() : params.getCreditAccount().getAvailableCreditsForNonMember();
            if (availableCredits == null) {
                return false;
            } else {
                double total = availableCredits.doubleValue();
                double unitCredits = params.getCredits();
                double quantity = params.getQuantity();
                // For example credits 2.5 and quantity 4 need 10, so a balance of exactly 10 is
                // enough since the test is >=; a null params, null account or null balance gives
                // false.
                double needCredits = unitCredits * quantity;
                if (total >= needCredits) {
                    enough = true;
                } else {
                    enough = false;
                }
                return enough;
            }
        } else {
            return false;
        }
    }
}
