/*
 * Loads the greeting cards through the list view model against the test API server and checks the
 * single card returned. It then deletes that card and waits until the server has received one more
 * count request.
 */
package com.landarix.selvolia;

import static app.auth.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.SavedStateHandle;

import com.landarix.selvolia.vm.GreetingCardListViewModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.auth.ApiServerRule;

/** The card paper's greeting cards as their list page loads them, and the use the page counts. */
@RunWith(RobolectricTestRunner.class)
public class GreetingCardsTest {

    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Test
    public void serverGreetingCardsWithTheirTextBox() {
        GreetingCardListViewModel cards = new GreetingCardListViewModel(new SavedStateHandle());
        // The one-slot array lets the callback lambda record its result. Null means the load has
        // not answered yet, which is what waitFor polls on.
        Boolean[] loaded = new Boolean[1];
        cards.loadCards(api.host(), ok -> loaded[0] = ok);
        waitFor(() -> loaded[0] != null);
        assertTrue(loaded[0]);
        assertEquals(1, cards.getCards().size());
        assertEquals("gc1", cards.getCards().get(0).id);
        assertEquals("g5", cards.getCards().get(0).groupId);

        // The count is taken before the delete, so the wait below looks for one new count request
        // rather than counting earlier ones.
        int before = api.server.store().requests("/printco/user/v1/countNumber").size();
        cards.deleteCard(0);
        waitFor(() -> api.server.store().requests("/printco/user/v1/countNumber").size() == before + 1);
    }
}
