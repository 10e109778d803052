/*
 * Pages a user's bookings in one building from the API through the ResponseDataSource base class.
 * Each request method fills the URL template with the two ids and a paging window, then calls
 * apiClient with this source as both callback arguments. Items and total are then read from the
 * response by the two extract methods.
 */
package com.midanor.building.datasource

import androidx.lifecycle.MutableLiveData
import com.midanor.building.model.BookingListResponse
import com.midanor.building.model.BookingResponseObject
import com.midanor.building.network.ApiClient

class BookingDataSource(private val apiClient: ApiClient, private val buildingId: String, private val  userId: String, isLoading: MutableLiveData<Boolean>, hasFailed: MutableLiveData<Boolean>) :
    ResponseDataSource<BookingResponseObject, BookingListResponse>(isLoading, hasFailed) {

    /**
     * Filled in order with building id, user id, offset and limit; for example B1, U1, 0 and 20
     * give booking/building/B1/user/U1?offset=0&limit=20.
     */
    private val urlFormat = "booking/building/%s/user/%s?offset=%d&limit=%d"

    override fun extractItems(response: BookingListResponse): List<BookingResponseObject> {
        return response.bookings
    }

    override fun extractTotal(response: BookingListResponse): Int? {
        return response.total?.toInt()
    }

    override fun requestInitial(params: LoadInitialParams) {
        val url = String.format(urlFormat, buildingId, userId, params.requestedStartPosition, params.requestedLoadSize)
        apiClient.get(url, BookingListResponse::class.java, this, this)
    }

    override fun requestRange(params: LoadRangeParams) {
        val url = String.format(urlFormat, buildingId, userId, params.startPosition, params.loadSize)
        apiClient.get(url, BookingListResponse::class.java, this, this)
    }
}
