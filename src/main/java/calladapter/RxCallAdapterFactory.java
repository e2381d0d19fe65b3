// Stand-in under an alias name for retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory; create() returns the real factory.
package calladapter;

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

public final class RxCallAdapterFactory {
    private RxCallAdapterFactory() {
    }

    public static RxJava3CallAdapterFactory create() {
        return RxJava3CallAdapterFactory.create();
    }
}
