/*
 * Drives the language view models directly, without screens, against the rule's server. The
 * study-type view model loads first. Its word-picture type, the second type of the first group, is
 * handed to the card view model, which must have studyType set before loadGroups. The study-type
 * view model then submits a practice record, which is checked through the server's click count.
 */
package com.landarix.education.language;

import static app.auth.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.education.language.model.entity.StudyType;
import com.landarix.education.language.vm.LanguageStudyViewModel;
import com.landarix.education.language.vm.WordPicStudyViewModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.auth.ApiServerRule;

/** The language cards of early education: the server's study types, a type's word-picture cards, practice counts. */
@RunWith(RobolectricTestRunner.class)
public class LanguageCardsTest {

    @Rule
    public final ApiServerRule api = new ApiServerRule();
    private AppCompatActivity host;

    @Before
    public void setUp() {
        host = api.host();
    }

    @Test
    public void studyTypesLeadToTheirCardsAndPracticeIsCounted() {
        LanguageStudyViewModel language = new LanguageStudyViewModel(new SavedStateHandle());
        // A one-element array lets the lambda write the callback's result; it stays null until the
        // callback runs, which is what the following wait checks.
        Boolean[] loaded = new Boolean[1];
        language.loadGroups(host, ok -> loaded[0] = ok);
        waitFor(() -> loaded[0] != null);
        assertTrue(loaded[0]);
        StudyType wordPictures = language.getStudyTypeGroups().get(0).typeList.get(1);
        assertEquals(StudyType.TYPE_WORD_PIC, wordPictures.type);

        WordPicStudyViewModel cards = new WordPicStudyViewModel(new SavedStateHandle());
        // The card view model reads this type when it loads, so it is set before loadGroups.
        cards.studyType = wordPictures;
        Boolean[] cardsLoaded = new Boolean[1];
        cards.loadGroups(host, ok -> cardsLoaded[0] = ok);
        waitFor(() -> cardsLoaded[0] != null);
        assertTrue(cardsLoaded[0]);
        assertEquals("Animals", cards.currentGroup.name);
        assertEquals(2, cards.currentGroup.wordPicList.size());

        language.submitWordPictureCardsRecord("Animals", "cards");
        // The record reaches the server asynchronously; its counted key joins the event name with
        // the group name "Animals" passed above.
        waitFor(() -> api.server.store().count("card:word_picture_cards_click:Animals") == 1);
    }
}
