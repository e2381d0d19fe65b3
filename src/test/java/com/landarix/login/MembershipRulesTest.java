package com.landarix.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.landarix.login.model.entity.User;
import com.landarix.printer.paper.PaperType;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.auth.ApiServerRule;
import app.auth.ApiTestSupport;
import app.login.CreditHelper;
import app.login.LoginUserStore;
import paper.policy.PaperManager;

/** Membership as the gates read it from the stored user: member type, purchased credits and the paper in use. */
@RunWith(RobolectricTestRunner.class)
public class MembershipRulesTest {

    @Rule
    public final ApiServerRule api = new ApiServerRule();
    private JsonObject account;

    @Before
    public void setUp() throws Exception {
        ApiTestSupport.signUp(api.server, "gus@example.com", "secret12");
        account = api.server.store().user("gus@example.com").deepCopy();
        PaperManager.currentType = PaperType.SMALL_ROLL;
    }

    @After
    public void tearDown() {
        PaperManager.currentType = null;
    }

    /** Stores the account as the app does after sign-in; the changes to it are made here in the test alone. */
    private void store(JsonObject user) {
        LoginUserStore.saveLoginUser(new Gson().fromJson(user, User.class));
    }

    @Test
    public void aNewAccountIsUnpaidAndAMemberTypeMakesItAMemberExceptOnLabelPaper() {
        store(account);
        assertFalse(CreditHelper.isMember());
        assertFalse(CreditHelper.hasAnyMembership());
        assertTrue(CreditHelper.isNotPurchased());

        JsonObject paid = account.deepCopy();
        paid.addProperty("memberType", 1);
        paid.addProperty("memberCode", "M-1");
        store(paid);
        assertTrue(CreditHelper.isMember());
        assertTrue(CreditHelper.hasAnyMembership());
        assertTrue(CreditHelper.hasMemberCode(LoginUserStore.loadLoginUser()));

        PaperManager.currentType = PaperType.LABEL;
        assertFalse(CreditHelper.isMember());
        assertFalse(CreditHelper.hasMemberCode(LoginUserStore.loadLoginUser()));
    }

    @Test
    public void purchasedCreditsCountAsMembershipButNotAsAMemberType() {
        JsonObject bought = account.deepCopy();
        bought.getAsJsonObject("creditAccount").addProperty("hasAlreadyPurchased", true);
        store(bought);
        assertTrue(CreditHelper.hasAnyMembership());
        assertFalse(CreditHelper.isMember());
        assertTrue(CreditHelper.isMonthlyMember());
        assertFalse(CreditHelper.isPurchaseMember());
        assertFalse(CreditHelper.isNonMember());

        PaperManager.currentType = PaperType.LABEL;
        assertFalse(CreditHelper.isMonthlyMember());
        assertTrue(CreditHelper.isPurchaseMember());
    }
    /** The login-credits prompt: a member not signed in (a guest account) who got no login credits is offered it once a day, three days in all. */
    @Test
    public void theLoginCreditsPromptShowsOnceADayAndThreeTimesInAll() {
        JsonObject paid = account.deepCopy();
        paid.addProperty("memberType", 1);
        paid.addProperty("userIdentity", 0);
        store(paid);
        login2.LoginRewardPushGate gate = login2.LoginRewardPushGate.getInstance();
        for (int day = 1; day <= 3; day++) {
            assertTrue(gate.shouldPush());
            gate.recordTrigger();
            assertFalse(gate.shouldPush());
            // The next day.
            app.login.LoginPrefs.putValue(login2.LoginRewardPushGate.LAST_ACTION_DATE, System.currentTimeMillis() - 86_400_000L * 2);
        }
        // Shown on three days: no more.
        assertFalse(gate.shouldPush());
    }
}
