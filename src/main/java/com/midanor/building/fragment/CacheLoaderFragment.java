/*
 * Loads user and building data into the Session by running a queue of cache actions one at a time
 * before moving on to MainActivity. BaseFragment.onAttach fills the queue through initDataCache,
 * and onActivityCreated starts it. Each action ends by calling executeNextAction again, either
 * directly, through the Volley listener or through a Session.LoadTask callback. An empty queue and
 * most error paths end in navigateToMain, and the static cacheRefreshed flag limits the refresh of
 * already stored data to once per process.
 */
package com.midanor.building.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.midanor.Building.R;
import com.midanor.building.Session;
import com.midanor.building.SmartBuildingApplication;
import com.midanor.building.model.BuildingResponse;
import com.midanor.building.model.Feed;
import com.midanor.building.model.Residence;
import com.midanor.building.model.UserResponse;
import com.midanor.building.util.CredentialStore;
import com.midanor.building.util.ResidenceUtils;

import com.android.volley.VolleyLog;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

public class CacheLoaderFragment extends BaseFragment implements com.android.volley.Response.Listener, Target {
    private enum CacheAction {
        FILL_BUILDING_CACHE,
        FILL_USER_CACHE,
        FILL_BUILDING_MEMORY_CACHE,
        FILL_USER_MEMORY_CACHE,
        FILL_BUILDING_CACHE_REFRESH,
        FILL_USER_CACHE_REFRESH,
        FILL_FEED_MEMORY_CACHE
    }
    /**
     * Run front to back; onResponse and onErrorResponse may remove entries that have not run yet.
     */
    private List<CacheAction> pendingActions;
    private CacheAction currentAction;
    /**
     * Static, so it is shared by every instance and stays set for the rest of the process.
     */
    private static boolean cacheRefreshed;

    /**
     * The refresh actions use the same loaders as the first fills; they differ only in how onErrorResponse and onResponse
     * react.
     */
    private void executeNextAction() {
        VolleyLog.d("%s", this);
        if (pendingActions.isEmpty()) {
            VolleyLog.d("no more actions");
            navigateToMain(getContext());
        } else {
            // Set before the request starts, because onErrorResponse and onResponse decide what to do from currentAction.
            currentAction = pendingActions.remove(0);
            VolleyLog.d("to execute %s, %d left", currentAction, pendingActions.size());
            switch (currentAction) {
                case FILL_BUILDING_CACHE_REFRESH:
                case FILL_BUILDING_CACHE:
                    fillBuildingCache();
                    break;
                case FILL_USER_CACHE_REFRESH:
                case FILL_USER_CACHE:
                    fillUserCache();
                    break;
                case FILL_USER_MEMORY_CACHE:
                    fillUserMemoryCache();
                    break;
                case FILL_BUILDING_MEMORY_CACHE:
                    fillBuildingMemoryCache();
                    break;
                case FILL_FEED_MEMORY_CACHE:
                    fillFeedMemoryCache();
                    break;
            }
        }
    }

    private void fillBuildingCache() {
        dataLoader.getBuilding(this, this);
    }

    private void fillBuildingMemoryCache() {
        // A null result is reported as a failure of FILL_BUILDING_MEMORY_CACHE, so the default
        // error branch shows the dialog and clears the store; otherwise the chain continues.
        currentTask = new Session.LoadTask<BuildingResponse>(getContext()) {
            @Override
            protected void onPostExecute(BuildingResponse response) {
                super.onPostExecute(response);
                if (response == null) {
                    CacheLoaderFragment.this.onErrorResponse(new com.android.volley.VolleyError());
                } else {
                    // If no residence is selected, or its building id is empty, the cached
                    // building is kept as it is.
                    Residence residence = ResidenceUtils.getSelectedResidence(getContext());
                    if (residence != null) {
                        String buildingId = residence.getBuildingId();
                        // cached building belongs to another residence than the selected one
                        if (!TextUtils.isEmpty(buildingId) && !response.getBuilding().getId().equals(buildingId)) {
                            dataCache.remove(BuildingResponse.class);
                        }
                    }
                    CacheLoaderFragment.this.executeNextAction();
                }
            }
        }.execute(BuildingResponse.class);
    }

    private void fillFeedMemoryCache() {
        // The feed is optional: the chain continues whether or not a feed was loaded.
        currentTask = new Session.LoadTask<Feed>(getContext()) {
            @Override
            protected void onPostExecute(Feed feed) {
                super.onPostExecute(feed);
                executeNextAction();
            }
        }.execute(Feed.class);
    }

    private void fillUserCache() {
        // Without a user id no user request can be made, so this is reported through onErrorResponse as an error
        // for the current action.
        if (TextUtils.isEmpty(dataCache.getUserId())) {
            onErrorResponse(new com.android.volley.VolleyError());
        } else {
            dataLoader.getUser(this, this);
        }
    }

    private void fillUserMemoryCache() {
        // Same null handling as the building load, but without a residence check.
        currentTask = new Session.LoadTask<UserResponse>(getContext()) {
            @Override
            protected void onPostExecute(UserResponse response) {
                super.onPostExecute(response);
                if (response == null) {
                    CacheLoaderFragment.this.onErrorResponse(new com.android.volley.VolleyError());
                } else {
                    executeNextAction();
                }
            }
        }.execute(UserResponse.class);
    }

    /**
     * Returns true only when some fill is queued; refresh actions are appended only in that case
     * and do not count. Example: on the first run, contains reports user and building, getCached
     * returns null for both, and there is no feed, so the queue becomes FILL_USER_MEMORY_CACHE,
     * FILL_BUILDING_MEMORY_CACHE, FILL_USER_CACHE_REFRESH, FILL_BUILDING_CACHE_REFRESH and the
     * result is true.
     */
    @Override
    public boolean initDataCache(Context context) {
        // Must run first, because every check below reads dataCache.
        super.initDataCache(context);
        pendingActions = new ArrayList<>();
        boolean refreshUserCache = dataCache.contains(UserResponse.class);
        if (!refreshUserCache) {
            pendingActions.add(CacheAction.FILL_USER_CACHE);
        }
        boolean refreshBuildingCache = dataCache.contains(BuildingResponse.class);
        if (!refreshBuildingCache) {
            pendingActions.add(CacheAction.FILL_BUILDING_CACHE);
        }

        // Checked separately from the network fills, so an empty store queues both the network
        // fill and the memory fill for each type; onResponse drops the user memory fill once the
        // network user has been saved.
        if (dataCache.getCached(UserResponse.class) == null) {
            pendingActions.add(CacheAction.FILL_USER_MEMORY_CACHE);
        }
        if (dataCache.getCached(BuildingResponse.class) == null) {
            pendingActions.add(CacheAction.FILL_BUILDING_MEMORY_CACHE);
        }
        if (dataCache.contains(Feed.class) && dataCache.getCached(Feed.class) == null) {
            pendingActions.add(CacheAction.FILL_FEED_MEMORY_CACHE);
        }

        boolean fillNeeded = !pendingActions.isEmpty();
        // With nothing to fill, no refresh is queued, so the first executeNextAction goes straight
        // to MainActivity.
        if (fillNeeded && !cacheRefreshed) {
            if (refreshUserCache) {
                pendingActions.add(CacheAction.FILL_USER_CACHE_REFRESH);
            }
            if (refreshBuildingCache) {
                pendingActions.add(CacheAction.FILL_BUILDING_CACHE_REFRESH);
            }
        }
        return fillNeeded;
    }

    @Override
    public void onBitmapFailed(Drawable drawable) {
        // Picasso load results, whether failed or loaded, only advance the queue.
        executeNextAction();
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // A refresh failure keeps the stored data and shows no dialog. Any other failure shows the
        // base dialog and wipes the store. Either way the host moves on to MainActivity.
        switch (currentAction) {
            case FILL_BUILDING_CACHE_REFRESH:
            case FILL_USER_CACHE_REFRESH:
                cacheRefreshed = true;
                pendingActions.remove(CacheAction.FILL_BUILDING_CACHE);
                pendingActions.remove(CacheAction.FILL_BUILDING_CACHE_REFRESH);
                pendingActions.remove(CacheAction.FILL_USER_CACHE_REFRESH);
                break;
            default:
                super.onErrorResponse(error);
                dataCache.clearAll();
                break;
        }
        navigateToMain(getContext());
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {

    }

    @Override
    public void onResponse(Object response) {
        // A refresh success marks refreshing as done for the process; after a network user fill,
        // the queued user memory fill is removed because save below stores the user.
        switch (currentAction) {
            case FILL_BUILDING_CACHE_REFRESH:
            case FILL_USER_CACHE_REFRESH:
                cacheRefreshed = true;
                break;
            case FILL_USER_CACHE:
                pendingActions.remove(CacheAction.FILL_USER_MEMORY_CACHE);
                break;
        }
        // A user with no residences stops the chain here: the queue is not advanced, a dialog is
        // shown instead, and the store is cleared.
        if(response instanceof UserResponse &&((UserResponse)response).getUser().getResidences().isEmpty()){
            Context context = getContext();
            String email = CredentialStore.loadCredential(context, "email");
            String text = context.getResources().getString(R.string.no_residence, email);
            ResidenceUtils.showNoResidencesDialog(getActivity(), "contact@mail.example",text,"");
            dataCache.clearAll();
        }
        else {
            // The finally block starts the next action even if save throws; the exception still
            // propagates afterwards.
            try {
                dataCache.save(response);
            } finally {
                executeNextAction();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        VolleyLog.d("%s", this);
        super.onActivityCreated(savedInstanceState);
        // pendingActions must exist by now; BaseFragment.onAttach builds it through initDataCache if
        // nothing did earlier.
        executeNextAction();
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom loadedFrom) {
        executeNextAction();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_choose_building, container, false);
    }

    @Override
    public void onDetach() {
        // Cancels any Picasso load aimed at this fragment so its callbacks cannot advance the
        // queue after detach; the queue is cleared before BaseFragment cancels the task and stops
        // the loader.
        SmartBuildingApplication.getInstance(getContext()).getPicasso().cancelRequest(this);
        if (pendingActions != null) {
            pendingActions.clear();
        }
        currentAction = null;
        super.onDetach();
    }


}
