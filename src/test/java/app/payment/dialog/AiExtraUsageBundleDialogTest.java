/*
 * Checks the extra-credit bundle sheet against the test API server, for a signed-up user whose
 * balance is seeded to 12. The sheet must list two packs and the balance, and it must refuse a
 * purchase because the machine has no store. A second test calls the view model's order creation
 * directly: the order is made for the user, but payment fails and no verification request follows.
 * A third test binds one adapter row twice. pickFirstPack is a public helper that other screens'
 * tests call after they have shown the sheet under a tag.
 */
package app.payment.dialog;

import static app.auth.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landarix.basiclib.model.entity.CreateOrderEntity;
import com.landarix.payment.databinding.WelnoTiaProductItemBinding;
import com.landarix.payment.model.entity.ProductEntity;
import com.landarix.payment.vm.SubMemberViewModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import adapter2.BindingViewHolder;
import app.auth.ApiServerRule;
import app.auth.ApiTestSupport;
import app.login.CreditHelper;
import app.payment.ui.WelnoTiaProductAdapter;
import app.printer3.PrinterManager;

/** Extra AI credits: the bundle sheet lists the shop's credit bundles and the balance; without the store nothing is bought. */
@RunWith(RobolectricTestRunner.class)
public class AiExtraUsageBundleDialogTest {

    /**
     * A fresh API server runs for each test, and setUp registers the user on it before any screen
     * is built.
     */
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Before
    public void setUp() throws Exception {
        ApiTestSupport.signUp(api.server, "ai@example.com", "secret12");
        // Writes the balance straight into the server's stored account, so no purchase path is
        // needed to get credits. The first test then waits for the text to end in " 12", which
        // shows the 12.0 is rendered without decimals.
        api.server.store().user("ai@example.com").getAsJsonObject("creditAccount").addProperty("remainingAvailableCredits", 12.0);
    }

    /**
     * Returns the text of a TextView, or walks first children down nested ViewGroups until it
     * reaches one. It returns null if a group is empty or the chain ends in a view that is not a
     * TextView. A toast's view keeps its text inside a layout, so the helper digs down to it.
     */
    private static String textOf(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        return view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0 ? textOf(((ViewGroup) view).getChildAt(0)) : null;
    }

    /**
     * The first pack of the sheet a screen shows under the tag, picked: handed on as the buy button hands it once the
     * store check passes (this machine has no store). The screens' purchase tests start from it.
     */
    public static ProductEntity pickFirstPack(FragmentManager screen, String tag) {
        // A one-element array lets the lambda store the fragment it finds, because a local
        // variable captured by a lambda must be effectively final.
        AiExtraUsageBundleDialog[] sheet = new AiExtraUsageBundleDialog[1];
        // The sheet is attached and its product list filled asynchronously, so this polls until
        // the tag resolves and the adapter holds at least one pack.
        waitFor(() -> (sheet[0] = (AiExtraUsageBundleDialog) screen.findFragmentByTag(tag)) != null
                && sheet[0].productAdapter != null && sheet[0].productAdapter.getItemCount() > 0);
        // The calling screen must already have set the sheet's listener, or there is nowhere to
        // hand the pack.
        assertNotNull("the sheet hands a picked pack on", sheet[0].listener);
        ProductEntity pack = (ProductEntity) sheet[0].productAdapter.getProducts().get(0);
        // Calls the listener directly, skipping the buy button, which on this machine would stop
        // at the store check, as the first test shows.
        sheet[0].listener.onProductSelected(pack);
        return pack;
    }

    @Test
    public void bundlesAndBalanceShowAndBuyingNeedsTheStore() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(com.landarix.phomemo.R.style.AppTheme);
        AiExtraUsageBundleDialog dialog = AiExtraUsageBundleDialog.newInstance(activity.getSupportFragmentManager(), "bundle", false);
        List<ProductEntity> chosen = new ArrayList<>();
        dialog.setListener(new AiExtraUsageBundleDialog.BundleDialogListener() {
            @Override
            public void onProductSelected(ProductEntity product) {
                chosen.add(product);
            }

            @Override
            public void onRetry() {
            }
        });
        dialog.showIfNotShown();
        // Waits for both the two-pack list and the balance text, so the assertions below cannot
        // race whichever of the two arrives later.
        waitFor(() -> dialog.productAdapter != null && dialog.productAdapter.getItemCount() == 2
                && dialog.binding.originalPriceText.getText().toString().endsWith(" 12"));

        assertEquals(2, dialog.productAdapter.getItemCount());
        assertEquals("50 AI credits", ((ProductEntity) dialog.productAdapter.getProducts().get(0)).getProductName());
        assertEquals("Remaining credits: 12", dialog.binding.originalPriceText.getText().toString());
        // The request log must show a product-list call whose packageType query carries "2".
        assertTrue(api.server.store().requests("/api/member/v1/getProductList").stream()
                .anyMatch(r -> r.query.get("packageType").contains("2")));

        // This machine has no Play services: the purchase is refused and the sheet stays.
        dialog.binding.actionButton.performClick();
        // Runs the tasks the click posted to the main looper, so the refusal and its toast exist
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(chosen.isEmpty());
        assertTrue(dialog.isAdded());
        assertEquals("Payment unavailable", textOf(ShadowToast.getLatestToast().getView()));
    }

    @Test
    public void anOrderIsMadeButThePurchaseFailsWithoutTheStore() throws Exception {
        PrinterManager.initPrinter(RuntimeEnvironment.getApplication(), null, "P1000", null);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SubMemberViewModel viewModel = new ViewModelProvider(activity).get(SubMemberViewModel.class);
        List<Integer> results = new ArrayList<>();
        // The CreateOrderEntity carries 201, which the server must later receive as the productId;
        // results::add records each result code the callback reports.
        viewModel.createOrder(activity, "credits_50", null, new CreateOrderEntity(201), results::add);
        // The callback arrives asynchronously; the check below needs exactly one result, 1.
        waitFor(() -> !results.isEmpty());

        // 1: the payment failed (the billing stand-in has no store); the order was made for this user.
        assertEquals(List.of(1), results);
        // The order's user id must match the id the server gave the signed-up account.
        assertEquals(api.server.store().user("ai@example.com").get("userId").getAsString(), viewModel.order.getUserId());
        assertTrue(api.server.store().requests("/api/member/payment/v1/createOrder").stream()
                .anyMatch(r -> "201".equals(r.params.get("productId"))));
        // No verify request was sent, because the payment failed before it.
        assertTrue(api.server.store().requests("/api/member/payment/v2/google/payVerify").isEmpty());
        // The failed payment must leave the user without membership.
        assertFalse(CreditHelper.isMember());
    }

    /** A row the list binds again, to a pack with no original price, shows none rather than the earlier pack's. */
    @Test
    public void aReboundRowShowsNoEarlierOriginalPrice() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ProductEntity onSale = new ProductEntity();
        onSale.setOriginalPrice(9.99);
        onSale.setPromotionPrice(7.99);
        ProductEntity plain = new ProductEntity();
        plain.setOriginalPrice(0.0);
        plain.setPromotionPrice(2.99);
        WelnoTiaProductAdapter adapter = new WelnoTiaProductAdapter(new ArrayList<>(List.of(onSale, plain)), false);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Calling createViewHolder and bindViewHolder directly runs the adapter's create and bind
        // code without laying out the list; the RecyclerView only serves as the parent for
        // inflation.
        BindingViewHolder<WelnoTiaProductItemBinding> row = adapter.createViewHolder(list, 0);

        adapter.bindViewHolder(row, 0);
        assertEquals("$9.99", row.binding.firstText.getText().toString());
        // The same holder is rebound to a pack whose original price is 0.0. The text must come
        // back empty, so a bind that set the text only for a positive price would leave "$9.99"
        // showing.
        adapter.bindViewHolder(row, 1);
        assertEquals("", row.binding.firstText.getText().toString());
    }
}
