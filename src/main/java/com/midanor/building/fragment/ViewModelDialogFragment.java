/*
 * Shows a dialog or bottom sheet whose content is described by a serializable AbstractBinder taken
 * from the arguments. onCreateDialog restores the binder and takes the bottom-sheet choice from
 * it. onCreateView picks one of two data-binding layouts by the binder's layout id and binds the
 * binder, this fragment and a timestamp. A rebind callback adds links to the content text after
 * every binding pass and is removed in onDestroyView.
 */
package com.midanor.building.fragment;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.midanor.Building.R;
import com.midanor.building.databinding.FragmentSimpleDialogBinding;
import com.midanor.building.databinding.ViewModelImageTopBinding;
import com.midanor.building.model.binder.AbstractBinder;

import java.io.Serializable;

public class ViewModelDialogFragment extends BaseActionFragment {
    private AbstractBinder binder;
    private ViewDataBinding binding;
    private androidx.databinding.OnRebindCallback bindingCallback;

    /**
     * The timestamp is boxed to a Long by putSerializable, so getLong in onCreateView still reads it.
     */
    public static ViewModelDialogFragment newInstance(Serializable data, long timestamp) {
        ViewModelDialogFragment fragment = new ViewModelDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DATA", data);
        bundle.putSerializable("TIMESTAMP", timestamp);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The binder must be restored here, because onCreateView switches on its layout and runs after the
        // dialog is created.
        binder = (AbstractBinder)getArguments().getSerializable("DATA");
        binder.setContext(getContext());
        // Set before super.onCreateDialog so the value is in place while the base class builds the dialog.
        bottomSheet = binder.isBottomSheet();
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        TypedValue attr = new TypedValue();
        Resources.Theme theme = getContext().getTheme();
        // Only themes whose themeType attribute resolves to the string "dark" get a stronger dim,
        // 0.84 on a scale where 1 is fully dark. FLAG_DIM_BEHIND is set so that the dim amount
        // takes effect.
        if (theme.resolveAttribute(R.attr.themeType, attr, true) && "dark".equals(attr.string)) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount =  0.84f;
            params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(params);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Both layouts receive the same binder, view model and timestamp.
        switch (binder.getLayoutResId()) {
            case R.layout.fragment_view_model_simple_dialog:
                FragmentSimpleDialogBinding simpleDialogBinding = FragmentSimpleDialogBinding.inflate(inflater, container, false);
                binding = simpleDialogBinding;
                simpleDialogBinding.setBinder(binder);
                simpleDialogBinding.setViewModel(this);
                simpleDialogBinding.setTimestamp(bundle.getLong("TIMESTAMP"));
                break;
            case R.layout.fragment_view_model_image_top:
                ViewModelImageTopBinding dataBinding = ViewModelImageTopBinding.inflate(inflater, container, false);
                binding = dataBinding;
                dataBinding.setBinder(binder);
                dataBinding.setViewModel(this);
                dataBinding.setTimestamp(bundle.getLong("TIMESTAMP"));
                break;
            default:
                break;
        }
        View view = binding.getRoot();
        bindViews(view);
        // Runs after each binding pass, so links are added again whenever the bound text changes;
        // layouts with no TextView under android.R.id.content are left alone.
        bindingCallback = new androidx.databinding.OnRebindCallback() {
            @Override
            public void onBound(ViewDataBinding viewDataBinding) {
                super.onBound(viewDataBinding);
                TextView textView = binding.getRoot().findViewById(android.R.id.content);
                if (textView != null) {
                    Linkify.addLinks(textView, Linkify.ALL);
                }
            }
        };
        binding.addOnRebindCallback(bindingCallback);
        // Delete actions get the dangerous-action colour; this reads actionButton after bindViews
        // has run on the new view.
        if (binder.getActionResourceId() == R.string.delete) {
            actionButton.setTextColor(androidx.core.content.ContextCompat.getColor(actionButton.getContext(), R.color.dangerousActionText));
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the callback registered in onCreateView, so it does not outlive the view.
        binding.removeOnRebindCallback(bindingCallback);
    }
}
