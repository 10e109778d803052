/*
 * Fragments built on this class share a Session store, an ApiClient and at most one tracked
 * AsyncTask. On attach, initDataCache fetches the store once per instance, and subclasses override
 * it to add their own setup. A fresh ApiClient is created on every attach. On detach the tracked
 * task is cancelled and the client stopped. Volley errors arrive through onErrorResponse and
 * become an alert whose text prefers the server's user message.
 */
package com.midanor.building.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import androidx.fragment.app.Fragment;

import com.midanor.Building.R;
import com.midanor.building.MainActivity;
import com.midanor.building.Session;
import com.midanor.building.SmartBuildingApplication;
import com.midanor.building.WelcomeActivity;
import com.midanor.building.model.ErrorResponse;
import com.midanor.building.network.ApiClient;
import com.midanor.building.util.FragmentDialogs;
import com.midanor.building.util.JsonUtils;

import com.android.volley.VolleyLog;

import java.io.IOException;

/**
 * Shared base: the data store, an ApiClient, and the task to cancel in onDetach.
 */
public abstract class BaseFragment extends Fragment implements com.android.volley.Response.ErrorListener {

    protected ApiClient dataLoader;
    protected AsyncTask<?, ?, ?> currentTask;
    protected Session dataCache;
    private boolean cacheInitialized;

    /**
     * Requires the host activity to be a WelcomeActivity; it starts MainActivity and then finishes
     * the host so the host leaves the back stack.
     */
    protected void navigateToMain(Context context) {
        Activity activity = (WelcomeActivity) getActivity();
        startActivity(new Intent(context, MainActivity.class));
        activity.finish();
    }

    /**
     * The fallback string is shown unless the error body parses to an ErrorResponse with a
     * non-null user message; a null error, a missing network response or a missing body keeps the
     * fallback.
     */
    public void showErrorDialog(com.android.volley.VolleyError error, int fallbackMessageId) {
        String message = getString(fallbackMessageId);
        try {
            if (error != null && error.networkResponse != null && error.networkResponse.data!=null) {
                String jsonString = new String(error.networkResponse.data, "utf-8");
                ErrorResponse errorResponse = JsonUtils.parseErrorResponse(jsonString);
                if (errorResponse != null) {
                    String userMessage = errorResponse.getUserMessage();
                    if (userMessage != null) {
                        message = userMessage;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The alert carries the login_error title whatever the cause; if the fragment manager
        // throws IllegalStateException, no dialog is shown.
        try {
            FragmentDialogs.showAlertMessageDialog(getFragmentManager(), R.string.login_error, message);
        } catch (IllegalStateException e) {
        }
    }

    /**
     * Setting the flag means onAttach calls this at most once per instance; the base version
     * always returns false.
     */
    public boolean initDataCache(Context context) {
        dataCache = SmartBuildingApplication.getInstance(context).getDataStore();
        cacheInitialized = true;
        return false;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        this.showErrorDialog(error, R.string.invalid_response_data);
    }

    @Override
    public void onAttach(Context context) {
        // Runs before super.onAttach so dataCache is ready. Each attach also gets a new ApiClient.
        if (!cacheInitialized) {
            initDataCache(context);
        }
        super.onAttach(context);
        dataLoader = SmartBuildingApplication.getInstance(context).newApiClient();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // The field is read once into a local; cancel(true) may interrupt the task's thread, and
        // nulling the field means a later detach does not cancel it again.
        AsyncTask<?, ?, ?> task = this.currentTask;
        if (task != null) {
            VolleyLog.d("canceling async task %s", task);
            currentTask.cancel(true);
            currentTask = null;
        }
        // dataLoader is assigned in onAttach, so this relies on onAttach having run for this
        // attachment.
        dataLoader.stop();
        super.onDetach();
    }
}
