// Under a shrinker-renamed name: the Facebook SDK's CallbackManager (stand-in in stubs/java/com/facebook).
package signin;

public interface GoogleSignInHelper extends labelBoxPrint.GoogleSignInHelper {

    class Factory {
        public static GoogleSignInHelper build() {
            return new A3.l_2.Impl();
        }
    }
}
