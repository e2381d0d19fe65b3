package com.landarix.phomemo.model

import me.iwf.photopicker.entity.PhotoDirectory

/**
 * description: 某个图片集下的相片请求发送
 */
data class SendPhotoDirectoryEvent(val paths: ArrayList<PhotoDirectory>)
