/*
 * Shows one channel's materials in a three-column paged grid, fetching pages from the API and
 * letting the user open a preview or download an item's image to print it. initView builds the
 * adapter, and initListener attaches to it, so initListener does nothing useful unless initView
 * ran first. loadData and onLoadMoreRequested both go through getMaterialListById, which requests
 * the page in mNextRequestPage and advances it after each success. A connectivity receiver is
 * registered only when arguments exist, is removed in onDetach, and reloads once the network
 * returns after an offline attempt. Print downloads are tracked per position in
 * mDownloadingFlagMap so one item is not fetched twice at once.
 */
package com.landarix.phomemo.ui.material

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.os.AsyncTask
import android.os.Handler
import android.provider.Settings
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.landarix.phomemo.R
import com.landarix.phomemo.api.ApiClient
import com.landarix.phomemo.api.responder.ChannelInfoBean
import com.landarix.phomemo.api.responder.Result
import com.landarix.phomemo.ui.LazyLoadFragment
import com.landarix.phomemo.ui.material.adapter.MaterialListAdapter
import com.landarix.phomemo.ui.material.preview.MaterialPreviewActivity
import com.landarix.phomemo.ui.material.preview.MaterialPrintPreviewActivity
import com.landarix.phomemo.utils.ImageUtils
import com.landarix.phomemo.utils.PrintUtil
import com.landarix.phomemo.widget.loadmore.CustomLoadMoreView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * @description 图库界面
 */

class ChannelListFragment : LazyLoadFragment(), BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Maps adapter position to whether its print image is downloading; set true before
     * DownloadImagTask starts and back to false in onPostExecute, so a second tap meanwhile only
     * shows a toast.
     */
    private val mDownloadingFlagMap = HashMap<Int, Boolean>()
    private var mNotDataView: View? = null
    private var mRecyclerView: RecyclerView? = null
    private var mErrorView: View? = null
    private var mNetBroadcastReceiver: BroadcastReceiver? = null
    /**
     * Starts true and turns false only when getMaterialListById finds no connection; the receiver
     * reloads only while it is false, so connectivity broadcasts without an earlier offline
     * attempt do nothing.
     */
    private var isNetworkAvailable = true
    private var mErrorLayoutView: RelativeLayout? = null
    private var mTopErrorImageView: ImageView? = null
    private var mProgressBar: ProgressBar? = null
    private var mConnectionView: TextView? = null
    private var mRetryView: TextView? = null

    /**
     * Channel code taken from the arguments and sent as the "gid" request parameter, or an empty
     * string when absent.
     */
    private var mMaterialId: String? = null
    private var mMaterialList = ArrayList<ChannelInfoBean.Data>()
    private var mAdapter: MaterialListAdapter? = null
    /**
     * Page to request next; it grows only after a successful response, so a failed or retried
     * request asks for the same page again.
     */
    private var mNextRequestPage = 1
    /**
     * Counts exceptions across every request of this fragment: with the post-increment check, the
     * first three (values 0, 1, 2) trigger an immediate retry and every later one shows a
     * server-error toast.
     */
    private var requestCount = 0
    /**
     * True only while a request started by onLoadMoreRequested is running; the finally block
     * clears it, so loadMoreComplete and loadMoreFail go to the adapter only for load-more
     * requests.
     */
    private var mLoadingMore: Boolean = false

    override fun provideContentViewId(): Int {
        return R.layout.fragment_channal_list
    }

    override fun initView(rootView: View?) {
        mErrorLayoutView = rootView?.findViewById(R.id.layout_error_root)
        mTopErrorImageView = rootView?.findViewById(R.id.iv_net_error)
        mProgressBar = rootView?.findViewById(R.id.progressBar)
        mConnectionView = rootView?.findViewById(R.id.tv_connection)
        mRetryView = rootView?.findViewById(R.id.tv_retry)
        initRecyclerView(rootView)

    }

    override fun initData() {
        val bundle = arguments
        if (bundle != null) {
            mMaterialId = bundle.getString("channelCode")
            registerNetworkReceiver()
        }
    }

    override fun initListener() {
        mAdapter?.setOnLoadMoreListener(this, mRecyclerView)

        mErrorView?.setOnClickListener {
        }
        mNotDataView?.setOnClickListener {
        }

        mConnectionView?.setOnClickListener {
            val intent = Intent(Settings.ACTION_SETTINGS)
            startActivity(intent)
        }

        // Passes the whole adapter list with the tapped position, or an empty list if the adapter
        // is null.
        mAdapter?.setOnItemClickListener { _, _, position -> MaterialPreviewActivity.start(mActivity, mAdapter?.data ?: ArrayList(), position) }
        mAdapter?.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.editView -> MaterialPreviewActivity.start(mActivity, mAdapter?.data ?: ArrayList(), position)
                R.id.printView -> {
                    // Stops here when PrintUtil.isPrintAble reports false for this context.
                    if (!PrintUtil.isPrintAble(context, null)) return@setOnItemChildClickListener
                    val item = mAdapter?.getItem(position)
                    val originPic = item?.materialPic ?: ""
                    // The screen width picks the resize width, capped in scaleImageStr; e.g. a
                    // 1440 px screen requests w_1080, a 720 px screen w_720.
                    val imageUrl = scaleImageStr(originPic, ScreenUtils.getScreenWidth())
                    if (mDownloadingFlagMap[position] != true) {
                        mDownloadingFlagMap[position] = true
                        DownloadImagTask(position).execute(imageUrl)
                    } else {
                        ToastUtils.showShort(getString(R.string.Key_LoadingNow))
                    }
                }
            }
        }
    }

    override fun loadData() {
        // After 90 ms, fetches only when the adapter exists and holds no items, so a fragment that
        // already has data does not append the first page again.
        Handler().postDelayed({
            if (mAdapter != null && mAdapter?.data != null && mAdapter!!.data.size == 0) {
                getMaterialListById()
            }
        }, 90)
    }

    private fun registerNetworkReceiver() {
        val filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        mNetBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                val action = intent.action
                if (action == ConnectivityManager.CONNECTIVITY_ACTION) {
                    // Reacts only to the change from offline to connected; both branches below
                    // request the page in mNextRequestPage.
                    if (NetworkUtils.isConnected() && !isNetworkAvailable) {
                        isNetworkAvailable = true
                        if (mAdapter != null && mAdapter?.data != null && mAdapter!!.data.size == 0) {
                            getMaterialListById()
                        } else {
                            getMaterialListById()
                        }
                    }
                }
            }
        }
        // Registered on the fragment's context; onDetach unregisters it and clears the field.
        context?.registerReceiver(mNetBroadcastReceiver, filter)
    }

    /**
     * Appends an OSS image-processing query that fits the image to the given width, capped at
     * 1080; e.g. width 720 gives "<url>?x-oss-process=image/resize,m_lfit,w_720".
     */
    private fun scaleImageStr(originPic: String, width: Int): String {
        val sb = StringBuilder()
        sb.append(originPic)
        sb.append("?x-oss-process=image/resize,m_lfit,w_")
        val scaleTo = if (width > 1080) 1080 else width
        sb.append(scaleTo)
        return sb.toString()
    }

    private fun initRecyclerView(rootView: View?) {
        val activity = activity ?: return
        mRecyclerView = rootView?.findViewById(R.id.rv_list)
        val gridLayoutManager = GridLayoutManager(activity, SPAN_COUNT, RecyclerView.VERTICAL, false)
        // Empty and error views are inflated against the RecyclerView's parent without being
        // attached; initListener later gives them click listeners.
        mNotDataView = activity.layoutInflater.inflate(R.layout.empty_view, mRecyclerView?.parent as ViewGroup, false)
        mErrorView = activity.layoutInflater.inflate(R.layout.error_view, mRecyclerView?.parent as ViewGroup, false)
        // The adapter is built on mMaterialList, and addData appends the fetched pages to its
        // data.
        mAdapter = MaterialListAdapter(mMaterialList)
        mAdapter?.setEnableLoadMore(true)
        mAdapter?.setLoadMoreView(CustomLoadMoreView())
        mRecyclerView?.layoutManager = gridLayoutManager
        mRecyclerView?.adapter = mAdapter
        mRecyclerView?.itemAnimator = DefaultItemAnimator()
    }

    /**
     * Offline, an empty list shows the full error layout while a list with items fails the
     * load-more footer and shows a toast. Online, the progress bar appears only for the first
     * page, and the request runs on IO with every view update switched back to Main.
     */
    internal fun getMaterialListById() {
        val activity = activity ?: return
        if (!NetworkUtils.isConnected()) {
            isNetworkAvailable = false
            if (mAdapter != null && mAdapter?.data != null && mAdapter!!.data.size == 0) {
                showNoNetworkLayout()
            } else {
                mAdapter?.loadMoreFail()
                ToastUtils.showLong(activity.resources.getString(R.string.Key_FailToConnect))
            }
        } else {
            if (mAdapter != null && mAdapter?.data != null && mAdapter!!.data.size == 0) {
                mProgressBar?.visibility = View.VISIBLE
            }
            launchOnIO {
                try {
                    val params = HashMap<String, String>()
                    params["gid"] = mMaterialId ?: ""
                    params["page"] = mNextRequestPage.toString()
                    // Page size sent as a string because every parameter in the map is a String.
                    params["limit"] = LIMIT_COUNT
                    val result = ApiClient.getApiService().getMaterialDetailById(params).await()
                    if (result.status == Result.SUCCESS) {
                        withContext(Dispatchers.Main) {
                            mProgressBar?.visibility = View.INVISIBLE
                            mErrorLayoutView?.visibility = View.INVISIBLE
                            // The page advances before the adapter is told whether more pages
                            // exist: loadMoreEnd when hasNextPage is false, else loadMoreComplete
                            // only for a load-more request.
                            mNextRequestPage++
                            if (!result.hasNextPage) {
                                mAdapter?.loadMoreEnd()
                            } else if (mLoadingMore) {
                                mAdapter?.loadMoreComplete()
                            }
                            mAdapter?.addData(result.dataList)
                            mAdapter?.notifyDataSetChanged()
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            mProgressBar?.visibility = View.INVISIBLE
                            if (mLoadingMore)
                                mAdapter?.loadMoreFail()
                            ToastUtils.showShort(result.message)
                        }
                    }
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        mProgressBar?.visibility = View.INVISIBLE
                        if (mLoadingMore)
                            mAdapter?.loadMoreFail()
                        // Retries by calling this method again from the Main context, which starts
                        // a new IO request for the same page.
                        if (requestCount++ < 3) {
                            getMaterialListById()
                        } else {
                            ToastUtils.showShort(activity.getString(R.string.Key_ServerError))
                        }
                    }
                } finally {
                    // Runs after the Main-thread block above finishes, so the load-more flag is
                    // cleared whatever the outcome.
                    mLoadingMore = false
                }
            }
        }
    }

    private fun showNoNetworkLayout() {
        // Posted with a 10 ms delay; shows the error layout with the network-error image, the
        // settings link and the connect-failure text.
        Handler().postDelayed({
            mErrorLayoutView?.visibility = View.VISIBLE
            mTopErrorImageView?.setImageResource(R.mipmap.network_error)
            mConnectionView?.visibility = View.VISIBLE
            mRetryView?.text = resources.getString(R.string.Key_FailToConnect)
        }, 10)
    }

    override fun onDetach() {
        super.onDetach()
        if (mNetBroadcastReceiver != null) {
            // Removes the receiver registered in registerNetworkReceiver so it is not left on the
            // context after detaching.
            context.unregisterReceiver(mNetBroadcastReceiver)
            mNetBroadcastReceiver = null
        }
    }

    //下载素材图片进行打印
    inner class DownloadImagTask(private val position: Int) : AsyncTask<String, Int, Bitmap>() {

        /**
         * Shows the shared progress bar while the image downloads; onPostExecute hides it again.
         */
        override fun onPreExecute() {
            super.onPreExecute()
            mProgressBar?.visibility = View.VISIBLE
        }

        /**
         * Glide's submit().get() blocks this background thread until the bitmap, loaded at
         * original size with centerInside, is ready; any exception yields null.
         */
        override fun doInBackground(vararg params: String): Bitmap? {
            val options = RequestOptions()
            options
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .centerInside()
            return try {
                Glide.with(this@ChannelListFragment).asBitmap()
                        .load(params[0])
                        .apply(options)
                        .submit()
                        .get()
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Clears the position's download flag first, so the item can be tapped again whether or
         * not the download succeeded.
         */
        override fun onPostExecute(bitmap: Bitmap?) {
            mDownloadingFlagMap[position] = false
            bitmap?.let {
                // Saves the bitmap as a JPEG on IO, then opens the print preview with the saved
                // path and the two strings passed to MaterialPrintPreviewActivity.newIntent.
                launchOnIO {
                    val path = ImageUtils.saveToJPEGFile(ImageUtils.getJPGSFileName(), false, bitmap)
                    withContext(Dispatchers.Main) {
                        startActivity(MaterialPrintPreviewActivity.newIntent(requireContext(), path, "ac_materialList_print", "ac_materialList_printComplete"))
                    }
                }

            } ?: run {
                ToastUtils.showShort(getString(R.string.Key_LoadingFail))
            }
            // Hides the progress bar at once, before the JPEG save above has finished.
            mProgressBar?.visibility = View.GONE

        }
    }

    /**
     * Marks the request as load-more before fetching, so getMaterialListById reports completion or
     * failure to the adapter's footer.
     */
    override fun onLoadMoreRequested() {
        mLoadingMore = true
        getMaterialListById()
    }

    companion object {
        private const val REGISTER_CONNECTIVITY = "android.net.conn.CONNECTIVITY_CHANGE"
        /**
         * Number of grid columns in the list.
         */
        private const val SPAN_COUNT = 3
        private const val LIMIT_COUNT = "20"
    }
}
