package login;

import app.login.CreditHelper;
import app.login.LoginUserStore;

import com.landarix.login.model.entity.User;

/**
 * The signed-in user's standing as the main screen asks for it, read from the stored user
 * (LoginUserStore) through CreditHelper's rules.
 */
public final class UserState {

    private UserState() {
    }

    public static boolean isLoggedIn() {
        return LoginUserStore.loadLoginUser() != null;
    }

    public static String getUserId() {
        return CreditHelper.getUserId6();
    }

    /** A new user still holds the first-login credits. */
    public static boolean isNewUser() {
        return CreditHelper.hasFirstLoginCredits();
    }

    /** Pro membership. */
    public static boolean isSvip() {
        return CreditHelper.isMember();
    }

    /** Bought credits outside label paper. */
    public static boolean isVip() {
        return CreditHelper.isMonthlyMember();
    }

    /** The tattoo printers' membership (member types 3 and 5). */
    public static boolean isTattooVip() {
        User user = LoginUserStore.loadLoginUser();
        return user != null && CreditHelper.isMemberTypeThreeOrFive(user);
    }

    public static double getLoginCredits() {
        return CreditHelper.getLoginCredits2();
    }

    /** The login-credits offer applies while the server still gives credits for signing in. */
    public static boolean useLoginCreditsDialog() {
        return CreditHelper.isGivingLoginCredits();
    }
}
