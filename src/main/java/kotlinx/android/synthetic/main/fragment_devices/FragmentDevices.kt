// The view accessors that kotlin-android-extensions generated for layout fragment_devices (Kotlin 2 no longer has
// the plugin): each looks its view up by id in the fragment's view.
package kotlinx.android.synthetic.main.fragment_devices

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.landarix.phomemo.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

val Fragment.iv_back: ImageView get() = requireView().findViewById(R.id.iv_back)
val Fragment.btn_search: View get() = requireView().findViewById(R.id.btn_search)
val Fragment.btn_scan: View get() = requireView().findViewById(R.id.btn_scan)
val Fragment.recyclerView: RecyclerView get() = requireView().findViewById(R.id.recyclerView)
val Fragment.refreshLayout: SmartRefreshLayout get() = requireView().findViewById(R.id.refreshLayout)
