/*
 * Saves a credential, reads it back under the same key, and checks that clearCredentials removes
 * it so that a later load gives null.
 */
package com.midanor.building.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CredentialStoreTest {

    @Test
    public void givesBackWhatItStoredUntilCleared() {
        Application app = RuntimeEnvironment.getApplication();
        CredentialStore.saveCredential(app, "harbor-101", "password");
        assertEquals("harbor-101", CredentialStore.loadCredential(app, "password"));
        CredentialStore.clearCredentials(app);
        assertNull(CredentialStore.loadCredential(app, "password"));
    }
}
