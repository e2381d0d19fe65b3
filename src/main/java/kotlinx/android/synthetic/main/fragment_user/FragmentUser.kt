// The view accessors that kotlin-android-extensions generated for layout fragment_user (Kotlin 2 no longer has
// the plugin): each looks its view up by id in the fragment's view.
package kotlinx.android.synthetic.main.fragment_user

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.allen.library.SuperTextView
import com.landarix.phomemo.R

/**
 * All getters call requireView() and findViewById on each read, so a click handler that reads them
 * after onDestroyView throws IllegalStateException. A caller that uses one view many times can
 * keep it in a local variable.
 */
val Fragment.title_bar: View get() = requireView().findViewById(R.id.title_bar)
val Fragment.tv_title: TextView get() = requireView().findViewById(R.id.tv_title)
val Fragment.iv_back: ImageView get() = requireView().findViewById(R.id.iv_back)
/**
 * From here on, each accessor is a SuperTextView from com.allen.library, so callers get that
 * class's API. The exception is stv_faq_for_guide, which is declared as a plain View and offers
 * only View methods without a cast.
 */
val Fragment.stv_mileage: SuperTextView get() = requireView().findViewById(R.id.stv_mileage)
val Fragment.stv_use_tutorial: SuperTextView get() = requireView().findViewById(R.id.stv_use_tutorial)
val Fragment.stv_product_manual: SuperTextView get() = requireView().findViewById(R.id.stv_product_manual)
val Fragment.stv_faq: SuperTextView get() = requireView().findViewById(R.id.stv_faq)
val Fragment.stv_faq_for_guide: View get() = requireView().findViewById(R.id.stv_faq_for_guide)
val Fragment.about_stv: SuperTextView get() = requireView().findViewById(R.id.about_stv)
val Fragment.st_setting: SuperTextView get() = requireView().findViewById(R.id.st_setting)
val Fragment.st_facebook: SuperTextView get() = requireView().findViewById(R.id.st_facebook)
val Fragment.st_instagram: SuperTextView get() = requireView().findViewById(R.id.st_instagram)
val Fragment.st_youtube: SuperTextView get() = requireView().findViewById(R.id.st_youtube)
