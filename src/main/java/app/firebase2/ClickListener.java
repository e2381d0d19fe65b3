package app.firebase2;

/**
 * Forwards each click and its action to FirebaseHelper.trackFiamClicked.
 */
public final class ClickListener implements P7.g_2 {
    @Override
    public void a(m8.i_2 clicked, m8.a_2 action) {
        FirebaseHelper.trackFiamClicked(clicked, action);
    }
}
