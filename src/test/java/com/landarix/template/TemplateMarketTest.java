/*
 * Checks the market's view model: its built-in business cards exist before any load, and
 * loadGroups fills the group list from the rule's server. loadGroups reports through a callback,
 * so the test stores the callback's Boolean and waits until it is set before reading the groups.
 */
package com.landarix.template;

import static app.auth.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.SavedStateHandle;

import com.landarix.template.model.entity.TemplateGroup;
import com.landarix.template.vm.TemplateGroupViewModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.auth.ApiServerRule;

/** The template market as its list page loads it: the server's template groups beside the built-in business cards. */
@RunWith(RobolectricTestRunner.class)
public class TemplateMarketTest {

    /**
     * The rule supplies the server whose host() is passed to loadGroups.
     */
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Test
    public void serverGroupsAndBuiltInBusinessCards() {
        TemplateGroupViewModel market = new TemplateGroupViewModel(new SavedStateHandle());
        assertEquals(3, market.getBusinessCards().size());

        // A null value means the callback has not run yet; otherwise it holds the reported result.
        Boolean[] loaded = new Boolean[1];
        market.loadGroups(api.host(), ok -> loaded[0] = ok);
        waitFor(() -> loaded[0] != null);
        assertTrue(loaded[0]);
        assertEquals(2, market.getGroupList().size());
        TemplateGroup greetings = market.getGroupAt(1);
        // The constant is boxed so that it compares equal to the Integer type field.
        assertEquals(Integer.valueOf(TemplateGroup.TYPE_GREETING_CARD), greetings.type);
        assertEquals("gc1", greetings.templateList.get(0).id);
        assertEquals(30, greetings.templateList.get(0).editBound.height);
    }
}
