/*
 * Shows the selected residence's work orders in the shared paged list and sends add and delete
 * requests to the API client. onCreate binds a WorkOrderResource view model to the client and
 * residence id, then calls setupList before observeViewModel. A row tap opens a delete dialog and
 * the menu's add item opens an add dialog. The binder type that reaches onClickListener chooses
 * between addWorkOrder and deleteWorkOrder. Unlike the visitor screen, it takes no time or date
 * picker results.
 */
package com.midanor.building

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.midanor.Building.R
import com.midanor.building.adapter.WorkOrderAdapter
import com.midanor.building.fragment.BaseActionFragment
import com.midanor.building.callbacks.ResponseCallback
import com.midanor.building.livedata.resources.WorkOrderResource
import com.midanor.building.model.WorkOrderResponse
import com.midanor.building.model.WorkOrderResponseObject
import com.midanor.building.model.binder.AbstractBinder
import com.midanor.building.model.binder.AddWorkOrderBinder
import com.midanor.building.model.binder.DeleteWorkOrderBinder
import com.midanor.building.util.FragmentDialogs
import com.midanor.building.util.JsonUtils
import com.midanor.building.util.ResidenceUtils

class WorkOrdersActivity : DataListActivity<WorkOrderResponseObject>() {

    override fun onClickListener(fragment: Fragment?, view: View?, binder: AbstractBinder<*>?) {
        if (binder is AddWorkOrderBinder) {
            val workOrder = binder.getObject()
            // Throws on the cast unless the fragment is a BaseActionFragment. The same
            // callback is passed as both listener arguments.
            val callback = ResponseCallback<WorkOrderResponse>(this, fragment as BaseActionFragment<*>)
            callback.showProgress()
            // The work order goes out as JSON built by the Gson from JsonUtils.
            apiClient.addWorkOrder(JsonUtils.createGson().toJson(workOrder), callback, callback)
        } else if (binder is DeleteWorkOrderBinder) {
            // The callback is built and the cast checked before the binder's object is read.
            val callback = ResponseCallback<String>(this, fragment as BaseActionFragment<*>)
            val workOrder = binder.getObject()
            callback.showProgress()
            // Only the work order's id is sent for deletion.
            apiClient.deleteWorkOrder(workOrder.id, callback, callback)
        }
    }

    override fun onItemClick(workOrderResponseObject: WorkOrderResponseObject?) {
        // A null item still builds the binder, and 0L stands in for its created value.
        val binder = DeleteWorkOrderBinder(this, workOrderResponseObject)
        FragmentDialogs.showBinderDialog(supportFragmentManager, binder, workOrderResponseObject?.created ?: 0L)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setup is skipped once the activity is finishing, so none of the list views are bound.
        if (isFinishing) {
            return
        }
        // Scoped to this activity, so the same resource is reused after a configuration change.
        val workOrderViewModel = ViewModelProvider(this)[WorkOrderResource::class.java]
        workOrderViewModel.setArguments(
            apiClient,
            ResidenceUtils.getSelectedResidence(this).id
        )

        setupList(
            WorkOrderAdapter(
                action,
                this
            ), R.drawable.work_order, R.string.your_work_orders_will_appear_here, workOrderViewModel
        )

        // Runs after setupList, whose view model and adapter it observes.
        observeViewModel()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.activity_data_list, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The add item opens the work order dialog with the current action and reports the event
        // handled.
        return if (item.itemId == R.id.add) {
            FragmentDialogs.showAddWorkOrderDialog(supportFragmentManager, action)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
