// Stand-in for the Adjust attribution SDK (com.adjust.sdk:adjust-android; the served 5.0.1 lacks members the app calls): an attribution record.
package com.adjust.sdk;

public class AdjustAttribution {
    public String trackerToken;
    public String trackerName;
    public String network;
    public String campaign;
    public String adgroup;
    public String creative;
    public String clickLabel;
    public String fbInstallReferrer;
    public String jsonResponse;
}
