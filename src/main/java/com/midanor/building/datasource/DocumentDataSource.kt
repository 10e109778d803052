/*
 * Pages the documents for one user in one residence, fetched through apiClient as
 * DocumentListResponse pages. The ResponseDataSource base class drives the calls by invoking
 * requestInitial or requestRange. This source is passed to apiClient as both callback arguments
 * and reads items and total from each response.
 */
package com.midanor.building.datasource

import androidx.lifecycle.MutableLiveData
import com.midanor.building.model.Document
import com.midanor.building.model.DocumentListResponse
import com.midanor.building.network.ApiClient

class DocumentDataSource(private val apiClient: ApiClient, private val residenceId: String, private val  userId: String, isLoading: MutableLiveData<Boolean>, hasFailed: MutableLiveData<Boolean>) :
    ResponseDataSource<Document, DocumentListResponse>(isLoading, hasFailed) {

    /**
     * The two ids fill the path first; with offset 0 and limit 20 the query then ends
     * ?offset=0&limit=20.
     */
    private val urlFormat = "document/residence/%s/user/%s?offset=%d&limit=%d"

    override fun extractItems(response: DocumentListResponse): List<Document> {
        return response.documents
    }

    override fun extractTotal(response: DocumentListResponse): Int? {
        return response.total?.toInt()
    }

    override fun requestInitial(params: LoadInitialParams) {
        val url = String.format(urlFormat, residenceId, userId, params.requestedStartPosition, params.requestedLoadSize)
        apiClient.get(url, DocumentListResponse::class.java, this, this)
    }

    override fun requestRange(params: LoadRangeParams) {
        val url = String.format(urlFormat, residenceId, userId, params.startPosition, params.loadSize)
        apiClient.get(url, DocumentListResponse::class.java, this, this)
    }
}
