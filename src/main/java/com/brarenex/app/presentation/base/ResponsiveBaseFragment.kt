/*
 * Fragment counterpart of ResponsiveBaseActivity: it picks a normal or compact binding by smallest
 * screen width and shares the activity-scoped MainViewModel. Back handling is handed to the
 * hosting activity's listener.
 */
package com.brarenex.app.presentation.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.brarenex.app.presentation.vm.MainViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class ResponsiveBaseFragment<NormalBinding : ViewBinding, SmallBinding : ViewBinding> :
    Fragment() {
    val mainViewModel: MainViewModel by sharedViewModel()
    var bindingNormal: NormalBinding? = null
        private set
    var bindingSmall: SmallBinding? = null
        private set

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // An existing view is returned as it is. Otherwise one binding is created, and since
        // bindNormal and bindSmall get no inflater or container, subclasses must inflate on their
        // own.
        return view ?: run {
            val w = resources.configuration.smallestScreenWidthDp

            // Screens up to 360dp wide get the compact layout
            if (w > 360) {
                bindingNormal = bindNormal()
                return@run bindingNormal!!.root
            } else {
                bindingSmall = bindSmall()
                return@run bindingSmall!!.root
            }
        }
    }

    abstract fun bindNormal(): NormalBinding
    abstract fun bindSmall(): SmallBinding

    /**
     * The listener is forwarded only when the host is a BaseActivity or a ResponsiveBaseActivity.
     * With no activity attached, or any other host, it is dropped.
     */
    fun setOnBackListener(onBackListener: () -> Boolean) {
        val activity = activity
        if (activity != null) {
            if (activity is BaseActivity<*>) {
                activity.setOnBackListener(onBackListener)
            } else if (activity is ResponsiveBaseActivity<*, *>) {
                activity.setOnBackListener(onBackListener)
            }
        }
    }

}
