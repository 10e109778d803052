/*
 * Helpers shared by the Home and Building tab tests. page finds the view of a main-screen page
 * among the fragments currently added. building signs in and switches to the Building tab. sent
 * checks the last intent the app handed to another app.
 */
package com.midanor.building;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.midanor.Building.R;

/** What the Home and Building tab tests share: tapping what the user sees, the intents the app sent. */
abstract class TabJobs extends AppTest {

    /** The view of the main screen's page (HomeFragment or BuildingFragment). */
    static View page(MainActivity main, Class<? extends Fragment> page) {
        // Only fragments added to the main screen's manager are searched, and the first instance
        // of the class wins.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        // Failing with the class name tells which page was not there.
        throw new AssertionError(page.getSimpleName() + " missing");
    }

    /** Signs in as Ana and taps Building on the bottom bar; returns the main screen. */
    MainActivity building() {
        MainActivity main = signIn(ANA, ANA_PASSWORD);
        // The search is limited to the bottom bar so that only its "Building" label matches.
        tap(main.findViewById(R.id.bottomBarContainer), "Building");
        return main;
    }

    /** The last intent the app sent to another app, checked for its action and data. */
    Intent sent(String action, String data) {
        // Only front()'s side effect is used here; its return value is ignored.
        front();
        // The newest intent is the last in the list.
        Intent intent = external.get(external.size() - 1);
        assertEquals(action, intent.getAction());
        // The data is compared as scheme plus ":" plus scheme-specific part, for example
        // "geo:0,0"; an intent without data fails here with an exception.
        assertEquals(data, intent.getData().getScheme() + ":" + intent.getData().getSchemeSpecificPart());
        return intent;
    }
}
