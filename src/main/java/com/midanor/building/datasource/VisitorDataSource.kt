/*
 * Loads the visitor list for one residence through the ResponseDataSource base class. The URL
 * carries only the residence id, with no offset or limit. As a result, requestInitial and
 * requestRange send the identical request, and their paging params are not used.
 */
package com.midanor.building.datasource

import androidx.lifecycle.MutableLiveData
import com.midanor.building.model.VisitorListResponse
import com.midanor.building.model.VisitorResponseObject
import com.midanor.building.network.ApiClient

class VisitorDataSource(
    private val apiClient: ApiClient,
    private val residenceId: String,
    isLoading: MutableLiveData<Boolean>,
    hasFailed: MutableLiveData<Boolean>
): ResponseDataSource<VisitorResponseObject, VisitorListResponse>(isLoading, hasFailed) {

    private val urlFormat = "visitor/residence/%s"

    override fun extractItems(response: VisitorListResponse): List<VisitorResponseObject> {
        return response.visitors
    }

    override fun extractTotal(response: VisitorListResponse): Int? {
        // No total is taken from the response; null is returned for every page.
        return null
    }

    override fun requestInitial(params: LoadInitialParams) {
        val url = String.format(urlFormat, residenceId)
        apiClient.get(url, VisitorListResponse::class.java, this, this)
    }

    override fun requestRange(params: LoadRangeParams) {
        val url = String.format(urlFormat, residenceId)
        apiClient.get(url, VisitorListResponse::class.java, this, this)
    }
}
