/*
 * Gives the paging library a WorkOrderDataSource for one residence, and passes along the LiveData
 * that report loading and failure.
 */
package com.midanor.building.datasource;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import com.midanor.building.model.WorkOrderResponseObject;
import com.midanor.building.network.ApiClient;

public final class WorkOrderDataSourceFactory extends DataSource.Factory<Integer, WorkOrderResponseObject> {

  private final MutableLiveData<Boolean> hasFailed;
  private final MutableLiveData<Boolean> isLoading;
  private final ApiClient apiClient;
  private final String residenceId;

  public WorkOrderDataSourceFactory(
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
  @Override public DataSource<Integer, WorkOrderResponseObject> create() {
    return new WorkOrderDataSource(apiClient, residenceId, isLoading, hasFailed);
  }
}
