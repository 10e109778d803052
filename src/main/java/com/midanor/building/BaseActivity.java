/*
 * Base for screens that require setup to be complete. onCreate runs ActionActivity's setup, then
 * sends the user to the welcome flow and finishes if a welcome fragment is still available.
 * Otherwise it turns on the action bar's Up button, which returns to the declared parent activity.
 */
package com.midanor.building;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;

import com.midanor.building.util.AppUtils;

public abstract class BaseActivity extends ActionActivity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After this early return the activity is already finishing, so subclasses should check
        // isFinishing() before building their layout.
        if(WelcomeActivity.needsSetup(this)) {
            AppUtils.startWelcome(this);
            finish();
            return;
        }

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if(null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
		}
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the Up button is handled here; every other item goes to the superclass.
        switch (item.getItemId()) {
        case android.R.id.home:
            // Respond to the action bar's Up/Home button
            Intent upIntent = NavUtils.getParentActivityIntent(this);
            if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
                //
                // This activity is NOT part of this app's task, so create a new task
                // when navigating up, with a synthesized back stack.
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
                stackBuilder.addNextIntentWithParentStack(upIntent);
                stackBuilder.startActivities();
            } else {
                //
                // This activity is part of this app's task, so simply
                // navigate up to the logical parent activity.
                upIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                NavUtils.navigateUpTo(this, upIntent);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);

    }
}
