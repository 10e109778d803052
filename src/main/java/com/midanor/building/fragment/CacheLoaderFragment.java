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

import d.a.a.v;
import d.e.a.c0;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the queued cache actions one at a time; each completion callback starts the next one, and
 * an empty queue opens the main screen.
 */
public class CacheLoaderFragment extends BaseFragment implements d.a.a.p.b, c0 {
    private enum CacheAction {
        FILL_BUILDING_CACHE,
        FILL_USER_CACHE,
        FILL_BUILDING_MEMORY_CACHE,
        FILL_USER_MEMORY_CACHE,
        FILL_BUILDING_CACHE_REFRESH,
        FILL_USER_CACHE_REFRESH,
        FILL_FEED_MEMORY_CACHE
    }
    private List<CacheAction> pendingActions;
    private CacheAction currentAction;
    /**
     * Static, so it is shared by all instances: once one refresh has finished or failed, later
     * instances queue no refresh actions.
     */
    private static boolean cacheRefreshed;

    /**
     * The refresh actions use the same loaders as the first fills; they differ only in how f and i
     * react.
     */
    private void executeNextAction() {
        v.b("%s", this);
        if (pendingActions.isEmpty()) {
            v.b("no more actions");
            navigateToMain(z());
        } else {
            // Set before the request starts, because f and i decide what to do from currentAction.
            currentAction = pendingActions.remove(0);
            v.b("to execute %s, %d left", currentAction, pendingActions.size());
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
        currentTask = new Session.LoadTask<BuildingResponse>(z()) {
            @Override
            protected void onPostExecute(BuildingResponse response) {
                super.onPostExecute(response);
                if (response == null) {
                    CacheLoaderFragment.this.f(new d.a.a.u());
                } else {
                    // If the cached building is not the selected residence's building, it is
                    // dropped from the cache but the queue still goes on. An empty building id
                    // skips this check.
                    Residence residence = ResidenceUtils.getSelectedResidence(z());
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
        currentTask = new Session.LoadTask<Feed>(z()) {
            @Override
            protected void onPostExecute(Feed feed) {
                super.onPostExecute(feed);
                // A missing feed does not stop the queue, unlike the user and building loads.
                executeNextAction();
            }
        }.execute(Feed.class);
    }

    private void fillUserCache() {
        // Without a user id no user request can be made, so this is reported through f as an error
        // for the current action.
        if (TextUtils.isEmpty(dataCache.getUserId())) {
            f(new d.a.a.u());
        } else {
            dataLoader.getUser(this, this);
        }
    }

    private void fillUserMemoryCache() {
        currentTask = new Session.LoadTask<UserResponse>(z()) {
            @Override
            protected void onPostExecute(UserResponse response) {
                super.onPostExecute(response);
                if (response == null) {
                    CacheLoaderFragment.this.f(new d.a.a.u());
                } else {
                    executeNextAction();
                }
            }
        }.execute(UserResponse.class);
    }

    /**
     * Builds the queue in this order: network fills for data not yet stored, loads into memory,
     * the feed load, and refreshes last. Returns true only when some work other than a refresh is
     * queued.
     */
    @Override
    public boolean initDataCache(Context context) {
        super.initDataCache(context);
        pendingActions = new ArrayList<>();
        // Data already stored is refreshed later, not filled now.
        boolean refreshUserCache = dataCache.contains(UserResponse.class);
        if (!refreshUserCache) {
            pendingActions.add(CacheAction.FILL_USER_CACHE);
        }
        boolean refreshBuildingCache = dataCache.contains(BuildingResponse.class);
        if (!refreshBuildingCache) {
            pendingActions.add(CacheAction.FILL_BUILDING_CACHE);
        }

        if (dataCache.getCached(UserResponse.class) == null) {
            pendingActions.add(CacheAction.FILL_USER_MEMORY_CACHE);
        }
        if (dataCache.getCached(BuildingResponse.class) == null) {
            pendingActions.add(CacheAction.FILL_BUILDING_MEMORY_CACHE);
        }
        if (dataCache.contains(Feed.class) && dataCache.getCached(Feed.class) == null) {
            pendingActions.add(CacheAction.FILL_FEED_MEMORY_CACHE);
        }

        // Worked out before the refreshes are appended, so refreshes alone never make this true.
        boolean fillMemory = !pendingActions.isEmpty();
        if (fillMemory && !cacheRefreshed) {
            if (refreshUserCache) {
                pendingActions.add(CacheAction.FILL_USER_CACHE_REFRESH);
            }
            if (refreshBuildingCache) {
                pendingActions.add(CacheAction.FILL_BUILDING_CACHE_REFRESH);
            }
        }
        return fillMemory;
    }

    @Override
    public void e(Drawable drawable) {
        executeNextAction();
    }

    @Override
    public void f(d.a.a.u error) {
        // Refresh errors show no dialog. They stop further refreshes in this process. Any other
        // error shows the dialog and clears the whole cache. Both paths go straight to the main
        // screen and skip the rest of the queue.
        switch (currentAction) {
            case FILL_BUILDING_CACHE_REFRESH:
            case FILL_USER_CACHE_REFRESH:
                cacheRefreshed = true;
                pendingActions.remove(CacheAction.FILL_BUILDING_CACHE);
                pendingActions.remove(CacheAction.FILL_BUILDING_CACHE_REFRESH);
                pendingActions.remove(CacheAction.FILL_USER_CACHE_REFRESH);
                break;
            default:
                super.f(error);
                dataCache.clearAll();
                break;
        }
        navigateToMain(z());
    }

    @Override
    public void g(Drawable drawable) {

    }

    @Override
    public void i(Object response) {
        // After a network user fill, the saved response makes the queued user memory load
        // unneeded.
        switch (currentAction) {
            case FILL_BUILDING_CACHE_REFRESH:
            case FILL_USER_CACHE_REFRESH:
                cacheRefreshed = true;
                break;
            case FILL_USER_CACHE:
                pendingActions.remove(CacheAction.FILL_USER_MEMORY_CACHE);
                break;
        }
        // A user with no residences gets a dialog, the cache is cleared and the queue stops, so
        // this screen stays open.
        if(response instanceof UserResponse &&((UserResponse)response).getUser().getResidences().isEmpty()){
            Context context = z();
            String email = CredentialStore.loadCredential(context, "email");
            String text = context.getResources().getString(R.string.no_residence, email);
            ResidenceUtils.showNoResidencesDialog(s(), "contact@mail.example",text,"");
            dataCache.clearAll();
        }
        else {
            // The finally makes the queue go on even if saving throws; the exception still
            // propagates afterwards.
            try {
                dataCache.save(response);
            } finally {
                executeNextAction();
            }
        }
    }

    @Override
    public void j0(Bundle savedInstanceState) {
        v.b("%s", this);
        super.j0(savedInstanceState);
        // pendingActions must exist by now; BaseFragment.m0 builds it through initDataCache if
        // nothing did earlier.
        executeNextAction();
    }

    @Override
    public void m(Bitmap bitmap, d.e.a.t.e_2 loadedFrom) {
        executeNextAction();
    }

    @Override
    public View t0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_choose_building, container, false);
    }

    @Override
    public void x0() {
        SmartBuildingApplication.getInstance(z()).getApiClient().d(this);
        // pendingActions is null if initDataCache never ran.
        if (pendingActions != null) {
            pendingActions.clear();
        }
        currentAction = null;
        super.x0();
    }


}
