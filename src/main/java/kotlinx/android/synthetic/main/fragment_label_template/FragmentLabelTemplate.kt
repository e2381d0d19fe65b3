// The view accessors that kotlin-android-extensions generated for layout fragment_label_template (Kotlin 2 no
// longer has the plugin): each looks its view up by id in the fragment's view.
package kotlinx.android.synthetic.main.fragment_label_template

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.landarix.phomemo.R

val Fragment.rl_template: RecyclerView get() = requireView().findViewById(R.id.rl_template)
