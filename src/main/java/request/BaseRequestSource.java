package request;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** Base of the image panel's data sources: a request runs on the io scheduler and answers on the main thread. */
public class BaseRequestSource {

    public BaseRequestSource(int unused) {
    }

    public <T> Observable<T> wrap(Single<T> request) {
        return request.toObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
