/*
 * Hosts the flow that runs before the main screen. The first welcome fragment whose initDataCache
 * accepts the context is shown in fragmentContainer, over an animated background that runs only
 * while the activity is resumed. Forgot-password taps from the fragment go to the API with a
 * ResponseCallback bound to that fragment. A button on an AlertDialog opens MainActivity and
 * closes this screen, and needsSetup lets other activities ask whether this flow still has
 * something to show.
 */
package com.midanor.building;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.midanor.Building.R;
import com.midanor.building.drawable.CyclingTransitionDrawable;
import com.midanor.building.fragment.BaseActionFragment;
import com.midanor.building.fragment.BaseFragment;
import com.midanor.building.fragment.CacheLoaderFragment;
import com.midanor.building.fragment.LoginFragment;
import com.midanor.building.callbacks.ResponseCallback;
import com.midanor.building.model.Email;
import com.midanor.building.model.binder.AbstractBinder;
import com.midanor.building.model.binder.ForgotPasswordBinder;
import com.midanor.building.network.ApiClient;
import com.midanor.building.util.FragmentDialogs;
import com.midanor.building.util.JsonUtils;

import com.android.volley.VolleyLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WelcomeActivity extends AppCompatActivity
        implements View.OnClickListener, AbstractBinder.OnClickListener, DialogInterface.OnClickListener {

    private ApiClient apiClient;
	private CyclingTransitionDrawable loginBackground;

    /**
     * Tries fragments in list order, so LoginFragment wins over CacheLoaderFragment when both
     * accept. Fresh instances are built on every call, and null means neither applies.
     */
    public static BaseFragment findFirstAvailable(Context context) {
        for (BaseFragment fragment : getWelcomeFragments()) {
            if(fragment.initDataCache(context))
                return fragment;
        }
        return null;
    }

	private static List<? extends BaseFragment> getWelcomeFragments() {
		return new ArrayList<>(Arrays.<BaseFragment>asList(
				new LoginFragment(),
				new CacheLoaderFragment()
		));
	}

	private void applyBackground() {
		Drawable drawable = ContextCompat.getDrawable(this, R.drawable.login_background);
		// The drawable resource must be a LayerDrawable or the cast throws. The cycling wrapper is
		// kept so onResume and onPause can start and stop it.
		loginBackground = new CyclingTransitionDrawable((LayerDrawable) drawable);
		getWindow().setBackgroundDrawable(loginBackground);
	}

    /**
     * @param context
     *      Context of the current activity or application.
     * @return
     *      <code>true</code> if one of the welcome fragments is available else
     *      <code>false</code>.
     */
    public static boolean needsSetup(Context context) {
        // True means setup is still required; BaseActivity uses this to redirect here.
        return null != findFirstAvailable(context);
    }

	/**
	 * Launch the fragment specified.
	 *
	 * If there is already a main fragment replace it with the one provided.
	 *
	 * @param fragment
	 * 		{@link androidx.fragment.app.Fragment} to launch.
	 */
	public void showFragment(Fragment fragment) {
		final androidx.fragment.app.FragmentManager fm = getSupportFragmentManager();
		final androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
		// The "main_fragment" tag decides whether to replace the fragment already shown or to add
		// the first one.
		if(fm.findFragmentByTag("main_fragment") != null) {
			transaction.replace(R.id.fragmentContainer, fragment, "main_fragment");
		} else {
			transaction.add(R.id.fragmentContainer, fragment, "main_fragment");
		}
		transaction.commit();
	}

	@Override
    public void onClick(DialogInterface dialog, int which) {
        // Any button of an AlertDialog leads on to MainActivity, because which is not checked.
        if (dialog instanceof AlertDialog) {
			startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.about) {
            FragmentDialogs.showAbout(getSupportFragmentManager());
        }
    }

	@Override
	public void onClickListener(Fragment fragment, View view, AbstractBinder binder) {
		// The same callback is passed as both the success and the error listener, and it reports
		// through the fragment, which must be a BaseActionFragment. Binders other than
		// ForgotPasswordBinder are ignored.
		final ResponseCallback<String> callback = new ResponseCallback<String>(
				null, (BaseActionFragment) fragment);
		if(binder instanceof ForgotPasswordBinder) {
			Email email = ((ForgotPasswordBinder) binder).getObject();

			callback.showProgress();
			// The Email object is serialized to JSON as the request body.
			apiClient.forgotPassword(JsonUtils.createGson().toJson(email), callback, callback);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		VolleyLog.d("%s", this);

        super.onCreate(savedInstanceState);

        BaseFragment fragment = findFirstAvailable(this);

        // Nothing to show, so close the activity.
        if (fragment == null) {
            finish();
            return;
        }

		VolleyLog.d("set content view %s", this);
        setContentView(R.layout.activity_welcome);

        apiClient = SmartBuildingApplication.getInstance(this).newApiClient();
        // Runs only on a fresh start, because after recreation the fragment manager restores the
        // fragment and adding it again would duplicate it.
        if(null == savedInstanceState) {
            showFragment(fragment);
        }
		applyBackground();

        findViewById(R.id.about).setOnClickListener(this);
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(apiClient != null)
			apiClient.stop();
		loginBackground = null;
		// Clearing the window background lets go of the cycling drawable.
		getWindow().setBackgroundDrawable(null);
	}

	@Override
	protected void onPause() {
		// Paired with start in onResume so the background cycles only while the activity is in the
		// foreground.
		loginBackground.stop();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		loginBackground.start();
    }
}
