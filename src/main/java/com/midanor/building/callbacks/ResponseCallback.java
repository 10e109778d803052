package com.midanor.building.callbacks;

import com.midanor.building.fragment.BaseActionFragment;
import com.midanor.building.model.ErrorResponse;
import com.midanor.building.network.GsonRequest;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Common network response callback for the network before displaying the response on the UI
 */

public class ResponseCallback<T> implements Response.Listener<T>, Response.ErrorListener {

    private final androidx.appcompat.app.AppCompatActivity activity;
    private final BaseActionFragment<T> fragment;

    public ResponseCallback(androidx.appcompat.app.AppCompatActivity activity, BaseActionFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    /**
     * call this method as the network request is sent: the progress shows until the response or
     * the error replaces it
     */
    public void showProgress() {
        fragment.showProgress();
        fragment.hideErrorMessages();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Drops the error when the fragment is detached or not added, so its views are not touched.
        if (fragment.isDetached() || !fragment.isAdded()) return;

        // errorResponse stays null for any error that is not a GsonRequest.ApiError, or whose body
        // was not parsed. In that case showCustomError receives a null message and
        // showErrorResponse receives null.
        ErrorResponse errorResponse = null;
        if (error instanceof GsonRequest.ApiError) {
            GsonRequest.ApiError apiError = (GsonRequest.ApiError) error;
            errorResponse = apiError.getErrorResponse();
        }
        String errorMsg = errorResponse != null ? errorResponse.getUserMessage() : null;
        fragment.showCustomError(errorMsg);
        fragment.showCloseOnly();
        fragment.showErrorResponse(errorResponse);
    }

    @Override
    public void onResponse(T response) {
        // Same guard as onErrorResponse, so a response is dropped under the same fragment state as
        // an error.
        if (fragment.isDetached() || !fragment.isAdded()) return;

        fragment.hideErrorMessages();
        fragment.showStatusMessage();

        fragment.showCloseOnly();
        // Only an activity that implements Refreshable is refreshed. Any other activity is left as
        // is.
        if (activity instanceof Refreshable) ((Refreshable)activity).refresh();
        d.d.a.b.j(activity);
        // onDataReceived runs last, after the messages, the close button and the refresh have been
        // applied.
        fragment.onDataReceived(response);
    }
}
