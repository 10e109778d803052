/*
 * Pages a user's deliveries for one residence from the API through the ResponseDataSource base
 * class. The two request methods differ only in which params supply the window: the first load
 * uses the requested start position and size, and later loads use the range's start position and
 * size.
 */
package com.midanor.building.datasource

import androidx.lifecycle.MutableLiveData
import com.midanor.building.model.DeliveryListResponse
import com.midanor.building.model.DeliveryResponseObject
import com.midanor.building.network.ApiClient

class DeliveryDataSource(private val apiClient: ApiClient, private val residenceId: String, private val  userId: String, isLoading: MutableLiveData<Boolean>, hasFailed: MutableLiveData<Boolean>) :
    ResponseDataSource<DeliveryResponseObject, DeliveryListResponse>(isLoading, hasFailed) {

    private val urlFormat = "delivery/residence/%s/user/%s?offset=%d&limit=%d"

    override fun extractItems(response: DeliveryListResponse): List<DeliveryResponseObject> {
        return response.deliveries
    }

    /**
     * A response without a total yields null instead of a count.
     */
    override fun extractTotal(response: DeliveryListResponse): Int? {
        return response.total?.toInt()
    }

    override fun requestInitial(params: LoadInitialParams) {
        val url = String.format(urlFormat, residenceId, userId, params.requestedStartPosition, params.requestedLoadSize)
        apiClient.get(url, DeliveryListResponse::class.java, this, this)
    }

    /**
     * Called for each later window the paging library asks for, with the same ids as the first
     * load.
     */
    override fun requestRange(params: LoadRangeParams) {
        val url = String.format(urlFormat, residenceId, userId, params.startPosition, params.loadSize)
        apiClient.get(url, DeliveryListResponse::class.java, this, this)
    }
}
