// Stand-in for Firebase In-App Messaging's impression callback (outside service, not rebuilt).
package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.model.InAppMessage;

public interface FirebaseInAppMessagingImpressionListener {
    void impressionDetected(InAppMessage message);
}
