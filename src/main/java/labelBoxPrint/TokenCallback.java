// Under a shrinker-renamed name: the Facebook SDK's LoginStatusCallback (stand-in in stubs/java/com/facebook).
package labelBoxPrint;

import com.facebook.AccessToken;

public interface TokenCallback {

    void onSuccess(AccessToken accessToken);

    void onError(Exception exception);

    void onFailure();
}
