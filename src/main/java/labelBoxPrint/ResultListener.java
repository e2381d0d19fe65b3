// Under a shrinker-renamed name: the Facebook SDK's FacebookCallback (stand-in in stubs/java/com/facebook).
package labelBoxPrint;

import com.facebook.FacebookCallback;

public interface ResultListener<T> extends FacebookCallback<T> {
}
