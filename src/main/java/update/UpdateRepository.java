/*
 * Queries the firmware upgrade service built by ApiManager and turns its Result into a list of
 * UpdateInfo. checkUpdate sends the request through ApiResults.toResultSingle and maps each Result
 * through ResultUnwrapper, which calls extractList. extractList holds the success rule, and
 * unwrapResult offers the same logic without a checked throws clause.
 */
package update;

import io.reactivex.rxjava3.core.Single;

import app.api4.ApiManager;
import app.api4.ApiResults;

import android.text.TextUtils;

import com.landarix.basiclib.rxjava.result.Result;
import com.landarix.printer.update.model.entity.UpdateInfo;

import java.util.ArrayList;
import java.util.List;

import printer.firmware.FirmwareUpgradeApi;

public class UpdateRepository {
    /**
     * Created once per repository instance, and every checkUpdate call on that instance reuses it.
     */
    public final FirmwareUpgradeApi updateApi = ApiManager.createService(FirmwareUpgradeApi.class);

    /**
     * Returns exactly what extractList returns, null included. Any Throwable is rethrown
     * unchecked, so callers need no throws clause.
     */
    public static List unwrapResult(Result result) {
        try {
            return extractList(result);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static List extractList(Result result) throws Throwable {
        // Only code 0 counts as success. The data is cast to List, so a non-list payload throws
        // ClassCastException. A null payload becomes a new empty list.
        if (result.code == 0) {
            List list = (List) result.data;
            if (list == null) {
                list = new ArrayList<>();
            }
            return list;
        } else {
            // Any non-zero code yields null here, and it's up to the caller to handle it.
            return null;
        }
    }

    /**
     * TextUtils.equals(null, "0.0.0") is false, so a null screen version skips this branch and
     * still goes out as null.
     */
    public Single<List<UpdateInfo>> checkUpdate(String bluetoothName, String macAddress, String sn, String firmwareVersion, String screenVersion) {
            // A screen version of 0.0.0 is sent as null
            if(TextUtils.equals(screenVersion, "0.0.0")) {
                screenVersion = null;
            }
         // Each Result goes through ResultUnwrapper, so non-zero codes map to an empty list.
         return ApiResults.toResultSingle(updateApi.fetchFirmwareUpgrades(bluetoothName, macAddress, sn, firmwareVersion, screenVersion))
                 .map(new ResultUnwrapper());
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
