/*
 * Gives the paging library a DocumentDataSource for one residence and user, and passes along the
 * LiveData that report loading and failure.
 */
package com.midanor.building.datasource;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import com.midanor.building.model.Document;
import com.midanor.building.network.ApiClient;

public final class DocumentDataSourceFactory extends DataSource.Factory<Integer, Document> {

  private final MutableLiveData<Boolean> hasFailed;
  private final MutableLiveData<Boolean> isLoading;
  private final ApiClient apiClient;
  private final String residenceId;
  private final String userId;

  public DocumentDataSourceFactory(
      ApiClient apiClient,
      String residenceId,
      String userId,
      MutableLiveData<Boolean> isLoading,
      MutableLiveData<Boolean> hasFailed
  ) {
    this.apiClient = apiClient;
    this.residenceId = residenceId;
    this.userId = userId;
    this.isLoading = isLoading;
    this.hasFailed = hasFailed;
  }

  /**
   * Paging calls this again after each invalidation. Each new source reuses the same ids and
   * LiveData, so observers keep following the latest load.
   */
  @Override public DataSource<Integer, Document> create() {
    return new DocumentDataSource(apiClient, residenceId, userId, isLoading, hasFailed);
  }
}
