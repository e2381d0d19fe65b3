// Under a shrinker-renamed name: the Facebook SDK's CallbackManager (stand-in in stubs/java/com/facebook);
// a(...) is onActivityResult, b_2.a() is CallbackManager.Factory.create().
package A3;

import android.content.Intent;

public interface l_2 extends signin.GoogleSignInHelper {

    default boolean a(int requestCode, int resultCode, Intent data) {
        return onActivityResult(requestCode, resultCode, data);
    }

    final class b_2 {
        public static l_2 a() {
            return new Impl();
        }
    }

    /** The one implementation: no Facebook screen is ever opened, so no result is for it. */
    final class Impl implements l_2 {
        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            return false;
        }
    }
}
