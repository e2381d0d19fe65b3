/*
 * A Retrofit interface: queryTypefaces sends a GET to the given path and returns an RxJava Single
 * holding the wrapped typeface list.
 */
package typeface2;

import io.reactivex.rxjava3.core.Single;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.typeface.model.entity.TypefaceInfo;

import java.util.List;

import retrofit2.http.GET;

public interface TypefaceApi {
    @GET("/material/v3/queryTypefaceList")
    Single<QuinResult<List<TypefaceInfo>>> queryTypefaces();
}
