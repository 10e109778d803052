/*
 * A parameterized test over the app's data-binding layouts. Each case gives a layout, the exact
 * generated Impl class expected, a setter lambda, a reader lambda and the value that should show.
 * The single test inflates the layout in a themed AppCompatActivity through DataBindingUtil and
 * checks the binding's class. It then applies the setter, executes pending bindings and compares
 * what the reader returns. An Integer expected value is a string resource, resolved before the
 * comparison.
 */
package com.midanor.building.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.midanor.Building.R;
import com.midanor.building.fragment.BaseActionFragment;
import com.midanor.building.model.AmenityResponseObject;
import com.midanor.building.model.Email;
import com.midanor.building.model.NewPasswordObject;
import com.midanor.building.model.ResidenceResponseObject;
import com.midanor.building.model.ServiceResponseObject;
import com.midanor.building.model.VehicleResponseObject;
import com.midanor.building.model.Visitor;
import com.midanor.building.model.WorkOrder;
import com.midanor.building.model.WorkOrderResponseObject;
import com.midanor.building.model.binder.AbstractBinder;
import com.midanor.building.model.binder.AddToCalendarEventBinder;
import com.midanor.building.model.binder.AddVisitorBinder;
import com.midanor.building.model.binder.AddWorkOrderBinder;
import com.midanor.building.model.binder.AmenityInfoBinder;
import com.midanor.building.model.binder.ChangePasswordBinder;
import com.midanor.building.model.binder.DeleteWorkOrderBinder;
import com.midanor.building.model.binder.ForgotPasswordBinder;
import com.midanor.building.model.binder.SwitchUnitBinder;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;

/** Each data-binding layout inflates through the app's mapper into its Impl, and a set value shows. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class BindingLayoutsTest {
    /**
     * Gson's fromJson reads leniently, so single quotes and unquoted names parse.
     */
    private static final String AMENITY = "{name:'Roof pool',location:'Level 9',allowBookings:true}";
    private static final String VEHICLE = "{brand:'Tesla',model:'Model 3',ticketNumber:'T-42'}";
    /**
     * Static, because the ClickedViewModel instance is created inside the cases lambda and holds
     * no reference to a test instance.
     */
    private static boolean clicked;

    /** The view model the switch-unit footer calls back when its button is clicked. */
    public static class ClickedViewModel extends BaseActionFragment<Object> {
        @Override
        public void onClickListener(Fragment fragment, View view, AbstractBinder binder) {
            clicked = true;
        }
    }

    private final int layout;
    private final Class<?> impl;
    private final BiConsumer<ViewDataBinding, Context> set;
    private final Function<ViewDataBinding, Object> read;
    private final Object shown;

    /**
     * The name parameter serves only as the test's display name through "{0}" and is not stored.
     */
    public BindingLayoutsTest(String name, int layout, Class<?> impl, BiConsumer<ViewDataBinding, Context> set,
            Function<ViewDataBinding, Object> read, Object shown) {
        this.layout = layout;
        this.impl = impl;
        this.set = set;
        this.read = read;
        this.shown = shown;
    }

    /**
     * The generic B lets each case's lambdas use fields of its concrete Impl. The unchecked use is
     * sound because the test asserts the binding's exact class before calling set or read.
     */
    @SuppressWarnings("unchecked")
    private static <B extends ViewDataBinding> Object[] row(int layout, Class<B> impl, BiConsumer<B, Context> set,
            Function<B, Object> read, Object shown) {
        return new Object[] {impl.getSimpleName(), layout, impl, set, read, shown};
    }

    private static <T> T json(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    /** The Impl keeps its bound views in private fields. */
    private static String text(ViewDataBinding binding, String field) {
        try {
            // getDeclaredField searches only the Impl class itself, not its superclasses.
            java.lang.reflect.Field view = binding.getClass().getDeclaredField(field);
            view.setAccessible(true);
            return ((TextView) view.get(binding)).getText().toString();
        } catch (ReflectiveOperationException e) {
            // Wrapping a reflection failure as an AssertionError turns a renamed or missing field
            // into a test failure.
            throw new AssertionError(e);
        }
    }

    /** Footer views by the ids BaseActionFragment looks up. */
    private static String text(ViewDataBinding binding, int id) {
        // Footer views are found by id from the root, because they are included views, not fields
        // of the Impl.
        return ((TextView) binding.getRoot().findViewById(id)).getText().toString();
    }

    @Parameters(name = "{0}")
    public static List<Object[]> cases() {
        // Each case reads one value: for example, the footer case expects R.string.cancel resolved
        // to text, and the switch-unit case expects true only if performClick found a listener and
        // that listener set the flag.
        return Arrays.asList(
            row(R.layout.footer_action_view_model, ActionStatusBindingImpl.class,
                (b, c) -> b.setBinder(new SwitchUnitBinder(c, Collections.emptyList())),
                b -> b.actionButton.getText().toString(), R.string.cancel),
            row(R.layout.footer_actions_view_model, ActionGridBindingImpl.class,
                (b, c) -> b.setBinder(new AmenityInfoBinder(c, json(AMENITY, AmenityResponseObject.class))),
                b -> b.firstLabel.getText().toString(), R.string.reserve),
            row(R.layout.fragment_add_visitor, AddVisitorBindingImpl.class,
                (b, c) -> b.setBinder(new AddVisitorBinder(c, new Visitor())),
                b -> text(b, R.id.actionButton), R.string.send),
            row(R.layout.fragment_add_work_order, AddWorkOrderBindingImpl.class,
                (b, c) -> b.setBinder(new AddWorkOrderBinder(c, new WorkOrder())),
                b -> text(b, R.id.defaultActionErrorMessage), R.string.there_was_an_error_adding_work_order),
            row(R.layout.fragment_call_vehicle, CallVehicleBindingImpl.class,
                (b, c) -> b.setVehicle(json(VEHICLE, VehicleResponseObject.class)),
                b -> text(b, "titleText"), "Requesting your Tesla Model 3 (ticket T-42)"),
            row(R.layout.fragment_change_password, ChangePasswordBindingImpl.class,
                (b, c) -> b.setBinder(new ChangePasswordBinder(c, new NewPasswordObject())),
                b -> text(b, R.id.actionButton), R.string.save),
            row(R.layout.fragment_forgot_password, ForgotPasswordBindingImpl.class,
                (b, c) -> b.setBinder(new ForgotPasswordBinder(c, new Email())),
                b -> text(b, R.id.actionStatusMessage), R.string.instructions_sent),
            row(R.layout.fragment_switch_unit, SwitchUnitBindingImpl.class,
                (b, c) -> b.setViewModel(new ClickedViewModel()),
                b -> b.footerAction.actionButton.performClick() && clicked, true),
            row(R.layout.fragment_view_model_image_top, SimpleDialogOverlayBindingImpl.class,
                (b, c) -> b.setBinder(new AmenityInfoBinder(c, json(AMENITY, AmenityResponseObject.class))),
                b -> text(b, "titleView"), "Roof pool"),
            row(R.layout.fragment_view_model_simple_dialog, FragmentSimpleDialogBindingImpl.class,
                (b, c) -> b.setBinder(new DeleteWorkOrderBinder(c,
                    json("{location:'Kitchen',description:'Leaking tap'}", WorkOrderResponseObject.class))),
                b -> text(b, "titleView"), "Kitchen"),
            row(R.layout.list_item_amenity, ListItemAmenityBindingImpl.class,
                (b, c) -> b.setAmenity(json(AMENITY, AmenityResponseObject.class)),
                b -> text(b, "locationView"), "Level 9"),
            row(R.layout.list_item_event, ListItemEventBindingImpl.class,
                (b, c) -> b.setEvent(new AddToCalendarEventBinder(c, null, AddToCalendarEventBinder.DAY_ITEM, null, "Monday", null)),
                b -> text(b, "dayOfWeekView"), "Monday"),
            row(R.layout.list_item_service, ListItemServiceBindingImpl.class,
                (b, c) -> b.setService(json("{name:'Dry cleaning'}", ServiceResponseObject.class)),
                b -> text(b, "nameView"), "Dry cleaning"),
            row(R.layout.list_item_unit, UnitListItemBindingImpl.class,
                (b, c) -> b.setUnit(json("{number:'12B'}", ResidenceResponseObject.class)),
                b -> text(b, "numberText"), "12B"),
            row(R.layout.list_item_vehicle, VehicleListItemBindingImpl.class,
                (b, c) -> b.setVehicle(json(VEHICLE, VehicleResponseObject.class)),
                b -> text(b, "vehicleNameText"), "Tesla Model 3"));
    }

    @Test
    public void inflatesIntoItsImplAndShowsTheSetValue() {
        // The activity takes the manifest's application theme, AppTheme.
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // No parent and attachToRoot false, so the binding's root stays a detached view.
        ViewDataBinding binding = DataBindingUtil.inflate(activity.getLayoutInflater(), layout, null, false);
        // assertSame on the class fails if the app's mapper returns a different Impl for this
        // layout.
        assertSame(impl, binding.getClass());
        set.accept(binding, activity);
        // Data binding defers updates to the next frame, so without this call the reader would see
        // the layout's initial text.
        binding.executePendingBindings();
        // For Integer expectations the string is resolved with the same activity context the
        // binder received.
        assertEquals(shown instanceof Integer ? activity.getString((Integer) shown) : shown, read.apply(binding));
    }
}
