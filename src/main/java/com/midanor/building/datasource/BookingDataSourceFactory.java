/*
 * Gives the paging library a BookingDataSource for one building and user, and passes along the
 * LiveData that report loading and failure.
 */
package com.midanor.building.datasource;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import com.midanor.building.model.BookingResponseObject;
import com.midanor.building.network.ApiClient;

public final class BookingDataSourceFactory extends DataSource.Factory<Integer, BookingResponseObject> {

  private final MutableLiveData<Boolean> hasFailed;
  private final MutableLiveData<Boolean> isLoading;
  private final ApiClient apiClient;
  private final String buildingId;
  private final String userId;

  public BookingDataSourceFactory(
      ApiClient apiClient,
      String buildingId,
      String userId,
      MutableLiveData<Boolean> isLoading,
      MutableLiveData<Boolean> hasFailed
  ) {
    this.apiClient = apiClient;
    this.buildingId = buildingId;
    this.userId = userId;
    this.isLoading = isLoading;
    this.hasFailed = hasFailed;
  }

  /**
   * Paging calls this again after each invalidation. Each new source reuses the same ids and
   * LiveData, so observers keep following the latest load.
   */
  @Override public DataSource<Integer, BookingResponseObject> create() {
    return new BookingDataSource(apiClient, buildingId, userId, isLoading, hasFailed);
  }
}
