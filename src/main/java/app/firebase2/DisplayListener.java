/*
 * Receives in-app message impression callbacks registered by startListening and routes each
 * displayed message to FirebaseHelper.trackFiamDisplayed.
 */
package app.firebase2;

public final class DisplayListener implements com.google.firebase.inappmessaging.FirebaseInAppMessagingImpressionListener {
    @Override
    public void impressionDetected(com.google.firebase.inappmessaging.model.InAppMessage displayed) {
        FirebaseHelper.trackFiamDisplayed(displayed);
    }
}
