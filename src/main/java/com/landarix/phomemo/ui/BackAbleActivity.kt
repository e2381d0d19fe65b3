/*
 * Hosts one fragment chosen at launch: newIntent packs a fragment class, an optional argument
 * Bundle and a transparency flag into an Intent. On a fresh create, replaceFragment instantiates
 * that class reflectively and places it in the container under a fixed tag. After recreation, the
 * restored fragment is found again by that same tag. The fragment is held only weakly, and back
 * presses are offered to it first when it is a BaseFragment.
 */
package com.landarix.phomemo.ui

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import android.view.KeyEvent
import android.widget.FrameLayout

import com.blankj.utilcode.util.Utils
import com.landarix.phomemo.R

import java.io.Serializable
import java.lang.ref.WeakReference

/**
 * description: 一个能退出的混合页面
 */
open class BackAbleActivity : BaseActivity() {

    protected var mFragment: WeakReference<Fragment>? = null
    /**
     * The same tag is used both to place the fragment and to look it up after recreation.
     */
    private val TAG = "FLAG_TAG"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_back_able)
        // 加载Fragment
        val intent = intent
        if (intent != null) {
            // Only a fresh start builds the fragment. After recreation the fragment manager
            // restores it, and replacing it would lose its state.
            if (savedInstanceState == null) {
                init()
            } else {
                supportFragmentManager.findFragmentByTag(TAG)?.let { mFragment = WeakReference(it) }
            }
            val isTransparent = intent.getBooleanExtra(BUNDLE_ARGS_IS_BG_IS_TRANSPARENT, false)
            if (isTransparent) {
                findViewById<FrameLayout>(R.id.container).setBackgroundResource(R.color.transparent)
            }
        }
    }

    private fun init() {
        val intent = intent
        replaceFragment(intent)
    }

    private fun replaceFragment(intent: Intent) {
        val page = intent.getSerializableExtra(BUNDLE_KEY_PAGE)
        if (page != null) {
            val c = page as Class<*>
            try {
                // Needs a public no-argument constructor; failures here or in the Fragment cast
                // are rethrown as IllegalArgumentException.
                val fragment = c.newInstance() as Fragment

                val bundle = intent.getBundleExtra(BUNDLE_KEY_ARGS)
                if (bundle != null) {
                    fragment.arguments = bundle
                }

                val ft = supportFragmentManager.beginTransaction()
                ft.replace(com.will.filesearcher.R.id.container, fragment, TAG)
                // Tolerates state loss, so committing after state was saved does not throw.
                ft.commitAllowingStateLoss()
                mFragment = WeakReference(fragment)

            } catch (e: Exception) {
                e.printStackTrace()
                throw IllegalArgumentException("generate fragment error.")
            }

        }
    }


    /**
     * A BaseFragment returning true consumes the back press. A false result, any other fragment or
     * a cleared reference falls through to default handling.
     */
    override fun onBackPressed() {
        val fragment = mFragment?.get()
        if (fragment is BaseFragment) {
            val isFinish = fragment.onBackPressed()
            if (!isFinish) {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_UNKNOWN) {
            val fragment = mFragment!!.get()
            if (fragment is BaseFragment) {
                fragment.onBackPressed()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        val BUNDLE_KEY_PAGE = "BUNDLE_KEY_PAGE"
        val BUNDLE_KEY_ARGS = "BUNDLE_KEY_ARGS"
        val BUNDLE_ARGS_IS_BG_IS_TRANSPARENT = "BUNDLE_ARGS_IS_BG_IS_TRANSPARENT"

        /**
         * page must be a Fragment subclass with a no-argument constructor, and a null bundle
         * leaves the fragment without arguments.
         */
        fun newIntent(
            page: Class<*>,
            bundle: Bundle? = null,
            isTransparent: Boolean = false
        ): Intent {
            val intent = Intent(Utils.getApp(), BackAbleActivity::class.java)
            intent.putExtra(BUNDLE_KEY_PAGE, page as Serializable)
            intent.putExtra(BUNDLE_KEY_ARGS, bundle)
            intent.putExtra(BUNDLE_ARGS_IS_BG_IS_TRANSPARENT, isTransparent)
            return intent
        }
    }
}
