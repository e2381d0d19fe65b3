/*
 * Answers membership and credit questions about the login user held by LoginUserStore, and reads
 * the credit figures from that user's CreditAccount. The no-argument methods call
 * LoginUserStore.loadLoginUser each time, so their answers follow whatever user was last stored;
 * with no user or no account, most checks fall to false (isNotPurchased to true) and figures fall
 * to 0, except login credits. Several checks also depend on PrinterUtils.isLabelPaper, so the same
 * user can count as a member on one paper type and not on another. The methods taking a User test
 * that object directly, and the *Check methods only delegate to them.
 */
package app.login;

import android.text.TextUtils;

import app.printer2.PrinterUtils;
import app.printer3.PrinterManager;

import com.landarix.basiclib.util.AccountUtils;
import com.landarix.login.model.entity.CreditAccount;
import com.landarix.login.model.entity.User;

import java.util.Optional;

import logging.Logger2;

public class CreditHelper {

    public static final int MEMBER_TYPE_ONE = 1;
    public static final int MEMBER_TYPE_THREE = 3;
    public static final int MEMBER_TYPE_FOUR = 4;
    public static final int MEMBER_TYPE_FIVE = 5;

    /**
     * The lambda yields true only when the account reports a purchase; returning null from map
     * empties the Optional, so orElse gives false. A pro member (isMember) counts either way, e.g.
     * no purchase but a pro type on non-label paper still gives true.
     */
    public static boolean hasAnyMembership() {
        return Optional.ofNullable(LoginUserStore.loadLoginUser()).map(input -> {
            if (input.getCreditAccount() == null) {
                return null;
            }
            Boolean hasCredits = input.getCreditAccount().getHasAlreadyPurchased();
            return hasCredits == null || !hasCredits ? null : true;
        }).orElse(false)
                || isMember();
    }

    /**
     * A purchased account on non-label paper; isPurchaseMember makes the same test for label
     * paper, so for one paper state at most one of the two is true.
     */
    public static boolean isMonthlyMember() {
        return Optional.ofNullable(LoginUserStore.loadLoginUser()).map(input -> input.getCreditAccount() != null && input.getCreditAccount().getHasAlreadyPurchased() && !PrinterUtils.isLabelPaper()).orElse(false);
    }

    /**
     * True for an account that has not purchased and whose user has no first-login credits; with
     * no stored user the result is false.
     */
    public static boolean isLoginCreditMember() {
        return Optional.ofNullable(LoginUserStore.loadLoginUser()).map(user -> user.getCreditAccount() != null && !user.getCreditAccount().getHasAlreadyPurchased() && !user.getFirstLoginCredits()).orElse(false);
    }

    public static boolean isPurchaseMember() {
        return Optional.ofNullable(LoginUserStore.loadLoginUser()).map(input -> input.getCreditAccount() != null && input.getCreditAccount().getHasAlreadyPurchased() && PrinterUtils.isLabelPaper()).orElse(false);
    }

    public static boolean isMember() {
        // A pro member type does not count while label paper is in use.
        return Optional.ofNullable(LoginUserStore.loadLoginUser()).map(input -> input.getMemberTypeIsPro() && !PrinterUtils.isLabelPaper()).orElse(false);
    }

    /**
     * With no stored user this counts as false; the flag is logged before it is returned.
     */
    public static boolean hasUpgradeCredits() {
        boolean hasUpdgradeCredits = LoginUserStore.loadLoginUser() != null && LoginUserStore.loadLoginUser().getUpgradeCredits();
        Logger2.e("是否4.0.0版本之前购买了会员: %b", hasUpdgradeCredits);
        return hasUpdgradeCredits;
    }

    /**
     * Defaults to true when no user is stored, but a stored user without a CreditAccount gives
     * false, so the two empty cases differ.
     */
    public static boolean isNotPurchased() {
        return Optional.ofNullable(LoginUserStore.loadLoginUser()).map(input -> input.getCreditAccount() != null && !input.getCreditAccount().getHasAlreadyPurchased()).orElse(true);
    }

    /**
     * Any membership short-circuits to false first; with no user the result is false, otherwise
     * the user must have neither upgrade credits nor first-login credits.
     */
    public static boolean isNonMember() {
        if (hasAnyMembership()) return false;
        return Optional.ofNullable(LoginUserStore.loadLoginUser()).map(input -> !hasUpgradeCredits() && !input.getFirstLoginCredits()).orElse(false);
    }

    /**
     * With no stored user this counts as false; the value is logged before it is returned.
     */
    public static boolean hasFirstLoginCredits() {
        boolean hasFirstLoginCredits = LoginUserStore.loadLoginUser() != null && LoginUserStore.loadLoginUser().getFirstLoginCredits();
        Logger2.e("是否首次登录积分: %b", hasFirstLoginCredits);
        return hasFirstLoginCredits;
    }

    public static boolean isNotLoggedIn() {
        return !LoginPrefs.isAbShown();
    }

    public static boolean isGivingLoginCredits() {
        return LoginUserStore.loadLoginUser() != null && LoginUserStore.loadLoginUser().getIsGiveLoginCredits();
    }

    /**
     * Only a non-member balance can make this true: for members getCreditsBalance returns
     * getRemainingCredits itself, which cannot be above 0 and equal to 0 at once. Example: a
     * non-member with 10 remaining and null non-member credits gives 10 > 0 and a balance of 0, so
     * true.
     */
    public static boolean hasNoCreditsLeft() {
        return getRemainingCredits() > 0 && getCreditsBalance() == 0;
    }

    public static boolean hasNoMember() {
        // True while the stored login user is a signed-in account (identity 1, as saveLoginUser's
        // "is_login" setting), whatever its membership or credits: every caller reads it so.
        return LoginUserStore.isUserIdentityOne(LoginUserStore.loadLoginUser());
    }

    /**
     * A timestamp of 0 or below counts as no valid expiry; the user must not be null.
     */
    public static Boolean hasValidMemberExpiry(User user) {
        return user.getMemberExpireTimestamp() > 0;
    }

    public static Boolean isIdentityOne(User user) {
        int identity = user.getUserIdentity();
        return identity == MEMBER_TYPE_ONE;
    }

    // 判断会员类型是否是 1 或 4
    public static Boolean isBasicOrProMember(User user) {
        // A null member type counts as neither type; the Integer is compared only after the null
        // check.
        boolean isBasicOrProMember = user.getMemberType() != null &&
                (user.getMemberType() == MEMBER_TYPE_ONE || user.getMemberType() == MEMBER_TYPE_FOUR);
        return isBasicOrProMember;
    }

    public static Boolean hasMemberCode(User user) {
        // A non-empty member code counts only while label paper is not in use.
        return !TextUtils.isEmpty(user.getMemberCode()) && !PrinterUtils.isLabelPaper();
    }

    public static Boolean isMemberTypeFour(User user) {
        return user.getMemberType() != null && user.getMemberType() == MEMBER_TYPE_FOUR;
    }

    public static Boolean isMemberTypeFive(User user) {
        return user.getMemberType() != null && user.getMemberType() == MEMBER_TYPE_FIVE;
    }

    public static Boolean isMemberTypeThreeOrFive(User user) {
        return user.getMemberType() != null &&
                (user.getMemberType() == MEMBER_TYPE_THREE || user.getMemberType() == MEMBER_TYPE_FIVE);
    }

    public static Boolean isMemberTypeZero(User user) {
        return user.getMemberType() != null && user.getMemberType() == 0;
    }

    /**
     * Joins the user id (AccountUtils' default id when no user is stored) and the current
     * printer's model with an underscore, e.g. id abc and model M1 give abc_M1.
     */
    public static String getUserCacheKey() {
        return getUserId6() + "_" + PrinterManager.getCurrentPrinter().getModel();
    }

    public static double getCreditsBalance() {
        // On special or simulated printers only a pro member counts; elsewhere a purchase also
        // counts, and this choice decides which credit figure is returned.
        boolean isMember = PrinterUtils.isSpecialOrSimulated() ? isMember() : hasAnyMembership();

        if (!isMember) {
            // Non-members see only the credits set aside for them, 0 when the figure is absent.
            return getNonMemberCredits();
        }

        return getRemainingCredits();
    }

    public static double getNonMemberCredits() {
        CreditAccount creditAccount = getCreditAccount2();
        if (creditAccount == null) {
            return 0;
        }
        if (creditAccount.getAvailableCreditsForNonMember() == null) {
            return 0;
        }
        return creditAccount.getAvailableCreditsForNonMember().doubleValue();
    }

    /**
     * Returns null both when no user is stored and when the user has no account; the figure
     * getters below treat either case the same way.
     */
    public static CreditAccount getCreditAccount2() {
        if (LoginUserStore.loadLoginUser() == null) {
            return null;
        }
        return LoginUserStore.loadLoginUser().getCreditAccount();
    }

    /**
     * Changes the account object of the loaded user in place and does not save the user here; with
     * no account the call does nothing.
     */
    public static void setRemainingCredits(final double newCredits) {
        if (getCreditAccount2() != null) {
            getCreditAccount2().setRemainingAvailableCredits(newCredits);
        }
    }

    public static double getLoginCredits2() {
        CreditAccount creditAccount = getCreditAccount2();
        if (creditAccount == null) {
            // A missing account or missing figure falls back to 15.0 rather than 0, unlike the
            // other figure getters.
            return 15.0;
        }
        if (creditAccount.getLoginCredits() == null) {
            return 15.0;
        }
        return creditAccount.getLoginCredits().doubleValue();
    }

    public static double getMemberCredits2() {
        CreditAccount creditAccount = getCreditAccount2();
        if (creditAccount == null) {
            return 0;
        }
        if (creditAccount.getMemberCredits() == null) {
            return 0;
        }
        return creditAccount.getMemberCredits().doubleValue();
    }

    public static double getMonthlyCredits2() {
        CreditAccount creditAccount = getCreditAccount2();
        if (creditAccount == null) {
            return 0;
        }
        if (creditAccount.getMonthlyCredits() == null) {
            return 0;
        }
        return creditAccount.getMonthlyCredits().doubleValue();
    }

    public static String getUserId6() {
        User user = LoginUserStore.loadLoginUser();
        if (user == null) {
            return AccountUtils.getDefaultUserId();
        }
        return user.getUserId();
    }

    public static double getPurchaseCredits2() {
        CreditAccount creditAccount = getCreditAccount2();
        if (creditAccount == null) {
            return 0;
        }
        if (creditAccount.getPurchaseCredits() == null) {
            return 0;
        }
        return creditAccount.getPurchaseCredits().doubleValue();
    }

    public static double getRemainingCredits() {
        CreditAccount creditAccount = getCreditAccount2();
        if (creditAccount == null) {
            return 0;
        }
        if (creditAccount.getRemainingAvailableCredits() == null) {
            return 0;
        }
        return creditAccount.getRemainingAvailableCredits().doubleValue();
    }

    public static double getTotalCredits2() {
        CreditAccount creditAccount = getCreditAccount2();
        if (creditAccount == null) {
            return 0;
        }
        if (creditAccount.getTotalCredits() == null) {
            return 0;
        }
        return creditAccount.getTotalCredits().doubleValue();
    }

    public static User getCurrentUser() {
        return LoginUserStore.loadLoginUser();
    }

    public static void saveUser(User user) {
        LoginUserStore.saveLoginUser(user);
    }

    /**
     * Each *Check method only delegates to the matching check and adds no logic of its own.
     */
    public static Boolean isIdentityOneCheck(User user) {
        return isIdentityOne(user);
    }

    public static Boolean isBasicOrProCheck(User user) {
        return isBasicOrProMember(user);
    }

    public static Boolean hasMemberCodeCheck(User user) {
        return hasMemberCode(user);
    }

    public static Boolean isMemberTypeThreeOrFiveCheck(User user) {
        return isMemberTypeThreeOrFive(user);
    }

    public static Boolean hasValidExpiryCheck(User user) {
        return hasValidMemberExpiry(user);
    }

    // 判断 isMemberTypeZero
    public static Boolean isMemberTypeZeroCheck(User user) {
        return isMemberTypeZero(user);
    }

    public static Boolean isMemberTypeFiveCheck(User user) {
        return isMemberTypeFive(user);
    }

    public static Boolean isMemberTypeFourCheck(User user) {
        return isMemberTypeFour(user);
    }
}
