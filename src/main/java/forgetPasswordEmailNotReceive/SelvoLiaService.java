package forgetPasswordEmailNotReceive;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.selvolia.model.entity.GreetingCard;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The card-paper endpoints: the greeting-card templates, and the template market's usage count. */
public interface SelvoLiaService {

    /** The templates of the market's greeting-card groups. */
    @GET("/material/v1/queryGreetingCards")
    Single<QuinResult<List<GreetingCard>>> fetchGreetingCards();

    /** Counts a click, print or download of a template, as TemplateApi.reportCount does. */
    @POST("/printco/user/v1/countNumber?moduleId=1")
    Completable trackTemplate(@Query("groupId") String groupId, @Query("detailsId") String detailsId,
            @Query("type") String type, @Query("bluetoothName") String bluetoothName);
}
