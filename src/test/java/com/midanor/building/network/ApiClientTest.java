/*
 * Checks ApiClient against the running server: sign-in success and the error it returns, the
 * repeat sign-in that a rejected token triggers, and reading a list total from the X-Total-Count
 * header. Results come back through the success and error callbacks into one-element arrays that
 * await polls.
 */
package com.midanor.building.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import com.android.volley.VolleyError;
import com.midanor.building.model.AuthenticationResponse;
import com.midanor.building.model.UserResponse;
import com.midanor.building.util.CredentialStore;

import org.junit.Test;

public class ApiClientTest extends ServerTest {

    @Test
    public void loginAnswersTokenAndUserIdOrTheServersMessage() {
        AuthenticationResponse[] got = new AuthenticationResponse[1];
        client.authenticate("ana@mail.example", "harbor-101", r -> got[0] = r, e -> fail(e.toString()));
        await(() -> got[0] != null);
        assertEquals("u-100", got[0].getUserId());
        assertFalse(got[0].getToken().isEmpty());

        VolleyError[] error = new VolleyError[1];
        client.authenticate("ana@mail.example", "wrong", r -> fail(), e -> error[0] = e);
        await(() -> error[0] != null);
        // A failed sign-in reaches the error callback as GsonRequest.ApiError, whose error
        // response holds the server's message.
        assertEquals("The e-mail or password is incorrect.",
                ((GsonRequest.ApiError) error[0]).getErrorResponse().getUserMessage());
    }

    @Test
    public void unknownTokenLogsInAgainOnceWithTheStoredCredentials() {
        // Sets up a session whose token the server will reject, with stored credentials for the
        // repeat sign-in; saveCredential takes the value first and the key second.
        session.putPref("userId", "u-100");
        session.putPref("token", "unknown");
        CredentialStore.saveCredential(app, "ana@mail.example", "email");
        CredentialStore.saveCredential(app, "wrong", "password");
        VolleyError[] error = new VolleyError[1];
        client.getUser(r -> fail(), e -> error[0] = e);
        await(() -> error[0] != null);
        // The repeat sign-in with the wrong stored password failed, so the error reached the
        // caller and the token was left as it was.
        assertEquals("unknown", session.getToken());

        CredentialStore.saveCredential(app, "harbor-101", "password");
        UserResponse[] got = new UserResponse[1];
        client.getUser(r -> got[0] = r, e -> fail(e.toString()));
        await(() -> got[0] != null);
        assertEquals("u-100", got[0].getUser().getId());
        // With the right password stored, the same call succeeds and the session holds the new
        // token.
        assertNotEquals("unknown", session.getToken());
    }

    /** Takes its total only from the header: Gson leaves the transient field alone. */
    public static class HeaderOnlyListResponse {
        transient Long total;

        public void setTotal(Long total) {
            this.total = total;
        }
    }

    @Test
    public void listTotalComesFromXTotalCount() {
        signIn();
        HeaderOnlyListResponse[] got = new HeaderOnlyListResponse[1];
        // The limit is 5 yet the total is 60, because the header counts the whole list, not the
        // page.
        client.get("delivery/residence/r-101/user/u-100?offset=0&limit=5", HeaderOnlyListResponse.class,
                r -> got[0] = r, e -> fail(e.toString()));
        await(() -> got[0] != null);
        assertEquals(Long.valueOf(60), got[0].total);
    }
}
