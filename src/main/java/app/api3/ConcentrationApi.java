package app.api3;

import Yp.P_2;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.printer.print.model.entity.MultipleConcentrationEntity;

import java.util.List;

import pt.f_2;
import pt.t_2;

public interface ConcentrationApi {
    /**
     * Both filters are sent under the parameter names bluetoothName and materialNumber.
     */
    @f_2("/api/concentration/v1/all")
    P_2<QuinResult<List<MultipleConcentrationEntity>>> listConcentrations(
            @t_2("bluetoothName") String bluetoothName,
            @t_2("materialNumber") String materialNumber);
}
