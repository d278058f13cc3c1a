/*
 * Base for bottom-bar fragments: subclasses supply their binding through bindBottomBarView, which
 * bindView forwards to. After the view is created, open places the root at the screen's full real
 * height. It then animates translationY by the root's height over 150 ms. close runs the same 150
 * ms slide from the top. After that delay it stores args as the fragment's arguments and asks
 * mainViewModel to close this fragment. It can also finish the activity at once.
 */
package com.brarenex.app.presentation.base

import android.app.Activity
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.viewbinding.ViewBinding

abstract class BaseBottomBarFragment<VB : ViewBinding> : BaseFragment<VB>() {

    override fun bindView(): VB {
        return bindBottomBarView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        open()
    }

    abstract fun bindBottomBarView(): VB

    private fun open() {
        val point = Point()
        // API 30 and later read the activity's display, older versions the window manager's
        // default display; with no activity the point stays at 0,0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) activity?.display?.getRealSize(point)
        else activity?.windowManager?.defaultDisplay?.getRealSize(point)

        binding.root.y=point.y.toFloat()
        binding.root.animate().setDuration(150).translationY(binding.root.height.toFloat()).start()

    }

    fun hideKeyboard(windowToken: IBinder) {
        // The cast allows null, but the next line asserts non-null and throws if there is no
        // context.
        val imm = context?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm!!.hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * With the default null args, the fragment's arguments are cleared when the delayed callback
     * runs.
     */
    fun close(args: Bundle? = null, shouldCloseApp: Boolean=false) {
        val point = Point()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) activity?.display?.getRealSize(point)
        else activity?.windowManager?.defaultDisplay?.getRealSize(point)
        // The root is placed at the top, y 0, before the slide animation.
        point.y=0

        binding.root.y=point.y.toFloat()
        binding.root.animate().setDuration(150).translationY(binding.root.height.toFloat()).start()
        // Hand the result to the view model once the slide animation has finished
        binding.root.postDelayed({
            arguments = args
            mainViewModel.closeBottomBar(this)
        }, 150)

        // Runs immediately, without waiting for the delayed callback above.
        if (shouldCloseApp) activity?.finish()



    }




}
