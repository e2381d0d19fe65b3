/*
 * Card layout 1, which shows its own background image and builds a logo holder, a barcode holder
 * and seven text fields, each from a hint string and fixed numeric arguments.
 */
package com.landarix.phomemo.ui.print.template.widget.callingcard;

import android.content.Context;
import android.view.Gravity;

import com.landarix.phomemo.R;
import com.landarix.phomemo.ui.print.template.widget.callingcard.sub.CallingCardEditView;
import com.landarix.phomemo.ui.print.template.widget.callingcard.sub.CallingCardHolderView;

public class CallingCard1 extends BaseCallingCard {

    public static final int TYPE = 1;

    public CallingCard1(Context context) {
        super(context);
        // Set only after super returns, because the base constructor has already run
        // setViewLayout, so mType is still 0 while the layout is built.
        mType = TYPE;
        setBackgroundRes(R.mipmap.callingcard_editor_bg_type_1);
    }


    @Override
    protected void setViewLayout() {
        // Both holders show the same add icon until an image is chosen; taps reach the listener
        // through the base add methods.
        addLogoView(CallingCardHolderView.newInstance(getContext(), R.mipmap.ic_add, 55.38f, 55.38f, 16.41f, 12.31f));
        addBarcodeView(CallingCardHolderView.newInstance(getContext(), R.mipmap.ic_add, 55.38f, 55.38f, 16.41f, 74.87f));

        // Name uses 21f where every other field uses 12f; name, post, phone and email are
        // end-aligned and vertically centered.
        CallingCardEditView name = CallingCardEditView.newEditInstance(getContext(), R.string.Key_EnterName2, 21f, 251.28f, 30.77f, 92.31f, 12.31f);
        name.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        addNameView(name);

        CallingCardEditView post = CallingCardEditView.newEditInstance(getContext(), R.string.Key_EnterPosition, 12f, 251.28f, 17.44f, 92.31f, 43.08f);
        post.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        addPostView(post);

        // Company and address get two lines with top gravity; company starts at the start edge
        // while address stays end-aligned.
        CallingCardEditView company = CallingCardEditView.newEditInstance(getContext(), R.string.Key_EnterCompany, 12f, 327.18f, 33.85f, 17.44f, 156.92f);
        addCompanyView(company);
        company.setGravity(Gravity.TOP | Gravity.START);
        company.setLines(2);

        // URL sets no gravity, so it keeps the edit view's own default.
        CallingCardEditView url = CallingCardEditView.newEditInstance(getContext(), R.string.Key_EnterURL, 12f, 327.18f, 17.44f, 17.44f, 139.49f);
        addUrlView(url);

        CallingCardEditView phoneNumber = CallingCardEditView.newEditInstance(getContext(), R.string.Key_EnterNumber, 12f, 235.9f, 17.44f, 92.31f, 66.67f);
        phoneNumber.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        addPhoneNumberView(phoneNumber);

        CallingCardEditView email = CallingCardEditView.newEditInstance(getContext(), R.string.Key_EnterEmail, 12f, 235.9f, 17.44f, 92.31f, 86.15f);
        email.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        addEmailView(email);

        CallingCardEditView address = CallingCardEditView.newEditInstance(getContext(), R.string.Key_Address, 12f, 235.9f, 33.85f, 92.31f, 105.64f);
        address.setGravity(Gravity.TOP | Gravity.END);
        addAddressView(address);
        address.setLines(2);
    }
}
