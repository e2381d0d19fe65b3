package app.firebase2;

/**
 * Forwards each dismissed message to FirebaseHelper.trackFiamDismissed.
 */
public final class DismissListener implements P7.i_2 {
    @Override
    public void a(m8.i_2 dismissed) {
        FirebaseHelper.trackFiamDismissed(dismissed);
    }
}
