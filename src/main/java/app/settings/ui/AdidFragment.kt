/*
 * Shows two ids from AttributionSdk on a debug screen and lets the user copy either one or reload
 * both. Each load sets both texts to a loading label. SDK callbacks then store the values in the
 * fields and update the texts on the UI thread.
 */
package app.settings.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import attribution2.AttributionSdk
import com.landarix.setting.databinding.FragmentAdidBinding
import ui.fragment.BaseBindingFragment

class AdidFragment : BaseBindingFragment<FragmentAdidBinding>() {

    /**
     * Stays null until the requestAdid callback arrives, and the copy handler reads it.
     */
    @JvmField
    var adjustAdid: String? = null
    /**
     * Set from the readDeepLink callback and copied by the second image.
     */
    @JvmField
    var googleAdid: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupClickListeners()
        loadAdids()
    }

    private fun setupClickListeners() {
        binding.firstImage.setOnClickListener {
            copyToClipboard("Adjust ADID", adjustAdid)
        }

        binding.secondImage.setOnClickListener {
            copyToClipboard("Google ADID", googleAdid)
        }

        binding.button.setOnClickListener {
            loadAdids()
        }
    }

    fun loadAdids() {
        binding.firstText.text = "Loading..."
        binding.secondText.text = "Loading..."

        AttributionSdk.requestAdid { adid ->
            activity?.runOnUiThread {
                adjustAdid = adid
                binding.firstText.text = adid ?: "N/A"
            }
        }

        // Without a context the second request is skipped and its text keeps the loading label.
        context?.let { ctx ->
            AttributionSdk.readDeepLink(ctx) { adid ->
                activity?.runOnUiThread {
                    googleAdid = adid
                    binding.secondText.text = adid ?: "N/A"
                }
            }
        }
    }

    fun copyToClipboard(label: String, text: String?) {
        // A null, empty or not-yet-loaded value only shows a toast and leaves the clipboard alone.
        if (text.isNullOrEmpty()) {
            Toast.makeText(context, "No data to copy", Toast.LENGTH_SHORT).show()
            return
        }

        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        val clip = ClipData.newPlainText(label, text)
        clipboard?.setPrimaryClip(clip)

        Toast.makeText(context, "$label copied", Toast.LENGTH_SHORT).show()
    }
}
