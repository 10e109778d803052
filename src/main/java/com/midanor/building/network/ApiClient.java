/*
 * Builds and queues Volley requests for the API, with a request class for each kind of call: a
 * parsed JSON object, the raw body as a string, a plain string with no body, or a multipart image
 * upload. Each request owns a header map that its getHeaders() fills from the Session at send
 * time. Every call except authenticate goes through enqueue with its own ReauthenticatingListener.
 * On a first HTTP 401, that listener logs in again with the stored credentials, saves the new
 * token and user id, and rebuilds the original request from its RequestFactory. All calls share
 * one requestQueue, which stop() cancels and shuts down.
 */
package com.midanor.building.network;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.midanor.Building.R;
import com.midanor.building.Session;
import com.midanor.building.SmartBuildingApplication;
import com.midanor.building.model.AuthenticationResponse;
import com.midanor.building.model.BuildingResponse;
import com.midanor.building.model.HomeResponse;
import com.midanor.building.model.Residence;
import com.midanor.building.model.UserResponse;
import com.midanor.building.model.VehicleResponse;
import com.midanor.building.model.VisitorResponse;
import com.midanor.building.model.WorkOrderResponse;
import com.midanor.building.util.AppUtils;
import com.midanor.building.util.CredentialStore;
import com.midanor.building.util.ResidenceUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.BasicNetwork;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {
    /**
     * Package-visible so that ImageUploadRequest can open the image URI through this context.
     */
    final Context context;
    private final String userAgent;
    private final Session session;
    /**
     * ReauthenticatingListener adds rebuilt requests to this queue directly.
     */
    private RequestQueue requestQueue;

    public ApiClient(Context context, boolean separateThread) {
        this.context = context;

        // In the separate-thread case, the queue from newRequestQueue is used only for its cache.
        // The queue that is kept is built by hand around that cache.
        if (separateThread) {
            // separate queue with a single network thread, sharing the default queue's cache
            requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(context);
            // The last argument is the network thread pool size, so this queue runs at most one
            // request at a time.
            requestQueue = new RequestQueue(requestQueue.getCache(), new BasicNetwork(new com.android.volley.toolbox.HurlStack()), 1);
            // A queue built with the constructor does not start its dispatchers itself, unlike one
            // from newRequestQueue. Without this call nothing added to it would be sent.
            requestQueue.start(); // start the queue
        } else {
            requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(context);
        }
        session = SmartBuildingApplication.getInstance(context).getDataStore();
        // The Scale value is the pixel size of the one_dp dimension: on a screen where 1dp is 3px,
        // the agent ends in "Scale/3.00)".
        userAgent = String.format(Locale.US, "Building/%s (%s %s; Android %s; Scale/%d.00)",
                AppUtils.getVersionName(context),
                Build.BRAND, Build.MODEL, Build.VERSION.SDK_INT,
                context.getResources().getDimensionPixelSize(R.dimen.one_dp));
    }

    /**
     * GET, POST, PUT and DELETE are printed by name. Any other method, such as the PATCH used by
     * changePassword, leaves the -X value empty.
     */
    private static void logCurl(Request<?> request) {
        StringBuilder sb = new StringBuilder();
        sb.append(">> HTTP(S) request: curl ");
        sb.append("-X \"");
        switch (request.getMethod()) {
            case Request.Method.POST: sb.append("POST"); break;
            case Request.Method.GET: sb.append("GET"); break;
            case Request.Method.PUT: sb.append("PUT"); break;
            case Request.Method.DELETE: sb.append("DELETE"); break;
        }
        sb.append("\"");
        try {
            // getBody() is called twice here and again when the request is sent. For an
            // ImageUploadRequest, each call opens and reads the whole image again.
            if (request.getBody() != null) {
                // The first replaceAll hides any string value whose key ends in "password", in any
                // letter case: {"email":"a","newPassword":"x1"} is logged as
                // {"email":"a","newPassword":"***"}.
                sb.append(" -D ");
                // password values are masked
                String body = new String(request.getBody())
                        .replaceAll("(?i)(\"[^\"]*password\"\\s*:\\s*\")[^\"]*\"", "$1***\"")
                        .replaceAll("\"", "\\\"");
                sb.append("'").append(body).append("'");
            }
            // Calling getHeaders() here also runs addCommonHeaders on the request's map, so the
            // logged headers are the ones that will be sent.
            for (String header : request.getHeaders().keySet()) {
                // the session token is masked
                String value = "token".equals(header) ? "***" : request.getHeaders().get(header);
                sb.append(" -H '").append(header).append(": ")
                        .append(value).append("'");
            }
            // Masks midanorToken values, which the booking GETs put in the query string.
            sb.append(" \"").append(request.getUrl().replaceAll("midanorToken=[^&]*", "midanorToken=***")).append("\"");
            VolleyLog.v(sb.toString());
        } catch (com.android.volley.AuthFailureError e) {
            // Only the log line is lost here; the caller still adds the request to the queue.
            VolleyLog.wtf("Unable to get body of response or headers for curl logging");
        }
    }

    //===============================================================================================
    // Common Calls
    //===============================================================================================

    final void addCommonHeaders(Map<String, String> headers) {
        // Runs on every getHeaders() call, so the token is read from the session at send time.
        // That includes a token saved after re-login. The token header is left out when the token
        // is empty.
        String authToken = session.getToken();
        if (!TextUtils.isEmpty(authToken)) {
            headers.put("token", authToken);
        }
        // These three puts replace any caller header with the same name on every getHeaders()
        // call.
        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/json");
        headers.put("User-agent", userAgent);
    }

    /**
     * Only changePassword uses this. The header is left out when the session has no user id.
     */
    private void addUserIdHeader(Map<String, String> headers) {
        String userId = session.getUserId();
        if (!TextUtils.isEmpty(userId)) {
            headers.put("userId", userId);
        }
    }

    /**
     * Always a POST. The caller's headers are copied into a new map that the request owns, so
     * addCommonHeaders writes into that copy and not into the caller's map.
     */
    private <T> Request<T> uploadImage(
            Map<String, String> headers, Uri imageUri, String path,
            Response.Listener<T> listener, Response.ErrorListener errorListener, Class<T> responseClass) {
        // The api.url property, or the built-in default, must hold one %s, which the path fills:
        // "user/7/photo" is put in at that point.
        String url = String.format(System.getProperty("api.url", "https://api.smartbuilding.example/%s"), path);

        Map requestHeaders = newHeaders();
        if (headers != null) {
            requestHeaders.putAll(headers);
        }

        // Each call gets its own listener, because the listener holds this request's retried flag
        // and its pending factory.
        ReauthenticatingListener reauthListener = new ReauthenticatingListener(context, session, this, errorListener);
        // The lambda is the RequestFactory. It captures the url, headers and URI, so a retry
        // rebuilds the same request. The first attempt gets reauthListener as its error listener;
        // a rebuilt one gets the caller's errorListener, so the caller sees a second 401 directly.
        return enqueue(requestErrorListener ->
                new ImageUploadRequest(this, Request.Method.POST, url,
                        listener, requestErrorListener, responseClass, requestHeaders, imageUri), reauthListener);
    }

    /**
     * Returns a request whose response Gson parses into responseClass. A null json sends no body,
     * as get() and requestCar do.
     */
    private <T> Request<T> sendRequest(
            int method, Map<String, String> headers, String json, String path,
            Response.Listener<T> listener, Response.ErrorListener errorListener, Class<T> responseClass) {
        String url = String.format(System.getProperty("api.url", "https://api.smartbuilding.example/%s"), path);

        Map requestHeaders = newHeaders();
        if (headers != null) {
            requestHeaders.putAll(headers);
        }

        ReauthenticatingListener reauthListener = new ReauthenticatingListener(context, session, this, errorListener);
        return enqueue(requestErrorListener ->
                new AuthJsonRequest(this, method, url, json,
                listener, requestErrorListener, responseClass, requestHeaders), reauthListener);
    }

    /**
     * The response is handed over as raw body text rather than parsed.
     */
    private Request<String> sendStringRequest(
            int method, Map<String, String> headers, String json, String path,
            Response.Listener<String> listener, Response.ErrorListener errorListener) {
        String url = String.format(System.getProperty("api.url", "https://api.smartbuilding.example/%s"), path);

        Map requestHeaders = newHeaders();
        if (headers != null) {
            requestHeaders.putAll(headers);
        }

        ReauthenticatingListener reauthListener = new ReauthenticatingListener(context, session, this, errorListener);
        return enqueue(requestErrorListener -> new AuthStringRequest(this, method, url, json,
                listener, requestErrorListener, requestHeaders), reauthListener);
    }

    /**
     * Enqueues a request that is not retried after a re-authentication.
     */
    private <T> Request<T> sendAuthRequest(
            int method, Map<String, String> headers, String json, String path,
            Response.Listener<T> listener, Response.ErrorListener errorListener, Class<T> responseClass) {
        String url = String.format(System.getProperty("api.url", "https://api.smartbuilding.example/%s"), path);

        Map requestHeaders = newHeaders();
        if (headers != null) {
            requestHeaders.putAll(headers);
        }

        // The factory is used once and no ReauthenticatingListener wraps it, so a 401 from this
        // request goes straight to errorListener and never starts another login.
        Request<T> request = new RequestFactory<T>() {
            @Override
            public Request<T> create(Response.ErrorListener errorListener) {
                return new AuthObjectRequest(ApiClient.this, method, url, json,
                        listener, errorListener, responseClass, requestHeaders);
            }
        }.create(errorListener);

        // Logs and queues the request the same way enqueue does, but stores no pending factory.
        logCurl(request);
        requestQueue.add(request);
        return request;
    }

    /**
     * Sends no body and delivers the response as a string, which the delete and booking calls use.
     */
    private Request<String> sendPlainRequest(
            int method, Map<String, String> headers, String path, Response.Listener<String> listener,
            Response.ErrorListener errorListener) {
        String url = String.format(System.getProperty("api.url", "https://api.smartbuilding.example/%s"), path);

        Map requestHeaders = newHeaders();
        if (headers != null) {
            requestHeaders.putAll(headers);
        }

        ReauthenticatingListener reauthListener = new ReauthenticatingListener(context, session, this, errorListener);
        return enqueue(requestErrorListener -> new AuthRequest(this, method, url,
                listener, requestErrorListener, requestHeaders), reauthListener);
    }

    //===============================================================================================
    // Private methods
    //===============================================================================================

    private <T> Request<T> enqueue(RequestFactory<T> requestFactory, ReauthenticatingListener reauthListener) {
        // The factory is stored before the first attempt is built, so a 401 on that attempt can
        // rebuild it. The returned object is only the first attempt; a request rebuilt after a new
        // login is a separate instance.
        reauthListener.setPendingRequest(requestFactory);
        Request<T> request = requestFactory.create(reauthListener);
        logCurl(request);
        requestQueue.add(request);
        return request;
    }

    /**
     * Each request gets a fresh mutable map, because addCommonHeaders writes into it on every
     * getHeaders() call.
     */
    private Map<String, String> newHeaders() {
        return new HashMap<>();
    }

    /**
     * If building the JSON throws, errorListener hears invalid_request_data at once, nothing is
     * queued, and null is returned.
     */
    public Request<AuthenticationResponse> authenticate(String email, String password,
                                                             Response.Listener<AuthenticationResponse> listener,
                                                             Response.ErrorListener errorListener) {
        JSONObject json = new JSONObject();
        Request<AuthenticationResponse> request = null;
        try {
            json.put("email", email);
            json.put("password", password);
            request = sendAuthRequest(Request.Method.POST, null, json.toString(), "authenticate",
                    listener, errorListener, AuthenticationResponse.class);
        } catch (JSONException e) {
            errorListener.onErrorResponse(new VolleyError(context.getString(R.string.invalid_request_data)));
        }
        return request;
    }

    /**
     * visitorId goes into the path as given, with no encoding.
     */
    public void deleteVisitor(String visitorId, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        sendPlainRequest(Request.Method.DELETE, null, String.format("visitor/%s", visitorId), listener, errorListener);
    }

    /**
     * The POST carries no body; the car id in the path is the whole request.
     */
    public void requestCar(String carId, Response.Listener<VehicleResponse> listener, Response.ErrorListener errorListener) {
        sendRequest(Request.Method.POST, null, null, String.format("car/%s/request", carId), listener, errorListener, VehicleResponse.class);
    }

    /**
     * The user id is read from the session when the call is made.
     */
    public void registerDevice(String json, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        sendStringRequest(Request.Method.POST, null, json, String.format("user/%s/device", session.getUserId()), listener, errorListener);
    }

    public void forgotPassword(String json, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        sendStringRequest(Request.Method.POST, null, json, "forgotPassword", listener, errorListener);
    }

    /**
     * The photo goes to the current session user's path and comes back parsed as a UserResponse.
     */
    public void uploadUserPhoto(Uri imageUri, Response.Listener<UserResponse> listener, Response.ErrorListener errorListener) {
        uploadImage(null, imageUri, String.format("user/%s/photo", session.getUserId()), listener, errorListener, UserResponse.class);
    }

    public void addVisitor(String json, Response.Listener<VisitorResponse> listener, Response.ErrorListener errorListener) {
        sendRequest(Request.Method.POST, null, json, "visitor", listener, errorListener, VisitorResponse.class);
    }

    public void addWorkOrder(String json, Response.Listener<WorkOrderResponse> listener, Response.ErrorListener errorListener) {
        sendRequest(Request.Method.POST, null, json, "work-order", listener, errorListener, WorkOrderResponse.class);
    }

    /**
     * The filter accepts every request, so requests rebuilt after a new login are cancelled too,
     * since they sit in the same queue.
     */
    public void cancelAll() {
        requestQueue.cancelAll(request -> true);
    }

    public void cancelBooking(String reservationId, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        sendPlainRequest(Request.Method.DELETE, null, String.format("booking/%s?motive=Canceled by resident",reservationId), listener, errorListener);
    }

    /**
     * This is the only call that adds the userId header on top of the common ones.
     */
    public void changePassword(String json, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        String path = String.format("user/%s/changePassword", session.getUserId());
        Map<String, String> headers = newHeaders();
        addUserIdHeader(headers);
        // PATCH is passed through unchanged, and logCurl prints no method name for it.
        sendStringRequest(Request.Method.PATCH, headers, json, path, listener, errorListener);
    }

    public void deleteWorkOrder(String workOrderId, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        sendPlainRequest(Request.Method.DELETE, null, String.format("work-order/%s", workOrderId), listener, errorListener);
    }

    /**
     * A general GET for any path and response class, handed back so the caller can keep or cancel
     * it.
     */
    public <T> Request<T> get(String path, Class<T> responseClass, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        return sendRequest(Request.Method.GET, null, null, path, listener, errorListener, responseClass);
    }

    /**
     * Cancels first, then stops the dispatchers, so this client's queue sends nothing more after
     * this.
     */
    public void stop() {
        cancelAll();
        requestQueue.stop();
    }

    public void getAmenityBooking(String amenityID, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // %S makes the id upper case ("ab12" becomes "AB12"). The token in the URL is fixed when
        // the factory is built, so a rebuilt request keeps this query token while its header token
        // is read again.
        sendPlainRequest(Request.Method.GET, null, String.format("amenity/%S/booking?midanorToken=%s", amenityID, session.getToken()), listener, errorListener);
    }

    public void getBuilding(Response.Listener<BuildingResponse> listener, Response.ErrorListener errorListener) {
        // The path is "building/" followed by the building selected in ResidenceUtils.
        sendRequest(Request.Method.GET, null, null, String.format("%s/%s","building", ResidenceUtils.getSelectedBuildingId(context)), listener, errorListener, BuildingResponse.class);
    }

    /**
     * With no residence selected, the failure is reported at once as a VolleyError wrapping an
     * IllegalStateException, and nothing is queued.
     */
    public void getHome(Response.Listener<HomeResponse> listener, Response.ErrorListener errorListener) {
        Residence residence = ResidenceUtils.getSelectedResidence(context);
        if (residence != null) {
            sendRequest(Request.Method.GET, null, null, String.format("home/user/%s/building/%s/residence/%s", session.getUserId(), ResidenceUtils.getSelectedBuildingId(context), residence.getId()), listener, errorListener, HomeResponse.class);
        } else {
            errorListener.onErrorResponse(new VolleyError(new IllegalStateException()));
        }
    }

    public void getServiceBooking(String serviceId, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // Built the same way as getAmenityBooking: %S upper-cases the id and the session token
        // rides in the query.
        sendPlainRequest(Request.Method.GET, null, String.format("service/%S/booking?midanorToken=%s", serviceId, session.getToken()), listener, errorListener);
    }

    public void getUser(Response.Listener<UserResponse> listener, Response.ErrorListener errorListener) {
        // The path is "user/" followed by the session user id read at call time.
        sendRequest(Request.Method.GET, null, null, String.format("%s/%s", "user", session.getUserId()), listener, errorListener, UserResponse.class);
    }

    //==============================================================================================

    /**
     * An interface to instantiate a new request whenever one needs to be retried, such as after
     * a session expiration has taken place.
     */
    interface RequestFactory<T> {
        /**
         * Taking the error listener as a parameter lets one factory build the first attempt with
         * the re-login listener and the retry with the caller's listener.
         */
        Request<T> create(Response.ErrorListener errorListener);
    }

    /**
     * Serves as the error listener of one request and as both listeners of the login request it
     * starts.
     */
    private static class ReauthenticatingListener implements Response.ErrorListener, Response.Listener<AuthenticationResponse> {
        private final Context context;
        private final Response.ErrorListener errorListener;
        private final Session session;
        private final ApiClient apiClient;
        private RequestFactory pendingRequest;
        /**
         * Once set, this stays true, so each listener starts at most one new login.
         */
        private boolean retried;

        public ReauthenticatingListener(Context context, Session session, ApiClient apiClient,
                                        Response.ErrorListener errorListener) {
            this.context = context;
            this.session = session;
            this.apiClient = apiClient;
            this.errorListener = errorListener;
        }

        /**
         * The success listener captured by the factory is the caller's original listener, so a
         * successful retry reaches the caller as if nothing had failed.
         */
        @Override
        public void onResponse(AuthenticationResponse response) {
            // save authentication information
            String authToken = response.getToken();
            String userId = response.getUserId();
            // Stores the new values under the "token" and "userId" keys of the session.
            session.putPref("token", authToken);
            session.putPref("userId", userId);

            if (pendingRequest != null) {
                // re-enqueue original request
                Request<?> request = pendingRequest.create(errorListener);
                // The rebuilt request goes into the queue directly, so it is not logged and gets
                // no new re-login listener.
                apiClient.requestQueue.add(request);
            }
        }

        public void setPendingRequest(RequestFactory pendingRequest) {
            this.pendingRequest = pendingRequest;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // If the re-login fails, onErrorResponse runs again with retried already true, so the
            // login error goes to the caller.
            if (!retried) {
                com.android.volley.NetworkResponse networkResponse = error.networkResponse;
                // Only an HTTP 401 that carries a network response starts a new login; timeouts
                // and other statuses go to the caller. A GsonRequest's ApiError keeps the network
                // response, so the status code can still be read here.
                if (networkResponse != null && networkResponse.statusCode == 401) {
                    // session is no longer valid, re-login now
                    String email = CredentialStore.loadCredential(context, "email");
                    String password = CredentialStore.loadCredential(context, "password");
                    apiClient.authenticate(email, password, this, this);
                    // Volley posts its results to the main thread, so this flag is set before the
                    // login's own result can come back here.
                    retried = true;
                    return;
                }
            }
            errorListener.onErrorResponse(error);
        }
    }
}
