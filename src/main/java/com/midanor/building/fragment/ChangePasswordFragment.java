/*
 * Form for setting a new password. A required-text validator on the field decides whether the base
 * action may run. The click handler copies the trimmed field text into the NewPasswordObject that
 * the binder holds, and a server reply stores that password in the credential store. onCreateView
 * must run first, because it creates the object, field and validator the other methods use.
 */
package com.midanor.building.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.midanor.Building.R;
import com.midanor.building.databinding.ChangePasswordBinding;
import com.midanor.building.model.NewPasswordObject;
import com.midanor.building.model.binder.AbstractBinder;
import com.midanor.building.model.binder.ChangePasswordBinder;
import com.midanor.building.util.CredentialStore;
import com.midanor.building.validation.RequiredTextValidator;

public class ChangePasswordFragment extends BaseActionFragment {

    private EditText passwordField;
    private RequiredTextValidator passwordWatcher;
    private NewPasswordObject passwordObject;

    public static ChangePasswordFragment newInstance() {
        return new ChangePasswordFragment();
    }

    @Override
    protected boolean isValid() {
        return passwordWatcher.isValid();
    }

    @Override
    public void onClickListener(Fragment fragment, View view, AbstractBinder abstractBinder) {
        // The copy happens before delegating, so the binder sees the current text. Because of the
        // trim, " abc " is sent as "abc", and surrounding spaces never become part of the
        // password.
        passwordObject.setPassword(passwordField.getText().toString().trim());
        super.onClickListener(fragment, view, abstractBinder);
    }

    @Override
    public void onDataReceived(Object response) {
        // The accepted password is the one a silent re-login after a 401 must send.
        CredentialStore.saveCredential(getContext(), passwordObject.getPassword(), "password");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ChangePasswordBinding binding = ChangePasswordBinding.inflate(inflater, container, false);
        binding.setViewModel(this);
        // A fresh object is made for each view. The binder and onClickListener share this same
        // instance, so the password saved in onDataReceived is the one that was sent.
        passwordObject = new NewPasswordObject();
        binding.setBinder(new ChangePasswordBinder(getContext(),passwordObject));

        View view = binding.getRoot();
        passwordField = (EditText) view.findViewById(R.id.password);

        // The fragment itself is the validator's callback, so isValid reflects what was typed.
        passwordWatcher = new RequiredTextValidator(this);

        passwordField.addTextChangedListener(passwordWatcher);
        bindViews(view);
        return view;
    }
}
