package app.help.api;

import Yp.P_2;

import com.landarix.basiclib.api.quin.QuinResult;

import pt.f_2;
import pt.o_2;
import pt.t_2;

public interface ScoreApi {
    /**
     * score and bluetoothName are sent as values under their own names.
     */
    @o_2("user/v1/saveUserScore")
    P_2<QuinResult<String>> saveUserScore(@t_2("score") int score, @t_2("bluetoothName") String bluetoothName);

    @f_2("/user/v1/scorePopupShunt")
    P_2<QuinResult<Integer>> getScorePopup();
}
