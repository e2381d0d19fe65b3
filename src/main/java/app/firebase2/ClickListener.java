/*
 * Receives in-app message click callbacks once startListening registers it through PushManager,
 * and passes both message and action to FirebaseHelper.trackFiamClicked.
 */
package app.firebase2;

public final class ClickListener implements com.google.firebase.inappmessaging.FirebaseInAppMessagingClickListener {
    @Override
    public void messageClicked(com.google.firebase.inappmessaging.model.InAppMessage clicked, com.google.firebase.inappmessaging.model.Action action) {
        FirebaseHelper.trackFiamClicked(clicked, action);
    }
}
