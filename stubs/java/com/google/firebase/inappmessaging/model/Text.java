// Stand-in for Firebase In-App Messaging's text field (outside service, not rebuilt).
package com.google.firebase.inappmessaging.model;

public class Text {

    private final String text;

    public Text(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
