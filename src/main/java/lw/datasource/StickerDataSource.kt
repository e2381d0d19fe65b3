package lw.datasource

import app.api4.ApiManager
import com.landarix.lw.model.entity.LWSticker
import com.landarix.lw.model.entity.LWStickerGroup
import io.reactivex.rxjava3.core.Single
import weldato.api.StickerApi

/** The label workshop's sticker calls on the app's API. */
class StickerDataSource {

    private val api: StickerApi = ApiManager.createService(StickerApi::class.java)

    /** The sticker series; a failed answer is an error, an empty one an empty list. */
    fun getStickerGroups(): Single<List<LWStickerGroup>> = api.getIconSeries().map { result ->
        if (result.code != 2000) throw IllegalStateException(result.message)
        result.data ?: emptyList()
    }

    /** The stickers of one series, answered as the groups are. */
    fun getStickersInGroup(seriesId: String): Single<List<LWSticker>> = api.getIcons(seriesId).map { result ->
        if (result.code != 2000) throw IllegalStateException(result.message)
        result.data ?: emptyList()
    }
}
