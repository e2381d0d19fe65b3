/*
 * Handles a request code after a prompt: 301 opens a system chooser for picking any openable file,
 * and 302 opens the camera when CAMERA permission is granted, otherwise showing a
 * denied-permission notice.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.zoho.livechat.android.utils.PermissionUtils

internal fun ChatFragment.handleActivityResult(requestCode: Int) {
    // 301: pick a file to upload
    if (requestCode == 301) {
        if (activity != null) {
            val chooseFile = Intent(Intent.ACTION_GET_CONTENT)
            chooseFile.type = "*/*"
            chooseFile.addCategory(Intent.CATEGORY_OPENABLE)
            try {
                // The chooser is started from the activity with request code 0, so its result goes
                // to the activity rather than this fragment.
                activity?.startActivityForResult(Intent.createChooser(chooseFile, "Select a File to Upload"), 0)
            } catch (ex: ActivityNotFoundException) {
                Toast.makeText(activity, "Please install a File Manager.", Toast.LENGTH_SHORT).show()
            }
        }
    // 302: open the camera
    } else if (requestCode == 302) {
        if (activity != null && ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera()
        } else if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            PermissionUtils.showPermissionDenied(Manifest.permission.CAMERA)
        }
    }

}
