package lw.datasource

import app.api4.ApiManager
import com.landarix.basiclib.api.quin.QuinResult
import com.landarix.basiclib.rxjava.result.PageRecords
import app.support.ResourceUtils
import com.landarix.lw.model.entity.LWTypeface
import com.landarix.lw.model.entity.LWTypefaceGroup
import io.reactivex.rxjava3.core.Single
import com.landarix.phomemo.R
import weldato.api.TypefaceApi

/** The label workshop's typeface calls on the app's API. */
class TypefaceDataSource {

    private val api: TypefaceApi = ApiManager.createService(TypefaceApi::class.java)

    fun getTypefaceGroups(): Single<QuinResult<List<LWTypefaceGroup>>> = api.getTypefaceCategories()

    /** A page of a category's typefaces. */
    fun getTypefacesByCategory(categoryId: String, pageSize: Int, pageNum: Int): Single<QuinResult<PageRecords<List<LWTypeface>>>> =
        api.getTypefaces(categoryId, pageSize, pageNum)

    /** A page of the user's collected typefaces. */
    fun getTypefaces(pageSize: Int, pageNum: Int): Single<QuinResult<PageRecords<MutableList<LWTypeface>>>> =
        api.getCollectedTypefaces(pageSize, pageNum)

    /** Collects the typeface, or cancels its collection when it is collected. */
    fun checkTypefaceStatus(typefaceId: String): Single<QuinResult<Boolean>> = api.collectTypeface(typefaceId)

    /** The built-in typeface heading the list: nothing to download. */
    fun createDefaultTypeface(): LWTypeface = LWTypeface().apply {
        id = "-1"
        typefaceName = ResourceUtils.getStringById(R.string.default_typeface)
        isDefaultTypeface = true
        putaway = true
        state = LWTypeface.STATE.DOWNLOADED
    }

    /** Counts a typeface's use by the printer model that printed it. */
    fun uploadBluetoothTypeface(code: String, typefaceId: String, bluetoothName: String?): Single<QuinResult<Any>> =
        api.reportTypefaceUsage(code, typefaceId, bluetoothName ?: "")
}
