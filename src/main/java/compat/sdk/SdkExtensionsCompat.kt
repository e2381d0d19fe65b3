/*
 * Reports the SDK extension version for AD_SERVICES, or 0 below API 30, where SdkExtensions is
 * unavailable.
 */
package compat.sdk

import android.os.Build
import android.os.ext.SdkExtensions
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresApi

public object SdkExtensionsCompat {

	public fun getSdkExtensionLevel(): Int {
		return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			Api30Extensions.getExtensionVersion()
		} else {
			0
		}
	}

	/**
	 * Keeping the SdkExtensions call in this nested object means it runs only after the API level
	 * check passes.
	 */
	@RequiresApi(Build.VERSION_CODES.R)
	public object Api30Extensions {

		@DoNotInline
		fun getExtensionVersion(): Int {
			return SdkExtensions.getExtensionVersion(SdkExtensions.AD_SERVICES)
		}
	}
}
