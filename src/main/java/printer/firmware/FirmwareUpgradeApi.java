/*
 * Retrofit GET for update info, sending bluetoothName, mac, sn, firmwareVersion and screenVersion
 * as query parameters; the Single emits the wrapped list once. The leading slash resolves the path
 * from the host root.
 */
package printer.firmware;

import io.reactivex.rxjava3.core.Single;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.printer.update.model.entity.UpdateInfo;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface FirmwareUpgradeApi {
    @GET("/product/v4/firmwareUpgrade")
    Single<QuinResult<List<UpdateInfo>>> fetchFirmwareUpgrades(
            @Query("bluetoothName") String bluetoothName,
            @Query("mac") String mac,
            @Query("sn") String sn,
            @Query("firmwareVersion") String firmwareVersion,
            @Query("screenVersion") String screenVersion);
}
