/*
 * Walks the language study screens as a user would: the study screen lists the server's types, a
 * clicked row starts the next screen, and that screen is built from the started intent. One test
 * opens word-picture cards and checks that opening them records a click on the server. The other
 * opens letters, prints a letter sheet through the print preview to a connected printer, then
 * returns to the study list to open numbers. The teardown closes the tracked activities and clears
 * the current printer, which is set through a static manager and would otherwise remain for the
 * next test.
 */
package com.landarix.education.language;

import static app.auth.BuiltActivities.layOut;
import static app.auth.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;


import com.landarix.education.databinding.LetterNumberItemBinding;
import com.landarix.education.language.view.activity.LanguageStudyActivity;
import com.landarix.education.language.view.activity.LetterStudyActivity;
import com.landarix.education.language.view.activity.NumberStudyActivity;
import com.landarix.education.language.view.activity.WordPicStudyActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adapter2.BindingViewHolder;

import app.auth.ApiServerRule;
import app.printer3.PrinterManager;
import com.landarix.image.ConnectedStandInPrinter;
import com.landarix.printer.print.view.fragment.PreviewFragment;
import stubs.printer.StandInPrinter;

/** Language cards from their screen: the server's study types listed, word pictures, letters and numbers opened, a letter printed, the practice counted. */
@RunWith(RobolectricTestRunner.class)
public class LanguageStudyScreensTest {

    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @After
    public void tearDown() {
        api.closeActivities();
        PrinterManager.setCurrentPrinter(null);
    }

    @Test
    public void wordPictureCardsOpenWithTheServersPictures() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The app's print screens work on the chosen printer model.
        ConnectedStandInPrinter.choose();
        LanguageStudyActivity study = api.track(Robolectric.buildActivity(LanguageStudyActivity.class,
                LanguageStudyActivity.newIntent(app))).setup().get();
        // More than two rows means the first group's header and at least its first two types are
        // present, so position 2 exists to click.
        waitFor(() -> study.studyTypeAdapter.getItemCount() > 2);
        layOut(study.binding.recyclerView);
        // The first group's header, then its types: letters, word pictures.
        study.binding.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();

        Intent toCards = shadowOf(study).getNextStartedActivity();
        assertEquals(WordPicStudyActivity.class.getName(), toCards.getComponent().getClassName());
        // The click is recorded under the clicked type's id, read back from the view model's first
        // group and second type, and it must be counted exactly once.
        waitFor(() -> api.server.store().count("card:word_picture_cards_click:" + study.viewModel.getStudyTypeGroups().get(0).typeList.get(1).id) == 1);

        WordPicStudyActivity cards = api.track(Robolectric.buildActivity(WordPicStudyActivity.class, toCards)).setup().get();
        // Two cards means the server's two pictures of the "Animals" group have been bound.
        waitFor(() -> cards.wordPicAdapter.getItemCount() == 2);
        assertEquals("Animals", cards.viewModel.currentGroup.name);
    }

    @Test
    public void letterAndNumberPracticeOpenWithTheServersCards() throws Exception {
        // A printer is connected before any screen opens so the print button has somewhere to send
        // pages; the finally block closes it even when an assertion fails.
        StandInPrinter stand = ConnectedStandInPrinter.connect();
        try {
            lettersPrintedAndNumbersOpened(stand);
        } finally {
            stand.close();
        }
    }

    private void lettersPrintedAndNumbersOpened(StandInPrinter stand) throws Exception {
        LanguageStudyActivity study = api.track(Robolectric.buildActivity(LanguageStudyActivity.class,
                LanguageStudyActivity.newIntent(RuntimeEnvironment.getApplication()))).setup().get();
        // More than three rows means the header plus letters, word pictures and numbers are
        // present, so positions 1 and 3 both exist.
        waitFor(() -> study.studyTypeAdapter.getItemCount() > 3);
        layOut(study.binding.recyclerView);
        // The group's header, then letters, word pictures, numbers.
        study.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent toLetters = shadowOf(study).getNextStartedActivity();
        assertEquals(LetterStudyActivity.class.getName(), toLetters.getComponent().getClassName());
        LetterStudyActivity letters = api.track(Robolectric.buildActivity(LetterStudyActivity.class, toLetters)).setup().get();
        waitFor(() -> letters.letterAdapter.getItemCount() == 2);
        layOut(letters.binding.gridRecyclerView);
        // The view holder is cast to reach its data binding and read the letter shown in the first
        // grid cell.
        BindingViewHolder<?> first = (BindingViewHolder<?>) letters.binding.gridRecyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("A", ((LetterNumberItemBinding) first.binding).text.getText().toString());
        // The chosen letter's writing sheet (its 8 pictures in a grid) goes to the printer through the print preview.
        letters.binding.button.performClick();
        // Clicking the button shows the preview fragment, but its view and preview are created
        // later, hence the wait before its print button is used.
        PreviewFragment<?> preview = letters.previewFragment;
        waitFor(() -> preview.getView() != null && preview.viewModel.getPreview() != null);
        preview.binding.printButton.performClick();
        // Pages arrive at the printer asynchronously; any page at all counts as printed.
        waitFor(() -> !stand.pages().isEmpty());

        // The study screen is still built, so its list, laid out above, is clicked again at
        // position 3, the numbers row.
        study.binding.recyclerView.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent toNumbers = shadowOf(study).getNextStartedActivity();
        assertEquals(NumberStudyActivity.class.getName(), toNumbers.getComponent().getClassName());
        NumberStudyActivity numbers = api.track(Robolectric.buildActivity(NumberStudyActivity.class, toNumbers)).setup().get();
        waitFor(() -> numbers.numberAdapter.getItemCount() == 1);
        assertEquals("One", numbers.viewModel.getNumbers().get(0).name);
    }
}
