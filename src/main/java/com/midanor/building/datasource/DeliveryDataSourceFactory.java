/*
 * Gives the paging library a DeliveryDataSource for one residence and user, and passes along the
 * LiveData that report loading and failure.
 */
package com.midanor.building.datasource;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import com.midanor.building.model.DeliveryResponseObject;
import com.midanor.building.network.ApiClient;

public final class DeliveryDataSourceFactory extends DataSource.Factory<Integer, DeliveryResponseObject> {

  private final MutableLiveData<Boolean> hasFailed;
  private final MutableLiveData<Boolean> isLoading;
  private final ApiClient apiClient;
  private final String residenceId;
  private final String userId;

  public DeliveryDataSourceFactory(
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
  @Override public DataSource<Integer, DeliveryResponseObject> create() {
    return new DeliveryDataSource(apiClient, residenceId, userId, isLoading, hasFailed);
  }
}
