/*
 * Card layout 2, which uses its own background and the same two image holders and seven text
 * fields as the other layouts, with different numeric arguments and alignment.
 */
package com.landarix.phomemo.ui.print.template.widget.callingcard;

import android.content.Context;
import android.view.Gravity;

import com.landarix.phomemo.R;
import com.landarix.phomemo.ui.print.template.widget.callingcard.sub.CallingCardEditView;
import com.landarix.phomemo.ui.print.template.widget.callingcard.sub.CallingCardHolderView;

public class CallingCard2 extends BaseCallingCard {

    public static final int TYPE = 2;

    public CallingCard2(Context context) {
        super(context);
        // Assigned after super returns; setViewLayout below has already run with mType at 0.
        mType = TYPE;
        setBackgroundRes(R.mipmap.callingcard_editor_bg_type_2);
    }


    @Override
    protected void setViewLayout() {
        // Children are added in this order right after the background, which sets their drawing
        // order where they overlap and the order clearAllChildFocus visits them.
        addLogoView(CallingCardHolderView.newInstance(getContext(), R.mipmap.ic_add, 55.38f, 55.38f, 284.1f, 14.36f));

        addBarcodeView(CallingCardHolderView.newInstance(getContext(), R.mipmap.ic_add, 55.38f, 55.38f, 16.41f, 131.28f));

        // Phone and email set no gravity and keep the default; address is two lines and aligned
        // top-start.
        CallingCardEditView phoneNumber = CallingCardEditView.newEditInstance(getContext(), R.string.Key_EnterNumber, 12f, 224.62f, 17.44f, 32.97f, 14.36f);
        addPhoneNumberView(phoneNumber);

        CallingCardEditView email = CallingCardEditView.newEditInstance(getContext(), R.string.Key_EnterEmail, 12f, 224.62f, 17.44f, 32.97f, 35.9f);
        addEmailView(email);

        CallingCardEditView address = CallingCardEditView.newEditInstance(getContext(), R.string.Key_Address, 12f, 224.62f, 33.85f, 32.97f, 57.44f);
        addAddressView(address);
        address.setLines(2);
        address.setGravity(Gravity.TOP | Gravity.START);

        // Name, post, company and URL are end-aligned; name and company sit at the top, post and
        // URL are vertically centered, and company spans two lines.
        CallingCardEditView name = CallingCardEditView.newEditInstance(getContext(), R.string.Key_EnterName2, 21f, 243.08f, 30.77f, 96.41f, 91.38f);
        name.setGravity(Gravity.TOP | Gravity.END);
        addNameView(name);

        CallingCardEditView post = CallingCardEditView.newEditInstance(getContext(), R.string.Key_EnterPosition, 12f, 243.08f, 17.44f, 96.41f, 122.05f);
        post.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        addPostView(post);

        CallingCardEditView company = CallingCardEditView.newEditInstance(getContext(), R.string.Key_EnterCompany, 12f, 243.08f, 33.85f, 96.41f, 161.03f);
        company.setGravity(Gravity.TOP | Gravity.END);
        addCompanyView(company);
        company.setLines(2);

        CallingCardEditView url = CallingCardEditView.newEditInstance(getContext(), R.string.Key_EnterURL, 12f, 243.08f, 17.44f, 96.41f, 143.59f);
        url.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        addUrlView(url);
    }
}
