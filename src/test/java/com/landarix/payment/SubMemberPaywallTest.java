/*
 * Opens the native paywall through its router path, reads the intent the router started, and
 * builds the activity from it. The first test waits for the shop's two products, clicks the pay
 * button, and checks for one create-order request, the failure dialog, no verify request and no
 * membership. The second enters an unknown redeem code and checks for one check request, the
 * matching error title, no stored code and no order. setUp signs up a fresh account against the
 * rule's server for each test.
 */
package com.landarix.payment;

import static app.auth.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.auth.ApiServerRule;
import app.payment.dialog.RedeemCodeDialog;
import app.auth.ApiTestSupport;
import app.login.CreditHelper;
import com.landarix.payment.view.activity.SubMemberActivity;
import res.R;
import router.AppRouter;

/** The native paywall from its route: the shop's products listed; paying makes an order, the store refuses, the user stays unpaid; a redeem code the server does not know is refused. */
@RunWith(RobolectricTestRunner.class)
public class SubMemberPaywallTest {

    @Rule
    public final ApiServerRule api = new ApiServerRule();
    /**
     * Kept so tearDown can end the activity's lifecycle; it stays null if a test never calls open.
     */
    private ActivityController<SubMemberActivity> controller;

    @Before
    public void setUp() {
        ApiTestSupport.signUp(api.server, "paywall@example.com", "secret12");
    }

    @After
    public void tearDown() {
        // Walks the opened activity through pause, stop and destroy.
        if (controller != null) controller.pause().stop().destroy();
    }

    private SubMemberActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        AppRouter.getInstance().build("/Payment/SubMember").navigation(app);
        Intent[] started = new Intent[1];
        // A one-element array lets the lambda hand back the polled intent; waitFor repeats until
        // the router's intent has been started.
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(SubMemberActivity.class.getName(), started[0].getComponent().getClassName());
        // setup() drives the activity through create, start and resume, so its product loading
        // begins here.
        controller = Robolectric.buildActivity(SubMemberActivity.class, started[0]).setup();
        return controller.get();
    }

    @Test
    public void theRouteListsTheShopAndAPaymentLeavesTheUserUnpaid() throws Exception {
        SubMemberActivity page = open();

        // The membership products of the API stand-in (package type 1), the first one named on the pay button.
        waitFor(() -> page.productAdapter.products.size() == 2);
        // The first listed product is the monthly membership.
        assertEquals("member_monthly", page.productAdapter.products.get(0).getGoogleProductId());

        page.binding.btnOk.performClick();
        // The failure dialog is the end state of a payment that was not taken.
        waitFor(() -> page.payFailDialog.isAdded());
        assertEquals(1, api.server.store().requests("/api/member/payment/v1/createOrder").size());
        // The billing stand-in took no payment: no check with the server, no membership.
        assertTrue(api.server.store().requests("/api/member/payment/v2/google/payVerify").isEmpty());
        assertFalse(CreditHelper.isMember());
        // The pay button is usable again after the failed payment.
        assertTrue(page.binding.btnOk.isEnabled());
    }

    @Test
    public void aRedeemCodeTheServerDoesNotKnowIsMarkedAndBuysNothing() throws Exception {
        // Only the redeem test points components at the server before opening the paywall.
        ApiTestSupport.pointComponentsAt(api.server);
        SubMemberActivity page = open();
        page.binding.tvExchange.performClick();
        RedeemCodeDialog dialog = page.redeemCodeDialog;
        waitFor(() -> dialog.isAdded() && dialog.binding != null);
        // The code contains a space, and the server is still asked about it.
        dialog.binding.codeInput.setText("ABCD 1234");
        dialog.binding.button.performClick();

        // Waits until the dialog has a title, which appears only after the server's answer.
        waitFor(() -> dialog.binding.titleText.length() > 0);
        assertEquals(page.getString(R.string.redeem_error_6036), dialog.binding.titleText.getText().toString());
        assertEquals(1, api.server.store().requests("/api/member/v1/discount/googleCheck").size());
        // No redeem code is kept by the view model, so no discount carries into a purchase.
        assertEquals(null, page.viewModel.redeemCode);
        assertTrue(api.server.store().requests("/api/member/payment/v1/createOrder").isEmpty());
        assertFalse(CreditHelper.isMember());
    }
}
