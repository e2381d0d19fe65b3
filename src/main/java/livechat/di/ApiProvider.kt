/*
 * Returns an ApiService obtained from DataModule.k().g on every call, cast to ApiService.
 */
package livechat.di

import com.zoho.livechat.android.modules.common.DataModule
import livechat.api.ApiService

object ApiProvider {
	fun getApi(): ApiService =
		DataModule.k().g(ApiService::class.java) as ApiService
}
