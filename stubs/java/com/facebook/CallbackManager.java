// Stand-in for the Facebook SDK's CallbackManager (Facebook Login is an outside service, not rebuilt): the screen
// hands it its activity results; the stand-in LoginManager opens no Facebook screen, so none is for it.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
