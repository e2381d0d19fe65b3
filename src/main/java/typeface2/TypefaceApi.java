package typeface2;

import Yp.P_2;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.typeface.model.entity.TypefaceInfo;

import java.util.List;

import pt.f_2;

/**
 * Remote endpoint that returns the typeface list wrapped in a QuinResult.
 */
public interface TypefaceApi {
    @f_2("/material/v3/queryTypefaceList")
    P_2<QuinResult<List<TypefaceInfo>>> queryTypefaces();
}
