/*
 * Renders a chat message with an optional image card and, on the newest message of a chat in
 * status 2, 5 or 6 that has an input card, a phone-number field beside a country-code label. bind
 * restores number and code from the adapter's shared widgetInputValues table, else from the input
 * card, else uses a device-derived default code, then checks the text with a phone regex. The
 * TextWatcher callbacks and the country picker dialog both write into that same table. Submit
 * reads only the table, joins code and number, and passes a valid result to the input callback.
 * CountryCodeAdapter fills the picker and reports taps through OnCountrySelectedListener.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import chat.callback.ChatInputCallback;
import chat.callback.ChatViewCallback;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter;
import com.zoho.livechat.android.utils.ProjectionDelegate;
import com.zoho.livechat.android.utils.ThemeUtil;
import com.zoho.livechat.android.utils.LiveChatUtil;

import countries.Country;
import fonts.FontManager;
import images.ImageLoader;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Chat row showing a message, an optional display-card image and, on the last message, a
 * phone-number input with a country-code picker. The draft lives in adapter.widgetInputValues under
 * "value" and "ccode" rather than in this holder, so it survives rebinding. The holder is its own
 * TextWatcher for the number field.
 */
public class PhoneInputViewHolder extends MessagesBaseViewHolder implements TextWatcher {
    
    /**
     * View references are looked up once in the constructor and reused on every bind of this
     * holder.
     */
    public TextView errorText, footerText, countryCodeText;
    public EditText inputEditText;
    public RelativeLayout submitLayout;
    public ImageView inputIcon, displayCardView;
    public LinearLayout inputContainer, countryCodeLayout;

    public ChatInputCallback l;

    /**
     * Shared by every row; its widgetInputValues table holds the draft under "value" and "ccode",
     * and a successful submit sets it to null.
     */
    public MessagesAdapter adapter;

    public PhoneInputViewHolder(View itemView, ConstraintLayout rootLayout, ChatInputCallback l, MessagesAdapter adapter, ChatViewCallback callback) {
        super(itemView, callback);
        this.constraintLayout = rootLayout;
        this.l = l;
        this.adapter = adapter;
        displayCardView = itemView.findViewById(R.id.contentImageView);
        countryCodeLayout = itemView.findViewById(R.id.inputCountryCodeLayout2);
        countryCodeText = itemView.findViewById(R.id.inputCountryCodeTextView2);
        countryCodeText.setTypeface(FontManager.getMediumTypeface());
        inputIcon = itemView.findViewById(R.id.inputIcon2);
        inputEditText = itemView.findViewById(R.id.inputEdittext2);
        inputEditText.setBackground(ThemeUtil.createRoundedDrawable(0, ThemeUtil.getColor(inputEditText.getContext(), R.attr.inputBackgroundColor), FontManager.dpToPx(4.0F), 0, 0));
        inputEditText.setTypeface(FontManager.regularTypeface);
        applyInputStyle(inputEditText);
        inputContainer = itemView.findViewById(R.id.inputLayout2);
        submitLayout = itemView.findViewById(R.id.submitLayout2);
        errorText = itemView.findViewById(R.id.inputErrorTextView2);
        errorText.setTypeface(FontManager.regularTypeface);
        footerText = itemView.findViewById(R.id.mfooterTextView);
        footerText.setTypeface(FontManager.regularTypeface);
    }

    @Override
    public void bind(SalesIQChat chat, Message item) {
        super.bind(chat, item);

        MessagesAdapter.bindMessageText(getContentView(), item.getContent(), item, !isOutgoing(), !item.isLastMessage());

        // The icon tint is applied again on each bind from the theme's input icon color.
        inputIcon.setColorFilter(ThemeUtil.getColor(inputIcon.getContext(), R.attr.inputIconColor));

        // Stays true only if neither the image card nor the input is shown; setupTimeView receives
        // the final value.
        boolean hideDisplayCard = true;

        // The image shows only when meta, its display card and an image from DisplayCardHelper all
        // exist; otherwise the view is hidden so a recycled row does not keep an earlier image.
        if(item.getMeta() != null && item.getMeta().getDisplayCard() != null && DisplayCardHelper.getDisplayCardImage(item) != null) {
            displayCardView.setVisibility(View.VISIBLE);
            ImageLoader.load(displayCardView, DisplayCardHelper.getDisplayCardImage(item), 10.0F);
            hideDisplayCard = false;
        } else {
            displayCardView.setVisibility(View.GONE);
        }

        // The listener is set again on each bind because it captures item, so a recycled holder
        // reports its current message.
        displayCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getChatViewCallback().onMessageResent(item);
            }
        });

        // The input appears only on the last message of a non-null chat whose status is 2, 5 or 6
        // and whose meta has an input card; otherwise the container is hidden, which also clears
        // it from a recycled row.
        if(item.isLastMessage() && chat != null && (chat.getStatus() == 2 || chat.getStatus() == 6 || chat.getStatus() == 5) && item.getMeta() != null && item.getMeta().getInputCard() != null) {
            hideDisplayCard = false;
            inputContainer.setVisibility(View.VISIBLE);
            inputEditText.setHint(item.getMeta().getInputCard().getPlaceholder());
            Hashtable<String, String> data = adapter.widgetInputValues;
            String value = null, ccode = null;
            if(data != null) {
                value = data.get("value");
                ccode = data.get("ccode");
            }
            // The full country list is captured once per bind and becomes the picker's starting
            // list until a search replaces it.
            final ArrayList<Country> actualList = ProjectionDelegate.getCountries();
            // A non-empty stored number wins, and the label is restored from the stored "ccode" at
            // the same time, so number and code come back as a pair.
            if(value != null && value.length() > 0) {
                inputEditText.setText(value);
                inputEditText.setSelection(inputEditText.getText().toString().length());
                countryCodeText.setText(ccode);
            } else if(item.getMeta() != null && item.getMeta().getInputCard() != null && (item.getMeta().getInputCard().getValue() != null || item.getMeta().getInputCard().getCountryCode() != null)) {
                Hashtable<String, String> data_ = new Hashtable<>();
                String valueTemp = item.getMeta().getInputCard().getValue();
                if(valueTemp != null) {
                    // The card's code is removed from the default number so it does not appear
                    // twice; for example, value "+15551234567" with code "+1" becomes
                    // "5551234567". Every occurrence of the code in the value is removed.
                    if(item.getMeta().getInputCard().getCountryCode() != null && valueTemp.contains(item.getMeta().getInputCard().getCountryCode())) {
                        valueTemp = valueTemp.replace(item.getMeta().getInputCard().getCountryCode(), "");
                    }
                    data_.put("value", valueTemp);
                }
                String ccodeTemp;
                // Only a code supplied by the card is stored under "ccode". The device default
                // goes onto the label only, and it reaches the table later when onTextChanged or a
                // picker selection copies a code in.
                if(item.getMeta().getInputCard().getCountryCode() != null) {
                    data_.put("ccode", item.getMeta().getInputCard().getCountryCode());
                    ccodeTemp = item.getMeta().getInputCard().getCountryCode();
                } else {
                    ccodeTemp = getDefaultCountryCode();
                }
                adapter.widgetInputValues = data_;
                inputEditText.setText(valueTemp);
                inputEditText.setSelection(inputEditText.getText().toString().length());
                countryCodeText.setText(ccodeTemp);
            } else {
                // With no draft and no card defaults, the field is emptied and the label shows the
                // device-derived code.
                inputEditText.setText(null);
                countryCodeText.setText(getDefaultCountryCode());
            }

            // Posted so that focus and the keyboard are requested after bind returns, from the
            // view's message queue.
            inputEditText.post(new Runnable() {
                @Override
                public void run() {
                    inputEditText.requestFocus();
                    LiveChatUtil.showKeyboard(inputEditText);
                }
            });

            // Phone number with an optional country prefix and common separators
            String value_ = inputEditText.getText().toString().trim();
            // An empty field shows no error at bind. The regex takes an optional
            // one-to-three-digit prefix with separators followed by a 3-3-4 or 3-3-5 digit
            // grouping with an optional extension, or a plain run of 8 to 11 digits.
            boolean error = value_.length() > 0 && !Pattern.compile("((?:\\+?\\d{1,3}[-. ]*)?(?:[(]?\\d{3}[-. )]*\\d{3}[-. ]*\\d{4,5}(?: *x\\d+)?|\\d{8,11}))").matcher(value_).matches();
            showInputError(error, item.getMeta());
            registerInputField(inputEditText);
            applyRoundedBackground(submitLayout, FontManager.dpToPx(3.0F), R.attr.inputSubmitBackgroundColor);
            applyRoundedBackground(inputEditText, FontManager.dpToPx(3.0F), R.attr.inputBackgroundColor);
            applyRoundedBackground(countryCodeLayout, FontManager.dpToPx(3.0F), R.attr.inputBackgroundColor);

            submitLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the adapter table rather than the field, so the number counts only if
                    // the watcher stored it, and the code only if the card, the picker or a
                    // keystroke put it there.
                    Hashtable<String, String> data = adapter.widgetInputValues;
                    String value = null, countryCode = null;
                    if(data != null) {
                        value = data.get("value");
                        countryCode = data.get("ccode");
                    }
                    // The check runs on code and number joined without a space, while the sent
                    // message has one. For example, "+1" and "555 123 4567" are tested as "+1555
                    // 123 4567" and sent as "+1 555 123 4567". A missing "ccode" fails the check.
                    if(value != null && value.trim().length() > 0 && countryCode != null && Pattern.compile("((?:\\+?\\d{1,3}[-. ]*)?(?:[(]?\\d{3}[-. )]*\\d{3}[-. ]*\\d{4,5}(?: *x\\d+)?|\\d{8,11}))").matcher(countryCode.trim() + value.trim()).matches()) {
                        String msg = countryCode.trim() + " " + value.trim();
                        l.onMessageAction(msg, Message.Type.WidgetInputTelephone, msg, null);
                        // With the draft cleared, the next bind starts from the card's defaults or
                        // the device code.
                        adapter.widgetInputValues = null;
                    } else {
                        // Empty or invalid input shows the error and leaves the draft in place.
                        showInputError(true, item.getMeta());
                    }
                }
            });

            countryCodeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's context must be an AppCompatActivity; these casts throw
                    // ClassCastException otherwise.
                    final AlertDialog.Builder dialog = MobilistenAlertDialog.createBuilder((AppCompatActivity) v.getContext());
                    LayoutInflater inflater = ((AppCompatActivity) v.getContext()).getLayoutInflater();
                    View outputLayout = inflater.inflate(R.layout.country_code_dialog, null);
                    dialog.setView(outputLayout);
                    final EditText searchEditText = outputLayout.findViewById(R.id.countryCodeEditText);
                    searchEditText.setTypeface(FontManager.getMediumTypeface());
                    searchEditText.requestFocus();
                    applyInputStyle(searchEditText);
                    RecyclerView countryCodeRList = outputLayout.findViewById(R.id.countryCodeRecyclerView);
                    // The dialog is created before the adapter so the selection callback can
                    // dismiss it.
                    AlertDialog dialog1 = dialog.create();
                    CountryCodeAdapter countryAdapter = new CountryCodeAdapter(actualList, new OnCountrySelectedListener() {
                        @Override
                        public void onCountrySelected(Country country) {
                            // A pick updates the label and only the "ccode" key, creating the
                            // table if needed, so a typed number is kept; the number field itself
                            // is not changed.
                            countryCodeText.setText(country.getCode());
                            Hashtable<String, String> countyTable = adapter.widgetInputValues;
                            if(countyTable == null) {
                                countyTable = new Hashtable<>();
                            }
                            countyTable.put("ccode", country.getCode());
                            adapter.widgetInputValues = countyTable;
                            dialog1.dismiss();
                        }
                    });
                    countryCodeRList.setAdapter(countryAdapter);
                    countryCodeRList.setHasFixedSize(true);
                    countryCodeRList.setLayoutManager(new LinearLayoutManager(v.getContext()));
                    // A non-blank trimmed query replaces the rows with search results, and
                    // clearing the query reloads the full country list.
                    searchEditText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            if(s.toString().trim().length() > 0) {
                                countryAdapter.setItems(ProjectionDelegate.searchCountries(s.toString().trim()));
                            } else {
                                countryAdapter.setItems(ProjectionDelegate.getCountries());
                            }
                        }
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                        @Override
                        public void afterTextChanged(Editable s) {}
                    });
                    // The dialog is placed at the top of the window, and after show the keyboard
                    // is forced open for the search field.
                    WindowManager.LayoutParams params = dialog1.getWindow().getAttributes();
                    params.gravity = Gravity.TOP;
                    dialog1.getWindow().setAttributes(params);
                    dialog1.show();
                    InputMethodManager imm = (InputMethodManager) countryCodeText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
                }
            });
        } else {
            inputContainer.setVisibility(View.GONE);
        }

        setupTimeView(item, hideDisplayCard, footerText);
    }

    /**
     * Uses the card's first error string when one exists, else a generic try-again text; if meta
     * has no input card, the error view becomes visible but keeps its previous text.
     */
    private void showInputError(boolean show, Message.Meta meta) {
        if(show) {
            errorText.setVisibility(View.VISIBLE);
            if(meta.getInputCard() != null) {
                List<String> error = meta.getInputCard().getError();
                if (error != null && error.size() > 0) {
                    errorText.setText(String.valueOf(error.get(0)));
                } else {
                    errorText.setText(R.string.livechat_something_went_wrong_please_try_again);
                }
            }
        } else {
            errorText.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reuses the existing table so other keys are kept, and copies the label's current code
        // next to the number on each keystroke, which also stores a device default that was shown
        // only on the label.
        Hashtable<String, String> data = adapter.widgetInputValues;
        if(data == null) {
            data = new Hashtable<>();
        }
        data.put("value", s.toString());
        data.put("ccode", countryCodeText.getText().toString());
        adapter.widgetInputValues = data;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any edit hides the error until the next bind or a failed submit shows it again.
        errorText.setVisibility(View.GONE);
    }

    /**
     * Detach while text is set in code; otherwise each setText passes through onTextChanged and
     * rewrites adapter.widgetInputValues.
     */
    public void detachTextWatcher() {
        inputEditText.removeTextChangedListener(this);
    }

    public void attachTextWatcher() {
        inputEditText.addTextChangedListener(this);
    }

    /**
     * Takes the network country ISO, falling back to the configured locale's country when that is
     * null or empty. Any exception is logged, and whatever name was found by then, possibly null,
     * goes to the dial-code lookup.
     */
    public final String getDefaultCountryCode() {
        String countryName = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager)inputEditText.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            if(telephonyManager != null) {
                countryName = telephonyManager.getNetworkCountryIso();
            }
            if(countryName == null || countryName.isEmpty()) {
                countryName = inputEditText.getContext().getResources().getConfiguration().locale.getCountry();
            }
        } catch (Exception e) {
            LiveChatUtil.log(e);
        }
        return ProjectionDelegate.getDialCodeForCountry(countryName);
    }

    /**
     * An inner class, so each instance belongs to this holder. items starts as the list captured
     * at bind and can be swapped by setItems.
     */
    public class CountryCodeAdapter extends RecyclerView.Adapter<CountryCodeAdapter.CountryViewHolder> {

        public ArrayList<Country> items;
        public OnCountrySelectedListener listener;

        public CountryCodeAdapter(ArrayList<Country> list, OnCountrySelectedListener listener) {
            this.items = list;
            this.listener  = listener;
        }

        public class CountryViewHolder extends RecyclerView.ViewHolder {
            public TextView nameText;
            public LinearLayout container;

            public CountryViewHolder(View itemView) {
                super(itemView);
                container = itemView.findViewById(R.id.countryContainer);
                nameText = itemView.findViewById(R.id.countryNameTextView);
                nameText.setTypeface(FontManager.getMediumTypeface());
                nameText.setTextColor(ThemeUtil.getColor(nameText.getContext(), R.attr.countryNameTextColor));
            }
        }

        @NonNull
        @Override
        public CountryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CountryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.country_code_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CountryViewHolder holder, int position) {
            // The click listener is set on each bind because recycled rows show a different
            // country; row text reads as "Name (code)".
            final Country country = items.get(position);
            holder.nameText.setText(country.getName() + " (" + country.getCode() + ")");
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCountrySelected(country);
                }
            });
        }

        /**
         * Replaces the list reference and redraws every row; the list is used as given, not
         * copied.
         */
        public void setItems(ArrayList<Country> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows instead of throwing.
            if (items == null) {
                return 0;
            }
            return items.size();
        }
    }

    /**
     * Implemented by the picker, which writes the chosen code to the label and the adapter table
     * and then closes the dialog.
     */
    public interface OnCountrySelectedListener {
        void onCountrySelected(Country country);
    }
}
