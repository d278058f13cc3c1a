/*
 * Shows the account balance and a paged list of orders, using whichever of the two layouts, normal
 * or small, has a non-null binding; the normal one is checked first. onViewCreated builds the
 * orders adapter, starts collectors on the view model's balance and orders flows, wires the
 * listeners, then asks for the balance and the first page. The scroll listener, swipe refresh,
 * active-only switch and bottom-bar close listener all share the paging fields offset,
 * canLoadMoreOrders and isActive. Each of them except the scroll listener sets offset to 0 before
 * calling getOrders, because the orders collector uses offset == 0 to tell a first page from a
 * later one. An Unauthorized state from either flow shows a toast and logs out.
 */
package com.brarenex.app.presentation.fragment

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.brarenex.app.R
import com.brarenex.app.databinding.FragmentDashboardBinding
import com.brarenex.app.databinding.FragmentDashboardSmallBinding
import com.brarenex.app.domain.entity.Order
import com.brarenex.app.domain.entity.OrderItem
import com.brarenex.app.presentation.adapter.OrdersAdapter
import com.brarenex.app.presentation.base.ResponsiveBaseFragment
import com.brarenex.app.presentation.extension.gone
import com.brarenex.app.presentation.extension.hideWithAnim
import com.brarenex.app.presentation.extension.invisible
import com.brarenex.app.presentation.extension.onLoadMore
import com.brarenex.app.presentation.extension.showWithAnim
import com.brarenex.app.presentation.extension.toThousandsSeparated
import com.brarenex.app.presentation.extension.visible
import com.brarenex.app.presentation.fragment.addorder.AddOrderFragment
import com.brarenex.app.presentation.uistate.UIStateAuth
import com.brarenex.app.presentation.vm.DashboardViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class DashboardFragment : ResponsiveBaseFragment<FragmentDashboardBinding, FragmentDashboardSmallBinding>() {

    private val viewModel: DashboardViewModel by viewModel()

    private lateinit var ordersAdapter: OrdersAdapter

    /**
     * Number of orders loaded so far, sent as the start of the next page request. For example, a
     * first page of 20 sets it to 20, and a next page of 15 raises it to 35.
     */
    private var offset = 0

    /**
     * Cleared when a later page comes back empty, and set again with every new first page (swipe
     * refresh, the active-orders switch, a new order); it stops the scroll listener from asking
     * for more pages.
     */
    private var canLoadMoreOrders = true
    /**
     * Mirrors the active-only switch and goes with every getOrders call except the very first in
     * onViewCreated.
     */
    private var isActive = false
    /**
     * Set only when a balance is shown and cleared by swipe refresh; until it is set, the
     * add-order card shows a toast instead of opening the form.
     */
    private var isBalanceLoaded = false
    /**
     * Written only by loadingOrders; while it is true, swipe refresh is refused.
     */
    private var isLoadingOrders = false
    /**
     * True from a pull-to-refresh until its first page finishes loading; meanwhile the full-screen
     * loader stays hidden and the scroll listener asks for no pages.
     */
    private var isSwipeRefreshing = false

    override fun bindNormal() = FragmentDashboardBinding.inflate(layoutInflater)
    override fun bindSmall() = FragmentDashboardSmallBinding.inflate(layoutInflater)

    /**
     * The adapter must be set up before the collectors call into it, and the first requests come
     * after everything is wired.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setIntroShown()

        initRecyclerOrders()

        collectBalanceState()
        collectOrdersState()

        initSwipeRefresh()

        setOnClickListeners()
        setOnBottomBarCloseListener()

        viewModel.getBalance()
        viewModel.getOrders(0)
    }

    private fun initRecyclerOrders() {
        // Each emitted language builds a new adapter with its English flag and the small-layout
        // flag; ordersAdapter is lateinit, so the recycler setup below needs this assignment to
        // have run already.
        lifecycleScope.launch {
            mainViewModel.getAppLanguage().collect {
                ordersAdapter = OrdersAdapter(it == "en", bindingSmall != null)
            }
        }
        bindingNormal?.recyclerOrders?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            // apply writes the order's quantity and link onto its own service object, so the
            // add-order form opens pre-filled with them; the "add_order" tag is what showMenu
            // later looks up.
            ordersAdapter.setOnReOrderClickedListener { order: Order ->
                mainViewModel.openBottomBar(AddOrderFragment.getInstance(
                    order.service.apply {
                        this.enteredQuantity = order.quantity
                        this.enteredUrl = order.link
                    }
                ), "add_order")
            }
            recyclerView.adapter = ordersAdapter
            // The lambda's result tells the listener whether paging may go on; during a swipe
            // refresh no request is sent, but the flag is still returned.
            recyclerView.onLoadMore {
                if (!isSwipeRefreshing) {
                    // Requests the page that starts at the current offset, keeping the active-only
                    // filter.
                    canLoadMoreOrders.takeIf { it }?.also { viewModel.getOrders(offset, isActive) }
                }
                // tells the scroll listener whether more pages can be requested
                canLoadMoreOrders
            }
        } ?: bindingSmall?.recyclerOrders?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            ordersAdapter.setOnReOrderClickedListener { order: Order ->
                mainViewModel.openBottomBar(AddOrderFragment.getInstance(
                    order.service.apply {
                        this.enteredQuantity = order.quantity
                        this.enteredUrl = order.link
                    }
                ), "add_order")
            }
            recyclerView.adapter = ordersAdapter
            recyclerView.onLoadMore {
                if (!isSwipeRefreshing) {
                    canLoadMoreOrders.takeIf { it }?.also { viewModel.getOrders(offset, isActive) }
                }
                // tells the scroll listener whether more pages can be requested
                canLoadMoreOrders
            }
        }
    }

    private fun initSwipeRefresh() {
        // Starts over from the first page and reloads the balance; if orders are already loading,
        // the refresh is refused and its spinner is stopped at once.
        bindingNormal?.swipeRefresh?.setOnRefreshListener {
            if (!isLoadingOrders) {
                isSwipeRefreshing = true
                canLoadMoreOrders = true
                isBalanceLoaded = false
                offset = 0
                viewModel.getBalance()
                viewModel.getOrders(offset, isActive)
            } else {
                bindingNormal?.swipeRefresh?.isRefreshing = false
            }
        }
        bindingSmall?.swipeRefresh?.setOnRefreshListener {
            if (!isLoadingOrders) {
                isSwipeRefreshing = true
                canLoadMoreOrders = true
                isBalanceLoaded = false
                offset = 0
                viewModel.getBalance()
                viewModel.getOrders(offset, isActive)
            } else {
                bindingSmall?.swipeRefresh?.isRefreshing = false
            }
        }
    }

    private fun setOnClickListeners() {
        setOnBackListener { true }

        bindingNormal?.let { binding ->
            binding.txtBalance.setOnClickListener { showMenu() }
            binding.imgProfile.setOnClickListener { showMenu() }

            binding.cardAddNewOrder.setOnClickListener {
                // The form opens only after a balance has been displayed.
                if (isBalanceLoaded) {
                    mainViewModel.openBottomBar(AddOrderFragment(), "add_order")
                } else {
                    Toast.makeText(
                        context,
                        R.string.msg_balance_not_loaded, Toast.LENGTH_SHORT
                    ).show()
                }
            }

            binding.cardServicesList.setOnClickListener {
                ServicesBottomSheetFragment().show(childFragmentManager, null)
            }

            // Changing the filter sets offset to 0 and paging back on, so the next Success is
            // handled as a first page.
            binding.switchJustActiveOrders.setOnClickListener {
                offset = 0
                canLoadMoreOrders = true
                isActive = binding.switchJustActiveOrders.isChecked
                viewModel.getOrders(offset, isActive)
            }
        } ?: bindingSmall?.let { binding ->
            binding.txtBalance.setOnClickListener { showMenu() }
            binding.imgProfile.setOnClickListener { showMenu() }

            binding.cardAddNewOrder.setOnClickListener {
                if (isBalanceLoaded) {
                    mainViewModel.openBottomBar(AddOrderFragment(), "add_order")
                } else {
                    Toast.makeText(
                        context,
                        R.string.msg_balance_not_loaded, Toast.LENGTH_SHORT
                    ).show()
                }
            }

            binding.cardServicesList.setOnClickListener {
                ServicesBottomSheetFragment().show(childFragmentManager, null)
            }

            binding.switchJustActiveOrders.setOnClickListener {
                offset = 0
                canLoadMoreOrders = true
                isActive = binding.switchJustActiveOrders.isChecked
                viewModel.getOrders(offset, isActive)
            }
        }
    }

    private fun setOnBottomBarCloseListener() {
        // getBoolean gives false when the key is missing, so only an explicit "is_order_added"
        // reloads the balance and the first page. The back listener is registered again on every
        // close, with or without a bundle.
        mainViewModel.setOnBottomBarCloseListener { bundle ->
            bundle?.let { safeBundle ->
                if (safeBundle.getBoolean("is_order_added")) {
                    viewModel.getBalance()
                    canLoadMoreOrders = true
                    offset = 0
                    viewModel.getOrders(offset, isActive)
                }
            }
            setOnBackListener { true }
        }
    }

    private fun collectBalanceState() {
        lifecycleScope.launch {
            // A Success must carry a Double, or the cast throws.
            viewModel.balanceUIStateFlow.collect {
                when (it) {
                    is UIStateAuth.Loading -> loadingBalance()
                    is UIStateAuth.Success<*> -> showBalance(it.data as Double)
                    is UIStateAuth.Error<*> -> failLoadingBalance()
                    is UIStateAuth.Empty -> {}
                    is UIStateAuth.Unauthorized -> unauthorized()
                }
            }
        }
    }

    private fun collectOrdersState() {
        lifecycleScope.launch {
            viewModel.ordersUIStateFlow.collect {
                // An Error whose payload is not a String gives null here, so the lists are reset
                // with no toast.
                when (it) {
                    is UIStateAuth.Loading -> loadingOrders(true)
                    is UIStateAuth.Success<*> -> {
                        // offset is still 0 only while a first page is pending. Otherwise the new
                        // offset is the old one plus the page size, for example 20 + 15 = 35.
                        if (offset == 0) {
                            showOrders(it.data as List<Order>)
                        } else {
                            (it.data as List<Order>).size.let { size ->
                                loadMoreOrders(offset + size, it.data as List<Order>)
                            }
                        }
                    }
                    is UIStateAuth.Error<*> -> failLoadingOrders(it.error as? String)
                    is UIStateAuth.Empty -> {
                        // An empty first page shows the empty layout; an empty later page removes
                        // the footer loader and stops further paging until the next reset.
                        if (offset == 0) {
                            emptyOrders(true)
                        } else {
                            ordersAdapter.hideLoading()
                            canLoadMoreOrders = false
                        }
                    }
                    is UIStateAuth.Unauthorized -> {
                        unauthorized()
                    }
                }
            }
        }
    }

    private fun loadingBalance() {
        bindingNormal?.let { binding ->
            binding.loadingBalance.visible()
            binding.txtBalance.gone()
        } ?: bindingSmall?.let { binding ->
            binding.loadingBalance.visible()
            binding.txtBalance.gone()
        }
    }

    private fun showBalance(balance: Double) {
        bindingNormal?.let { binding ->
            isBalanceLoaded = true
            binding.loadingBalance.invisible()
            binding.txtBalance.visible()
            binding.txtBalance.text = getString(
                R.string.x_toman,
                balance.toThousandsSeparated()
            )
        } ?: bindingSmall?.let { binding ->
            isBalanceLoaded = true
            binding.loadingBalance.invisible()
            binding.txtBalance.visible()
            binding.txtBalance.text = getString(
                R.string.x_toman,
                balance.toThousandsSeparated()
            )
        }
    }

    private fun failLoadingBalance() {
        bindingNormal?.let { binding ->
            binding.loadingBalance.invisible()
            binding.txtBalance.visible()
            binding.txtBalance.text = getString(R.string.error_loading_data)
        } ?: bindingSmall?.let { binding ->
            binding.loadingBalance.invisible()
            binding.txtBalance.visible()
            binding.txtBalance.text = getString(R.string.error_loading_data)
        }
    }

    /**
     * Starting shows the full-screen loader only outside a swipe refresh. Finishing either ends
     * the refresh, clearing isSwipeRefreshing and the spinner, or fades the loader out and shows
     * layOrders once its animation ends.
     */
    private fun loadingOrders(isLoading: Boolean) {
        isLoadingOrders = isLoading
        bindingNormal?.let { binding ->
            if (isLoading) {
                if (!isSwipeRefreshing) {
                    binding.loadingOrders.showWithAnim(R.anim.scale_to_show_duration_150)
                    binding.layOrders.gone()
                    binding.layEmptyOrdersList.gone()
                }
            } else {
                if (isSwipeRefreshing) {
                    isSwipeRefreshing = false
                    binding.swipeRefresh.isRefreshing = false
                } else {
                    binding.loadingOrders.hideWithAnim(R.anim.scale_to_show_duration_150) {
                        binding.layOrders.visible()
                    }
                }
            }
        } ?: bindingSmall?.let { binding ->
            if (isLoading) {
                if (!isSwipeRefreshing) {
                    binding.loadingOrders.showWithAnim(R.anim.scale_to_show_duration_150)
                    binding.layOrders.gone()
                    binding.layEmptyOrdersList.gone()
                }
            } else {
                if (isSwipeRefreshing) {
                    isSwipeRefreshing = false
                    binding.swipeRefresh.isRefreshing = false
                } else {
                    binding.loadingOrders.hideWithAnim(R.anim.scale_to_show_duration_150) {
                        binding.layOrders.visible()
                    }
                }
            }
        }
    }

    /**
     * Called twice in a row through emptyOrders: the first loadingOrders(false) clears a swipe
     * refresh, so the second one takes the loader-hiding branch.
     */
    private fun showOrders(orders: List<Order>) {
        loadingOrders(false)
        emptyOrders(false)
        // Sets offset from the first page's size, for example 20 orders give offset 20.
        offset = orders.size
        ordersAdapter.addItems(orders.map { order ->
            OrderItem(
                order
            )
        })
    }

    /**
     * newOffset already includes this page; the adapter's footer loader is hidden before the new
     * items are added.
     */
    private fun loadMoreOrders(newOffset: Int, orders: List<Order>) {
        offset = newOffset
        ordersAdapter.hideLoading()
        ordersAdapter.addItemsRangeChange(orders.map { order ->
            OrderItem(
                order
            )
        })
    }

    /**
     * Calls loadingOrders(false) first, so the loader is dismissed whichever way the list ends up.
     */
    private fun emptyOrders(isEmpty: Boolean) {
        loadingOrders(false)
        bindingNormal?.let { binding ->
            if (isEmpty) {
                binding.layEmptyOrdersList.showWithAnim(R.anim.fade_to_show_duration_300)
                binding.recyclerOrders.gone()
            } else {
                binding.layEmptyOrdersList.gone()
                binding.recyclerOrders.visible()
            }
        } ?: bindingSmall?.let { binding ->
            if (isEmpty) {
                binding.layEmptyOrdersList.showWithAnim(R.anim.fade_to_show_duration_300)
                binding.recyclerOrders.gone()
            } else {
                binding.layEmptyOrdersList.gone()
                binding.recyclerOrders.visible()
            }
        }
    }

    /**
     * Leaves the list area visible instead of the empty layout; the toast appears only when a
     * message came with the error.
     */
    private fun failLoadingOrders(errorMessage: String?) {
        loadingOrders(false)
        emptyOrders(false)
        errorMessage?.let {
            Toast.makeText(
                context,
                it, Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun unauthorized() {
        Toast.makeText(
            context,
            R.string.msg_token_expired, Toast.LENGTH_SHORT
        ).show()
        lifecycleScope.launch {
            mainViewModel.logout()
        }
    }

    private fun showMenu() {
        // Before logging out, any add-order fragment open under the "add_order" tag is closed with
        // no result bundle.
        DashboardMenuBottomSheet(object : DashboardMenuBottomSheet.OnDashboardAction {
            override fun onLogout() {
                (requireActivity().supportFragmentManager.findFragmentByTag("add_order") as? AddOrderFragment)?.also {
                    it.close(null, false)
                }
                lifecycleScope.launch {
                    mainViewModel.logout()
                }
            }
        }).show(childFragmentManager, "DashboardMenuBottomSheet")
    }

    /**
     * Runs on every view creation of the dashboard.
     */
    private fun setIntroShown() {
        mainViewModel.setIntroShown()
    }

}
