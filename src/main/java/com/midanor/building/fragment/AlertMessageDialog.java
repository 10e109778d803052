/*
 * Shows a one-button alert whose title resource id and message travel in the fragment's argument
 * bundle, so it has to be built with newInstance. onCreateDialog reads them back and wires the OK
 * button to onClick, which passes the press on to the host activity when the activity accepts it.
 */
package com.midanor.building.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;

public class AlertMessageDialog extends AppCompatDialogFragment
        implements DialogInterface.OnClickListener {

    /**
     * The keys TITLE and MESSAGE must match the keys read in onCreateDialog. Arguments, unlike
     * constructor parameters, are restored when the system re-creates the fragment.
     */
    public static AlertMessageDialog newInstance(int titleId, String message) {

        Bundle args = new Bundle();
        args.putInt("TITLE", titleId);
        args.putString("MESSAGE", message);

        AlertMessageDialog fragment = new AlertMessageDialog();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // This needs the arguments set by newInstance; a fragment built without them gets null
        // here.
        Bundle args = getArguments();
        int titleId = args.getInt("TITLE");
        String message = args.getString("MESSAGE");

        Context context = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(titleId);
        builder.setMessage(message);
        // Passing this sends the OK press to onClick below.
        builder.setPositiveButton(android.R.string.ok, this);
        return builder.create();

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FragmentActivity context = getActivity();
        // A host that implements OnClickListener handles the OK press itself. Otherwise the dialog
        // falls back to dismiss().
        if (context instanceof DialogInterface.OnClickListener) {
            ((DialogInterface.OnClickListener)context).onClick(dialog, which);
        } else {
            dismiss();
        }
    }
}
