/*
 * Shows the services of one sub-category in a list and lets the user pick one. Services load
 * through a view model shared with the parent fragment, by deeplink when one was passed and by
 * sub-category id otherwise. A new adapter is built each time the app language emits, and the
 * recycler takes the adapter held at setup. Each load state shows or hides the shared loading
 * indicator. Picking a service stores it in the shared view model and asks it to open the order
 * info screen.
 */
package com.brarenex.app.presentation.fragment.addorder

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.brarenex.app.R
import com.brarenex.app.databinding.FragmentChooseServiceBinding
import com.brarenex.app.domain.entity.Service
import com.brarenex.app.presentation.adapter.ServicesAdapter
import com.brarenex.app.presentation.base.BaseFragment
import com.brarenex.app.presentation.component.CustomScrollListener
import com.brarenex.app.presentation.uistate.UIStateAuth
import com.brarenex.app.presentation.vm.AddOrderViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ChooseServiceFragment : BaseFragment<FragmentChooseServiceBinding>() {

    companion object {

        /**
         * Puts the sub-category id and any non-null deeplink into the arguments; with a null
         * deeplink that key is left out, so the fragment later reads it back as null.
         */
        fun getInstance(parentSubCategoryId: Long, deeplink: String? = null): ChooseServiceFragment {
            val fragment = ChooseServiceFragment()
            val bundle = Bundle()
            bundle.putLong("sub_category_id", parentSubCategoryId)
            deeplink?.let { bundle.putString("deeplink", it) }
            fragment.arguments = bundle
            return fragment
        }
    }

    lateinit var adapter: ServicesAdapter
    /**
     * This is null only when the arguments are missing; a missing key yields 0 from getLong.
     */
    private val receivedSubCategoryId by lazy { arguments?.getLong("sub_category_id") }
    private val deeplink by lazy { arguments?.getString("deeplink") }
    /**
     * The view model is scoped to the parent fragment, so every fragment under that parent shares
     * it; requireParentFragment throws if this fragment is not nested.
     */
    private val viewModel: AddOrderViewModel by sharedViewModel(owner = {requireParentFragment()})

    override fun bindView(): FragmentChooseServiceBinding =
        FragmentChooseServiceBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // lifecycleScope starts on Main.immediate, so if appLanguage emits without suspending,
        // adapter is assigned before the recycler below reads it. Reading it earlier throws, since
        // it is lateinit.
        lifecycleScope.launch {
            mainViewModel.getAppLanguage().collect { lang ->
                adapter = ServicesAdapter(lang == "en").apply {
                    setOnServiceSelectedListener { onServiceSelected(it) }
                }
            }
        }

        binding.recyclerServices.apply {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            adapter = this@ChooseServiceFragment.adapter
            addOnScrollListener(CustomScrollListener(bottomBarScrollListener))
        }

        // With no arguments, nothing is loaded.
        receivedSubCategoryId?.let { subCategoryId ->

            lifecycleScope.launch {
                // A non-null deeplink selects the deeplink query and passes along the same
                // sub-category id.
                val flow = deeplink?.let {
                    viewModel.getDeeplinkServices(it, subCategoryId)
                } ?: viewModel.getServices(subCategoryId)

                flow.collect { state ->

                    when(state) {
                        UIStateAuth.Loading -> viewModel.setLoadingVisible(true)
                        is UIStateAuth.Success<*> -> {
                            viewModel.setLoadingVisible(false)
                            // Items go to whichever adapter the field holds when the success state
                            // arrives.
                            adapter.addItems(state.data as List<Service>)
                        }
                        UIStateAuth.Empty -> viewModel.setLoadingVisible(false)
                        is UIStateAuth.Error<*> -> viewModel.setLoadingVisible(false)
                        // Hides loading, shows the expiry message and closes the parent before
                        // starting logout in a separate coroutine; the cast throws if the parent
                        // is not an AddOrderFragment.
                        UIStateAuth.Unauthorized -> {
                            viewModel.setLoadingVisible(false)
                            Toast.makeText(context, R.string.msg_token_expired, Toast.LENGTH_SHORT).show()
                            (requireParentFragment() as AddOrderFragment).close()
                            lifecycleScope.launch {
                            mainViewModel.logout()
                        }
                        }
                    }
                }
            }
        }
    }

    private fun onServiceSelected(service: Service) {
        // The selection is written to the shared flow before navigation is requested.
        viewModel.selectedServiceFlow.value = service
        viewModel.goToFragment(EnterOrderInfoFragment.getInstance(service))
    }
}
