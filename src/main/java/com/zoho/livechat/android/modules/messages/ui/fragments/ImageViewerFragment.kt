/*
 * Shows a chat's images in a full-screen swipeable pager, with a toolbar that carries the sender
 * name, a date and time subtitle, and a menu to save or download the current image. Setup happens
 * in onViewCreated. It reads the chat and message ids from the arguments, asks the activity-scoped
 * ImageViewerViewModel to load that chat's images, and collects its images flow into
 * ImagePagerAdapter, jumping to the page whose imageid matches the opening message. Page changes
 * then overwrite messageId, fileName, messageTime, mimeType and imageFile, so the toolbar and the
 * permission callback follow the visible image. A local broadcast receiver is registered on resume
 * and unregistered on pause, and it toggles the toolbar and system bars on image clicks.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.MimeTypeMap
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.zoho.livechat.android.ResourceIds
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ImageViewerViewModel
import com.zoho.livechat.android.ui.ImagePager
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.ui.adapters.ImagePagerAdapter
import com.zoho.livechat.android.ui.fragments.LocaleAwareFragment
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.livechat.android.utils.ThemeUtil
import fonts.FontManager
import imagelist.ImageListItem
import imageloading.ImageLoader
import rendering.MessageRenderer
import uiutils.DrawableUtil
import uiutils.FileSizeFormatter
import uiutils.SystemUiUtil
import uiutils.ToolbarUtil
import app.startup.DisplayCutoutHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * The lateinit views and adapter are assigned only inside onViewCreated, some of them in a posted
 * block, so callers that touch them must run after that setup.
 */
class ImageViewerFragment : LocaleAwareFragment() {
    private lateinit var toolbar: Toolbar
    private lateinit var imagePager: ImagePager
    private lateinit var adapter: ImagePagerAdapter
    private var chatId: String = ""
    private var messageId: String = ""
    private var displayName: CharSequence? = ""
    private var fileName: String = ""
    private var messageTime: Long = 0
    private var mimeType: String = ""
    private var imageFile: java.io.File? = null
    private var clickEventReceiver: BroadcastReceiver? = null
    /**
     * Set to true just before a save or a pre-Q download; the next onPause then leaves the chat UI
     * hidden, and onResume clears the flag.
     */
    private var isFileActionPending = false
    
    // Invoked when the fragment's view is destroyed
    var onDestroyViewCallback: () -> Unit = {}
    
    private lateinit var viewModel: com.zoho.livechat.android.modules.messages.ui.viewmodels.ImageViewerViewModel



    /**
     * Mutates and returns the same calendar, moved to midnight in its own time zone;
     * formatMessageDate uses it for day boundaries.
     */
    private fun startOfDay(calendar: Calendar): Calendar {
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar
    }

    private fun createClickEventReceiver(): BroadcastReceiver = ClickEventReceiver()

    // Toggles the toolbar and system bars when the image is clicked
    private inner class ClickEventReceiver : BroadcastReceiver() {
        // Each broadcast flips state: a visible toolbar becomes INVISIBLE (keeping its layout
        // space) and the system bars are hidden; otherwise both return and the viewer's bar colors
        // are reapplied.
        override fun onReceive(context: Context, intent: Intent) {
            val toolbarVisibility: Int
            if (toolbar.visibility == View.VISIBLE) {
                toolbarVisibility = View.INVISIBLE
                SystemUiUtil.setSystemBarsVisible(activity, false)
            } else {
                toolbarVisibility = View.VISIBLE
                SystemUiUtil.setSystemBarsVisible(activity, true)
                updateSystemBarColors()
            }
            toolbar.visibility = toolbarVisibility
            // Below Android R, the top margin that onViewCreated gave the toolbar for the status
            // bar is set to zero on the first toggle; the nonzero check keeps later toggles from
            // touching the layout again.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R &&
                ((toolbar.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) != 0) {
                val params = toolbar.layoutParams as ConstraintLayout.LayoutParams
                params.topMargin = 0
                toolbar.layoutParams = params
            }
        }
    }

    /**
     * Registered as a property initializer, while the fragment is being created, as the Activity
     * Result API requires. On grant it downloads imageFile, the file of the image last matched or
     * selected.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            ImageLoader.downloadImage(requireContext(), null, fileName, imageFile)
        } else {
            MobilistenUtil.showToast(ResourceIds.StringIds.permissionDenied)
        }
    }

    /**
     * Serves as the back action: it pops the activity's back stack at once and returns whether
     * anything was popped, or false when detached.
     */
    override fun isInputEnabled(): Boolean {
        return activity?.supportFragmentManager?.popBackStackImmediate() ?: false
    }

    override fun setProgressVisible(isInternetConnected: Boolean) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(ResourceIds.LayoutIds.ImageViewer, container, false)
    }


    /**
     * With today starting at 00:00 on the 10th, a time of 09:00 on the 10th gives the today string
     * and a time on the 9th gives yesterday. Anything not after midnight of the 9th gets a dated
     * label.
     */
    fun formatMessageDate(messageTime: Long): String? {
        val today = startOfDay(Calendar.getInstance())
        val yesterday = startOfDay(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) })

        return when {
            messageTime > today.timeInMillis -> resources.getString(ResourceIds.StringIds.today)
            messageTime > yesterday.timeInMillis -> resources.getString(ResourceIds.StringIds.yesterday)
            else -> formatDateWithYear(messageTime)
        }
    }

    /**
     * The years are read from the formatter's own calendar, which each format() call sets to the
     * instant being formatted: first the current year, then the message's year. In an English
     * locale, a date this year prints like "Mar 05" and one from an earlier year like "Mar 05,
     * 23".
     */
    fun formatDateWithYear(time: Long): String {
        val currentYearFormat = SimpleDateFormat("yyyy", Locale.getDefault())
        currentYearFormat.format(System.currentTimeMillis())
        val currentYear = currentYearFormat.calendar.get(Calendar.YEAR)
        currentYearFormat.format(time)
        val timeYear = currentYearFormat.calendar.get(Calendar.YEAR)

        val dateFormat = if (timeYear == currentYear) {
            SimpleDateFormat("MMM dd", Locale.getDefault())
        } else {
            SimpleDateFormat("MMM dd, yy", Locale.getDefault())
        }

        return dateFormat.format(time)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reset display cutout mode to default
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Reassigning attributes afterwards is what makes the window apply the changed cutout
            // mode; the same pattern recurs in onViewCreated.
            activity?.window?.apply {
                val lp = attributes
                DisplayCutoutHelper.setDisplayCutoutMode(lp, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT)
                attributes = lp
            }
        }
    }

    /**
     * Reverses the viewer's window changes before leaving: bars shown, status bar recolored from
     * the theme and navigation bar set to black. It then invokes onDestroyViewCallback so the host
     * can react.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Restore system bars before leaving the screen
        SystemUiUtil.setSystemBarsVisible(activity, true)
        
        SystemUiUtil.setStatusBarVisible(activity, false)
        
        // Restore status bar and navigation bar colors
        activity?.window?.statusBarColor = ThemeUtil.getThemeColor(requireContext(), ResourceIds.ColorIds.statusBarColor)
        activity?.window?.navigationBarColor = Color.BLACK
        onDestroyViewCallback.invoke()
    }

    /**
     * Called on resume and whenever a click brings the toolbar back, so the viewer's colors win
     * over whatever the activity set.
     */
    fun updateSystemBarColors() {
        activity?.window?.statusBarColor = ResourcesCompat.getColor(resources, ResourceIds.ThemeColorIds.imageViewerStatusBarColor, context?.theme)
        activity?.window?.navigationBarColor = Color.TRANSPARENT
    }

    /**
     * The receiver is unregistered on every pause. The chat UI comes back unless this pause came
     * from a file action.
     */
    override fun onPause() {
        super.onPause()
        if (activity == null) return
        val localBroadcastManager = LocalBroadcastManager.getInstance(requireActivity())
        // The non-null assertion relies on onViewCreated having created the receiver before the
        // first pause.
        localBroadcastManager.unregisterReceiver(clickEventReceiver!!)
        if (!isFileActionPending) {
            (activity as? ChatActivity)?.setChatUiVisibility(View.VISIBLE)
        }
    }

    override fun onResume() {
        super.onResume()
        if (activity != null) {
            // Posted to the toolbar, so this block runs on a later pass of the main thread rather
            // than inside onResume itself.
            toolbar.post {
                SystemUiUtil.setStatusBarVisible(activity, true)
                updateSystemBarColors()
                (activity as? ChatActivity)?.setChatUiVisibility(View.GONE)
                if (!isFileActionPending) {
                    val localBroadcastManager = LocalBroadcastManager.getInstance(requireActivity())
                    localBroadcastManager.registerReceiver(
                        clickEventReceiver!!,
                        IntentFilter("201")
                    )
                }
            }
        }
        
        // Cleared here, synchronously, before the posted block above runs, so that block reads
        // false unless a new action sets the flag in between.
        isFileActionPending = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Scoped to the activity, so the image list survives this view's recreation and is shared
        // within the same activity.
        viewModel = androidx.lifecycle.ViewModelProvider(requireActivity()).get(ImageViewerViewModel::class.java)
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            activity?.window?.apply {
                val lp = attributes
                DisplayCutoutHelper.setDisplayCutoutMode(
                    lp,
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                )
                attributes = lp
            }
        }
        
        // Created once and then reused, so the pause and resume calls register and unregister the
        // same instance.
        if (clickEventReceiver == null) {
            clickEventReceiver = createClickEventReceiver()
        }
        imagePager = view.findViewById(ResourceIds.ViewIds.ImagePager)
        imagePager.setBackgroundColor(Color.BLACK)
        (activity as? ChatActivity)?.setChatUiVisibility(View.GONE)
        toolbar = view.findViewById(ResourceIds.ViewIds.toolBar)
        // The window may draw into the cutout area, so the toolbar is pushed down by the status
        // bar height.
        val statusBarHeight = FontManager.getStatusBarHeight()
        val params = toolbar.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = statusBarHeight
        toolbar.layoutParams = params
        // Argument reading, menu wiring, loading and listeners all run inside this posted block,
        // after the current layout pass.
        toolbar.post {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                activity?.window?.apply {
                    val lp = attributes
                    DisplayCutoutHelper.setDisplayCutoutMode(lp, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES)
                    attributes = lp
                }
            }
            if (context != null) {
                toolbar.navigationIcon?.colorFilter = PorterDuffColorFilter(ThemeUtil.getThemeColor(requireContext(), ResourceIds.ColorIds.navigationIconColor), PorterDuff.Mode.SRC_ATOP)
            }
            // The click result is ignored; only the back-stack pop matters.
            toolbar.setNavigationOnClickListener { _: View? -> isInputEnabled() }
            toolbar.inflateMenu(ResourceIds.MenuIds.ToolbarMenu)
            // The replacement icon is applied only when a drawable resolves, but the tint is
            // applied to whichever icon the toolbar ends up with.
            if (toolbar.overflowIcon != null) {
                val overflowIcon = ResourcesCompat.getDrawable(
                    resources,
                    DrawableUtil.getColor(toolbar.context, ResourceIds.ColorIds.overflowIcon),
                    toolbar.context.theme
                )
                if (overflowIcon != null) {
                    toolbar.overflowIcon = overflowIcon
                }
                toolbar.overflowIcon?.colorFilter = PorterDuffColorFilter(
                    DrawableUtil.resolveColor(toolbar.context, ResourceIds.ColorIds.overflowIconColor),
                    PorterDuff.Mode.SRC_ATOP
                )
            }
            // Acts on the page currently showing and takes its file from the view model's list.
            // Format is the extension with its dot: "photo.jpg" gives ".jpg", while a name without
            // a dot is passed whole.
            toolbar.setOnMenuItemClickListener { item: MenuItem ->
                val file = viewModel.images.value[imagePager.currentItem].file
                var format = fileName
                if (fileName.contains(".")) {
                    format = fileName.substring(fileName.lastIndexOf("."))
                }
                if (item.getItemId() == ResourceIds.ViewIds.OptionSaveImage) {
                    ImageLoader.saveImage(requireContext(), format, null, file)
                    isFileActionPending = true
                } else if (item.getItemId() == ResourceIds.ViewIds.OptionDownload) {
                    // From Android Q the download starts directly. Earlier versions need
                    // WRITE_EXTERNAL_STORAGE and go through permissionLauncher when it is missing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        ImageLoader.downloadImage(requireContext(), null, fileName, file)
                    } else {
                        isFileActionPending = true
                        val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
                        val hasPermission =
                            ContextCompat.checkSelfPermission(requireContext(), permission)
                        if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                            permissionLauncher.launch(permission)
                        } else {
                            ImageLoader.downloadImage(requireContext(), null, fileName, file)
                        }
                    }
                }
                // Returning false reports the menu click as not consumed by this listener.
                false
            }
            if (arguments != null) {
                chatId = requireArguments().getString("chat_id", "")
                messageId = requireArguments().getString("message_id", "")
                displayName = MessageRenderer.getInstance().render(requireArguments().getString("display_name"))
                fileName = requireArguments().getString("file_name", "")
                messageTime = requireArguments().getLong("time")
                // The text after the last dot is the extension; with no dot, lastIndexOf returns
                // -1 and the whole name is looked up. An unknown extension leaves mimeType empty.
                mimeType = MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(fileName.substring(fileName.lastIndexOf(".") + 1)) ?: ""
            }
            // Loading starts before the adapter exists; the adapter begins empty and fills on the
            // flow's first emission.
            viewModel.loadImages(chatId)
            
            adapter = ImagePagerAdapter(requireActivity(), emptyList())
            imagePager.adapter = adapter
            
            viewLifecycleOwner.lifecycleScope.launch {
                // Each emission replaces the whole adapter list. When the current messageId is
                // present, it selects that page without animation and records its file for the
                // permission callback.
                viewModel.images.collect { images ->
                    adapter.setImages(images)
                    adapter.notifyDataSetChanged()
                    
                    val index = images.indexOfFirst { it.imageid == messageId }
                    if (index != -1) {
                        imageFile = images[index].file
                        imagePager.setCurrentItem(index, false)
                    }
                }
            }
            
            toolbar.setTitle(displayName)
            // The subtitle joins the day label from formatMessageDate and the clock text from
            // FileSizeFormatter.formatTime, separated by a comma.
            ToolbarUtil.setSubtitle(toolbar, "${formatMessageDate(messageTime)}, ${FileSizeFormatter.formatTime(messageTime)}")
            imagePager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Moves all per-image state to the selected page, so the title, subtitle and
                // permission-callback download refer to it.
                override fun onPageSelected(position: Int) {
                    var item: ImageListItem? = null
                    if (position <= viewModel.images.value.size) {
                        item = viewModel.images.value[position]
                    }
                    if (item != null) {
                        messageId = item.imageid
                        fileName = item.fileName ?: ""
                        messageTime = item.time
                        mimeType = MimeTypeMap.getFileExtensionFromUrl(fileName)
                        imageFile = item.file
                        toolbar.title = item.title
                        ToolbarUtil.setSubtitle(toolbar, "${formatMessageDate(messageTime)}, ${FileSizeFormatter.formatTime(messageTime)}")
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        }
    }
}
