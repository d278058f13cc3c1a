/*
 * Shows a bottom sheet listing services that the user can narrow by category, then by sub
 * category, and reverse in order. Three view model flows are collected independently: services
 * fill a local list, while category and sub category results are cached and shown in a picker
 * dialog. Picking an entry updates the filter fields, and getServices derives the visible list
 * from the full list, the active filter and the sort flag. Unauthorized results from any of the
 * three flows show a toast and log the user out.
 */
package com.brarenex.app.presentation.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarenex.app.R
import com.brarenex.app.databinding.FragmentServicesBinding
import com.brarenex.app.domain.entity.Category
import com.brarenex.app.domain.entity.Service
import com.brarenex.app.presentation.adapter.ChooseCategoryAdapter
import com.brarenex.app.presentation.adapter.ServicesAdapter
import com.brarenex.app.presentation.base.BaseBottomSheet
import com.brarenex.app.presentation.uistate.UIStateAuth
import com.brarenex.app.presentation.vm.ServicesViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class ServicesBottomSheetFragment : BaseBottomSheet<FragmentServicesBinding>() {

    //Adapters
    lateinit var servicesAdapter: ServicesAdapter

    //ViewModel
    private val viewModel: ServicesViewModel by viewModel()

    //Data
    var isAppLanguageEnglish = true
    /**
     * Holds every service received so far and is never cleared here. All filtering and sorting
     * read from it.
     */
    val services = mutableListOf<Service>()
    /**
     * Toggled by changeSort. When true, getServices returns a reversed view of whichever list it
     * built.
     */
    private var isSortReversed = false
    /**
     * The mode last passed to getServices, so changeSort can reapply the same filter. Null means
     * no filter.
     */
    private var filterBy: FilterBy? = null
    /**
     * Set only by filterByCategory; needed before the sub category button does anything.
     */
    private var filteredCategory: Category? = null
    /**
     * Set only by filterBySubCategory and reset to null whenever the parent category changes.
     */
    private var filteredSubCategory: Category? = null
    /**
     * Null until the first successful load. After that, the cached list is passed back to the view
     * model on each button press. Choosing a category drops the sub category list, which belongs to it.
     */
    var categories: MutableList<Category>? = null
    /**
     * Cached sub categories of the current filteredCategory. Set back to null by filterByCategory
     * so the next press fetches them for the new parent.
     */
    var subCategories: MutableList<Category>? = null

    override fun bindView(): FragmentServicesBinding {
        return FragmentServicesBinding.inflate(layoutInflater)
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //UI
        setOnClickListeners()
        // Must come before initRecyclerServices, which reads the lateinit servicesAdapter set in
        // this method's collector.
        initServicesAdapter()
        initRecyclerServices()
        //Data
        collectServicesUIState()
        collectCategoriesUIState()
        collectSubCategoriesUIState()
    }

    /*** UI */
    private fun setOnClickListeners() {
        binding.apply {
            btnFilterByCategory.setOnClickListener {
                // Categories are requested only after some services have loaded. A null cache lets
                // the view model fetch them.
                if (services.isNotEmpty())
                    viewModel.getCategories(categories)
            }
            btnFilterBySubCategory.setOnClickListener {
                //Find parent category to get its sub categories
                filteredCategory?.let { category ->
                    if (subCategories != null)
                        // The cached list is reused while the same parent category stays selected.
                        // Otherwise the sub categories are fetched by the parent's id.
                        viewModel.getSubCategories(subCategories!!)
                    else
                        viewModel.getSubCategories(category.id)
                }
            }
            imgSort.setOnClickListener {
                if (services.isNotEmpty())
                    changeSort()
            }
        }
    }

    private fun initServicesAdapter() {
        lifecycleScope.launch {
            // An emitted value of "en" switches names to English. A null language still opens
            // details with "en" as the fallback.
            mainViewModel.getAppLanguage().collect { lang ->
                isAppLanguageEnglish = (lang == "en")
                servicesAdapter = ServicesAdapter(isAppLanguageEnglish).apply {
                    setOnServiceSelectedListener { service ->
                        //Open Service Detail
                        val serviceDetailBottomSheetFragment =
                            ServiceDetailBottomSheetFragment.getInstance(
                                service, lang ?: "en"
                            )
                        // Shown with the child fragment manager, so the detail sheet is managed by
                        // this sheet.
                        serviceDetailBottomSheetFragment.show(childFragmentManager, null)
                    }
                }
            }
        }
    }

    private fun initRecyclerServices() {
        binding.recyclerServices.apply {
            val linearLayoutManager = LinearLayoutManager(context)
            layoutManager = linearLayoutManager
            // The list size does not change the RecyclerView's own bounds, so layout passes can
            // skip remeasuring it.
            setHasFixedSize(true)
            adapter = servicesAdapter
        }
    }

    /*** Data */
    private fun collectServicesUIState() {
        lifecycleScope.launch {
            viewModel.servicesUIStateFlow.collect { uiState ->
                if (uiState is UIStateAuth.Loading)
                    loadingServices(true)
                else if (uiState is UIStateAuth.Success<*>) {
                    loadingServices(false)
                    // Appends rather than replaces, so a repeated Success adds its items after
                    // those already held.
                    services.addAll(uiState.data as List<Service>)
                    // Calling getServices with no argument resets filterBy to null, so the whole
                    // list is shown, reversed if the sort flag is set. The count shown matches
                    // that list.
                    showServices(getServices())
                    showServicesCount(getServices().size)
                } else if (uiState is UIStateAuth.Error<*>) {
                    loadingServices(false)
                    context?.let {
                        Toast.makeText(
                            it,
                            (uiState.error as? String) ?: getString(R.string.error_loading_data),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else if (uiState is UIStateAuth.Empty) {
                    loadingServices(false)
                    context?.let {
                        Toast.makeText(
                            it,
                            getString(R.string.msg_empty_data),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else if (uiState is UIStateAuth.Unauthorized) {
                    loadingServices(false)
                    Toast.makeText(
                        context,
                        R.string.msg_token_expired,
                        Toast.LENGTH_SHORT
                    ).show()
                    //Clear user data
                    lifecycleScope.launch {
                        // Launched in its own coroutine so the services collector keeps running.
                        mainViewModel.logout()
                    }
                }
            }
        }
    }

    /**
     * The spinner and the list are never visible together.
     */
    fun loadingServices(isLoading: Boolean) {
        binding.apply {
            loading.isVisible = isLoading
            recyclerServices.isVisible = isLoading.not()
        }
    }

    fun showServices(services: List<Service>) {
        servicesAdapter.addItems(services)
    }

    fun showServicesCount(count: Int) {
        binding.txtServicesCount.text = getString(R.string.x_services, count)
    }

    /**
     * Callers pass exactly one non-null list. Whichever is non-null decides whether a pick runs
     * filterByCategory or filterBySubCategory, and the dialog closes after any pick.
     */
    fun showCategoriesDialog(categories: List<Category>?, subCategories: List<Category>?) {
        context?.let {
            val categoriesDialog = BottomSheetDialog(it, R.style.BaseBottomSheetDialogFragment)
            val chooseCategoryAdapter = ChooseCategoryAdapter(isAppLanguageEnglish).apply {
                // If both were null, the dialog would open empty.
                addItems(categories ?: subCategories ?: emptyList())
                setOnCategorySelectedListener { category ->
                    if (categories != null)
                        filterByCategory(category)
                    else
                        filterBySubCategory(category)
                    categoriesDialog.dismiss()
                }
            }
            // The dialog content is a plain RecyclerView built in code, with no layout file.
            val recyclerView = RecyclerView(it).apply {
                val linearLayoutManager = LinearLayoutManager(context)
                layoutManager = linearLayoutManager
                setHasFixedSize(true)
                adapter = chooseCategoryAdapter
            }
            categoriesDialog.setContentView(recyclerView)
            categoriesDialog.show()
        }
    }

    private fun collectCategoriesUIState() {
        lifecycleScope.launch {
            viewModel.categoriesUIStateFlow.collect { uiState ->
                if (uiState is UIStateAuth.Loading)
                    loadingCategories(true)
                else if (uiState is UIStateAuth.Success<*>) {
                    loadingCategories(false)
                    // Only the first Success prepends the "all categories" entry with id -8. Later
                    // results replace the cache exactly as received, so that entry stays only if
                    // the returned data still contains it.
                    if (categories == null) {
                        categories = mutableListOf(
                            Category(
                                -8L,
                                getString(R.string.action_all_categories),
                                getString(R.string.action_all_categories)
                            )
                        )
                        categories?.addAll(uiState.data as List<Category>)
                    } else
                        categories = (uiState.data as List<Category>).toMutableList()
                    //Show categories dialog
                    showCategoriesDialog(categories, null)
                } else if (uiState is UIStateAuth.Error<*>) {
                    loadingCategories(false)
                    context?.let {
                        Toast.makeText(
                            it,
                            (uiState.error as? String) ?: getString(R.string.error_loading_data),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else if (uiState is UIStateAuth.Empty) {
                    loadingCategories(false)
                    context?.let {
                        Toast.makeText(
                            it,
                            R.string.msg_empty_data,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else if (uiState is UIStateAuth.Unauthorized) {
                    loadingCategories(false)
                    Toast.makeText(
                        context,
                        R.string.msg_token_expired,
                        Toast.LENGTH_SHORT
                    ).show()
                    //Clear user data
                    lifecycleScope.launch {
                        mainViewModel.logout()
                    }
                }
            }
        }
    }

    private fun collectSubCategoriesUIState() {
        lifecycleScope.launch {
            viewModel.subCategoriesUIStateFlow.collect { uiState ->
                if (uiState is UIStateAuth.Loading)
                    loadingSubCategories(true)
                else if (uiState is UIStateAuth.Success<*>) {
                    loadingSubCategories(false)
                    // Same scheme as the categories cache: the first Success prepends an "all
                    // services" entry with id -8, and later results replace the list unchanged.
                    if (subCategories == null) {
                        subCategories = mutableListOf(
                            Category(
                                -8L,
                                getString(R.string.action_all_services),
                                getString(R.string.action_all_services)
                            )
                        )
                        subCategories?.addAll(uiState.data as List<Category>)
                    } else
                        subCategories = (uiState.data as List<Category>).toMutableList()
                    //Show subCategories dialog
                    showCategoriesDialog(null, subCategories)
                } else if (uiState is UIStateAuth.Error<*>) {
                    loadingSubCategories(false)
                    context?.let {
                        Toast.makeText(
                            it,
                            (uiState.error as? String) ?: getString(R.string.error_loading_data),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else if (uiState is UIStateAuth.Empty) {
                    loadingSubCategories(false)
                    context?.let {
                        Toast.makeText(
                            it,
                            R.string.msg_empty_data,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else if (uiState is UIStateAuth.Unauthorized) {
                    loadingSubCategories(false)
                    Toast.makeText(
                        context,
                        R.string.msg_token_expired,
                        Toast.LENGTH_SHORT
                    ).show()
                    //Clear user data
                    lifecycleScope.launch {
                        mainViewModel.logout()
                    }
                }
            }
        }
    }

    /**
     * While loading, the button shows a loading label. Afterwards it shows the selected category's
     * name in the app language, or "all categories" when none is selected.
     */
    fun loadingCategories(isLoading: Boolean) {
        binding.apply {
            if (isLoading)
                btnFilterByCategory.text = getString(R.string.loading_data)
            else
                filteredCategory.let {
                    if (filteredCategory != null)
                        btnFilterByCategory.text =
                            if (isAppLanguageEnglish) it?.nameEn ?: "" else it?.name ?: ""
                    else
                        btnFilterByCategory.text = getString(R.string.action_all_categories)
                }
        }
    }

    /**
     * Same labeling as loadingCategories, for the sub category button and filteredSubCategory.
     */
    fun loadingSubCategories(isLoading: Boolean) {
        binding.apply {
            if (isLoading)
                btnFilterBySubCategory.text = getString(R.string.loading_data)
            else
                filteredSubCategory.let {
                    if (filteredSubCategory != null)
                        btnFilterBySubCategory.text =
                            if (isAppLanguageEnglish) it?.nameEn ?: "" else it?.name ?: ""
                    else
                        btnFilterBySubCategory.text = getString(R.string.action_all_services)
                }
        }
    }

    /*** Filtering */
    private fun getServices(filterBy: FilterBy? = null): List<Service> {
        // Side effect: records the mode so changeSort can rebuild the same view later.
        this.filterBy = filterBy
        return when (filterBy) {
            null -> {
                if (isSortReversed) {
                    // asReversed returns a reversed view backed by the list, not a copy. For
                    // example, [A, B, C] is read as [C, B, A].
                    services.asReversed()
                } else {
                    services
                }
            }

            FilterBy.CATEGORY -> {
                // A service matches when any of its categories has a parent whose id equals
                // filteredCategory's id. For example, with filteredCategory id 5, a service whose
                // category has parent ids [3, 5] is kept. A category with a null parent list never
                // matches.
                val servicesByCategory = services.filter {
                    it.category.any { category ->
                        category.parent?.any { parent ->
                            filteredCategory != null && parent.id == filteredCategory!!.id
                        } ?: false
                    }
                }
                if (isSortReversed) {
                    servicesByCategory.asReversed()
                } else {
                    servicesByCategory
                }
            }

            FilterBy.SUB_CATEGORY -> {
                val servicesBySubCategory = services.filter {
                    // Matching is on the service's own cateId. For example, filteredSubCategory id
                    // 7 keeps only services with cateId 7.
                    filteredSubCategory != null && it.cateId == filteredSubCategory!!.id
                }
                if (isSortReversed) {
                    servicesBySubCategory.asReversed()
                } else {
                    servicesBySubCategory
                }
            }
        }
    }

    fun filterByCategory(category: Category) {
        // The -8 entry added by collectCategoriesUIState means "all", so the filter is cleared and
        // the full list is shown.
        if (category.id == -8L) {
            filteredCategory = null
            getServices().let {
                servicesAdapter.addItems(it)
                binding.apply {
                    btnFilterByCategory.text = getString(R.string.action_all_categories)
                    txtServicesCount.text = getString(R.string.x_services, it.size)
                }
            }
        } else {
            filteredCategory = category
            getServices(FilterBy.CATEGORY).let {
                servicesAdapter.addItems(it)
                binding.apply {
                    btnFilterByCategory.text =
                        if (isAppLanguageEnglish) category.nameEn ?: "" else category.name
                    txtServicesCount.text = getString(R.string.x_services, it.size)
                }
            }
        }
        //Reset sub category filter
        filteredSubCategory = null
        // The sub category choice and its cache belong to the old parent, so both are dropped on
        // every category pick, including "all".
        subCategories = null
        // The button label is reset directly, because no load runs here to trigger
        // loadingSubCategories.
        binding.btnFilterBySubCategory.text = getString(R.string.action_all_services)
    }

    fun filterBySubCategory(subCategory: Category) {
        // The -8 "all services" entry falls back to the parent category filter. filteredCategory
        // is non-null here, because the sub category button acts only after a category has been
        // chosen.
        if (subCategory.id == -8L) {
            filteredSubCategory = null
            getServices(FilterBy.CATEGORY).let {
                servicesAdapter.addItems(it)
                binding.apply {
                    btnFilterBySubCategory.text = getString(R.string.action_all_services)
                    txtServicesCount.text = getString(R.string.x_services, it.size)
                }
            }
        } else {
            filteredSubCategory = subCategory
            getServices(FilterBy.SUB_CATEGORY).let {
                servicesAdapter.addItems(it)
                binding.apply {
                    btnFilterBySubCategory.text =
                        if (isAppLanguageEnglish) subCategory.nameEn ?: "" else subCategory.name
                    txtServicesCount.text = getString(R.string.x_services, it.size)
                }
            }
        }
    }

    private fun changeSort() {
        // Each tap flips the order. The icon turns to 180° when reversed and back to 0°, over 150
        // ms each time.
        isSortReversed = isSortReversed.not()
        if (isSortReversed)
            binding.imgSort.animate().rotation(180f).setDuration(150).start()
        else
            binding.imgSort.animate().rotation(0f).setDuration(150).start()
        // Reuses the last filter mode, so sorting never drops an active category or sub category
        // filter.
        servicesAdapter.addItems(getServices(filterBy))
    }

    /**
     * There is no entry for "no filter". That case is a null FilterBy in getServices.
     */
    enum class FilterBy {
        CATEGORY, SUB_CATEGORY
    }
}
