/*
 * Shows a splash screen that fetches one promotional banner and displays it with a five-second
 * skip countdown. It then moves on to the main screen once storage permission is granted. onCreate
 * sets up the banner view, starts the network load and wires the click handlers; the load result
 * either starts the countdown or hands straight over to gotoMainActivity. The countdown end, the
 * skip button and every failed or empty load all go through gotoMainActivity, which posts a
 * delayed permission request on mHandler. That request then opens MainActivity, asks again through
 * a dialog, or sends the user to system settings and ends the process.
 */
package com.landarix.phomemo.ui.ad

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.landarix.phomemo.R
import com.landarix.phomemo.api.ApiClient
import com.landarix.phomemo.api.responder.IndexBanner
import com.landarix.phomemo.api.responder.Result
import com.landarix.phomemo.dialog.AllowPermissionsDialog
import com.landarix.phomemo.ui.BackAbleActivity
import com.landarix.phomemo.ui.BaseActivity
import com.landarix.phomemo.ui.MainActivity
import com.landarix.phomemo.utils.StatusBarUtils
import com.landarix.phomemo.utils.permission.RxPermissions
import com.stx.xhb.xbanner.XBanner

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_ad_banner.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import kotlin.system.exitProcess

class ADBannerActivity : BaseActivity() {

    /**
     * Set only when a banner is shown and stays null otherwise, so the safe-call cancels elsewhere
     * do nothing in that case.
     */
    internal var countDownTimer: CountDownTimer? = null
    /**
     * Holds the latest permission subscription so onDestroy can dispose it; each requestPermission
     * call replaces it.
     */
    private var disposable: Disposable? = null
    /**
     * Dialog text for the rationale case, built on the first gotoMainActivity run and reused on
     * later calls.
     */
    private var mPermission: String? = null
    private var mApplyPermission: String? = null
    /**
     * Created during construction on the main thread, so delayed posts run on the main looper and
     * can touch views and start activities.
     */
    private val mHandler = Handler()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ad_banner)
        initView()
        initData()
        initListener()
    }

    private fun initView() {
        // Launched again from the launcher while the task already exists: just close this screen
        if (!isTaskRoot) {
            if (intent != null) {
                val mainIntent = intent
                val action = mainIntent.action
                if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER)
                    && Intent.ACTION_MAIN == action
                ) {
                    finish()
                    return
                }
            }
        }
        StatusBarUtils.immersiveStatusBar(this)
        StatusBarUtils.iconColorToDark(this)
        initBanner()
    }

    private fun initBanner() {
        // Only one banner is ever set, so user swiping is turned off.
        xbanner.setAllowUserScrollable(false)
        xbanner.loadImage(object : XBanner.XBannerAdapter {
            override fun loadBanner(
                banner: XBanner?,
                model: Any?,
                view: View?,
                position: Int
            ) {
                // Every model reaching here comes from setBannerData in loadData, so the cast to
                // IndexBanner holds; DiskCacheStrategy.ALL caches both the source and the decoded
                // image.
                val apply = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                Glide.with(this@ADBannerActivity)
                    .load((model as IndexBanner).imgUrl)
                    .apply(apply)
                    .into(view as ImageView)
            }
        })
    }

    private fun initData() {
        loadData()
    }

    private fun initListener() {
        xbanner.setOnItemClickListener(object : XBanner.OnItemClickListener {
            override fun onItemClick(banner: XBanner?, model: Any?, view: View?, position: Int) {
                val indexBanner = model as IndexBanner
                // A banner with no jumpUrl ignores taps; otherwise the web page opens and this
                // screen finishes, and the resulting onDestroy cancels the countdown and any
                // pending handoff.
                if (!TextUtils.isEmpty(indexBanner.jumpUrl)) {
                    startActivity(
                        BackAbleActivity.newIntent(
                            SimpleWebFragment::class.java,
                            SimpleWebFragment.newBundle(indexBanner.jumpUrl)
                        )
                    )
                    finish()
                }
            }
        })

        // Cancelling first stops onFinish from scheduling a second handoff; disabling the button
        // keeps repeated taps from posting more permission requests.
        iv_stop.setOnClickListener {
            countDownTimer?.cancel()
            gotoMainActivity(0)
            iv_stop.isEnabled = false
        }
    }

    private fun loadData() {
        // The network call and await run inside this block, and each UI change below switches to
        // Dispatchers.Main.
        launchOnIO {
            try {
                val deferred = ApiClient.apiService.getIndexBanner()
                val response = deferred.await()
                if (response.status == Result.SUCCESS) {
                    val indexBanner = response.data
                    withContext(Dispatchers.Main) {
                        if (indexBanner != null && !TextUtils.isEmpty(indexBanner.imgUrl)) {
                            // Only a zero bannerFrequency shows the banner; any other value, a
                            // null body, an empty imgUrl, a non-success status or an exception
                            // takes the default 1500 ms handoff instead.
                            if (indexBanner.bannerFrequency == 0) {
                                xbanner.visibility = View.VISIBLE
                                val list = listOf(indexBanner)
                                xbanner.setBannerData(list)
                                // Five seconds in total with a tick every second; when it runs
                                // out, onFinish hands off with no extra delay.
                                countDownTimer = object : CountDownTimer(5000, 1000) {
                                    override fun onFinish() {
                                        gotoMainActivity(0)
                                    }

                                    override fun onTick(millisUntilFinished: Long) {
                                        // Integer division turns the remaining milliseconds into
                                        // whole seconds, e.g. 4200 gives 4, so the label reads the
                                        // skip text followed by " 4".
                                        if (millisUntilFinished != 0L) {
                                            val text =
                                                String.format(
                                                    resources.getString(R.string.Key_Skip) + " %d",
                                                    millisUntilFinished / 1000
                                                )
                                            iv_stop.text = text
                                        } else {
                                            iv_stop.text = resources.getString(R.string.Key_Skip)
                                        }
                                    }
                                }
                                countDownTimer?.start()
                            } else {
                                gotoMainActivity()
                            }
                        } else {
                            gotoMainActivity()
                        }
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        gotoMainActivity()
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    gotoMainActivity()
                }
            }
        }
    }

    /**
     * The default 1500 ms delay applies to the no-banner paths, while the skip button and the
     * countdown end pass 0. Posting on mHandler lets onDestroy drop a pending handoff.
     */
    internal fun gotoMainActivity(delay: Long = 1500) {

        mHandler.postDelayed({
            if (mPermission == null) {
                // Only one name is passed, so the result is the storage string unchanged.
                mPermission = combineName(listOf(resources.getString(R.string.storage)))
            }
            mApplyPermission = resources.getString(R.string.Key_NeedPermission)

            requestPermission()
        }, delay)
    }

    private fun combineName(names: List<String>): String {

        // Joins the names with "---" between them, e.g. ["A", "B"] gives "A---B", a single name
        // gives it unchanged and an empty list gives "". fromIterable has no scheduler here, so
        // blockingGet returns at once on the calling thread.
        return Observable.fromIterable(names).collectInto(StringBuilder()) { stringBuilder, s ->
            if (stringBuilder.isEmpty()) {
                stringBuilder.append(s)
            } else {
                stringBuilder.append("---")
                stringBuilder.append(s)
            }
        }.blockingGet().toString()
    }

    override fun onResume() {
        super.onResume()
        // Auto-play is paired with onStop, so the banner only cycles between resume and stop.
        xbanner.startAutoPlay()
    }

    override fun onStop() {
        super.onStop()
        xbanner.stopAutoPlay()
    }

    override fun onDestroy() {
        // Disposing the permission subscription stops its callbacks from starting activities or
        // showing dialogs on a destroyed screen.
        if (null != disposable && !disposable!!.isDisposed) {
            disposable?.dispose()
        }
        super.onDestroy()
        // Cancelling the timer and clearing every queued handler message keeps onFinish or a
        // delayed gotoMainActivity from acting after this screen is gone.
        countDownTimer?.cancel()
        mHandler.removeCallbacksAndMessages(null)
    }

    private fun requestPermission() {
        // Both storage permissions are asked together and reported as one combined result.
        val dispose = RxPermissions(this)
            .requestEachCombined(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .doOnNext {
                // If granted, MainActivity opens. A denial that may still be explained shows the
                // type "0" dialog with mPermission. A denial with no rationale shows type "1" with
                // mApplyPermission.
                if (it.granted) {
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                } else if (it.shouldShowRequestPermissionRational) {
                    showAllowPermissionDialog(mPermission ?: "", "0")
                } else {
                    showAllowPermissionDialog(mApplyPermission ?: "", "1")
                }
            }.subscribe()

        disposable = dispose
    }

    private fun showAllowPermissionDialog(permissions: String, type: String) {
        AllowPermissionsDialog(this).setPermissionText(permissions).setDialogType(type)
            .setListener(object : AllowPermissionsDialog.AllowPermissionActionListener {
                override fun onClick(dialog: AllowPermissionsDialog, type: String) {
                    // Type "0" asks again, so the user can go back and forth between this dialog
                    // and the system prompt until they grant or reach the settings path.
                    when (type) {
                        "0" -> requestPermission()
                        "1" -> {
                            // Open the app settings and quit so the user can grant the permission there
                            startActivity(
                                Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", packageName, null)
                                )
                            )
                            // exitProcess ends the process right after the settings screen is
                            // requested, so the cancel below runs only for type "0" or any other
                            // type.
                            exitProcess(0)
                        }
                    }
                    dialog.cancel()
                }
            })
            .show()
    }

}
