package app.share.builder

import app.builder.Builder
import com.facebook.share.model.ShareModel

/**
 * 分享构建器.
 */
interface ShareBuilder<M : ShareModel,B:ShareBuilder<M,B>> : Builder<M, B> {

    /**
     * [model] 为分享数据
     */
    fun setModel(model: M?): B

}
