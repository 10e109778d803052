/*
 * Maps this app's data-binding layouts to their binding classes so the data-binding library can
 * bind inflated views. A layout resource id is first turned into a small local index through
 * layoutIds. The root view's tag is then checked against the expected tag string before the
 * binding object is built. getLayoutId works the other way, from tag to resource id, through
 * InnerLayoutIdLookup, and collectDependencies adds the base-adapters mapper beside this one.
 * Adding a layout means adding it in all three places with a matching index and tag.
 */
package com.midanor.building;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.midanor.Building.R;
import com.midanor.building.databinding.ActionStatusBindingImpl;
import com.midanor.building.databinding.UnitListItemBindingImpl;
import com.midanor.building.databinding.VehicleListItemBindingImpl;
import com.midanor.building.databinding.CallVehicleBindingImpl;
import com.midanor.building.databinding.ChangePasswordBindingImpl;
import com.midanor.building.databinding.ForgotPasswordBindingImpl;
import com.midanor.building.databinding.SwitchUnitBindingImpl;
import com.midanor.building.databinding.SimpleDialogOverlayBindingImpl;
import com.midanor.building.databinding.FragmentSimpleDialogBindingImpl;
import com.midanor.building.databinding.ListItemAmenityBindingImpl;
import com.midanor.building.databinding.ListItemEventBindingImpl;
import com.midanor.building.databinding.ListItemServiceBindingImpl;
import com.midanor.building.databinding.ActionGridBindingImpl;
import com.midanor.building.databinding.AddVisitorBindingImpl;
import com.midanor.building.databinding.AddWorkOrderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
    /**
     * Keys are layout resource ids and values are the local indexes 1 to 15 used by the switch in
     * getDataBinder. The capacity of 15 matches the number of entries.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(15);

    static {
        // Each index must equal the switch case that builds its binding. For example,
        // list_item_unit is 14 here and handled by case 14 below.
        layoutIds.put(R.layout.footer_action_view_model, 1);
        layoutIds.put(R.layout.footer_actions_view_model, 2);
        layoutIds.put(R.layout.fragment_add_visitor, 3);
        layoutIds.put(R.layout.fragment_add_work_order, 4);
        layoutIds.put(R.layout.fragment_call_vehicle, 5);
        layoutIds.put(R.layout.fragment_change_password, 6);
        layoutIds.put(R.layout.fragment_forgot_password, 7);
        layoutIds.put(R.layout.fragment_switch_unit, 8);
        layoutIds.put(R.layout.fragment_view_model_image_top, 9);
        layoutIds.put(R.layout.fragment_view_model_simple_dialog, 10);
        layoutIds.put(R.layout.list_item_amenity, 11);
        layoutIds.put(R.layout.list_item_event, 12);
        layoutIds.put(R.layout.list_item_service, 13);
        layoutIds.put(R.layout.list_item_unit, 14);
        layoutIds.put(R.layout.list_item_vehicle, 15);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Returns a list holding just the base-adapters mapper, which the data-binding library
        // consults alongside this one.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, and the indexes start at 1. So 0 means
        // the layout is not one of these, and the method falls through to return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout whose root has no tag cannot be matched to a binding, so this is a
            // hard error rather than a null result.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Example: R.layout.list_item_unit gives 14, the root tag must be
            // "layout/list_item_unit_0", and a UnitListItemBindingImpl is returned; any other tag
            // throws with the tag received. Binding class names do not follow layout names:
            // footer_action_view_model builds ActionStatusBindingImpl.
            switch(localizedLayoutId) {
                case  1: {
                    // Only the tag ending in _0 is accepted for each layout; any other value
                    // throws rather than returning null.
                    if("layout/footer_action_view_model_0".equals(tag)) {
                        return new ActionStatusBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for footer_action_view_model is invalid. Received: " + tag);
                }
                case  2: {
                    if("layout/footer_actions_view_model_0".equals(tag)) {
                        return new ActionGridBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for footer_actions_view_model is invalid. Received: " + tag);
                }
                case  3: {
                    if("layout/fragment_add_visitor_0".equals(tag)) {
                        return new AddVisitorBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_add_visitor is invalid. Received: " + tag);
                }
                case  4: {
                    if("layout/fragment_add_work_order_0".equals(tag)) {
                        return new AddWorkOrderBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_add_work_order is invalid. Received: " + tag);
                }
                case  5: {
                    if("layout/fragment_call_vehicle_0".equals(tag)) {
                        return new CallVehicleBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_call_vehicle is invalid. Received: " + tag);
                }
                case  6: {
                    if("layout/fragment_change_password_0".equals(tag)) {
                        return new ChangePasswordBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
                }
                case  7: {
                    if("layout/fragment_forgot_password_0".equals(tag)) {
                        return new ForgotPasswordBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_forgot_password is invalid. Received: " + tag);
                }
                case  8: {
                    if("layout/fragment_switch_unit_0".equals(tag)) {
                        return new SwitchUnitBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_switch_unit is invalid. Received: " + tag);
                }
                case  9: {
                    if("layout/fragment_view_model_image_top_0".equals(tag)) {
                        // Despite its layout name, fragment_view_model_image_top is bound with
                        // SimpleDialogOverlayBindingImpl. The simple-dialog layout below uses
                        // FragmentSimpleDialogBindingImpl.
                        return new SimpleDialogOverlayBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_view_model_image_top is invalid. Received: " + tag);
                }
                case  10: {
                    if("layout/fragment_view_model_simple_dialog_0".equals(tag)) {
                        return new FragmentSimpleDialogBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_view_model_simple_dialog is invalid. Received: " + tag);
                }
                case  11: {
                    if("layout/list_item_amenity_0".equals(tag)) {
                        return new ListItemAmenityBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_amenity is invalid. Received: " + tag);
                }
                case  12: {
                    if("layout/list_item_event_0".equals(tag)) {
                        return new ListItemEventBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_event is invalid. Received: " + tag);
                }
                case  13: {
                    if("layout/list_item_service_0".equals(tag)) {
                        return new ListItemServiceBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_service is invalid. Received: " + tag);
                }
                case  14: {
                    if("layout/list_item_unit_0".equals(tag)) {
                        return new UnitListItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_unit is invalid. Received: " + tag);
                }
                case  15: {
                    if("layout/list_item_vehicle_0".equals(tag)) {
                        return new VehicleListItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_vehicle is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for an unknown layout id, because every known index either returns a
        // binding or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array yields null before any lookup.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // For a known layout only the first view's tag is checked. This form never builds a
            // binding, so once the tag is present it always returns null.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * The layout id for a root tag such as "layout/list_item_unit_0", or 0 when the tag is not one
     * of this app's binding layouts.
     */
    @Override
    public int getLayoutId(String tag) {
        if(tag == null) {
            return 0;
        }
        Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    /**
     * The bindings use bare variable ids and the app has no BR class, so there is no name to give
     * for any of them; the merged mapper then asks the base-adapters mapper.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    /**
     * Held in a nested class so the map is built only when getLayoutId first reads it, under
     * Java's class initialization rules. Binding by layout id alone never builds it.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Keys must match the tag strings tested in getDataBinder exactly, and values must be the
         * layout ids used in layoutIds. Otherwise the tag-to-layout and layout-to-binding lookups
         * disagree.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

        static {
            sKeys.put("layout/footer_action_view_model_0", R.layout.footer_action_view_model);
            sKeys.put("layout/footer_actions_view_model_0", R.layout.footer_actions_view_model);
            sKeys.put("layout/fragment_add_visitor_0", R.layout.fragment_add_visitor);
            sKeys.put("layout/fragment_add_work_order_0", R.layout.fragment_add_work_order);
            sKeys.put("layout/fragment_call_vehicle_0", R.layout.fragment_call_vehicle);
            sKeys.put("layout/fragment_change_password_0", R.layout.fragment_change_password);
            sKeys.put("layout/fragment_forgot_password_0", R.layout.fragment_forgot_password);
            sKeys.put("layout/fragment_switch_unit_0", R.layout.fragment_switch_unit);
            sKeys.put("layout/fragment_view_model_image_top_0", R.layout.fragment_view_model_image_top);
            sKeys.put("layout/fragment_view_model_simple_dialog_0", R.layout.fragment_view_model_simple_dialog);
            sKeys.put("layout/list_item_amenity_0", R.layout.list_item_amenity);
            sKeys.put("layout/list_item_event_0", R.layout.list_item_event);
            sKeys.put("layout/list_item_service_0", R.layout.list_item_service);
            sKeys.put("layout/list_item_unit_0", R.layout.list_item_unit);
            sKeys.put("layout/list_item_vehicle_0", R.layout.list_item_vehicle);
        }
    }
}
