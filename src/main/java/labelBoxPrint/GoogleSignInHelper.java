// Under a shrinker-renamed name: the Facebook SDK's CallbackManager (stand-in in stubs/java/com/facebook).
package labelBoxPrint;

import com.facebook.CallbackManager;

public interface GoogleSignInHelper extends CallbackManager {

    class Builder {
        public static GoogleSignInHelper create() {
            return new A3.l_2.Impl();
        }
    }
}
