/*
 * Retrofit endpoint that asks for every concentration entry matching a Bluetooth name and a
 * material number, delivered once as a wrapped list.
 */
package app.api3;

import io.reactivex.rxjava3.core.Single;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.printer.print.model.entity.MultipleConcentrationEntity;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ConcentrationApi {
    /**
     * Retrofit leaves out a query parameter whose value is null, so either filter can be omitted.
     */
    @GET("/api/concentration/v1/all")
    Single<QuinResult<List<MultipleConcentrationEntity>>> listConcentrations(
            @Query("bluetoothName") String bluetoothName,
            @Query("materialNumber") String materialNumber);
}
