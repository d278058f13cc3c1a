/*
 * Runs a multi-step order wizard inside a bottom-bar sheet, hosting each step as a child fragment
 * and keeping a breadcrumb header in line with it. Steps are requested through
 * `viewModel.goToFragment`, and `observeFragmentHandler` places each one in
 * `mainFragmentContainer`. After each swap, `changeBreadcrumbStep` works out the header step from
 * the category, subcategory and service selections held in the view model. `handleBack` reads the
 * same selections, clears the newest one and requests the earlier step. When a deeplink has been
 * resolved, `deeplinkFlow` is non-null, and back and the header then follow stricter rules that
 * can close the app.
 */
package com.brarenex.app.presentation.fragment.addorder

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.brarenex.app.R
import com.brarenex.app.databinding.FragmentAddOrderBinding
import com.brarenex.app.domain.entity.Service
import com.brarenex.app.presentation.action.DeeplinkAction
import com.brarenex.app.presentation.base.BaseBottomBarFragment
import com.brarenex.app.presentation.extension.CustomError
import com.brarenex.app.presentation.extension.ErrorStatus
import com.brarenex.app.presentation.extension.gone
import com.brarenex.app.presentation.extension.invisible
import com.brarenex.app.presentation.extension.setOnSwipeDownListener
import com.brarenex.app.presentation.extension.setOnSwipeLeftListener
import com.brarenex.app.presentation.extension.trackCustomError
import com.brarenex.app.presentation.extension.visible
import com.brarenex.app.presentation.vm.AddOrderViewModel
import com.microsoft.appcenter.crashes.Crashes
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddOrderFragment :
    BaseBottomBarFragment<FragmentAddOrderBinding>() {

    companion object {
        fun getInstance(service: Service? = null, deeplink: String? = null): AddOrderFragment {
            val fragment = AddOrderFragment()
            fragment.arguments = Bundle().apply {
                if (service != null) putParcelable("service", service)
                if (deeplink != null) putString("deeplink", deeplink)
            }
            return fragment
        }
    }

    val viewModel: AddOrderViewModel by viewModel()
    /**
     * Read from the arguments once, on first use; step 3's title falls back to this service when
     * no service has been selected in the view model.
     */
    private val deeplinkService: Service? by lazy { arguments?.getParcelable("service") }
    private val deeplink: String? by lazy { arguments?.getString("deeplink") }

    /**
     * Set from the app language flow and read by the breadcrumb listener; until the first value
     * arrives, titles use the non-English `name` fields.
     */
    private var isEnglishLanguage = false

    override fun bindBottomBarView(): FragmentAddOrderBinding {
        return FragmentAddOrderBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Swiping down closes the sheet and hides the keyboard tied to this view's window.
        binding.root.setOnSwipeDownListener {
            close()
            hideKeyboard(view.windowToken)
        }
        // The breadcrumb listener is installed before the first child fragment is requested, so
        // the header is ready to follow the first swap.
        initBreadcrumb()
        observeFragmentHandler()

        // Start-up priority: a passed service jumps straight to order details at step 3, else a
        // deeplink is resolved, else the wizard starts at the category list.
        if (deeplinkService != null) {
            viewModel.goToFragment(EnterOrderInfoFragment.getInstance(deeplinkService!!))
            binding.breadcrumb.currentStepPosition = 3
        } else if (deeplink != null) {
            handleDeeplink(deeplink!!)
        } else {
            viewModel.goToFragment(ChooseCategoryFragment())
        }

        binding.imgToggle.setOnClickListener { close() }

        // Back goes through handleBack, the same path used by the swipe-left gesture and the
        // breadcrumb's back arrow.
        setOnBackListener {
            handleBack()
            false
        }

        lifecycleScope.launch {
            mainViewModel.getAppLanguage().collect {
                isEnglishLanguage = it == "en"
                // A step drawn before the language was known (step 3 for a service passed in) is
                // drawn again in it.
                binding.breadcrumb.currentStepPosition = binding.breadcrumb.currentStepPosition
            }
            // While loading, the child container is removed from layout (gone) and the spinner
            // shown; when loading ends, the container comes back.
            viewModel.isLoadingFlow.collectLatest { isLoading ->
                if (isLoading) {
                    binding.loading.visible()
                    binding.mainFragmentContainer.gone()
                } else {
                    binding.loading.gone()
                    binding.mainFragmentContainer.visible()
                }
            }

        }
    }

    private fun observeFragmentHandler() {
        lifecycleScope.launch {
            // Null emissions are ignored; each non-null fragment replaces the current child, and
            // the breadcrumb step is then recomputed from the selections as they stand.
            viewModel.fragmentHandlerFlow.collectLatest { data ->
                if (data != null) {
                    childFragmentManager.beginTransaction().apply {
                        // Lets the FragmentManager reorder and optimise the operations in this
                        // transaction.
                        setReorderingAllowed(true)
                        replace(binding.mainFragmentContainer.id, data)
                    }.commit()
                    changeBreadcrumbStep()
                }
            }
        }
    }

    private fun handleDeeplink(url: String) {
        lifecycleScope.launch {
            mainViewModel.getDeeplinkResult(url).collect {
                // Loading hides the breadcrumb; both the data and failure branches show it again
                // and hide the spinner.
                when (it) {
                    is DeeplinkAction.Loading -> {
                        binding.loading.visible()
                        binding.breadcrumb.gone()
                    }
                    is DeeplinkAction.ShowData -> {
                        binding.loading.invisible()
                        binding.breadcrumb.visible()
                        val categories = it.subCategories
                        // With an empty list, none of the deeplink flows is set and no child
                        // fragment is requested.
                        if (categories.isNotEmpty()) {
                            viewModel.deeplinkFlow.value = url
                            // The category is taken as the first entry of the first subcategory's
                            // parent list, so that step 1 and step 2 can show its name and icon.
                            viewModel.deeplinkCategoryFlow.value = categories[0].parent?.get(0)
                            viewModel.deeplinkSubCategoriesFlow.value = categories
                            viewModel.goToFragment(ChooseCategoryFragment.getInstance(subCategories = categories, deeplink = url))
                        }
                    }
                    is DeeplinkAction.Failed -> {
                        Crashes.getInstance().trackCustomError(
                            CustomError(
                                status = ErrorStatus.FAILURE_DEEPLINK_DATA,
                                message = it.errorMessage ?: it.t?.message,
                                fileName = "AddOrderFragment.kt",
                                methodName = "handleDeeplink()",
                                declaringClass = this@AddOrderFragment.javaClass.name,
                                lineNumber = 170,
                                properties = hashMapOf(
                                    "deeplink_url" to url
                                )
                            )
                        )
                        binding.loading.invisible()
                        binding.breadcrumb.visible()
                        // On failure, the deeplink flow stays unset, so the plain category list
                        // and the normal back rules apply.
                        viewModel.goToFragment(ChooseCategoryFragment())
                    }
                }
            }
        }
    }

    private fun initBreadcrumb() {
        // Five steps are declared, but the listener only draws positions 0 to 3; any other
        // position leaves the header as it was.
        binding.breadcrumb.stepsCount = 5
        binding.breadcrumb.onStepChangedListener = {
            when (it) {
                0 -> {
                    // At the first step there is nothing to go back to, so swipe-left and both
                    // header options are removed.
                    binding.root.setOnSwipeLeftListener(null)
                    binding.breadcrumb.hideEndOption()
                    binding.breadcrumb.hideStartOption()
                    binding.breadcrumb.hideIcon()
                    binding.breadcrumb.title = getString(R.string.title_choose_category)
                }
                1 -> {
                    binding.breadcrumb.setEndOptionIconRes(R.drawable.ic_arrow_left_white)
                    binding.breadcrumb.hideStartOption()
                    // With a deeplink, the category was chosen by the link, so back from step 1 is
                    // turned off.
                    if (viewModel.deeplinkFlow.value != null) {
                        binding.root.setOnSwipeLeftListener(null)
                        binding.breadcrumb.hideEndOption()
                    } else {
                        binding.root.setOnSwipeLeftListener {
                            handleBack()
                        }
                        binding.breadcrumb.setOnEndOptionClickListener {
                            handleBack()
                        }
                        binding.breadcrumb.showEndOption()
                    }
                    // Title and icon come from the user-picked category first, then from the
                    // deeplink category; if neither is set, only the icon is hidden.
                    if (viewModel.selectedCategoryFlow.value != null) {
                        binding.breadcrumb.title =
                            if (isEnglishLanguage) {
                                viewModel.selectedCategoryFlow.value?.nameEn ?: ""
                            } else {
                                viewModel.selectedCategoryFlow.value?.name ?: ""
                            }
                        binding.breadcrumb.iconUrl = viewModel.selectedCategoryFlow.value?.iconUrl ?: ""
                        binding.breadcrumb.showIcon()
                    } else if (viewModel.deeplinkCategoryFlow.value != null) {
                        binding.breadcrumb.title =
                            if (isEnglishLanguage) {
                                viewModel.deeplinkCategoryFlow.value?.nameEn ?: ""
                            } else {
                                viewModel.deeplinkCategoryFlow.value?.name ?: ""
                            }
                        binding.breadcrumb.iconUrl = viewModel.deeplinkCategoryFlow.value?.iconUrl ?: ""
                        binding.breadcrumb.showIcon()
                    } else {
                        binding.breadcrumb.hideIcon()
                    }
                }
                2 -> {
                    binding.breadcrumb.setEndOptionIconRes(R.drawable.ic_arrow_left_white)
                    binding.breadcrumb.setOnEndOptionClickListener {
                        handleBack()
                    }
                    binding.breadcrumb.hideStartOption()
                    if (viewModel.deeplinkFlow.value != null) {
                        val subCategories = viewModel.deeplinkSubCategoriesFlow.value
                        // A deeplink with exactly one subcategory has no list to go back to, so
                        // back is hidden here; handleBack would close the app in that case anyway.
                        if (subCategories?.size == 1) {
                            binding.root.setOnSwipeLeftListener(null)
                            binding.breadcrumb.hideEndOption()
                        } else {
                            binding.breadcrumb.showEndOption()
                        }
                    } else {
                        // The swipe-left listener is not reset on this path, so the one installed
                        // at step 1 stays active.
                        binding.breadcrumb.showEndOption()
                    }
                    val categoryTitle =
                        if (isEnglishLanguage) {
                            viewModel.selectedCategoryFlow.value?.nameEn ?: viewModel.deeplinkCategoryFlow.value?.nameEn
                        } else {
                            viewModel.selectedCategoryFlow.value?.name ?: viewModel.deeplinkCategoryFlow.value?.name
                        } ?: ""
                    val subTitle =
                        if (isEnglishLanguage) {
                            viewModel.selectedSubCategoryFlow.value?.nameEn
                        } else {
                            viewModel.selectedSubCategoryFlow.value?.name
                        } ?: ""
                    // Joins category and subcategory; for example, category "A" with no
                    // subcategory name gives "A > ".
                    binding.breadcrumb.title = "$categoryTitle > $subTitle"
                    binding.breadcrumb.iconUrl =
                        viewModel.selectedCategoryFlow.value?.iconUrl ?: viewModel.deeplinkCategoryFlow.value?.iconUrl ?: ""
                    binding.breadcrumb.showIcon()
                }
                3 -> {
                    binding.breadcrumb.setEndOptionIconRes(R.drawable.ic_arrow_left_white)
                    binding.breadcrumb.setOnEndOptionClickListener {
                        handleBack()
                    }
                    binding.breadcrumb.showEndOption()
                    binding.breadcrumb.hideStartOption()

                    binding.breadcrumb.title =
                        if (isEnglishLanguage) {
                            viewModel.selectedServiceFlow.value?.nameEn ?: deeplinkService?.nameEn
                        } else {
                            viewModel.selectedServiceFlow.value?.name ?: deeplinkService?.name
                        } ?: ""
                    // Only the selected category's icon is used here; there is no deeplink
                    // fallback as at step 2.
                    binding.breadcrumb.iconUrl = viewModel.selectedCategoryFlow.value?.iconUrl ?: ""
                    // The icon is only shown on wider screens
                    if (binding.breadcrumb.resources.configuration.smallestScreenWidthDp > 360) {
                        binding.breadcrumb.showIcon()
                    } else {
                        binding.breadcrumb.hideIcon()
                    }
                }
                else -> {}
            }
        }
        // Starts the header at the category step before any child fragment has been placed.
        binding.breadcrumb.currentStepPosition = 0
    }

    fun changeBreadcrumbStep() {
        // The order of checks decides the step: a service is only looked at once a subcategory
        // exists. For example, deeplink category set, subcategory set and no service gives step 2,
        // while a service with no subcategory still gives step 1.
        when {
            viewModel.selectedCategoryFlow.value == null && viewModel.deeplinkCategoryFlow.value == null -> {
                binding.breadcrumb.currentStepPosition = 0
            }
            viewModel.selectedSubCategoryFlow.value == null -> {
                binding.breadcrumb.currentStepPosition = 1
            }
            viewModel.selectedServiceFlow.value != null -> {
                binding.breadcrumb.currentStepPosition = 3
            }
            else -> {
                binding.breadcrumb.currentStepPosition = 2
            }
        }
    }

    fun handleBack() {
        // Deeplink path: each selection is undone in turn, but where the link left nothing to
        // choose, back closes the app instead.
        if (viewModel.deeplinkFlow.value != null) {
            if (viewModel.selectedSubCategoryFlow.value != null) {
                if (viewModel.selectedServiceFlow.value != null) {
                    viewModel.selectedServiceFlow.value = null
                    // Relies on the subcategory being non-null, which the check two levels up
                    // guarantees.
                    viewModel.goToFragment(ChooseServiceFragment.getInstance(viewModel.selectedSubCategoryFlow.value!!.id))
                } else {
                    if (viewModel.deeplinkSubCategoriesFlow.value?.size == 1) {
                        // A single deeplink subcategory means there is no list to return to, so
                        // back leaves the app.
                        close(shouldCloseApp = true)
                    } else {
                        viewModel.selectedSubCategoryFlow.value = null
                        // Shows the deeplink's subcategory list again, using the stored URL, which
                        // is non-null inside this branch.
                        viewModel.goToFragment(ChooseCategoryFragment.getInstance(subCategories = viewModel.deeplinkSubCategoriesFlow.value, deeplink = viewModel.deeplinkFlow.value!!))
                    }
                }
            } else {
                close(shouldCloseApp = true)
            }
        } else {
            if (viewModel.selectedCategoryFlow.value != null) {
                if (viewModel.selectedSubCategoryFlow.value != null) {
                    if (viewModel.selectedServiceFlow.value != null) {
                        viewModel.selectedServiceFlow.value = null
                        viewModel.goToFragment(ChooseServiceFragment.getInstance(viewModel.selectedSubCategoryFlow.value!!.id))
                    } else {
                        // With only one subcategory, going back to a one-item list is skipped: all
                        // three selections are cleared and the root category list is shown.
                        if (viewModel.subCategoriesFlow.value?.size == 1) {
                            viewModel.subCategoriesFlow.value = null
                            viewModel.selectedSubCategoryFlow.value = null
                            viewModel.selectedCategoryFlow.value = null
                            viewModel.goToFragment(ChooseCategoryFragment())
                        } else {
                            viewModel.selectedSubCategoryFlow.value = null
                            // Otherwise only the subcategory is cleared, and the subcategory list
                            // of the chosen category is shown again.
                            viewModel.goToFragment(ChooseCategoryFragment.getInstance(parentCategory = viewModel.selectedCategoryFlow.value))
                        }
                    }
                } else {
                    viewModel.selectedCategoryFlow.value = null
                    viewModel.goToFragment(ChooseCategoryFragment())
                }
            } else {
                // With nothing selected, back closes the sheet without the shouldCloseApp flag
                // used on the deeplink path.
                close()
            }
        }
    }
}
