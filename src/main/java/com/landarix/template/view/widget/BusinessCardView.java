/*
 * Lays out a business card template over the full view width, with card coordinates scaled to
 * pixels. init builds the children from a BusinessCard: a background, optional portrait and QR
 * image boxes, and an EditText for each text line the card defines. onMeasure turns each element's
 * box and text size into margins and pixel sizes. The stored bitmaps and focus listener outlive a
 * rebuild by init. Capture mode hides editing marks before the view is drawn for preview or
 * saving.
 */
package com.landarix.template.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.landarix.template.model.entity.BusinessCard;
import com.landarix.template.model.entity.BusinessCardContent;
import com.landarix.template.model.entity.BusinessCardElement;
import com.landarix.template.model.entity.BusinessCardText;

/**
 * A business card template laid out at the view's width: the background, the portrait and QR code
 * boxes (tapped to pick an image) and an edit field for each text line, placed by the card's
 * element boxes (in card units, scaled to the view).
 */
public class BusinessCardView extends FrameLayout {

    /**
     * Tells the host which image box was tapped; with no listener set, taps on the boxes do
     * nothing.
     */
    public interface ElementClickListener {
        void onQrCodeClick();

        void onPortraitClick();
    }

    /** Colour of an empty image box while editing. */
    public static final int EMPTY_BOX_COLOR = 0xFFDDDDDD;

    /**
     * Set only by init; while null, isInitialized is false and onMeasure behaves like a plain
     * FrameLayout.
     */
    public BusinessCard card;
    public ImageView background;
    public ImageView portrait;
    public ImageView qrCode;
    /**
     * Kept apart from the ImageView so init can show it again after rebuilding, and so capture
     * mode can tell whether a box is empty.
     */
    public Bitmap portraitBitmap;
    public Bitmap qrCodeBitmap;
    /** name, position, url, company, phone, email, address */
    public final EditText[] texts = new EditText[7];
    public ElementClickListener elementClickListener;
    /**
     * Stored so that fields created by a later init get the same listener.
     */
    public OnFocusChangeListener editTextFocusListener;

    public BusinessCardView(Context context) {
        super(context);
    }

    public BusinessCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isInitialized() {
        return card != null;
    }

    public void setOnElementClickListener(ElementClickListener listener) {
        this.elementClickListener = listener;
    }

    public void setEditTextFocusListener(OnFocusChangeListener listener) {
        this.editTextFocusListener = listener;
        for (EditText text : texts) {
            if (text != null) {
                text.setOnFocusChangeListener(listener);
            }
        }
    }

    private BusinessCardText[] textElements() {
        // The order must match texts and the indices used in getContent and setContent; a null
        // entry means the card has no such line.
        return new BusinessCardText[]{card.name, card.position, card.url, card.company, card.phone, card.email, card.address};
    }

    public void init(BusinessCard card, Typeface typeface) {
        this.card = card;
        // Drops the children of any earlier init, so a second call rebuilds the card instead of
        // stacking views.
        removeAllViews();
        background = new ImageView(getContext());
        background.setScaleType(ImageView.ScaleType.FIT_XY);
        if (card.bgRid != 0) {
            background.setImageResource(card.bgRid);
        }
        // Added first, so it draws beneath the boxes and fields.
        addView(background);
        portrait = addImageBox(card.portrait, v -> {
            if (elementClickListener != null) elementClickListener.onPortraitClick();
        });
        qrCode = addImageBox(card.qrCode, v -> {
            if (elementClickListener != null) elementClickListener.onQrCodeClick();
        });
        // Puts bitmaps set before this init onto the new boxes; with none, the boxes show the
        // empty colour.
        setPortrait(portraitBitmap);
        setQrCode(qrCodeBitmap);
        BusinessCardText[] elements = textElements();
        for (int i = 0; i < elements.length; i++) {
            if (elements[i] == null) {
                // Clears a field left over from an earlier card, so later index lookups see null
                // for lines this card lacks.
                texts[i] = null;
                continue;
            }
            EditText text = new EditText(getContext());
            text.setPadding(0, 0, 0, 0);
            text.setGravity(elements[i].alignment);
            text.setTextColor(Color.BLACK);
            text.setTypeface(typeface);
            text.setOnFocusChangeListener(editTextFocusListener);
            texts[i] = text;
            addView(text);
        }
        // The layout depends on the new card's sizes, so a fresh measure pass is needed.
        requestLayout();
    }

    private ImageView addImageBox(BusinessCardElement element, OnClickListener click) {
        if (element == null) {
            // A card without this element gets no box; showImage and capture mode then skip it.
            return null;
        }
        ImageView box = new ImageView(getContext());
        box.setScaleType(ImageView.ScaleType.CENTER_CROP);
        box.setOnClickListener(click);
        addView(box);
        return box;
    }

    public void updateTypeface(Typeface typeface) {
        for (EditText text : texts) {
            if (text != null) {
                text.setTypeface(typeface);
            }
        }
    }

    public void setPortrait(Bitmap bitmap) {
        portraitBitmap = bitmap;
        showImage(portrait, bitmap);
    }

    public void setQrCode(Bitmap bitmap) {
        qrCodeBitmap = bitmap;
        showImage(qrCode, bitmap);
    }

    private static void showImage(ImageView box, Bitmap bitmap) {
        if (box == null) {
            return;
        }
        box.setImageBitmap(bitmap);
        box.setBackgroundColor(bitmap == null ? EMPTY_BOX_COLOR : Color.TRANSPARENT);
    }

    /**
     * A line the card has no field for comes back null rather than empty.
     */
    public BusinessCardContent getContent() {
        BusinessCardContent content = new BusinessCardContent();
        content.name = textAt(0);
        content.position = textAt(1);
        content.url = textAt(2);
        content.company = textAt(3);
        content.phone = textAt(4);
        content.email = textAt(5);
        content.address = textAt(6);
        return content;
    }

    private String textAt(int i) {
        return texts[i] == null ? null : texts[i].getText().toString();
    }

    public void setContent(BusinessCardContent content) {
        if (content == null) {
            return;
        }
        String[] values = {content.name, content.position, content.url, content.company, content.phone, content.email, content.address};
        for (int i = 0; i < texts.length; i++) {
            // A null value leaves the field's current text in place.
            if (texts[i] != null && values[i] != null) {
                texts[i].setText(values[i]);
            }
        }
    }

    /** While previewing for print, no cursor, edit underline or empty box shows and text is drawn without anti-aliasing. */
    public void setIsPreview(boolean preview) {
        setCaptureMode(preview);
        for (EditText text : texts) {
            if (text != null) {
                text.getPaint().setAntiAlias(!preview);
            }
        }
    }

    /** While saving, no cursor, edit underline or empty box shows. */
    public void setIsSave(boolean save) {
        setCaptureMode(save);
    }

    private void setCaptureMode(boolean capture) {
        for (EditText text : texts) {
            if (text != null) {
                text.setCursorVisible(!capture);
                // Transparent while capturing so the edit shade is not drawn; otherwise a faint
                // shade marks each field.
                text.setBackgroundColor(capture ? Color.TRANSPARENT : 0x11000000);
            }
        }
        // INVISIBLE hides an empty box but keeps its space; a box that holds a bitmap is left as
        // it is.
        if (portrait != null && portraitBitmap == null) {
            portrait.setVisibility(capture ? View.INVISIBLE : View.VISIBLE);
        }
        if (qrCode != null && qrCodeBitmap == null) {
            qrCode.setVisibility(capture ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Before init, or with no usable card width, the view measures as a plain FrameLayout.
        if (card == null || card.width <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Pixels per card unit, e.g. a card 90 wide and 54 high in a 1080 px wide view gives scale
        // 12 and height 648; the height spec is not used.
        float scale = width / card.width;
        int height = Math.round(card.height * scale);
        measureBox(background, 0, 0, width, height);
        measureElement(portrait, card.portrait, scale);
        measureElement(qrCode, card.qrCode, scale);
        BusinessCardText[] elements = textElements();
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) {
                // Text sizes are in card units too and are set in pixels, so a size-3 line at
                // scale 12 becomes 36 px.
                texts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, elements[i].textSize * scale);
                measureElement(texts[i], elements[i], scale);
            }
        }
        // FrameLayout measures and places the children from the margins and sizes just written,
        // while the view itself takes exactly the width and the scaled height.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    private static void measureElement(View view, BusinessCardElement element, float scale) {
        if (view != null && element != null) {
            measureBox(view, element.left * scale, element.top * scale, element.width * scale, element.height * scale);
        }
    }

    private static void measureBox(View view, float left, float top, float width, float height) {
        // The cast holds because the children were added with addView and so got this
        // FrameLayout's LayoutParams; the params are changed in place before super.onMeasure reads
        // them.
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        lp.leftMargin = Math.round(left);
        lp.topMargin = Math.round(top);
        lp.width = Math.round(width);
        lp.height = Math.round(height);
    }
}
