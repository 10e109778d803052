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
     * The title is a string resource id and the message is literal text. The keys "TITLE" and
     * "MESSAGE" must match the ones read in onCreateDialog.
     */
    public static AlertMessageDialog newInstance(int titleId, String message) {

        Bundle args = new Bundle();
        args.putInt("TITLE", titleId);
        args.putString("MESSAGE", message);

        AlertMessageDialog fragment = new AlertMessageDialog();
        fragment.u1(args);
        return fragment;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Bundle args = x();
        int titleId = args.getInt("TITLE");
        String message = args.getString("MESSAGE");

        Context context = s();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.p(titleId);
        builder.h(message);
        builder.n(android.R.string.ok, this);
        return builder.a();

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FragmentActivity context = s();
        // A host that implements OnClickListener handles the OK press itself. Otherwise the dialog
        // falls back to H1().
        if (context instanceof DialogInterface.OnClickListener) {
            ((DialogInterface.OnClickListener)context).onClick(dialog, which);
        } else {
            H1();
        }
    }
}
