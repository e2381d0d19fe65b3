// Stand-in for the live-chat SDK's trigger use case (vendor SDK core, not served), over its visitor-tracking (UTS)
// repository.
package utsusecases

import com.zoho.livechat.android.modules.uts.data.UTSRepository

class InitiateTriggerUseCase(val repository: UTSRepository)
