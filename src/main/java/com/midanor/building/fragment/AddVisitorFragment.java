/*
 * Collects a new visitor entry: a name, optional instructions, an arrival date and time picked
 * through two dialogs in turn, and an action chosen from a spinner whose first row is a hint.
 * onCreateView builds the form and creates the Visitor handed to the AddVisitorBinder. The date
 * picker's result arrives through setDate, which opens the time picker, whose result arrives
 * through setTime. Each change re-runs isValid to enable the action button, and on submit
 * onClickListener copies the form into the Visitor and lets the base class forward it to the host
 * activity.
 */
package com.midanor.building.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.midanor.Building.R;
import com.midanor.building.adapter.HintArrayAdapter;
import com.midanor.building.databinding.AddVisitorBinding;
import com.midanor.building.model.Action;
import com.midanor.building.model.Residence;
import com.midanor.building.model.Visitor;
import com.midanor.building.model.binder.AbstractBinder;
import com.midanor.building.model.binder.AddVisitorBinder;
import com.midanor.building.util.FragmentDialogs;
import com.midanor.building.util.ResidenceUtils;
import com.midanor.building.validation.RequiredTextValidator;

import com.android.volley.VolleyLog;

import java.util.Calendar;

/**
 * Add Visitor Fragment: Displays a Dialog fragment for adding a new Visitor entry. Contains a
 * form layout:
 * <p>
 * <ul>
 * <li><b>Name</b> - Visitor name</li>
 * <li><b>Instructions</b> - Visitor instructions</li>
 * <li><b>Arrival date/time</b> - Picker for date and time</li>
 * <li><b>Action</b> - Dropdown for predefined Visitor actions
 * </ul>
 */
public class AddVisitorFragment extends BaseActionFragment implements View.OnClickListener {

    /**
     * Watches the name field only; its state is one of the three conditions in isValid.
     */
    private RequiredTextValidator validator;

    /**
     * Holds the picked arrival moment. It is cleared in onCreateView, so seconds and milliseconds
     * stay zero once the pickers have set the date, hour and minute.
     */
    private Calendar arrivalCalendar;

    private EditText nameField;

    private EditText instructionsField;

    private EditText arrivalDateField;

    private Spinner actionSpinner;

    private Visitor visitor;

    /**
     * The action is stored under the key bindTitle reads, which fills the title and the inherited
     * action field.
     */
    public static AddVisitorFragment newInstance(Action action) {
        AddVisitorFragment f = new AddVisitorFragment();
        Bundle args = new Bundle();
        args.putSerializable("INTENT_EXTRA_ACTION", action);
        f.setArguments(args);
        return f;
    }

    @Override
    protected boolean isValid() {
        String arrivalDate = arrivalDateField.getText().toString().trim();
        int actionPosition = actionSpinner.getSelectedItemPosition();
        // Position 0 of the spinner is the hint row, so a real action needs a position above 0.
        // The arrival field is filled only by setTime, so it stays empty until both pickers have
        // finished.
        return validator.isValid() && !TextUtils.isEmpty(arrivalDate) && actionPosition > 0;
    }

    /**
     * monthOfYear is zero-based, as Calendar.MONTH expects. The arrival text is not changed here;
     * it is updated in setTime.
     */
    public void setDate(int year, int monthOfYear, int dayOfMonth) {
        // user set date now set the time
        arrivalCalendar.set(Calendar.YEAR, year);
        arrivalCalendar.set(Calendar.MONTH, monthOfYear);
        arrivalCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        // Show time picker
        FragmentDialogs.showTimePickerDialog(getFragmentManager());
    }

    public void setTime(int hourOfDay, int minute) {
        arrivalCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        arrivalCalendar.set(Calendar.MINUTE, minute);

        // Formats with both date and time in the device's style; for example, a pick of 14 and 30
        // shows 14:30 or 2:30 PM beside the date. Text set this way passes no validator, so the
        // button state is refreshed explicitly.
        long timeInMillis = arrivalCalendar.getTimeInMillis();
        String formattedDateTime = DateUtils.formatDateTime(getContext(), timeInMillis, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE);
        arrivalDateField.setText(formattedDateTime);
        updateActionButton();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.arrival_date) {
            VolleyLog.d("%s", this);
            FragmentDialogs.showDatePickerDialog(getFragmentManager());
        }
    }

    @Override
    public void onClickListener(Fragment fragment, View view, AbstractBinder binder) {
        // Update action
        Visitor.Action action = null;
        int actionPosition = actionSpinner.getSelectedItemPosition();
        // Spinner positions are offset by one for the hint row: 1 is SEND_UP through 5 is
        // NO_ACCESS, so the order of add_visitor_actions must match these cases. Position 0, or
        // any other value, leaves action null.
        switch (actionPosition) {
            case 1:
                action = Visitor.Action.SEND_UP;
                break;
            case 2:
                action = Visitor.Action.PERMANENT_SEND_UP;
                break;
            case 3:
                action = Visitor.Action.ONE_TIME_UNIT_ACCESS;
                break;
            case 4:
                action = Visitor.Action.PERMANENT_UNIT_ACCESS;
                break;
            case 5:
                action = Visitor.Action.NO_ACCESS;
                break;
        }
        visitor.setAction(action);

        // Update arrival time
        visitor.setArrivalTimestamp(arrivalCalendar.getTimeInMillis());
        // Trimmed, so a name of only spaces is stored empty.
        visitor.setName(nameField.getText().toString().trim());
        visitor.setInstructions(instructionsField.getText().toString().trim());
        // Update selected Residence
        Residence selectedResidence = ResidenceUtils.getSelectedResidence(getContext());
        // With no selected residence, the visitor keeps whatever residence id it already had.
        if (selectedResidence != null) {
            visitor.setResidenceId(selectedResidence.getId());
        }
        // Forwarded last, so the receiver gets a Visitor with every form value written.
        super.onClickListener(fragment, view, binder);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AddVisitorBinding binding = AddVisitorBinding.inflate(inflater, container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        binding.setListener(this);
        visitor = new Visitor();
        // A new Visitor is created on each view creation, and onClickListener later writes the
        // form values into this instance.
        binding.setBinder(new AddVisitorBinder(this.getContext(), visitor));

        View rootView = binding.getRoot();
        bindTitle(R.string.add_to, rootView);
        // action is assigned by bindTitle just above, so this call must follow it.
        binding.setAction(action);

        nameField = (EditText) rootView.findViewById(R.id.name);
        validator = new RequiredTextValidator(this);
        nameField.addTextChangedListener(validator);
        instructionsField = (EditText) rootView.findViewById(R.id.instructions);
        arrivalDateField = (EditText) rootView.findViewById(R.id.arrival_date);
        arrivalDateField.setOnClickListener(this);

        actionSpinner = (Spinner) rootView.findViewById(R.id.actionSpinner);
        CharSequence[] actions = getContext().getResources().getTextArray(R.array.add_visitor_actions);
        // isValid and onItemSelected treat position 0 as the action_asterisk hint, which is why
        // the action switch starts at 1.
        ArrayAdapter<CharSequence> actionsAdapter = new HintArrayAdapter(getContext(), R.layout.spinner_item, R.string.action_asterisk);
        actionsAdapter.addAll(actions);
        actionsAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        actionSpinner.setAdapter(actionsAdapter);
        actionSpinner.setOnItemSelectedListener(this);
        // clear() empties every field, so only the picker values are set and the time below the
        // minute is zero.
        arrivalCalendar = Calendar.getInstance();
        arrivalCalendar.clear();
        // Must come last, because it calls updateActionButton, whose isValid reads the validator
        // and widgets assigned above.
        bindViews(rootView);
        return rootView;
    }
}
