/*
 * Binds the other-debug layout through BaseBindingFragment and adds nothing beyond the base
 * onViewCreated call.
 */
package app.settings.ui

import android.os.Bundle
import android.view.View
import com.landarix.setting.databinding.FragmentOtherDebugBinding
import ui.fragment.BaseBindingFragment

class OtherDebugFragment : BaseBindingFragment<FragmentOtherDebugBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
