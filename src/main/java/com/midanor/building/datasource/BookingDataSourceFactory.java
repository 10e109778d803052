package com.midanor.building.datasource;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import com.midanor.building.model.BookingResponseObject;
import com.midanor.building.network.ApiClient;

/**
 * Each create() builds a new BookingDataSource over the same queue, ids and isLoading/hasFailed
 * holders, so a refreshed source reports into the same state.
 */
public final class BookingDataSourceFactory extends DataSource.Factory<Integer, BookingResponseObject> {

  private final MutableLiveData<Boolean> hasFailed;
  private final MutableLiveData<Boolean> isLoading;
  private final ApiClient requestQueue;
  private final String buildingId;
  private final String userId;

  public BookingDataSourceFactory(
      ApiClient requestQueue,
      String buildingId,
      String userId,
      MutableLiveData<Boolean> isLoading,
      MutableLiveData<Boolean> hasFailed
  ) {
    this.requestQueue = requestQueue;
    this.buildingId = buildingId;
    this.userId = userId;
    this.isLoading = isLoading;
    this.hasFailed = hasFailed;
  }

  @Override public DataSource<Integer, BookingResponseObject> create() {
    return new BookingDataSource(requestQueue, buildingId, userId, isLoading, hasFailed);
  }
}
