/*
 * Reports the outcome of a search as the "ReturnSearchResults" event. The static trackEvent copies
 * two counts, two string lists and a load time into a new JSONObject and sends it through
 * SensorsClient. Each field is set on its own and sent as given.
 */
package com.landarix.sensors.model;

import com.landarix.sensors.SensorsClient;

import java.util.List;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class ReturnSearchResultsEvent {
    /**
     * Sent through put(String, double), which throws JSONException for NaN or infinite values; the
     * catch then prints the stack trace and the event is not sent.
     */
    private double loadTime;
    private List<String> seriesList;
    /**
     * Counts are set separately from the lists, and nothing here ties seriesNumber to seriesList's
     * size, so a list of 3 names with a count of 0 is sent as given.
     */
    private int seriesNumber;
    private List<String> singleList;
    private int singleNumber;

    public static void trackEvent(@NonNull ReturnSearchResultsEvent event) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("series_number", event.getSeriesNumber());
            jsonObject.put("single_number", event.getSingleNumber());
            // A null list removes the key through org.json, while the int counts are always
            // present.
            jsonObject.put("series_list", event.getSeriesList());
            jsonObject.put("single_list", event.getSingleList());
            jsonObject.put("load_time", event.getLoadTime());

            // Sent only when every put succeeded, including the double check on load_time.
            SensorsClient.trackEvent("ReturnSearchResults", jsonObject);
        } catch (JSONException e) {
            // On failure only the stack trace is printed; the caller is not told.
            e.printStackTrace();
        }
    }


    public double getLoadTime() {
        return loadTime;
    }

    public List<String> getSeriesList() {
        return seriesList;
    }

    public int getSeriesNumber() {
        return seriesNumber;
    }

    public List<String> getSingleList() {
        return singleList;
    }

    public int getSingleNumber() {
        return singleNumber;
    }

    public void setLoadTime(double loadTime) {
        this.loadTime = loadTime;
    }

    public void setSeriesList(List<String> seriesList) {
        this.seriesList = seriesList;
    }

    public void setSeriesNumber(int seriesNumber) {
        this.seriesNumber = seriesNumber;
    }

    public void setSingleList(List<String> singleList) {
        this.singleList = singleList;
    }

    public void setSingleNumber(int singleNumber) {
        this.singleNumber = singleNumber;
    }

}
