/*
 * Shows the selected residence's visitors in the shared paged list and turns dialog actions into
 * API calls. onCreate binds a VisitorResource view model to the API client and residence id, then
 * runs setupList and observeViewModel. Tapping a row opens a delete dialog, and the menu's add
 * item opens an add-visitor dialog. onClickListener takes a binder and calls addVisitor or
 * deleteVisitor according to its type. Time and date picker results are routed into the add
 * dialog, which must be showing under its tag.
 */
package com.midanor.building

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.midanor.Building.R
import com.midanor.building.adapter.VisitorAdapter
import com.midanor.building.fragment.BaseActionFragment
import com.midanor.building.fragment.AddVisitorFragment
import com.midanor.building.callbacks.RangeListener
import com.midanor.building.callbacks.ResponseCallback
import com.midanor.building.livedata.resources.VisitorResource
import com.midanor.building.model.VisitorResponse
import com.midanor.building.model.VisitorResponseObject
import com.midanor.building.model.binder.AbstractBinder
import com.midanor.building.model.binder.AddVisitorBinder
import com.midanor.building.model.binder.DeleteVisitorBinder
import com.midanor.building.util.FragmentDialogs
import com.midanor.building.util.JsonUtils
import com.midanor.building.util.ResidenceUtils

class VisitorsActivity : DataListActivity<VisitorResponseObject>(), RangeListener {

    /**
     * Dispatches on the binder type. The fragment must be a BaseActionFragment; a null or
     * other fragment makes the cast throw.
     */
    override fun onClickListener(fragment: Fragment?, view: View?, binder: AbstractBinder<*>?) {
        if (binder is AddVisitorBinder) {
            // The visitor is serialized to JSON with the Gson from JsonUtils before it is sent.
            val visitor = binder.`object`
            val callback = ResponseCallback<VisitorResponse>(this, fragment as BaseActionFragment<*>)
            // Progress is shown before the request starts. The one callback fills both listener
            // slots of the call.
            callback.showProgress()
            apiClient.addVisitor(JsonUtils.createGson().toJson(visitor), callback, callback)
        } else if (binder is DeleteVisitorBinder) {
            val visitor = binder.`object`
            val callback = ResponseCallback<String>(this, fragment as BaseActionFragment<*>)
            callback.showProgress()
            // Only the id of the binder's visitor is sent for deletion.
            apiClient.deleteVisitor(visitor.id, callback, callback)
        }
    }

    override fun onItemClick(visitorResponseObject: VisitorResponseObject?) {
        // A null item still builds the binder, and the dialog then gets 0L as the created value.
        val binder = DeleteVisitorBinder(this, visitorResponseObject)
        FragmentDialogs.showBinderDialog(supportFragmentManager, binder, visitorResponseObject?.created ?: 0L)
    }

    override fun onTimeSet(hourOfDay: Int, minute: Int) {
        // Picker results go to the dialog tagged "main_dialog". It must be showing and be an
        // AddVisitorFragment, or the cast throws.
        val fragment = supportFragmentManager.findFragmentByTag("main_dialog") as AddVisitorFragment
        fragment.setTime(hourOfDay, minute)
    }

    override fun onDateSet(year: Int, month: Int, dayOfMonth: Int) {
        val fragment = supportFragmentManager.findFragmentByTag("main_dialog") as AddVisitorFragment
        fragment.setDate(year, month, dayOfMonth)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the activity is already finishing after base setup, the view model and list are never
        // built.
        if (isFinishing) {
            return
        }

        // ViewModelProvider scopes the resource to this activity, so the same instance is returned
        // after a configuration change.
        val visitorViewModel = ViewModelProvider(this)[VisitorResource::class.java]
        visitorViewModel.setArguments(
            apiClient,
            ResidenceUtils.getSelectedResidence(this).id
        )

        // The action passed here was read from the intent in super.onCreate.
        setupList(
            VisitorAdapter(
                action,
                this
            ), R.drawable.visitor, R.string.your_visitors_will_appear_here, visitorViewModel
        )

        // Must follow setupList, which assigns the view model and adapter this call observes.
        observeViewModel()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        // The menu resource is shared with WorkOrdersActivity, and both handle its add item.
        inflater.inflate(R.menu.activity_data_list, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The add item opens the dialog and consumes the event; any other item goes to the
        // superclass.
        return if (item.itemId == R.id.add) {
            FragmentDialogs.showAddVisitorDialog(supportFragmentManager, action)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
