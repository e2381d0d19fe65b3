package printer.firmware;

import Yp.P_2;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.printer.update.model.entity.UpdateInfo;

import java.util.List;

import pt.f_2;
import pt.t_2;

public interface FirmwareUpgradeApi {
    @f_2("/product/v4/firmwareUpgrade")
    P_2<QuinResult<List<UpdateInfo>>> fetchFirmwareUpgrades(
            @t_2("bluetoothName") String bluetoothName,
            @t_2("mac") String mac,
            @t_2("sn") String sn,
            @t_2("firmwareVersion") String firmwareVersion,
            @t_2("screenVersion") String screenVersion);
}
