/*
 * Pages work orders for a whole residence, with no user in the URL, through the ResponseDataSource
 * base class. Each request method fills the URL with the residence id and a paging window and
 * calls apiClient with this source as both callback arguments. Work orders and total are then read
 * from the response by the extract methods.
 */
package com.midanor.building.datasource

import androidx.lifecycle.MutableLiveData
import com.midanor.building.model.WorkOrderListResponse
import com.midanor.building.model.WorkOrderResponseObject
import com.midanor.building.network.ApiClient

class WorkOrderDataSource(
    private val apiClient: ApiClient,
    private val residenceId: String,
    isLoading: MutableLiveData<Boolean>,
    hasFailed: MutableLiveData<Boolean>
) : ResponseDataSource<WorkOrderResponseObject, WorkOrderListResponse>(isLoading, hasFailed) {

    /**
     * Has only three placeholders; R1, 0 and 20 give work-order/residence/R1?offset=0&limit=20.
     */
    private val urlFormat = "work-order/residence/%s?offset=%d&limit=%d"

    override fun extractItems(response: WorkOrderListResponse): List<WorkOrderResponseObject> {
        return response.workOrders
    }

    override fun extractTotal(response: WorkOrderListResponse): Int? {
        return response.total?.toInt()
    }

    override fun requestInitial(params: LoadInitialParams) {
        val url = String.format(urlFormat, residenceId, params.requestedStartPosition, params.requestedLoadSize)
        apiClient.get(url, WorkOrderListResponse::class.java, this, this)
    }

    override fun requestRange(params: LoadRangeParams) {
        val url = String.format(urlFormat, residenceId, params.startPosition, params.loadSize)
        apiClient.get(url, WorkOrderListResponse::class.java, this, this)
    }
}
