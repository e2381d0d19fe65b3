/*
 * Shows a searchable, full-screen list of time zones from TimeZoneUtil. Tapping a row passes that
 * zone's map to the ExtrasCallback listener and then closes the screen with a back press. The
 * fragment and its inner adapter share the timeZones field. Each search keystroke replaces the
 * list and tells the adapter to redraw, and the adapter reads the field anew on every bind and
 * count. The device's own zone is labelled as current and scrolled into view when the list is
 * built. setListener must be called before a row is tapped.
 */
package com.zoho.livechat.android.ui.fragments;

import chat.callback.ExtrasCallback;

import fonts.FontManager;

import androidx.annotation.NonNull;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.TimeZoneUtil;

import java.util.ArrayList;
import java.util.Map;
import java.util.TimeZone;

@QAPMInstrumented
public class TimeZoneFragment extends DialogFragment implements SearchView.OnQueryTextListener {
    public RecyclerView recyclerView;
    public TimeZoneAdapter adapter;
    public ExtrasCallback listener;
    /**
     * Replaced as a whole list on each query rather than changed in place. The adapter reads it
     * through the outer instance, so it sees each new list after notifyDataSetChanged.
     */
    public ArrayList<Map<String, Object>> timeZones = new ArrayList<>();


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Drops the dialog title bar, because the layout's toolbar shows the title.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    public void setListener(ExtrasCallback listener) {
        this.listener = listener;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // The query is trimmed and lower-cased before filtering, so "  Asia " and "asia" ask for
        // the same list.
        query = query.trim().toLowerCase();
        timeZones = TimeZoneUtil.getTimeZones(query);
        if(adapter!=null) {
            adapter.notifyDataSetChanged();
        }
        // Returning false leaves SearchView's default handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submit does nothing extra, because filtering already happens on every text change.
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        // Clears host items so only the search menu shows.
        menu.clear();
        getActivity().getMenuInflater().inflate(R.menu.menu_time_zone, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        final SearchView searchView = (SearchView) item.getActionView();
        // Routes text changes to onQueryTextChange above.
        searchView.setOnQueryTextListener(this);
        // Keeps the search field open instead of collapsing it to an icon, and the next line lets
        // it fill the toolbar width.
        searchView.setIconifiedByDefault(false);
        searchView.setMaxWidth(Integer.MAX_VALUE);
        ImageView searchIcon = searchView.findViewById(androidx.appcompat.R.id.search_mag_icon);
        // Zero-size layout params hide the magnifier icon inside the field.
        searchIcon.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        SearchView.SearchAutoComplete searchSrcTextView = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        searchSrcTextView.setTypeface(FontManager.getPrimaryTypeface());
        searchSrcTextView.setHint(R.string.search);
        item.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // Returning true allows the search item to expand.
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Collapsing the search rebinds rows from whatever list timeZones holds at that
                // moment. It does not reload the full list.
                if(adapter!=null) {
                    adapter.notifyDataSetChanged();
                }
                return true;
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_time_zone, container, false);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        // Sets the title before the toolbar becomes the action bar and gets its title font
        // applied.
        toolbar.setTitle(getString(R.string.time_zone));
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        LiveChatUtil.applyFontForToolbarTitle(toolbar);
        ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_time_zone_back);
        }
        // A null query asks TimeZoneUtil for the unfiltered list.
        timeZones = TimeZoneUtil.getTimeZones(null);
        recyclerView = view.findViewById(R.id.time_zone_list);
        adapter = new TimeZoneAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // Finds the device's default zone in the new list so it is visible on first display.
        int position = TimeZoneUtil.getTimeZonePosition(timeZones, TimeZone.getDefault().getID());
        recyclerView.scrollToPosition(position);
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    @SensorsDataInstrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        QAPMActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        if (item.getItemId() == android.R.id.home) {
            // Hides the keyboard, which the search field may have open, before leaving.
            LiveChatUtil.hideKeyboard(getView());
            getActivity().onBackPressed();
            SensorsDataAutoTrackHelper.trackMenuItem(this, item);
            QAPMActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        // Other items go to the superclass. Each path records the tracking exit before returning.
        boolean handled = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        QAPMActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        // This and the lifecycle overrides below call the superclass and then report the event to
        // the analytics tracker.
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

    public class TimeZoneAdapter extends RecyclerView.Adapter<TimeZoneAdapter.TimeZoneViewHolder> {
        /**
         * Device zone ID, captured once when the adapter is built. Rows whose "id" matches it,
         * ignoring case, get the current-zone label.
         */
        public String currentZoneId;

        public TimeZoneAdapter() {
            currentZoneId = TimeZone.getDefault().getID();
        }

        @Override
        public void onBindViewHolder(@NonNull TimeZoneFragment.TimeZoneAdapter.TimeZoneViewHolder holder, int position) {
            // Reads the fragment's current list, so it reflects the latest search result.
            Map<String, Object> timeZone = timeZones.get(position);
            holder.bind(timeZone);
        }

        @NonNull
        @Override
        public TimeZoneFragment.TimeZoneAdapter.TimeZoneViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TimeZoneFragment.TimeZoneAdapter.TimeZoneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time_zone, parent, false));
        }

        @Override
        public int getItemCount() {
            // The count follows the current list, so a search that matches nothing shows an empty
            // list.
            return timeZones.size();
        }

        public class TimeZoneViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;
            public TextView gmtView;

            public TimeZoneViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.time_zone_title);
                // Fonts are set once per holder here rather than on every bind.
                nameView.setTypeface(FontManager.getPrimaryTypeface());
                gmtView = itemView.findViewById(R.id.time_zone_gmt);
                gmtView.setTypeface(FontManager.secondaryTypeface);
            }

            public void bind(Map<String, Object> timeZone) {
                String name = LiveChatUtil.getString(timeZone.get("name"));
                if(currentZoneId.equalsIgnoreCase(LiveChatUtil.getString(timeZone.get("id")))) {
                    // Wraps the zone name in the current-time-zone format string so the device
                    // zone stands out.
                    name =  getString(R.string.current_time_zone_format, name);
                }
                nameView.setText(name);
                gmtView.setText(LiveChatUtil.getString(timeZone.get("gmt")));
                // The click listener is set again on every bind because holders are reused. Each
                // new listener captures this row's map.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        QAPMActionInstrumentation.onClickEventEnter(v, this);
                        // The listener gets the full zone map before the screen closes.
                        // TimeSlotFragment reads "gmt", "name" and "tz_name" from it.
                        listener.onExtrasReceived(timeZone);
                        LiveChatUtil.hideKeyboard(itemView);
                        // Pops this screen off the back stack, returning to the screen that opened
                        // it.
                        getActivity().onBackPressed();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        QAPMActionInstrumentation.onClickEventExit();
                    }
                });
            }

        }
    }

}
