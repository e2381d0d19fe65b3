/*
 * Shows a dialog that lists time slots taken from a message's input card, passed as meta JSON
 * under the "data" argument, and sends the user's pick back as a chat message. onCreateView must
 * run before onActivityCreated, because the second one fills the toolbar, the list and the
 * time-zone row that the first one looks up. The adapter holds the selected tag.
 * onOptionsItemSelected splits that tag into selectedDate and selectedSlot, builds a display title
 * and a JSON payload, and passes both to the MessageSendCallback. Call setCallback before the user
 * can press Done. When the card asks for a time zone, a TimeZoneFragment is opened over this one
 * and writes its choice back into the shared timeZone map.
 */
package com.zoho.livechat.android.ui.fragments;

import chat.callback.ExtrasCallback;
import chat.callback.MessageSendCallback;

import util.DrawableUtil;
import util.JsonParser2;

import fonts.FontManager;

import items.SectionItem;

import androidx.annotation.NonNull;

import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.messaging.wms.common.JsonUtil;
import com.zoho.livechat.android.modules.common.DataModule;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.ui.adapters.ArticleTagsAdapter;
import com.zoho.livechat.android.utils.CustomTypefaceSpan;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.TimeZoneUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

@QAPMInstrumented
public class TimeSlotFragment extends DialogFragment {
    /**
     * Set in onActivityCreated. onOptionsItemSelected reads its type and time-zone flag, so Done
     * relies on a card having been parsed.
     */
    public Message.Meta.InputCard inputCard;
    /**
     * For WidgetTimeslots cards this is today's date as dd/MM/yyyy. For other card types, Done
     * overwrites it with the first token of the selected tag.
     */
    public String selectedDate;
    public ArticleTagsAdapter adapter;
    public Toolbar toolbar;
    /**
     * Filled on Done from the part of the adapter's selected tag after the first space.
     */
    public String selectedSlot;
    public RelativeLayout timeZoneLayout;
    public RecyclerView recyclerView;
    public TextView timeZoneLabel;
    public TextView timeZoneValue;
    /**
     * Map read by the keys "gmt", "name" and "tz_name". It starts as the device's current zone and
     * is replaced when TimeZoneFragment reports a choice.
     */
    public Map<String, Object> timeZone;
    /**
     * Receives the composed title and JSON payload when Done is pressed.
     */
    public MessageSendCallback callback;


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Drops the dialog's own title bar, because the layout's toolbar shows the title instead.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    public void setCallback(MessageSendCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no arguments, or meta that parses without an input card, nothing is filled in: the
        // list gets no adapter and the time-zone row keeps its layout default.
        Bundle bundle = getArguments();
        if(bundle != null) {
            String data = bundle.getString("data");
            Message.Meta metaData = JsonParser2.fromJson(DataModule.getGson(), data, Message.Meta.class);
            if(metaData != null && metaData.getInputCard()!=null) {
                inputCard = metaData.getInputCard();
                String title = inputCard.getLabel();
                // A card without a label falls back to the generic time-slot title string.
                if(title==null) {
                    toolbar.setTitle(R.string.time_slot_title);
                }
                else {
                    toolbar.setTitle(title);
                }
                // The toolbar draws its title in a child TextView, so each TextView child gets the
                // primary typeface. This runs after setTitle so the title view already exists.
                for (int i = 0, toolbarSize = toolbar.getChildCount(); i < toolbarSize; i++) {
                    View view = toolbar.getChildAt(i);
                    if (view instanceof TextView) {
                        ((TextView) view).setTypeface(FontManager.getPrimaryTypeface());
                    }
                }
                ArrayList<SectionItem> mainSection = new ArrayList<>();
                // The slots come in two shapes. A WidgetTimeslots card carries a JSON array, shown
                // as one section headed by today's date. Other types carry a JSON object whose
                // keys become section headers and whose array values become each section's slots,
                // in the object's entry order.
                if(inputCard.getType() == Message.Type.WidgetTimeslots) {
                    selectedDate = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
                    if(inputCard.getTimeSlots() != null && inputCard.getTimeSlots().isJsonArray()) {
                        mainSection.add(new SectionItem(selectedDate, inputCard.getTimeSlots().getAsJsonArray()));
                    }
                }
                else {
                    if(inputCard.getTimeSlots() != null && inputCard.getTimeSlots().isJsonObject()) {
                        JsonObject slot = inputCard.getTimeSlots().getAsJsonObject();
                        for (Map.Entry<String,JsonElement> entry : slot.entrySet()) {
                            mainSection.add(new SectionItem(entry.getKey(), entry.getValue().getAsJsonArray()));
                        }
                    }
                }
                adapter = new ArticleTagsAdapter(mainSection);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerView.setAdapter(adapter);
                // isTimeZone returns a Boolean, and comparing with Boolean.TRUE treats null the
                // same as false, which hides the row.
                if(Boolean.TRUE.equals(inputCard.isTimeZone())) {
                    timeZoneLayout.setVisibility(View.VISIBLE);
                    timeZoneLabel.setText(R.string.time_zone);
                    timeZone = TimeZoneUtil.getCurrentTimeZone();
                    // The label is the zone's "gmt" value, a space, then its "name" value.
                    String timeZoneTitle = LiveChatUtil.getString(timeZone.get("gmt"))+" "+LiveChatUtil.getString(timeZone.get("name"));
                    timeZoneValue.setText(timeZoneTitle);
                    timeZoneLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            QAPMActionInstrumentation.onClickEventEnter(v, this);
                            // The picker is added over the activity's content view and pushed on
                            // the back stack, so its back press returns to this screen.
                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                            TimeZoneFragment timeZoneFragment = new TimeZoneFragment();
                            timeZoneFragment.setListener(new ExtrasCallback() {
                                @Override
                                public void onExtrasReceived(Map<String, Object> extras) {
                                    // Replaces the shared map, so a later Done sends the zone
                                    // picked here instead of the device zone.
                                    timeZone = extras;
                                    String timeZoneTitle = LiveChatUtil.getString(timeZone.get("gmt"))+" "+LiveChatUtil.getString(timeZone.get("name"));
                                    timeZoneValue.setText(timeZoneTitle);
                                }
                            });
                            fragmentManager.beginTransaction().add(android.R.id.content,
                                    timeZoneFragment).addToBackStack(null).commit();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            QAPMActionInstrumentation.onClickEventExit();
                        }
                    });
                }
                else {
                    timeZoneLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        // Clears items the host already put in the menu so only this fragment's menu shows.
        menu.clear();
        getActivity().getMenuInflater().inflate(R.menu.menu_time_slot, menu);
        Typeface type = FontManager.getPrimaryTypeface();
        CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan(type);
        if(getContext()!=null) {
            // The Done label is wrapped in a span so it uses the primary typeface. Item 0 is taken
            // as the Done entry of menu_time_slot.
            SpannableString s = new SpannableString(getContext().getString(R.string.done));
            s.setSpan(typefaceSpan, 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            menu.getItem(0).setTitle(s);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_time_slot, container, false);
        toolbar = view.findViewById(R.id.toolbar);
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            Drawable upArrow = DrawableUtil.getTintedDrawable(getContext(), R.drawable.ic_back, DrawableUtil.getAttributeColor(getContext(), R.attr.home_up_indicator_color));
            actionBar.setHomeAsUpIndicator(upArrow);
        }
        timeZoneLayout = view.findViewById(R.id.time_zone_layout);
        timeZoneLabel = view.findViewById(R.id.time_zone_title);
        timeZoneLabel.setTypeface(FontManager.getLabelTypeface());
        timeZoneValue = view.findViewById(R.id.time_zone_value);
        timeZoneValue.setTypeface(FontManager.secondaryTypeface);
        recyclerView = view.findViewById(R.id.time_slot_list);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    @SensorsDataInstrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        QAPMActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // Done proceeds only if a date and slot are already set or the adapter has a non-empty
        // selected tag. Otherwise the press falls through to the later checks.
        if (item.getItemId() == R.id.action_done && ((selectedDate!=null && selectedSlot!=null) || (adapter!=null && adapter.getSelectedTag().length()>0))) {
            Hashtable<String, String> data = new Hashtable<>();
            // The payload's "tz" holds the zone's GMT value. The title below uses its "tz_name"
            // instead.
            if (Boolean.TRUE.equals(inputCard.isTimeZone())) {
                data.put("tz", LiveChatUtil.getString(timeZone.get("gmt")));
            }
            if(adapter!=null && adapter.getSelectedTag().length()>0) {
                // The selected tag holds the date and the slot separated by a space
                String[] array = adapter.getSelectedTag().split(" ", 2);
                if(inputCard.getType() != Message.Type.WidgetTimeslots) {
                    // WidgetTimeslots cards keep today's date. Only multi-date cards take the date
                    // from the tag.
                    selectedDate = array[0];
                }
                // Splitting with a limit of 2 keeps spaces inside the slot: the tag "Mon 10:00 am"
                // gives "Mon" and "10:00 am".
                selectedSlot = array[1];
            }
            String title;
            // A WidgetTimeslots card sends only the slot, so "10:00 am" becomes the title "10:00
            // AM". Other cards send date, a space and slot, with only the slot part upper-cased in
            // the title.
            if(inputCard.getType() == Message.Type.WidgetTimeslots) {
                data.put("slot", selectedSlot);
                title = selectedSlot.toUpperCase();
            }
            else {
                data.put("slot", selectedDate+" "+selectedSlot);
                title = selectedDate+" "+selectedSlot.toUpperCase();
            }
            if (Boolean.TRUE.equals(inputCard.isTimeZone())) {
                // With a time zone, the title gains a comma and the zone's "tz_name" value.
                title = title+", "+LiveChatUtil.getString(timeZone.get("tz_name"));
            }
            // The Hashtable is serialised to JSON, giving an object with "slot" and, when the card
            // asks for a time zone, "tz".
            callback.onMessageSent(title, inputCard.getType(), JsonUtil.toJson(data), null);
            // Closes this screen through the activity's back handling once the message has been
            // handed off.
            getActivity().onBackPressed();
            SensorsDataAutoTrackHelper.trackMenuItem(this, item);
            QAPMActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        // The up arrow closes the screen without sending anything.
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
            SensorsDataAutoTrackHelper.trackMenuItem(this, item);
            QAPMActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        // Other items go to the superclass. Each return path records the tracking exit first.
        boolean handled = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        QAPMActionInstrumentation.onOptionsItemSelectedExit();
        return handled;

    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        // This and the lifecycle overrides below run the normal superclass step and then report
        // the event to the analytics tracker.
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
