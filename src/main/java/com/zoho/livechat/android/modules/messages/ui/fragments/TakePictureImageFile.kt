/*
 * Looks up on disk the file whose name is taken from the registry's pending upload URI.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.utils.ImageUtils
import com.zoho.livechat.android.utils.UploadJobRegistry
import java.io.File

class TakePictureImageFile {

    operator fun invoke(): File? =
        ImageUtils.getFileFromDisk(ImageUtils.getFileNameFromUri(UploadJobRegistry.pendingUri))
}
