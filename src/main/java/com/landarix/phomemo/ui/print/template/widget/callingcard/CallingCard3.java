/*
 * Card layout 3, which uses its own background and adds the same holders and text fields through
 * the base add methods with its own numeric arguments.
 */
package com.landarix.phomemo.ui.print.template.widget.callingcard;

import android.content.Context;
import android.view.Gravity;

import com.landarix.phomemo.R;
import com.landarix.phomemo.ui.print.template.widget.callingcard.sub.CallingCardEditView;
import com.landarix.phomemo.ui.print.template.widget.callingcard.sub.CallingCardHolderView;

public class CallingCard3 extends BaseCallingCard {

    public static final int TYPE = 3;

    public CallingCard3(Context context) {
        super(context);
        // Assigned after super returns; the base constructor has already built the layout by now.
        mType = TYPE;
        setBackgroundRes(R.mipmap.callingcard_editor_bg_type_3);
    }


    @Override
    protected void setViewLayout() {
        addLogoView(CallingCardHolderView.newInstance(getContext(), R.mipmap.ic_add, 55.38f, 55.38f, 286.15f, 19.49f));
        addBarcodeView(CallingCardHolderView.newInstance(getContext(), R.mipmap.ic_add, 55.38f, 55.38f, 286.15f, 125.13f));

        // Name, post, URL, phone and email keep the default gravity; only company and address
        // override it, to top-start with two lines each.
        addNameView(CallingCardEditView.newEditInstance(getContext(), R.string.Key_EnterName2, 21f, 227.69f, 30.77f, 42.05f, 12.31f));
        addPostView(CallingCardEditView.newEditInstance(getContext(), R.string.Key_EnterPosition, 12f, 227.69f, 17.44f, 42.05f, 43.08f));
        CallingCardEditView company = CallingCardEditView.newEditInstance(getContext(), R.string.Key_EnterCompany, 12f, 227.69f, 33.85f, 42.05f, 82.05f);
        company.setGravity(Gravity.TOP | Gravity.START);
        addCompanyView(company);
        company.setLines(2);

        addUrlView(CallingCardEditView.newEditInstance(getContext(), R.string.Key_EnterURL, 12f, 227.69f, 17.44f, 42.05f, 64.62f));
        // Phone, email and address share a second set of width and offset arguments, separate from
        // the four fields above them.
        addPhoneNumberView(CallingCardEditView.newEditInstance(getContext(), R.string.Key_EnterNumber, 12f, 210.59f, 17.44f, 58.64f, 121.03f));
        addEmailView(CallingCardEditView.newEditInstance(getContext(), R.string.Key_EnterEmail, 12f, 210.59f, 17.44f, 58.64f, 140.51f));
        CallingCardEditView address = CallingCardEditView.newEditInstance(getContext(), R.string.Key_Address, 12f, 210.59f, 33.85f, 58.64f, 160.0f);
        address.setGravity(Gravity.TOP | Gravity.START);
        addAddressView(address);
        address.setLines(2);
    }
}
