/*
 * Hosts the two main pages, home at position 0 and building at position 1, in a ViewPager switched
 * by a bottom bar, over a background image from the cached building. Notifications arrive in two
 * ways. A payload from a tapped notification is kept in the session during onCreate and
 * rebroadcast in onStart once the local receiver is registered, and handleNotification selects the
 * announcement on the home page. Binder clicks from the pages go through dispatchBinder, where
 * only a vehicle request calls the API. onCreate and onStart also feed the rating prompt's
 * thresholds and its launch count.
 */
package com.midanor.building;

import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.midanor.Building.R;
import com.midanor.building.fragment.BaseActionFragment;
import com.midanor.building.fragment.BuildingFragment;
import com.midanor.building.fragment.HomeFragment;
import com.midanor.building.callbacks.ResponseCallback;
import com.midanor.building.model.BuildingResponse;
import com.midanor.building.model.BuildingResponseObject;
import com.midanor.building.model.binder.AbstractBinder;
import com.midanor.building.model.binder.AddToCalendarEventBinder;
import com.midanor.building.model.binder.AddVisitorBinder;
import com.midanor.building.model.binder.AddWorkOrderBinder;
import com.midanor.building.model.binder.CallVehicleBinder;
import com.midanor.building.model.binder.DeleteVisitorBinder;
import com.midanor.building.model.binder.DeleteWorkOrderBinder;
import com.midanor.building.util.AppUtils;
import com.midanor.building.util.ResidenceUtils;
import com.midanor.building.widget.BottomBarLayout;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends ActionActivity
        implements BottomBarLayout.OnItemSelectedListener {

    private ImageView backgroundView;
    private BottomBarLayout bottomBar;
    private View horizontalLine;
    private TabPagerAdapter pagerAdapter;

    private SmartBuildingMessagingService.NotificationReceiver notificationReceiver;
    private Picasso picasso;
    private androidx.viewpager.widget.ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null && getIntent().hasExtra("type")) { // a tapped notification: onStart (after any setup) hands it to the receiver
            session.save(new SmartBuildingMessagingService.NotificationPayload(getIntent().getStringExtra("id"), getIntent()));
        }
        // When setup is still needed, the app restarts and this activity finishes before any view,
        // adapter or image is created; onDestroy and onSaveInstanceState check for the null fields
        // this leaves.
        if (WelcomeActivity.needsSetup(this)) {
            AppUtils.restartApp(this);
            finish();
            return;
        }

        // On API 19 and 20 only, the status bar is made translucent through the window flag, since
        // setStatusBarColor exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
                Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            AppUtils.setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // These flags let the content lay out under the status bar, so the background image
            // reaches the top edge.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 the translucent flag is cleared and the bar is drawn transparent
            // instead, which gives the same full-bleed look.
            AppUtils.setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        picasso = SmartBuildingApplication.getInstance(this).getPicasso();

        BuildingResponseObject building = SmartBuildingApplication.getInstance(this).getDataStore()
                .getCached(BuildingResponse.class).getBuilding();

        setContentView(R.layout.activity_main);

        // The order of the addFragment calls fixes the positions that onItemSelected, onReset and
        // handleNotification rely on.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager = findViewById(R.id.fragmentContainer);
        pagerAdapter.addFragment(HomeFragment.Companion.createFragment());
        pagerAdapter.addFragment(BuildingFragment.newInstance());
        viewPager.setAdapter(pagerAdapter);

        bottomBar = findViewById(R.id.bottomBarContainer);
        bottomBar.setOnItemSelectedListener(this);
        // horizontalLine and viewPager are set before the bar's item is selected, because
        // onItemSelected uses both.
        horizontalLine = findViewById(R.id.horizontalLine);

        // Restores the index saved under SELECTED_ITEM_INDEX by onSaveInstanceState; a fresh start
        // selects the home page.
        if (savedInstanceState != null) {
            bottomBar.setSelectedItem(savedInstanceState.getInt("SELECTED_ITEM_INDEX"));
        } else {
            bottomBar.setSelectedItem(0);
        }

        backgroundView = findViewById(R.id.backgroundView);
        // Only the first image URL is used here, and a null or empty one loads nothing.
        if (!building.getImageUrls().isEmpty()) {
            String backgroundImageUrl = building.getImageUrls().get(0);
            if (!TextUtils.isEmpty(backgroundImageUrl)) {
                RequestCreator requestCreator = picasso.load(backgroundImageUrl);
                requestCreator.config(Bitmap.Config.RGB_565);
                requestCreator.fit();
                requestCreator.centerCrop();
                requestCreator.into(backgroundView);
            }
        }

        ResidenceUtils.registerDeviceToken(getApplicationContext(), null);
        // Sets the prompt thresholds: at least 1 day since the first launch, 2 launches, 1
        // completed action, and 1 day after a "Later" before asking again.
        d.d.a.b.h(new d.d.a.b.g_2(1, 2, 1, 1));
    }

    @Override
    protected void onDestroy() {
        if (picasso != null) {
            picasso.cancelRequest(backgroundView);
        }

        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (bottomBar != null) {
            outState.putInt("SELECTED_ITEM_INDEX", bottomBar.getSelectedItemIndex());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Counts a launch in SharedPreferences each time the activity starts; the first call also
        // records the first-launch time.
        d.d.a.b.k(this);

        // A fresh receiver is registered on each start and unregistered in onStop, so it only
        // receives notifications between those two calls.
        notificationReceiver = new SmartBuildingMessagingService.NotificationReceiver(this);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(notificationReceiver, new IntentFilter("com.midanor.building.ACTION_NEW_NOTIFICATION"));

        SmartBuildingMessagingService.NotificationPayload notificationPayload = session.getCached(SmartBuildingMessagingService.NotificationPayload.class);
        if (notificationPayload != null) {
            // The payload is removed before it is broadcast, so a later onStart does not deliver
            // it again.
            session.remove(SmartBuildingMessagingService.NotificationPayload.class);
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(notificationPayload.intent);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver);
    }

    private void dispatchBinder(AbstractBinder<?> binder, ResponseCallback responseCallback) {
        // These three binders dispatch nothing from here.
        if (binder instanceof AddToCalendarEventBinder ||
                binder instanceof DeleteWorkOrderBinder ||
                binder instanceof DeleteVisitorBinder) {
            return;
        }

        if (binder instanceof CallVehicleBinder) {
            // getSelectedVehicle must return a vehicle; its id names the car to request.
            String vehicleId = ((CallVehicleBinder) binder).getSelectedVehicle().getId();
            // The progress shows while the car request runs. The same callback receives both
            // success and failure.
            responseCallback.showProgress();
            apiClient.requestCar(vehicleId, responseCallback, responseCallback);

        } else if (binder instanceof AddVisitorBinder) {
        } else if (binder instanceof AddWorkOrderBinder) {

        }
    }

    @Override
    public void onReset() {
        // Page 0 is the home fragment added in onCreate; the auto-scroll restarts only if it is
        // one.
        Fragment fragment = pagerAdapter.getItem(0);
        if (fragment instanceof HomeFragment) {
            ((HomeFragment) fragment).startAutoScroll();
        }
    }

    /**
     * Acts only when page 0 is the home fragment and the payload carries a non-empty id. It
     * selects the announcement first, then refreshes a shown page (a new one loads by itself).
     */
    public void handleNotification(SmartBuildingMessagingService.NotificationPayload payload) {
        Fragment fragment = pagerAdapter.getItem(0);
        String id = payload.id;
        if (fragment instanceof HomeFragment && !TextUtils.isEmpty(id)) {
            HomeFragment homeFragment = (HomeFragment) fragment;
            homeFragment.setSelectedAnnouncementId(id);
            if (homeFragment.isResumed()) homeFragment.refresh();
        }
    }

    @Override
    public void onItemSelected(int id, boolean userSelect, BottomBarLayout.Item item) {
        // Page 0 gets black selected items on the accent color with the divider shown, and page 1
        // gets white items on the gradient with the divider hidden. Any other id only moves the
        // pager.
        switch (id) {
            case 0:
                bottomBar.setItemColors(Color.BLACK, Color.GRAY);
                bottomBar.setBackgroundResource(R.color.colorAccent);
                horizontalLine.setVisibility(View.VISIBLE);
                break;

            case 1:
                bottomBar.setItemColors(Color.WHITE, Color.GRAY);
                bottomBar.setBackgroundResource(R.drawable.horizontal_gradient);
                horizontalLine.setVisibility(View.GONE);
                break;
        }

        // false switches pages without the smooth-scroll animation.
        viewPager.setCurrentItem(id, false);
    }

    @Override
    public void onClickListener(Fragment fragment, View v, AbstractBinder binder) {
        // A null binder falls back to the base handling. Otherwise the click's fragment must be a
        // BaseActionFragment, because it is cast for the ResponseCallback.
        if (binder == null) {
            super.onClickListener(fragment, v, binder);
        } else {
            dispatchBinder(binder, new ResponseCallback<>(this, (BaseActionFragment) fragment));
        }
    }

    /**
     * Pages are only ever added, never removed. Asking getItem for a position beyond the list throws.
     */
    private static class TabPagerAdapter extends FragmentPagerAdapter {

        /**
         * Grows only through addFragment, and getCount reports its size.
         */
        private final List<Fragment> fragments = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        // Number of pages
        @Override
        public int getCount() {
            return fragments.size();
        }

        // Page at the given position
        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when its FragmentManager does not yet hold a
            // fragment for the position.
            return fragments.get(position);
        }

        public void addFragment(Fragment fragment) {
            fragments.add(fragment);
            // Notify the pager that the pages changed
            notifyDataSetChanged();
        }
    }
}
