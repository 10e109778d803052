/*
 * Base activity for screens that show one paged list for an Action passed in the launch intent.
 * onCreate reads the Action and sets the title. A subclass then calls setupList and
 * observeViewModel in that order, because the second reads the view model and adapter that the
 * first sets. The list observer swaps between the list and an empty placeholder, and the loading
 * state drives the swipe spinner. A notification receiver is registered with LocalBroadcastManager
 * only while the activity is started.
 */
package com.midanor.building

import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.LinearLayoutManager

import com.midanor.Building.R
import com.midanor.building.adapter.BaseListAdapter
import com.midanor.building.adapter.OnItemClickListener
import com.midanor.building.adapter.ViewBinders
import com.midanor.building.callbacks.Refreshable
import com.midanor.building.livedata.resources.PagedViewModel
import com.midanor.building.model.Action
import com.midanor.building.model.binder.AbstractBinder
import com.midanor.building.widget.SpacingItemDecoration

import kotlinx.android.synthetic.main.activity_list_data.*

abstract class DataListActivity<T> : BaseActivity(), OnItemClickListener<T>, AbstractBinder.OnClickListener, Refreshable {
    protected lateinit var viewModel: PagedViewModel<T>

    // Created anew on each onStart and unregistered in onStop, so it only listens while the
    // activity is started.
    private var notificationReceiver: SmartBuildingMessagingService.NotificationReceiver? = null
    protected lateinit var adapter: PagedListAdapter<T, *>
    // Read-only outside this class; it is filled in onCreate before subclass setup hands it to
    // adapters and dialogs.
    protected var action: Action? = null
        private set

    // Has the same effect as a pull-to-refresh, which ViewModelRefreshListener sends to the same
    // call.
    override fun refresh() {
        viewModel.invalidateDataSource()
    }

    protected fun setupList(adapter: BaseListAdapter<T>, drawable: Int, text: Int, viewModel: PagedViewModel<T>) {
        // The content view must be set first, because itemsView, logo, info and swipeContainer are
        // looked up in it.
        setContentView(R.layout.activity_list_data)
        this.viewModel = viewModel
        itemsView.layoutManager = LinearLayoutManager(this)
        this.adapter = adapter

        // ensure there is spacing in between the list items
        itemsView.addItemDecoration(
            SpacingItemDecoration(
                this,
                20
            )
        )
        itemsView.adapter = adapter

        logo.setImageResource(drawable)
        ViewBinders.loadActionIcon(logo, action)

        info.text = getText(text)

        swipeContainer.setOnRefreshListener(ViewModelRefreshListener(viewModel))
    }

    protected fun observeViewModel() {
        // A null list counts as non-empty, so the adapter is reattached and the placeholder
        // hidden. With size 0 the adapter is removed and noDataContainer shown; a later list of
        // size 5 undoes both.
        viewModel.createPagedList().observe(this, Observer<PagedList<T>> { pagedList ->
            // an empty list detaches the adapter so the placeholder can show
            if (pagedList != null && pagedList.size == 0) {
                itemsView.adapter = null
            } else if (itemsView.adapter == null) {
                itemsView.adapter = adapter
            }
            // The footer is refreshed once the new list is applied (it is compared on a background thread).
            adapter.submitList(pagedList) { adapter.notifyItemChanged(adapter.itemCount - 1) }
            if (pagedList != null && pagedList.size == 0) {
                noDataContainer.visibility = View.VISIBLE
            } else {
                noDataContainer.visibility = View.GONE
            }
        })
        // A null loading value stops the refresh spinner.
        viewModel.isLoading.observe(this, Observer<Boolean> { loading -> swipeContainer.isRefreshing = loading ?: false })
        // Keeps an active observer on hasFailed but ignores its values.
        viewModel.hasFailed.observe(this, NoOpBooleanObserver)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        apiClient = SmartBuildingApplication.getInstance(this).newSeparateThreadApiClient()
        // The launching intent must carry an Action under this key; a missing extra makes the
        // non-null cast throw.
        action = intent.getSerializableExtra("INTENT_EXTRA_ACTION") as Action
        val actionTitle = action?.title
        // TextUtils.isEmpty also treats a null title as empty, so the default title stays.
        if (action != null && !TextUtils.isEmpty(actionTitle)) {
            title = actionTitle
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        apiClient.stop()
    }

    override fun onStart() {
        super.onStart()
        notificationReceiver = SmartBuildingMessagingService.NotificationReceiver(this)
        notificationReceiver?.let {
            LocalBroadcastManager.getInstance(this)
                .registerReceiver(it, IntentFilter("com.midanor.building.ACTION_NEW_NOTIFICATION"))
        }
    }

    override fun onStop() {
        super.onStop()
        notificationReceiver?.let {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(it)
        }
    }
}
