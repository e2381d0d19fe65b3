/*
 * Holds request codes and permission arrays for camera, storage, location and phone calls, plus
 * helpers that check a permission and start the system request when it is missing. A check returns
 * the grant state at the moment of the call. The user's answer arrives later in the caller's
 * onRequestPermissionsResult under the matching request code, where verifyPermissions can test the
 * grant results. checkPermission only checks, requestPermissions only requests, and
 * checkPermissionFirst checks and then requests just the missing entries.
 */
package com.landarix.phomemo.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat

object PermissionsUtils {
    /**
     * camera integer
     */
    val REQUEST_CAMERA = 1
    /**
     * required permissions of camera
     *
     *
     * 相机所需权限
     */
    val PERMISSIONS_CAMERA = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * 权限请求回调的requestCode
     *
     */
    val REQUEST_EXTERNAL_READ = 2

    /**
     * Fallback code for checkWriteStoragePermission when the caller passes no positive code.
     */
    val REQUEST_EXTERNAL_WRITE = 3
    val PERMISSIONS_EXTERNAL_WRITE = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    val REQUEST_LOCATION = 5


    //打电话
    val REQUEST_CALL_PHONE=6

    val PERMISSIONS_CALL_PHONE=arrayOf(Manifest.permission.CALL_PHONE);

    /**
     * required permission
     *
     *
     * 权限所需权限
     */
    val PERMISSIONS_EXTERNAL_READ = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)

    /**
     * Both location permissions are requested together, although checkLocationPermission tests
     * only the coarse one.
     */
    val PERMISSIONS_LOCATION = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,//定位权限
            Manifest.permission.ACCESS_COARSE_LOCATION)



    /**
     * check [.PERMISSIONS_EXTERNAL_READ]
     * 检查权限
     *
     * @return boolean
     */
    fun checkReadStoragePermission(activity: Activity): Boolean {

        // Below API 16 this permission is not enforced, so the method reports it as granted
        // without checking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            return true
        }

        // Returns false on the first call even if the user then grants; the answer comes back
        // through the callback with REQUEST_EXTERNAL_READ.
        var hasPermission = ContextCompat.checkSelfPermission(activity,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        if (!hasPermission) {
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_EXTERNAL_READ,
                    REQUEST_EXTERNAL_READ
            )
        }
        return hasPermission
    }



    /**
     * check [.PERMISSIONS_CAMERA]
     * 检查权限
     *
     * @param activity     activity
     * @return if has permission
     */
    fun checkCameraPermission(activity: Activity): Boolean {
        // Only CAMERA decides the result, but the request also asks for WRITE_EXTERNAL_STORAGE, so
        // the callback's grant array has two entries.
        val hasPermission = (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED)
        if (!hasPermission) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_CAMERA, REQUEST_CAMERA)
        }
        return hasPermission
    }
    /**
     * check [.PERMISSIONS_EXTERNAL_WRITE]
     * 检查权限
     *
     * @return boolean
     */
    fun checkWriteStoragePermission(activity: Activity, requestCode: Int=-1): Boolean {
        val hasPermission = ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        if (!hasPermission) {
            // The default -1, 0 and any negative value fall back to REQUEST_EXTERNAL_WRITE; e.g.
            // passing 0 requests with code 3.
            val rc = if (requestCode <=0) REQUEST_EXTERNAL_WRITE else requestCode

            // Activity.requestPermissions exists only from API 23, so older devices get no request
            // and the method just returns the check result.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.requestPermissions(PERMISSIONS_EXTERNAL_WRITE, rc)
            }
        }
        return hasPermission
    }

    /**
     * check [.PERMISSIONS_CALL_PHONE]
     * 检查权限
     *
     * @param activity
     * @return
     */
    fun checkCallPhonePermission(activity:Activity):Boolean{

        val hasPer=ContextCompat.checkSelfPermission(activity,
                Manifest.permission.CALL_PHONE)==PackageManager.PERMISSION_GRANTED
        if(!hasPer){
            ActivityCompat.requestPermissions(activity,PERMISSIONS_CALL_PHONE,REQUEST_CALL_PHONE)
        }

        return hasPer
    }

    //region 以下方法为fragment中使用

    /**
     * check (Fragment) [.PERMISSIONS_CAMERA]
     * 检查权限
     *
     * @param fragment     fragment
     * @return is permissions all granted
     */
    fun checkCameraPermission(fragment: Fragment): Boolean {
        // The request goes through the fragment, so the result reaches the fragment's own
        // callback; context!! throws when the fragment has no context.
        val hasPermission = ContextCompat.checkSelfPermission(fragment.context!!,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        if (!hasPermission) {
            fragment.requestPermissions(PERMISSIONS_CAMERA, REQUEST_CAMERA)
        }
        return hasPermission
    }

    /**
     * check [.PERMISSIONS_LOCATION]
     * 检查权限
     *
     * @return boolean
     */
    fun checkLocationPermission(fragment: Fragment): Boolean {
        // Any exception, such as a null context on a detached fragment, becomes false and no
        // request is made.
        return try {
            val hasPermission = ContextCompat.checkSelfPermission(fragment.context!!,
                    Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            if (!hasPermission) {
                fragment.requestPermissions(PERMISSIONS_LOCATION, REQUEST_LOCATION)
            }
            hasPermission
        } catch (e: Exception) {
            false
        }

    }

    /**
     * request [.PERMISSIONS_LOCATION]
     * 请求权限
     */
    fun requestLocationPermission(fragment: Fragment) {
        // Requests without checking first, so the dialog may appear even when the permissions are
        // already granted.
        fragment.requestPermissions(PERMISSIONS_LOCATION, REQUEST_LOCATION)
    }


    /**
     * 验证权限
     * verify permissions
     * @param grantResults     grantResults
     * @return is permission all grant
     */
    fun verifyPermissions(grantResults: IntArray): Boolean {
        // An empty result array, which a cancelled request can produce, returns true.
        for (result in grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }



    //endregion

    fun checkPermissionFirst(context: Context, requestCode: Int, permission: Array<String>):Boolean {
        // Only entries that are not granted are collected, so the dialog asks just for those; e.g.
        // with CAMERA granted, [CAMERA, WRITE_EXTERNAL_STORAGE] requests only
        // WRITE_EXTERNAL_STORAGE.
        val permsRequest=ArrayList<String>()
        for (per in permission){
            val ret=ActivityCompat.checkSelfPermission(context,per)
            if(ret!=PackageManager.PERMISSION_GRANTED){
                permsRequest.add(per)
            }
        }

        if(permsRequest.isNotEmpty()){
            // The cast is reached only when something is missing and throws if the context is not
            // an Activity.
            val activity:Activity= context as Activity
            ActivityCompat.requestPermissions(activity, permsRequest.toTypedArray(),requestCode)
            return false
        }
        return true
    }

    fun checkPermission(context: Context, permission: Array<String>):Boolean {
        val permsRequest=ArrayList<String>()
        for (per in permission){
            val ret= ActivityCompat.checkSelfPermission(context,per)
            if(ret!=PackageManager.PERMISSION_GRANTED){
                permsRequest.add(per)
            }
        }

        // True only when every entry is granted; an empty array also gives true.
        return permsRequest.isEmpty()
    }


    /**
     * 实际请求权限
     */
    fun requestPermissions(context: Context, requestCode: Int, permissions:Array<String>){
        // The context must be an Activity; every given permission is requested, granted or not.
        val activity=context as Activity
        ActivityCompat.requestPermissions(activity,permissions,requestCode)
    }

}
