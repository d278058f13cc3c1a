/*
 * Gives fragments a shared MainViewModel, lazy view-binding inflation through bindView, and
 * forwarding of back-press handlers to the host activity.
 */
package com.brarenex.app.presentation.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.brarenex.app.presentation.component.CustomScrollListener
import com.brarenex.app.presentation.vm.MainViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    lateinit var binding: VB

    val mainViewModel: MainViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root: View
        // When the fragment already has a view, it is returned as is and bindView is not called
        // again, so binding keeps its earlier value.
        if (view == null) {
            binding = bindView()
            root = binding.root
        } else {
            root = view!!
        }
        return root
    }

    fun setOnBackListener(onBackListener: () -> Boolean) {
        // The handler is silently dropped when there is no activity or the activity is neither
        // base type.
        activity?.let {
            when (it) {
                is BaseActivity<*> -> it.setOnBackListener(onBackListener)
                is ResponsiveBaseActivity<*, *> -> it.setOnBackListener(onBackListener)
            }
        }
    }

    val bottomBarScrollListener: CustomScrollListener.OnListScrollListener
        get() = mainViewModel.bottomBarFragmentScrollListener

    abstract fun bindView(): VB
}
