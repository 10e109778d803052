/*
 * Concrete binding for the call-vehicle layout that records setter calls as bits in dirtyFlags and
 * applies them in executeBindings. The bits are 0x2 binder, 0x4 viewModel, 0x8 action, 0x10 car,
 * 0x20 vehicle and 0x40 full rebind. Each mask in the pass pairs one or two of them with 0x40. The
 * car flag picks the drawable for the vehicle image, and the vehicle fills the requesting_car
 * title. The viewModel and binder go to the included footer binding, whose own pass runs last.
 */
package com.midanor.building.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.midanor.Building.R;
import com.midanor.building.adapter.ViewBinders;
import com.midanor.building.fragment.BaseActionFragment;
import com.midanor.building.model.Action;
import com.midanor.building.model.VehicleBaseObject;
import com.midanor.building.model.VehicleResponseObject;
import com.midanor.building.model.binder.AbstractBinder;

public class CallVehicleBindingImpl extends CallVehicleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots: 0 the root, 1 the vehicle image, 2 the title text, 3 the included footer and
        // 4 to 9 the views listed by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(
            0, new String[] {"footer_action_view_model"}, new int[] {3}, new int[] {R.layout.footer_action_view_model});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.defaultVehicleImage, 4);
        sViewsWithIds.put(R.id.titleContainer, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.vehicleRequestContainer, 7);
        sViewsWithIds.put(R.id.progressBar, 8);
        sViewsWithIds.put(R.id.itemsView, 9);
    }
    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x40.
     */
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final ImageView vehicleImage;
    @NonNull
    private final TextView titleText;

    public CallVehicleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CallVehicleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes a local field count of 1; onFieldChange below returns false for any field.
        super(bindingComponent, root, 1
            , (com.midanor.building.databinding.ActionStatusBinding) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.vehicleImage = (ImageView) bindings[1];
        this.vehicleImage.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
        // Schedules a first full pass, so the title and image are bound even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void setAction(@Nullable Action Action) {
        this.action = Action;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable BaseActionFragment ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setCar(boolean Car) {
        this.car = Car;
        synchronized(this) {
            // The bit is set even when the value is unchanged, so the drawable is fetched again on
            // the next pass.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setBinder(@Nullable com.midanor.building.model.binder.AbstractBinder Binder) {
        this.binder = Binder;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setVehicle(@Nullable VehicleResponseObject Vehicle) {
        this.vehicle = Vehicle;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids the setters notify: 1 action, 3 viewModel, 4 car, 5 binder and 9 vehicle. Any
        // other id returns false.
        switch(variableId) {
            case 1 :
                setAction((Action) variable);
                return true;
            case 3 :
                setViewModel((BaseActionFragment) variable);
                return true;
            case 4 :
                setCar((Boolean) variable);
                return true;
            case 5 :
                setBinder((com.midanor.building.model.binder.AbstractBinder) variable);
                return true;
            case 9 :
                setVehicle((VehicleResponseObject) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No variable is observable, so no field change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and cleared together under the lock; a setter that runs during the
        // pass sets a new bit and brings on another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // binder
        AbstractBinder binder = this.binder;
        // viewModel
        BaseActionFragment viewModel = this.viewModel;
        // action
        Action action = this.action;
        // car
        boolean car = this.car;
        // vehicle
        VehicleBaseObject vehicle = this.vehicle;

        android.graphics.drawable.Drawable carOrVehicleDrawable = null;
        java.lang.String requestingCarText = null;
        java.lang.String vehicleBrand = null;
        java.lang.String vehicleModel = null;
        java.lang.String vehicleTicketNumber = null;

        // Runs when car changed or on a full rebind (0x10 or 0x40). Example: setCar(true) alone
        // gives flags 0x10, 0x10 & 0x50 is nonzero, and the car drawable is loaded through the
        // image view's context; with car false the vehicle drawable is used instead.
        if ((dirtyFlags & 0x50L) != 0) {
            if((dirtyFlags & 0x50L) != 0) {
                if(car) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read car ? @drawable/car : @drawable/vehicle
                    carOrVehicleDrawable = car ? androidx.appcompat.content.res.AppCompatResources.getDrawable(vehicleImage.getContext(), R.drawable.car) : androidx.appcompat.content.res.AppCompatResources.getDrawable(vehicleImage.getContext(), R.drawable.vehicle);
            }
        if ((dirtyFlags & 0x60L) != 0) {

                // When vehicle is null the three strings stay null and are still passed as the
                // three format arguments of requesting_car, in the order brand, model, ticket
                // number, so the title is set even without a vehicle.
                if (vehicle != null) {
                    // read vehicle.brand
                    vehicleBrand = vehicle.getBrand();
                    // read vehicle.model
                    vehicleModel = vehicle.getModel();
                    // read vehicle.ticketNumber
                    vehicleTicketNumber = vehicle.getTicketNumber();
                }

                // read @string/requesting_car with brand, model and ticket number
                    requestingCarText = titleText.getResources().getString(R.string.requesting_car, vehicleBrand, vehicleModel, vehicleTicketNumber);
            }
        // batch finished
        if ((dirtyFlags & 0x44L) != 0) {
            this.footerAction.setListener(viewModel);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            this.footerAction.setBinder(binder);
        }
        // This block and the icon block below both write to vehicleImage; when a pass carries both
        // bits, for example the full rebind 0x40, the icon call runs second.
        if ((dirtyFlags & 0x50L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.vehicleImage, carOrVehicleDrawable);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            ViewBinders.loadActionIcon(this.vehicleImage, action);
        }
        // Uses the same mask as the title computation above, so the text is set only in a pass
        // where requestingCarText was computed.
        if ((dirtyFlags & 0x60L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, requestingCarText);
        }
        // The footer's own bindings run after it received the listener and binder, so it reflects
        // them in this same pass.
        ViewDataBinding.executeBindingsOn(this.footerAction);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's bits first, then asks the footer.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (footerAction.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the flags with the full-rebind bit and invalidates the footer as well
            // before requesting a pass.
            dirtyFlags = 0x40L;
        }
        footerAction.invalidateAll();
        requestRebind();
    }

}
