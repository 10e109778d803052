/*
 * Shared base for the action dialogs. Subclasses inflate a layout holding the common footer, call
 * bindTitle to read the Action argument, then call bindViews last to wire the action button, close
 * button, progress bar and message views. isValid, overridden by subclasses, decides whether the
 * action button is enabled, and it is rechecked whenever a text validator or spinner reports a
 * change. A click is forwarded to the host activity if it listens for binder clicks, and the show
 * methods switch the footer between its progress, error, status and close-only states. Dismissing
 * resets an ActionActivity host.
 */
package com.midanor.building.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.widget.TextViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.midanor.Building.R;
import com.midanor.building.ActionActivity;
import com.midanor.building.model.Action;
import com.midanor.building.model.ErrorResponse;
import com.midanor.building.model.binder.AbstractBinder;
import com.midanor.building.validation.TextValidator;

/**
 * Base Fragment for General Action fragments to be presented in a Dialog. Defines the positive
 * Action button which submits a form/action, and a close button to dismiss the dialog when the
 * action is finished.
 * <p>
 * Initializes these buttons, as well as an optional close button, and displays an error message
 * when an error occurs.
 */
public class BaseActionFragment<T> extends AppCompatDialogFragment implements AbstractBinder.OnClickListener, TextValidator.Listener, AdapterView.OnItemSelectedListener {

    /**
     * The views below are set only by bindViews, so the show and hide methods need it to have run.
     */
    private View divider;
    protected Button actionButton;
    private Button closeButton;
    protected ProgressBar progressBar;
    protected TextView defaultErrorMessage;
    protected TextView customErrorMessage;
    protected TextView statusMessage;
    /**
     * Read from the INTENT_EXTRA_ACTION argument by bindTitle; it stays null until then, or if the
     * layout has no title view.
     */
    protected Action action;
    /**
     * When true, onCreateDialog builds a material bottom sheet dialog with this fragment's theme
     * instead of the default dialog.
     */
    protected boolean bottomSheet;

    @Override
    public void dismiss() {
        super.dismiss();
        d.d.a.b.p(getContext());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (bottomSheet) {
            return new BottomSheetDialog(getContext(), getTheme());
        }
        return super.onCreateDialog(savedInstanceState);
    }

    /**
     * The default always allows the action; subclasses add their own form checks.
     */
    protected boolean isValid() {
        return true;
    }

    public void hideErrorMessages() {
        defaultErrorMessage.setVisibility(View.INVISIBLE);
        customErrorMessage.setVisibility(View.INVISIBLE);
    }

    public void showErrorResponse(ErrorResponse response) {
    }

    protected void updateActionButton() {
        // Each validity change funnels here, so the button reflects the latest isValid result.
        actionButton.setEnabled(isValid());
    }

    protected void bindViews(View rootView) {
        actionButton = (Button) rootView.findViewById(R.id.actionButton);
        closeButton = (Button) rootView.findViewById(R.id.closeButton);
        progressBar = (ProgressBar) rootView.findViewById(R.id.actionProgressBar);
        defaultErrorMessage = (TextView) rootView.findViewById(R.id.defaultActionErrorMessage);
        customErrorMessage = (TextView) rootView.findViewById(R.id.customActionErrorMessage);
        statusMessage = (TextView) rootView.findViewById(R.id.actionStatusMessage);
        divider = rootView.findViewById(R.id.horizontalLine);

        // Runs isValid at once, so subclasses must assign every widget isValid reads before
        // calling this.
        updateActionButton();
    }

    public void bindTitle(int prefixTextId, View rootView) {
        TextView textView = (TextView) rootView.findViewById(R.id.title);
        Bundle args = getArguments();
        // The action is read only when both the arguments and a title view exist; without a title
        // view the action field stays null too.
        if (args != null) {
            if (textView != null) {
                action = (Action) args.getSerializable("INTENT_EXTRA_ACTION");
                // An action with a null or empty title leaves the layout's title text unchanged.
                // Otherwise prefixTextId is used as a format string with the title as its
                // argument.
                if (action != null && !TextUtils.isEmpty(action.getTitle())) {
                    textView.setText(getString(prefixTextId, action.getTitle()));
                }
            }
        }
    }

    /**
     * Final state after an action: only the close button remains, with the divider shown above it.
     */
    public void showCloseOnly() {
        divider.setVisibility(View.VISIBLE);
        actionButton.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        closeButton.setVisibility(View.VISIBLE);
    }

    public void showCustomError(String message) {
        // A null or empty message falls back to the default error text. Neither branch hides the
        // other message, so callers clear them with hideErrorMessages.
        if (!TextUtils.isEmpty(message)) {
            customErrorMessage.setVisibility(View.VISIBLE);
            customErrorMessage.setText(message);
        } else {
            defaultErrorMessage.setVisibility(View.VISIBLE);
        }
    }

    public void showProgress() {
        // The progress bar takes the action button's place, and the divider is hidden while the
        // request runs.
        actionButton.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        divider.setVisibility(View.INVISIBLE);
    }

    public void showStatusMessage() {
        // Clears both error messages, so a status shown after a failed attempt is not mixed with
        // the old error.
        divider.setVisibility(View.VISIBLE);
        defaultErrorMessage.setVisibility(View.INVISIBLE);
        customErrorMessage.setVisibility(View.INVISIBLE);
        statusMessage.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the bound item again after an operation on it: the overlay goes and the bindings run
     * again.
     */
    public void reload() {
        View rootView = getView();
        View overlay = rootView.findViewById(R.id.overlayOperation);
        // Layouts without the overlay view skip this step.
        if (overlay != null) {
            overlay.setVisibility(View.GONE);
        }
        ViewDataBinding binding = DataBindingUtil.findBinding(rootView);
        if (binding != null) {
            // invalidateAll marks every binding expression stale, and executePendingBindings
            // applies them now instead of on the next frame.
            binding.invalidateAll();
            binding.executePendingBindings();
        }
    }

    /**
     * The footer's close button.
     */
    public void onSecondaryButtonClick() {
        dismiss();
    }

    @Override
    public void onInputChanged(TextValidator validator, CharSequence input) {
    }

    public void onDataReceived(T object) {
        // override in inheriting fragment
    }

    @Override
    public void onValidityChanged(TextValidator validator, boolean isValid) {
        updateActionButton();
    }

    @Override
    public void onClickListener(Fragment fragment, View view, AbstractBinder binder) {
        FragmentActivity activity = getActivity();
        // A host that does not implement the listener receives nothing, so the click is dropped.
        // This fragment is passed as the source.
        if (activity instanceof AbstractBinder.OnClickListener) {
            ((AbstractBinder.OnClickListener) activity).onClickListener(this, view, binder);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        FragmentActivity activity = getActivity();
        // Lets an ActionActivity host return to its starting state whenever any of these dialogs
        // closes.
        if (activity instanceof ActionActivity) {
            ((ActionActivity) activity).onReset();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // A null view skips both the restyle and the validity check.
        if (view == null) {
            return;
        }
        // Position 0 gets the hint style and every other position the primary style, so a spinner
        // still at 0 looks like a placeholder.
        int styleId = (position == 0 && view instanceof TextView) ? R.style.HintTextMedium : R.style.PrimaryTextMedium;
        TextViewCompat.setTextAppearance((TextView) view, styleId);
        updateActionButton();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Losing the selection can make isValid false, so the button is rechecked.
        updateActionButton();
    }
}
