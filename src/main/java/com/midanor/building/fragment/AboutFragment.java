/*
 * Shows a dialog with the app name joined to the installed version name, plus an email address.
 * Tapping the address opens a resident email composer for whatever text that view shows.
 */
package com.midanor.building.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.midanor.Building.R;
import com.midanor.building.util.AppUtils;
import com.midanor.building.util.ResidenceUtils;

/**
 * About Fragment
 */
public class AboutFragment extends AppCompatDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_about, container);
        TextView appNameView = (TextView) v.findViewById(R.id.appName);

        String verName = AppUtils.getVersionName(getContext());
        // The version name is passed as the format argument of the app_name_ver resource, so that
        // resource must hold a placeholder for it.
        appNameView.setText(getContext().getString(R.string.app_name_ver, verName));
        final TextView emailAddress = (TextView) v.findViewById(R.id.emailAddress);
        emailAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address is read from the view at click time, so it comes from the layout
                // text rather than from a constant.
                String emailAddressStr = emailAddress.getText().toString();
                ResidenceUtils.composeResidentEmail(getActivity(), emailAddressStr, "");
            }
        });
        return v;
    }
}
