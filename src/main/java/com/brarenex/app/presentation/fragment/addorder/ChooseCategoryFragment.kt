/*
 * Shows a three-column grid of categories in the add-order flow and routes each pick through a
 * view model shared with the parent fragment. The arguments decide the mode. A parent category
 * loads its subcategories. A passed subcategory list is shown as it is. With neither, the
 * top-level categories are loaded. Picking a subcategory stores it and opens
 * ChooseServiceFragment, while picking a top-level category opens another instance of this
 * fragment for it, and a lone subcategory skips the grid entirely.
 */
package com.brarenex.app.presentation.fragment.addorder

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.brarenex.app.R
import com.brarenex.app.databinding.FragmentChooseCategoryBinding
import com.brarenex.app.domain.entity.Category
import com.brarenex.app.presentation.adapter.CategoriesAddOrderAdapter
import com.brarenex.app.presentation.base.BaseFragment
import com.brarenex.app.presentation.component.CustomScrollListener
import com.brarenex.app.presentation.uistate.UIStateAuth
import com.brarenex.app.presentation.vm.AddOrderViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ChooseCategoryFragment : BaseFragment<FragmentChooseCategoryBinding>() {
    /**
     * Assigned inside the coroutine started by initRecyclerCategories, once for each language
     * value the flow emits.
     */
    lateinit var adapter: CategoriesAddOrderAdapter
    /**
     * Read lazily from the arguments; when present, this instance lists that category's
     * subcategories.
     */
    private val receivedCategory: Category? by lazy { arguments?.getParcelable("category") }
    /**
     * Unchecked cast of the parcelable array; null when the "categories" key was never written.
     */
    private val deeplinkSubCategories: List<Category>? by lazy { arguments?.getParcelableArray("categories")?.toList() as List<Category>? }
    /**
     * Never read here except to pass it unchanged to ChooseServiceFragment.
     */
    internal val deeplink: String? by lazy { arguments?.getString("deeplink") }

    // Shared with the parent fragment hosting the add-order flow
    internal val viewModel: AddOrderViewModel by sharedViewModel(owner = { requireParentFragment() })

    override fun bindView(): FragmentChooseCategoryBinding {
        // Inflated with no parent view.
        return FragmentChooseCategoryBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerCategories()

        // Categories come from a parent category, a deeplink's subcategories, or the full list
        lifecycleScope.launch {
            if (receivedCategory != null) {
                val flow = viewModel.getSubCategories(receivedCategory!!.id)

                // collect suspends for the life of the flow, so each state the view model emits is
                // handled in turn.
                flow.collect { uiState ->
                    when (uiState) {
                        is UIStateAuth.Loading -> {
                            viewModel.setLoadingVisible(true)
                        }
                        is UIStateAuth.Success<*> -> {
                            // The list is stored in subCategoriesFlow whether it is shown or
                            // skipped.
                            val categories = uiState.data as List<Category>
                            viewModel.subCategoriesFlow.value = categories

                            // For example, subcategories [A] make A the selected subcategory and
                            // open ChooseServiceFragment for A.id, while [A, B] fill the grid
                            // instead.
                            if (categories.size == 1) {
                                viewModel.selectedSubCategoryFlow.value = categories[0]
                                viewModel.goToFragment(ChooseServiceFragment.getInstance(categories[0].id, deeplink))
                            } else {
                                viewModel.setLoadingVisible(false)
                                adapter.addItems(categories)
                            }
                        }
                        is UIStateAuth.Empty -> {
                            viewModel.setLoadingVisible(false)
                        }
                        is UIStateAuth.Error<*> -> {
                            viewModel.setLoadingVisible(false)
                        }
                        is UIStateAuth.Unauthorized -> {
                            viewModel.setLoadingVisible(false)
                            // The cast requires the parent to be an AddOrderFragment, otherwise it
                            // throws.
                            Toast.makeText(context, R.string.msg_token_expired, Toast.LENGTH_SHORT).show()
                            (requireParentFragment() as AddOrderFragment).close()
                            // Logout runs in its own coroutine, so the collect above does not wait
                            // for it.
                            lifecycleScope.launch {
                                mainViewModel.logout()
                            }
                        }
                    }
                }
            } else if (deeplinkSubCategories != null) {
                // The same single-item shortcut as the loaded case, but this list comes from the
                // arguments with no request made.
                if (deeplinkSubCategories!!.size == 1) {
                    val subCategory = deeplinkSubCategories!![0]
                    viewModel.selectedSubCategoryFlow.value = subCategory
                    viewModel.goToFragment(ChooseServiceFragment.getInstance(subCategory.id, deeplink))
                } else {
                    adapter.addItems(deeplinkSubCategories!!)
                }
            } else {
                // With no parent category and no subcategory list, the top-level categories are
                // loaded, and there is no single-item shortcut.
                val flow = viewModel.getCategories()

                flow.collect { uiState ->
                    when (uiState) {
                        is UIStateAuth.Loading -> {
                            viewModel.setLoadingVisible(true)
                        }
                        is UIStateAuth.Success<*> -> {
                            viewModel.setLoadingVisible(false)
                            adapter.addItems(uiState.data as List<Category>)
                        }
                        is UIStateAuth.Empty -> {
                            viewModel.setLoadingVisible(false)
                        }
                        is UIStateAuth.Error<*> -> {
                            viewModel.setLoadingVisible(false)
                        }
                        is UIStateAuth.Unauthorized -> {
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

    private fun initRecyclerCategories() {
        lifecycleScope.launch {
            // Only the value "en" sets the adapter's boolean to true. Every other language passes
            // false.
            mainViewModel.getAppLanguage().collect { language ->
                adapter = CategoriesAddOrderAdapter(language == "en").also { instance ->
                    instance.setOnCategorySelectedListener {
                        onCategorySelected(it)
                    }
                }
            }
        }

        binding.recyclerCategories.apply {
            layoutManager = GridLayoutManager(context, 3)
            setHasFixedSize(true)
            // Reads the adapter field, so the coroutine above must already have assigned it by
            // this point.
            adapter = this@ChooseCategoryFragment.adapter
            // Scroll events are forwarded to bottomBarScrollListener through CustomScrollListener.
            addOnScrollListener(CustomScrollListener(bottomBarScrollListener))
        }
    }

    /**
     * Which flow is written and which fragment opens depends on the mode chosen by the arguments.
     */
    internal fun onCategorySelected(category: Category) {
        if (receivedCategory != null) {
            viewModel.selectedSubCategoryFlow.value = category
            viewModel.goToFragment(ChooseServiceFragment.getInstance(category.id, deeplink))
        } else {
            if (deeplinkSubCategories != null) {
                viewModel.selectedSubCategoryFlow.value = category
                viewModel.goToFragment(ChooseServiceFragment.getInstance(category.id, deeplink))
            } else {
                viewModel.selectedCategoryFlow.value = category
                // The picked category becomes parentCategory, so the new instance takes the
                // subcategory-loading branch. The deeplink is not forwarded.
                viewModel.goToFragment(getInstance(category))
            }
        }
    }

    companion object {
        /**
         * Only non-null values are put into the bundle, so a missing key reads back as null in the
         * lazy properties.
         */
        fun getInstance(parentCategory: Category? = null, subCategories: List<Category>? = null, deeplink: String? = null): ChooseCategoryFragment {
            val fragment = ChooseCategoryFragment()
            val bundle = Bundle()

            if (parentCategory != null) bundle.putParcelable("category", parentCategory)
            // Stored as a Parcelable array because that is what getParcelableArray reads back for
            // deeplinkSubCategories.
            if (subCategories != null) bundle.putParcelableArray("categories", subCategories.toTypedArray())
            if (deeplink != null) bundle.putString("deeplink", deeplink)

            fragment.arguments = bundle
            return fragment
        }
    }
}
