// Stand-in for Firebase In-App Messaging's campaign message (outside service, not rebuilt).
package com.google.firebase.inappmessaging.model;

public class InAppMessage {

    private final Text title;
    private final Text body;
    private final CampaignMetadata campaignMetadata;

    public InAppMessage(Text title, Text body, CampaignMetadata campaignMetadata) {
        this.title = title;
        this.body = body;
        this.campaignMetadata = campaignMetadata;
    }

    public Text getTitle() {
        return title;
    }

    public Text getBody() {
        return body;
    }

    public CampaignMetadata getCampaignMetadata() {
        return campaignMetadata;
    }
}
