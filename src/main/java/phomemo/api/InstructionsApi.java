package phomemo.api;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.phomemo.model.entity.Instructions;

import io.reactivex.rxjava3.core.Single;
import retrofit2.http.GET;

/** The PC driver page's downloads and videos. */
public interface InstructionsApi {

    @GET("/api/app/v1/driverInstructions")
    Single<QuinResult<Instructions>> getInstructions();
}
