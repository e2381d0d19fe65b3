package com.landarix.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.landarix.login.model.entity.User;
import com.landarix.setting.view.activity.PrivacyPolicyManagerActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import app.api4.ApiManager;
import app.auth.ApiServerRule;
import app.auth.ApiTestSupport;
import app.login.LoginUserStore;
import auth.AuthApi;

/** Privacy data switches (opened from the privacy page): turning usage-data collection off reaches the account. */
@RunWith(RobolectricTestRunner.class)
public class PrivacySwitchTest {

    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Before
    public void setUp() throws Exception {
        ApiTestSupport.signUp(api.server, "eve@example.com", "secret12");
        User user = ApiManager.createService(AuthApi.class).getUserInfo().timeout(20, TimeUnit.SECONDS).blockingGet().data;
        LoginUserStore.saveLoginUser(user);
    }

    @Test
    public void collectionSwitchOffIsStoredForTheAccount() throws Exception {
        PrivacyPolicyManagerActivity screen = Robolectric.buildActivity(PrivacyPolicyManagerActivity.class,
                PrivacyPolicyManagerActivity.createIntent(RuntimeEnvironment.getApplication(), "Privacy")).setup().get();
        RecyclerView list = screen.binding.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertTrue(screen.viewModel.getSwitches().get(0).isOpen());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        for (int i = 0; i < 300 && api.server.store().user("eve@example.com").get("isStartCollecting").getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(api.server.store().user("eve@example.com").get("isStartCollecting").getAsBoolean());
        assertFalse(screen.viewModel.getSwitches().get(0).isOpen());
    }
}
