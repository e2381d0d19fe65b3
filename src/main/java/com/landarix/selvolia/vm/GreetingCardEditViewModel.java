/*
 * Holds the greeting card being edited and a text scale, and finds the largest font size at which
 * an EditText's text fits the field's current height. fitFontSize tries maxSize first, then
 * searchFontSize narrows the range. Each probe goes through fitsWithin at a size converted by
 * getScaledSize. scale stays 0 until updateScale runs, so every probe would then use size 0.
 */
package com.landarix.selvolia.vm;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;

import app.callbacks2.EmptyTask;
import app.util.rx.ActivityLifecycleBinder;
import app.selvolia.data.TemplateMartRepository;
import app.feedback2.IgnoreErrorConsumer;

import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.selvolia.model.entity.GreetingCard;

import printer.sdk.PrinterPreferences;

import io.reactivex.rxjava3.core.Single;

public class GreetingCardEditViewModel extends BaseViewModel {
  public final TemplateMartRepository cardApi = new TemplateMartRepository();

  public GreetingCard card;
  public float scale;

  public GreetingCardEditViewModel(SavedStateHandle savedState) {
    super(savedState);
  }

  public float getScaledSize(int size) {
    return size * scale;
  }

  public void updateScale(int lineHeight, float contentWidth) {
    // For example, a line height of 100 and a content width of 376 give a scale of 0.1, so
    // getScaledSize(20) returns 2.0 pixels.
    scale = lineHeight * 0.376F / contentWidth;
  }

  public GreetingCard getCard() {
    return card;
  }

  public void setCard(GreetingCard card) {
    this.card = card;
  }

  /**
   * card must already be set with setCard. Its group id and id are sent with the current printer
   * model, and no result reaches the caller.
   */
  public void saveCard() {
    String modelName = PrinterPreferences.getCurrentModel();
    cardApi.trackTemplateDownload(card.groupId, card.id, modelName)
        .subscribe(new EmptyTask(0), new IgnoreErrorConsumer(0));
  }

  public void saveBitmapAsync(AppCompatActivity context, Bitmap bitmap, Consumer<Boolean> callback) {
    // Emits true only when the gallery save returns non-null; any error in the chain reaches the
    // callback as false.
    Single<Boolean> task = Single.create(emitter ->
        emitter.onSuccess(ImageFileUtil.saveBitmapToGallery(context, bitmap) != null));
    ActivityLifecycleBinder.bindActivityLifecycle(context, task, callback)
        .subscribe(success -> callback.accept(success),
            err -> callback.accept(false));
  }

  public int fitFontSize(EditText editText, int minSize, int maxSize, Typeface typeface) {
    if (fitsWithin(editText, maxSize, typeface)) {
      return maxSize;
    }
    return searchFontSize(editText, minSize, maxSize, typeface);
  }

  public boolean fitsWithin(EditText editText, int fontSize, Typeface typeface) {
    EditText clone = new EditText(editText.getContext());
    clone.setPadding(editText.getPaddingLeft(), editText.getPaddingTop(), editText.getPaddingRight(), editText.getPaddingBottom());
    clone.setIncludeFontPadding(editText.getIncludeFontPadding());
    clone.setLineSpacing(editText.getLineSpacingExtra(), editText.getLineSpacingMultiplier());
    clone.setText(editText.getText());
    clone.setTextSize(TypedValue.COMPLEX_UNIT_PX, getScaledSize(fontSize));
    clone.setTypeface(typeface);
    // Width is fixed to the field's width and height is left unbounded, so the measured height is
    // what the wrapped text needs at this size.
    clone.measure(View.MeasureSpec.makeMeasureSpec(editText.getWidth(), View.MeasureSpec.EXACTLY),
        View.MeasureSpec.UNSPECIFIED);
    return clone.getMeasuredHeight() <= editText.getHeight();
  }

  // Binary search for the largest size between minSize and maxSize that still fits
  public final int searchFontSize(EditText editText, int minSize, int maxSize, Typeface typeface) {
    if (editText == null) {
      return maxSize;
    }

    int midSize = (minSize + maxSize) / 2;

    // Ends when the range holds two adjacent sizes, and minSize is returned without being
    // measured. For 10 to 20: 15 fits, 17 does not, 16 fits, then 16 is returned.
    if (midSize == minSize || midSize == maxSize) {
      return minSize;
    }

    boolean fits = fitsWithin(editText, midSize, typeface);

    return fits
        ? searchFontSize(editText, midSize, maxSize, typeface)
        : searchFontSize(editText, minSize, midSize, typeface);
  }
}
