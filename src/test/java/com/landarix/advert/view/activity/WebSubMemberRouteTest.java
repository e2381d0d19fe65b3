/*
 * Exercises the subscription paywall and the member benefits screens, reached through router
 * paths, with an account that signs up before each test. The paywall tests build the page from the
 * intent the router starts. They then call the web view's _qybridge interface with JSON method
 * calls, as the web page would. They check the loaded URL, the user data the bridge returns, the
 * Play-services toast, and the member-code flow that runs from the restore dialog to the code
 * dialog. The benefits tests check the membership end text, the shop link and an adapter emptied
 * of rows. Membership is read back from LoginUserStore, CreditHelper and the server's stored user.
 */
package com.landarix.advert.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.login.LoginUserStore;
import app.api4.ApiManager;
import app.bridge.JsBridge;
import app.auth.Waits;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.auth.ApiServerRule;
import app.auth.ApiTestSupport;
import app.login.CreditHelper;
import router.AppRouter;

/** The web paywall from its route: it opens its subscribe page for the current printer, its bridge gives the page the unpaid user; without the store nothing is bought. */
@RunWith(RobolectricTestRunner.class)
public class WebSubMemberRouteTest {

    @Rule
    public final ApiServerRule api = new ApiServerRule();

    /**
     * Each test starts with this account on the server; later steps look it up by the same email.
     */
    @Before
    public void setUp() throws Exception {
        ApiTestSupport.signUp(api.server, "vip@example.com", "secret12");
    }

    /**
     * Same lookup as a toast's text: a TextView's text, otherwise the first child of a non-empty
     * ViewGroup, otherwise null.
     */
    private static String textOf(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        return view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0 ? textOf(((ViewGroup) view).getChildAt(0)) : null;
    }

    @Test
    public void theRouteOpensTheSubscribePageAndAPurchaseLeavesTheUserUnpaid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // as the sign-in screens store the user
        LoginUserStore.saveLoginUser(ApiManager.createService(auth.AuthApi.class).getUserInfo()
                .timeout(30, java.util.concurrent.TimeUnit.SECONDS).blockingGet().data);
        // The route is given no extras, yet the loaded URL is expected to carry model=M02.
        AppRouter.getInstance().build("/Advert/WebSubMember").navigation(app);
        Intent intent = null;
        // Polls up to 3000 rounds, sleeping about 10 ms when nothing has started, so roughly 30 s
        // plus idle time. Each round idles the main looper so posted work runs, and the loop stops
        // at the first started intent. A null intent after the loop fails the assertNotNull.
        for (int i = 0; i < 3000 && intent == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(app).getNextStartedActivity();
            if (intent == null) Thread.sleep(10);
        }
        assertNotNull(intent);
        assertEquals(WebSubMemberActivity.class.getName(), intent.getComponent().getClassName());
        WebSubMemberActivity page = Robolectric.buildActivity(WebSubMemberActivity.class, intent).setup().get();

        // The shadow records the last URL the web view was asked to load; the URL itself is passed
        // as the assertion message so a failure shows it.
        String url = shadowOf(page.binding.webView).getLastLoadedUrl();
        // The local page is served through the asset loader, with the printer model.
        assertTrue(url, url.contains("/assets/index.html#/subscribe?"));
        assertTrue(url, url.contains("model=M02"));

        // The page's bridge: the signed-in user, unpaid; its paySubscribe call finds no Play services here, so no order is made.
        JsBridge bridge = (JsBridge) shadowOf(page.binding.webView).getJavascriptInterface("_qybridge");
        // callNative returns a JSON string whose data field is itself a JSON string, so it is
        // parsed twice: once for the reply, then for the user.
        org.json.JSONObject user = new org.json.JSONObject(new org.json.JSONObject(
                bridge.callNative("{\"method\":\"getUserInfo\",\"callbackId\":\"1\"}")).getString("data"));
        assertEquals("vip@example.com", user.getString("email"));
        // optInt falls back to 0, so a reply with no memberType also counts as unpaid.
        assertEquals(0, user.optInt("memberType", 0));
        // The reply to paySubscribe is not read. Its effect is checked only through the toast, the
        // server's request log and the member flag.
        bridge.callNative("{\"method\":\"paySubscribe\",\"params\":{\"sku\":\"vip_month\",\"productId\":\"1\"},\"callbackId\":\"2\"}");
        Waits.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Google play unavailable", textOf(ShadowToast.getLatestToast().getView()));
        assertTrue(api.server.store().requests("/api/member/payment/v1/createOrder").isEmpty());
        assertFalse(CreditHelper.isMember());
        // The paywall stays open after the failed purchase, unlike a redeemed member code, which
        // finishes it.
        assertFalse(page.isFinishing());
    }
    /** A member (made one here, in the test alone) goes from the Mine header's route to the benefits page, which shows the membership's end. */
    @Test
    public void aMembersBenefitsPageShowsWhenTheMembershipEnds() throws Exception {
        // deepCopy leaves the server's stored user unchanged. Only the local copy becomes a member
        // with the given end timestamp before it is saved as the login user.
        com.google.gson.JsonObject paid = api.server.store().user("vip@example.com").deepCopy();
        paid.addProperty("memberType", 1);
        paid.addProperty("memberExpireTimestamp", 1893456000000L);
        app.login.LoginUserStore.saveLoginUser(new com.google.gson.Gson().fromJson(paid, com.landarix.login.model.entity.User.class));
        Application application = RuntimeEnvironment.getApplication();
        AppRouter.getInstance().build("/Payment/VIPBenefits").navigation(application);
        Intent[] started = new Intent[1];
        app.auth.Waits.waitFor(() -> (started[0] = shadowOf(application).getNextStartedActivity()) != null);
        com.landarix.payment.view.activity.VIPBenefitsActivity page = api.track(Robolectric.buildActivity(
                com.landarix.payment.view.activity.VIPBenefitsActivity.class, started[0])).setup().get();
        // The expected date is formatted from the same timestamp with DateUtils.datePattern and
        // compared after the fixed prefix.
        String ends = com.landarix.basiclib.util.DateUtils.formatTime(1893456000000L, com.landarix.basiclib.util.DateUtils.datePattern);
        assertEquals("Member validity " + ends, page.binding.benefitsLayout.textDescription.getText().toString());

        // The paper shop the page opens for an eligible member is the server's link for the printer's model.
        app.auth.Waits.waitFor(() -> page.viewModel.getUrlLiveData().getValue() != null);
        // The wait before this call makes sure the view model already holds the shop URL. The
        // started intent's args_link_url must begin with the server's paper link and carry a query
        // string after it.
        page.openShopPage();
        app.auth.Waits.waitFor(() -> (started[0] = shadowOf(application).getNextStartedActivity()) != null);
        String shop = started[0].getStringExtra("args_link_url");
        assertTrue(shop, shop.startsWith("https://shop.example/collections/m02-paper?"));
    }

    /**
     * A member code from the paywall: restoring finds no purchase, the note leads the signed-in user to the member-code
     * dialog; a code the shop never sold is marked in place, the one it sold makes the user a member and opens the
     * benefits page.
     */
    @Test
    public void aMemberCodeRedeemedFromThePaywallMakesTheUserAMember() throws Exception {
        // A printer is connected for this test only. The finally block disconnects it, closes it
        // and clears the paper type and current printer, so later tests start with none.
        stubs.printer.StandInPrinter stand = com.landarix.image.ConnectedStandInPrinter.connect();
        try {
            Application application = RuntimeEnvironment.getApplication();
            // The components are pointed at the test server before the sold code is stored and the
            // user is fetched.
            ApiTestSupport.pointComponentsAt(api.server);
            // MC-2026 is stored as a sold code for this email, worth 30 days. MC-0000 is never
            // stored, which gives the unsold case.
            com.google.gson.JsonObject sold = new com.google.gson.JsonObject();
            sold.addProperty("email", "vip@example.com");
            sold.addProperty("days", 30);
            api.server.store().memberCodes.put("MC-2026", sold);
            LoginUserStore.saveLoginUser(ApiManager.createService(auth.AuthApi.class).getUserInfo()
                    .timeout(30, java.util.concurrent.TimeUnit.SECONDS).blockingGet().data);
            AppRouter.getInstance().build("/Advert/WebSubMember").navigation(application);
            Intent[] started = new Intent[1];
            Waits.waitFor(() -> (started[0] = shadowOf(application).getNextStartedActivity()) != null);
            WebSubMemberActivity page = api.track(Robolectric.buildActivity(WebSubMemberActivity.class, started[0])).setup().get();

            // the page's "restore purchase" item: nothing to restore, the note offers the member code
            JsBridge bridge = (JsBridge) shadowOf(page.binding.webView).getJavascriptInterface("_qybridge");
            bridge.callNative("{\"method\":\"onAgreementItemClick\",\"params\":{\"index\":2},\"callbackId\":\"1\"}");
            // Each dialog is awaited until its binding exists and it is showing, because its views
            // are touched right after.
            Waits.waitFor(() -> page.recoveryDialog.binding != null && page.recoveryDialog.isShowing());
            page.recoveryDialog.binding.firstText.performClick();
            Waits.waitFor(() -> page.memberCodeDialog.binding != null && page.memberCodeDialog.isShowing());
            app.payment.dialog.MemberCodeDialog dialog = page.memberCodeDialog;

            dialog.binding.codeInput.setText("MC-0000");
            dialog.binding.confirmButton.performClick();
            // The title gets text only after the server answers, so its length is polled; the
            // expected text is the redeem_error_6043 string.
            Waits.waitFor(() -> dialog.binding.titleText.length() > 0);
            assertEquals(application.getString(app.payment2.ParamsUtil.string.redeem_error_6043), dialog.binding.titleText.getText().toString());

            // The same dialog, still open after the error, takes the second code.
            dialog.binding.codeInput.setText("MC-2026");
            dialog.binding.confirmButton.performClick();
            // A successful redemption starts the benefits page. The code and pro flag are then
            // read from the stored login user, and memberType from the server's record of the
            // account.
            Waits.waitFor(() -> (started[0] = shadowOf(application).getNextStartedActivity()) != null);
            assertEquals(com.landarix.payment.view.activity.VIPBenefitsActivity.class.getName(), started[0].getComponent().getClassName());
            assertEquals("MC-2026", LoginUserStore.loadLoginUser().getMemberCode());
            assertTrue(LoginUserStore.loadLoginUser().getMemberTypeIsPro());
            assertEquals(1, api.server.store().user("vip@example.com").get("memberType").getAsInt());
            assertTrue(page.isFinishing());
        } finally {
            app.printer3.PrinterManager.disconnect();
            stand.close();
            paper.policy.PaperManager.currentType = null;
            app.printer3.PrinterManager.setCurrentPrinter(null);
        }
    }

    /** The benefits list set again with none leaves no row behind. */
    @Test
    public void benefitsSetAgainWithNoneLeaveNoRow() {
        // The adapter is filled with the view model's benefits items and laid out, then set to an
        // empty list and laid out again. Zero children afterwards shows that no row from the first
        // pass is still attached.
        app.payment.ui.BenefitsAdapter adapter = new app.payment.ui.BenefitsAdapter();
        androidx.recyclerview.widget.RecyclerView list = new androidx.recyclerview.widget.RecyclerView(api.host());
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
        adapter.setItems(new com.landarix.payment.vm.VIPBenefitsViewModel(new androidx.lifecycle.SavedStateHandle()).getBenefitsItems());
        app.auth.BuiltActivities.layOut(list);
        adapter.setItems(new java.util.ArrayList<>());
        app.auth.BuiltActivities.layOut(list);
        assertEquals(0, list.getChildCount());
    }
}
