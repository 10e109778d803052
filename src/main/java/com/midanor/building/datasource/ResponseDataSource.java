package com.midanor.building.datasource;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.PositionalDataSource;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Paging source that turns each asynchronous Volley request into a blocking load: loadInitial and
 * loadRange wait on the condition until onResponse or onErrorResponse signals, so each load is
 * matched by exactly one listener call.
 */
public abstract class ResponseDataSource<T, V>
    extends PositionalDataSource<T>
    implements Response.Listener<V>, Response.ErrorListener {

  private final Condition condition;
  private final Handler handler;
  private final MutableLiveData<Boolean> hasFailed;
  private final List<T> items;
  private final MutableLiveData<Boolean> isLoading;
  private final Lock lock;
  private Integer totalCount;

  public ResponseDataSource(MutableLiveData<Boolean> isLoadingLiveData, MutableLiveData<Boolean> hasFailedLiveData) {
    isLoading = isLoadingLiveData;
    hasFailed = hasFailedLiveData;
    handler = new Handler(Looper.getMainLooper());
    lock = new ReentrantLock();
    condition = lock.newCondition();
    items = new ArrayList<>();
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    lock.lock();
    try {
      // An error delivers an empty page to the waiting load instead of items from an earlier page.
      items.clear();
      hasFailed.setValue(true);
      isLoading.setValue(false);
      condition.signal();
    } finally {
      lock.unlock();
    }
  }

  @Override
  public void onResponse(V response) {
    lock.lock();
    try {
      items.clear();
      hasFailed.setValue(false);
      isLoading.setValue(false);
      // A null response also yields an empty page, and totalCount is left unchanged.
      if (response != null) {
        items.addAll(extractItems(response));
        totalCount = extractTotal(response);
      }
      condition.signal();
    } finally {
      lock.unlock();
    }
  }

  @Override
  public void loadInitial(PositionalDataSource.LoadInitialParams params,
      PositionalDataSource.LoadInitialCallback<T> callback) {
    try {
      lock.lock();
      try {
        // update the loading state on the main thread
        handler.post(new Runnable() {
          @Override public void run() {
            isLoading.setValue(true);
          }
        });

        // The request is sent while the lock is held, and the listeners take the same lock. A
        // signal therefore cannot fire before await releases the lock and be lost.
        requestInitial(params);
        // wait until one of the response listeners signals
        condition.await();

        // A counted page sits at the position it was requested from. Without a total, the page size
        // is reported as the total, e.g. 20 items give total 20, so paging treats the first page as
        // the whole list.
        Integer total = totalCount;
        if (total != null) {
          callback.onResult(kotlin.collections.CollectionsKt.toList(items), params.requestedStartPosition, total);
        } else {
          callback.onResult(kotlin.collections.CollectionsKt.toList(items), 0, items.size());
        }
      } finally {
        lock.unlock();
      }
    } catch (InterruptedException e) {
      // Interruption is rethrown unchanged even though the overridden method declares no checked
      // exception.
      throw sneakyThrow(e);
    }
  }

  @Override
  public void loadRange(PositionalDataSource.LoadRangeParams params,
      PositionalDataSource.LoadRangeCallback<T> callback) {
    try {
      lock.lock();
      try {
        // update the loading state on the main thread
        handler.post(new Runnable() {
          @Override public void run() {
            isLoading.setValue(true);
          }
        });

        requestRange(params);
        // wait until one of the response listeners signals
        condition.await();

        callback.onResult(kotlin.collections.CollectionsKt.toList(items));
      } finally {
        lock.unlock();
      }
    } catch (InterruptedException e) {
      throw sneakyThrow(e);
    }
  }

  public abstract void requestInitial(PositionalDataSource.LoadInitialParams params);

  public abstract void requestRange(PositionalDataSource.LoadRangeParams params);

  public abstract List<T> extractItems(V response);

  public abstract Integer extractTotal(V response);

  // Rethrows the exception unchanged without declaring it.
  private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
    throw (E) thrown;
  }
}
