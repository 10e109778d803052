package com.midanor.building;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.midanor.Building.R;
import com.midanor.building.fragment.LoginFragment;
import com.midanor.building.model.BuildingResponse;
import com.midanor.building.model.UserResponse;

import org.junit.Test;

/** The entry jobs (notes/ui.md 1.1, 1.6): first start, login, forgot password, about, no residences, no session. */
public class EntryJobsTest extends AppTest {

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void j1FirstStartShowsLoginThenFillsCachesAndShowsHome() {
        launch();
        WelcomeActivity welcome = waitFor(WelcomeActivity.class);
        assertTrue(welcome.getSupportFragmentManager().findFragmentByTag("main_fragment") instanceof LoginFragment);

        MainActivity main = signIn(ANA, ANA_PASSWORD);
        Session session = SmartBuildingApplication.getInstance(app).getDataStore();
        assertEquals("u-100", session.getCached(UserResponse.class).getUser().getId());
        assertEquals("b-1", session.getCached(BuildingResponse.class).getBuilding().getId());
        assertEquals("Ana Silva", text(main, R.id.userFullName));
        assertEquals("101", text(main, R.id.residenceNumber));
    }
}
