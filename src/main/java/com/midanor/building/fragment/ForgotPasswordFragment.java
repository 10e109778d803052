/*
 * Password-reset form, pre-filled with an email passed in the arguments. An email validator
 * decides whether the base action may run. The click handler copies the trimmed field text into
 * the Email object held by the binder. When the theme's themeType is "dark", the divider and both
 * buttons switch to light colors and backgrounds. newInstance must be used, because onCreateView
 * reads the DATA argument.
 */
package com.midanor.building.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.midanor.Building.R;
import com.midanor.building.databinding.ForgotPasswordBinding;
import com.midanor.building.model.Email;
import com.midanor.building.model.binder.AbstractBinder;
import com.midanor.building.model.binder.ForgotPasswordBinder;
import com.midanor.building.validation.EmailTextValidator;

public class ForgotPasswordFragment extends BaseActionFragment {

    private EditText emailField;
    private EmailTextValidator emailWatcher;
    private Email emailObject;

    public static ForgotPasswordFragment newInstance(String sendEmail) {
        ForgotPasswordFragment fragment = new ForgotPasswordFragment();

        Bundle arguments = new Bundle();
        // The value is written with putSerializable but read back with getString under the same
        // key. That works because the value is a String.
        arguments.putSerializable("DATA",sendEmail);
        fragment.setArguments(arguments);

        return fragment;
    }
    @Override
    protected boolean isValid() {
        return emailWatcher.isValid();
    }

    @Override
    public void onClickListener(Fragment fragment, View view, AbstractBinder abstractBinder) {
        emailObject.setEmail(emailField.getText().toString().trim());
        super.onClickListener(fragment, view, abstractBinder);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ForgotPasswordBinding binding = ForgotPasswordBinding.inflate(inflater, container, false);
        binding.setViewModel(this);

        emailObject = new Email();

        Context context = getContext();
        binding.setBinder(new ForgotPasswordBinder(context,emailObject));

        View view = binding.getRoot();
        emailField = (EditText) view.findViewById(R.id.email);

        emailWatcher = new EmailTextValidator(this);
        bindViews(view);

        // The empty default also covers a null argument, as from newInstance(null), so setText
        // never receives null.
        String sendEmail = getArguments().getString("DATA","");

        // The watcher is attached before setText, so the pre-filled email is validated right away
        // and the action state matches it.
        emailField.addTextChangedListener(emailWatcher);
        emailField.setText(sendEmail);

        View horizontalLine = view.findViewById(R.id.horizontalLine);
        Button closeButton = (Button) view.findViewById(R.id.closeButton);
        Button actionButton = (Button) view.findViewById(R.id.actionButton);
        TypedValue typedValue = new TypedValue();
        // If the theme lacks themeType, typedValue.string stays null, the equals check below is
        // false and the default colors remain.
        context.getTheme().resolveAttribute(R.attr.themeType, typedValue, true);
        CharSequence theme = typedValue.string;
        if("dark".equals(theme)) {

            horizontalLine.setBackgroundColor(ContextCompat.getColor(context, R.color.listItemDividerLight));

            actionButton.setTextColor(ContextCompat.getColor(context, R.color.light_button));

            closeButton.setTextColor(ContextCompat.getColor(context, R.color.light_button));

            actionButton.setBackground(ContextCompat.getDrawable(context, R.drawable.transparent_button_bg_light));
            closeButton.setBackground(ContextCompat.getDrawable(context, R.drawable.transparent_button_bg_light));

        }
        return view;
    }
}
