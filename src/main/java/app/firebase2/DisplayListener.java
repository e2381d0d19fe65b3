package app.firebase2;

/**
 * Forwards each displayed message to FirebaseHelper.trackFiamDisplayed.
 */
public final class DisplayListener implements P7.j_2 {
    @Override
    public void a(m8.i_2 displayed) {
        FirebaseHelper.trackFiamDisplayed(displayed);
    }
}
