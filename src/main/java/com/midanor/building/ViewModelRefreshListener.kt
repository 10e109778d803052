/*
 * Forwards a pull-to-refresh gesture on a SwipeRefreshLayout to the view model's
 * invalidateDataSource.
 */
package com.midanor.building

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.midanor.building.livedata.resources.PagedViewModel

class ViewModelRefreshListener(val viewModel: PagedViewModel<*>) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        viewModel.invalidateDataSource()
    }
}
