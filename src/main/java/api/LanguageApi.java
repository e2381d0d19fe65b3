package api;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import com.landarix.basiclib.api.quin.QuinResult;
import com.landarix.education.language.api.dto.CardNameListDto;
import com.landarix.education.language.model.entity.StudyTypeGroup;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The language cards of early education: study types, the cards of one study type, practice tracking. */
public interface LanguageApi {

    /** The cards of a study type, under the type's name (letters, numbers or word-picture groups). */
    @GET("/labelprint/preschoolEducation/v1/cardNameList")
    Single<QuinResult<CardNameListDto>> getCardNameList(@Query("cardName") String cardName);

    @GET("/labelprint/preschoolEducation/v1/studyTypeList")
    Single<QuinResult<List<StudyTypeGroup>>> getStudyTypeGroups();

    /** Counts a practice event (click or print) of a card. */
    @FormUrlEncoded
    @POST("/labelprint/preschoolEducation/v1/countNumberByCard")
    Completable track(@Field("key") String key, @Field("code") String code, @Field("data") String data);
}
