/*
 * Holds one paged list together with loading and failure flags, and subclasses build the list in
 * createPagedList. invalidateDataSource invalidates the list's current data source and throws if
 * pagedList or its value is still null.
 */
package com.midanor.building.livedata.resources

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import androidx.paging.PositionalDataSource

abstract class PagedViewModel<T>(application: Application) : AndroidViewModel(application) {
    /**
     * Forces the Java getter name getIsLoading instead of isLoading.
     */
    @get:JvmName("getIsLoading") val isLoading = MutableLiveData<Boolean>()
    val hasFailed = MutableLiveData<Boolean>()

    var pagedList: LiveData<PagedList<T>>? = null

    abstract fun createPagedList(): LiveData<PagedList<T>>

    fun invalidateDataSource() {
        ((pagedList?.value?.dataSource) as PositionalDataSource<T>).invalidate()
    }
}
