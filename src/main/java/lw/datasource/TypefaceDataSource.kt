package lw.datasource

import app.api4.ApiManager
import com.landarix.basiclib.api.quin.QuinResult
import com.landarix.lw.model.entity.LWTypefaceGroup
import io.reactivex.rxjava3.core.Single
import weldato.api.TypefaceApi

/** The label workshop's typeface calls on the app's API. */
class TypefaceDataSource {

    private val api: TypefaceApi = ApiManager.createService(TypefaceApi::class.java)

    fun getTypefaceGroups(): Single<QuinResult<List<LWTypefaceGroup>>> = api.getTypefaceCategories()

    /** Counts a typeface's use by the printer model that printed it. */
    fun uploadBluetoothTypeface(code: String, typefaceId: String, bluetoothName: String?): Single<QuinResult<Any>> =
        api.reportTypefaceUsage(code, typefaceId, bluetoothName ?: "")
}
