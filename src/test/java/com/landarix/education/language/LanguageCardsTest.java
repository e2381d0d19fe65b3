package com.landarix.education.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.education.language.model.entity.StudyType;
import com.landarix.education.language.vm.LanguageStudyViewModel;
import com.landarix.education.language.vm.WordPicStudyViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import java.util.List;
import java.util.ArrayList;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import androidx.lifecycle.X_2;
import app.auth.ApiTestSupport;
import com.landarix.phomemo.R;
import stubs.api.ApiServer;

/** The language cards of early education: the server's study types, a type's word-picture cards, practice counts. */
@RunWith(RobolectricTestRunner.class)
public class LanguageCardsTest {

    /** The activities this test builds, destroyed after it. */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    private <T extends ActivityController<?>> T track(T controller) {
        controllers.add(controller);
        return controller;
    }

    private ApiServer server;
    private AppCompatActivity host;

    @Before
    public void setUp() {
        server = ApiServer.start();
        ApiTestSupport.pointApiAt(server);
        ActivityController<AppCompatActivity> controller = track(Robolectric.buildActivity(AppCompatActivity.class));
        controller.get().setTheme(R.style.AppTheme);
        host = controller.setup().get();
    }

    @After
    public void tearDown() {
        for (int i = controllers.size() - 1; i >= 0; i--) controllers.get(i).close();
        controllers.clear();
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(30);
        while (!done.getAsBoolean() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void studyTypesLeadToTheirCardsAndPracticeIsCounted() {
        LanguageStudyViewModel language = new LanguageStudyViewModel(new X_2(new SavedStateHandle()));
        Boolean[] loaded = new Boolean[1];
        language.loadGroups(host, ok -> loaded[0] = ok);
        waitFor(() -> loaded[0] != null);
        assertTrue(loaded[0]);
        StudyType wordPictures = language.getStudyTypeGroups().get(0).typeList.get(1);
        assertEquals(StudyType.TYPE_WORD_PIC, wordPictures.type);

        WordPicStudyViewModel cards = new WordPicStudyViewModel(new SavedStateHandle());
        cards.studyType = wordPictures;
        Boolean[] cardsLoaded = new Boolean[1];
        cards.loadGroups(host, ok -> cardsLoaded[0] = ok);
        waitFor(() -> cardsLoaded[0] != null);
        assertTrue(cardsLoaded[0]);
        assertEquals("Animals", cards.currentGroup.name);
        assertEquals(2, cards.currentGroup.wordPicList.size());

        language.submitWordPictureCardsRecord("Animals", "cards");
        waitFor(() -> server.store().count("card:word_picture_cards_click:Animals") == 1);
    }
}
