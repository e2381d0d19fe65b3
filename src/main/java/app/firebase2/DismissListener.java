/*
 * Receives in-app message dismiss callbacks registered by startListening and routes each message
 * to FirebaseHelper.trackFiamDismissed.
 */
package app.firebase2;

public final class DismissListener implements com.google.firebase.inappmessaging.FirebaseInAppMessagingDismissListener {
    @Override
    public void messageDismissed(com.google.firebase.inappmessaging.model.InAppMessage dismissed) {
        FirebaseHelper.trackFiamDismissed(dismissed);
    }
}
