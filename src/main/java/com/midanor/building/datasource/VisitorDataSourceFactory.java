/*
 * Gives the paging library a VisitorDataSource for one residence, and passes along the LiveData
 * that report loading and failure.
 */
package com.midanor.building.datasource;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import com.midanor.building.model.VisitorResponseObject;
import com.midanor.building.network.ApiClient;

public final class VisitorDataSourceFactory extends DataSource.Factory<Integer, VisitorResponseObject> {

  private final MutableLiveData<Boolean> hasFailed;
  private final MutableLiveData<Boolean> isLoading;
  private final ApiClient apiClient;
  private final String residenceId;

  public VisitorDataSourceFactory(
      ApiClient apiClient,
      String residenceId,
      MutableLiveData<Boolean> isLoading,
      MutableLiveData<Boolean> hasFailed
  ) {
    this.apiClient = apiClient;
    this.residenceId = residenceId;
    this.isLoading = isLoading;
    this.hasFailed = hasFailed;
  }

  /**
   * Paging calls this again after each invalidation. Each new source reuses the same residence id
   * and LiveData, so observers keep following the latest load.
   */
  @Override public DataSource<Integer, VisitorResponseObject> create() {
    return new VisitorDataSource(apiClient, residenceId, isLoading, hasFailed);
  }
}
