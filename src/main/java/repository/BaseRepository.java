package repository;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** Base of the network repositories: a request runs on the io scheduler and answers on the main thread. */
public class BaseRepository {

    public BaseRepository(int unused) {
    }

    public <T> Single<T> wrap(Single<T> request) {
        return request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public <T> Single<T> wrapRequest(Single<T> request) {
        return wrap(request);
    }
}
