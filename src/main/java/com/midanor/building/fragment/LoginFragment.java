/*
 * Login screen. The email and password validators keep the login button enabled only while both
 * fields pass, and login starts from the button or the keyboard Done action. attemptLogin stores
 * the typed credentials, shows a progress bar and calls the data loader with this fragment as both
 * the success and the error listener. A reply stores the token and user id and opens the main
 * screen; an error shows a dialog, clears the credentials and restores the form. The email typed
 * so far is kept in the UI preferences and restored on resume.
 */
package com.midanor.building.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.midanor.Building.R;
import com.midanor.building.model.AuthenticationResponse;
import com.midanor.building.util.CredentialStore;
import com.midanor.building.util.FragmentDialogs;
import com.midanor.building.validation.EmailTextValidator;
import com.midanor.building.validation.RequiredFieldValidator;
import com.midanor.building.validation.TextValidator;

public class LoginFragment extends BaseFragment implements View.OnClickListener, com.android.volley.Response.Listener<AuthenticationResponse>, TextView.OnEditorActionListener {

    private EditText emailField;
    private EditText passwordField;
    private View loginButton;
    private TextValidator emailWatcher;
    private TextValidator passwordWatcher;
    private SharedPreferences preferences;
    private ProgressBar progressBar;
    private View forgotButton;
    private boolean loginInProgress;

    private void attemptLogin() {
        // loginInProgress blocks a second request until onResponse or onErrorResponse clears it. A
        // null dataLoader makes the whole call a no-op, with no progress shown.
        if (!loginInProgress) {
            if (dataLoader != null) {
                showProgress();

                String email = emailField.getText().toString();
                String password = passwordField.getText().toString();

                Context context = getContext();

                // Credentials are saved before the server answers; onErrorResponse clears them
                // again if login fails.
                CredentialStore.saveCredential(context, password, "password");
                CredentialStore.saveCredential(context, email, "email");

                dataLoader.authenticate(email, password, this,this);
                loginInProgress = true;
            }
        }
    }

    private void onLoginSuccess(final AuthenticationResponse authResponse) {
        String userToken = authResponse.getToken();
        String userId = authResponse.getUserId();

        // Token and user id are written before navigating, so the next screen can read them.
        dataCache.putPref("token", userToken);
        dataCache.putPref("userId", userId);
        navigateToMain(getContext());
    }

    @Override
    public boolean initDataCache(Context context) {
        super.initDataCache(context);
        // Returns true when the user id or the token is null or empty, and false only when both
        // are present.
        return (TextUtils.isEmpty(dataCache.getUserId())
                || TextUtils.isEmpty(dataCache.getToken()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the email that saveEmailInput stored, or an empty string on first run. The
        // attached email watcher then revalidates the field.
        emailField.setText(preferences.getString("EMAIL_INPUT_FIELD", ""));
    }

    @Override
    public void onResponse(AuthenticationResponse response) {
        loginInProgress = false;
        onLoginSuccess(response);
    }

    private boolean isFormFilled() {
        return emailWatcher.isValid() && passwordWatcher.isValid();
    }

    private void updateLoginButton() {
        loginButton.setEnabled(isFormFilled());
    }

    private void showForm() {
        loginButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    private void showProgress() {
        loginButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        loginInProgress = false;
        // Every error path shows the incorrect-credentials message through the base dialog,
        // whatever the error was.
        super.showErrorDialog(error, R.string.the_username_or_password_is_incorrect);
        CredentialStore.clearCredentials(getContext());
        showForm();

    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so the preferences are ready before any watcher
        // callback calls saveEmailInput.
        this.preferences = context.getSharedPreferences("UI", Context.MODE_PRIVATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);

        // Both validators share one listener; saveEmailInput tells them apart by reference.
        TextValidator.Listener listener = new FieldChangeListener();
        this.emailWatcher = new EmailTextValidator(listener);
        this.passwordWatcher = new RequiredFieldValidator(listener);

        this.emailField = (EditText) view.findViewById(R.id.email);
        emailField.addTextChangedListener(emailWatcher);

        this.passwordField = (EditText) view.findViewById(R.id.password);
        passwordField.addTextChangedListener(passwordWatcher);
        // The password field's Done key is routed to onEditorAction.
        passwordField.setOnEditorActionListener(this);

        this.loginButton = view.findViewById(R.id.login);
        loginButton.setOnClickListener(this);

        this.forgotButton = view.findViewById(R.id.forgot);
        forgotButton.setOnClickListener(this);

        this.progressBar = (ProgressBar) view.findViewById(R.id.loginProgressBar);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login:
                attemptLogin();
                break;
            case R.id.forgot:
                // The current email text is passed on, so the reset dialog opens pre-filled.
                FragmentDialogs.showForgotPasswordDialog(getFragmentManager(),emailField.getText().toString());
                break;

        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
                // This is the same check that enables the button, so the Done key cannot start a
                // login with invalid fields.
                if (isFormFilled()) {
                    attemptLogin();
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the default Done handling still runs.
        return false;
    }

    private class FieldChangeListener implements TextValidator.Listener {

        @Override
        public void onInputChanged(TextValidator validator, CharSequence input) {
          saveEmailInput(validator, input);
        }

        @Override
        public void onValidityChanged(TextValidator validator, boolean validity) {
            updateLoginButton();
        }
    }


    private void saveEmailInput(TextValidator validator, CharSequence input){
        // The check compares references, so only the email watcher's input is saved and the
        // password never reaches preferences.
        if(validator == emailWatcher){
            preferences.edit().putString("EMAIL_INPUT_FIELD", input.toString()).apply();
        }
    }
}
