/*
 * Base for view binders. Each subclass wraps one model object of type T and answers what a detail
 * layout asks for: layout resource, title, body text, header image, subtitles, and the string
 * resources for an action button with its success and failure messages. The base methods return 0
 * or null, so a subclass overrides only what its screen uses. The constructor stores the
 * application context and the object, then calls prepareActions. Subclasses fill the actions list
 * there with entries built by the nested Action factories, and callers read them through
 * hasActions and getAction.
 */
package com.midanor.building.model.binder;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.midanor.Building.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Object holder to abstract an entity with all its necessary fields to show on a specific layout
 *
 * @param <T> a mObject
 */
public abstract class AbstractBinder<T> implements Serializable
{

    /**
     * Action has a name, an icon and a type
     */
    public static class Action<T> implements Serializable
    {

        /**
         * Label shown for the action: a string resource in the fixed factories, or the custom
         * action's title in getCustomAction.
         */
        public String name;

        /**
         * Drawable chosen by getActionDrawable from the type; 0 when the type has no icon.
         */
        public int iconResId;

        public String iconUrl;

        /**
         * Binder that offered this action; set by every fixed factory and left null by
         * getCustomAction.
         */
        public AbstractBinder<T> item;

        /**
         * Payload copied from a custom action's content; the fixed factories leave it null.
         */
        public String content;

        public Type type;

        /**
         * Every fixed factory takes the same steps: load the label with the given context, set the
         * type, derive the icon from that type, and link back to the binder.
         */
        public static <T> Action<T> getContactAction(final Context context,
        final AbstractBinder<T> item) {
            final Action<T> action = new Action<>();
            action.name = context.getString(R.string.contact);
            action.type = Type.CONTACT;
            action.iconResId = getActionDrawable(action.type);
            action.item = item;
            return action;
        }

        public static <T> Action<T> getReserveAction(final Context context,
        final AbstractBinder<T> item) {
            final Action<T> action = new Action<>();
            action.name = context.getString(R.string.reserve);
            action.type = Type.RESERVE;
            action.iconResId = getActionDrawable(action.type);
            action.item = item;
            return action;
        }

        public static <T> Action<T> getDirectionsAction(final Context context,
        final AbstractBinder<T> item) {
            final Action<T> action = new Action<>();
            action.name = context.getString(R.string.directions);
            action.type = Type.DIRECTIONS;
            action.iconResId = getActionDrawable(action.type);
            action.item = item;
            return action;
        }

        public static <T> Action<T> getUrlAction(final Context context,
        final AbstractBinder<T> item) {
            final Action<T> action = new Action<>();
            action.name = context.getString(R.string.website);
            action.type = Type.URL;
            action.iconResId = getActionDrawable(action.type);
            action.item = item;
            return action;
        }

        public static <T> Action<T> getCancelEventAction(final Context context,
        final AbstractBinder<T> item) {
            final Action<T> action = new Action<>();
            action.name = context.getString(R.string.cancel_event);
            action.type = Type.CANCEL_RESERVATION;
            action.iconResId = getActionDrawable(action.type);
            action.item = item;
            return action;
        }

        public static <T> Action<T> getEventAction(final Context context,
        final AbstractBinder<T> item) {
            final Action<T> action = new Action<>();
            action.name = context.getString(R.string.save_event);
            action.type = Type.EVENT;
            action.iconResId = getActionDrawable(action.type);
            action.item = item;
            return action;
        }

        public static <T> Action<T> getShareAction(final Context context,
        final AbstractBinder<T> item) {
            final Action<T> action = new Action<>();
            action.name = context.getString(R.string.share);
            action.type = Type.SHARE;
            action.iconResId = getActionDrawable(action.type);
            action.item = item;
            return action;
        }

        /**
         * ANNOUNCEMENT through WORK_ORDERS, and any type not listed, map to NONE; DOCUMENTS and
         * URL both map to URL. A null argument throws NullPointerException, because Java cannot
         * switch on a null enum.
         */
        private static Type mapActionType(final com.midanor.building.model.Action.Type actionType) {
            switch (actionType) {
                case ANNOUNCEMENT:
                case BOOKINGS:
                case DELIVERIES:
                case PAY_RENT:
                case REQUEST_VEHICLE:
                case SETTINGS:
                case VISITORS:
                case WORK_ORDERS: {
                    return Type.NONE;
                }
                case ATTACHMENT: {
                    return Type.ATTACHMENT;
                }
                case CALL: {
                    return Type.CALL;
                }
                case DOCUMENTS:
                case URL: {
                    return Type.URL;
                }
                case DIRECTIONS: {
                    return Type.DIRECTIONS;
                }
                case EMAIL: {
                    return Type.EMAIL;
                }
                case TEXT: {
                    return Type.TEXT;
                }
                default: {
                    return Type.NONE;
                }
            }
        }

        /**
         * Returns null when the model type maps to NONE, so callers must check the result before
         * adding it. Otherwise the action takes its title and content from the model, gets its
         * icon from the mapped type, and has no linked binder. For example, a DOCUMENTS action
         * becomes a URL action with the url drawable.
         */
        public static Action<Void> getCustomAction(final Context context,
        final com.midanor.building.model.Action customAction) {
            Action<Void> action = null;
            final Type type = mapActionType(customAction.getType());
            if (type != Type.NONE) {
                action = new Action<>();
                action.name = customAction.getTitle();
                action.type = type;
                action.content = customAction.getContent();
                action.iconResId = getActionDrawable(type);
            }
            return action;
        }

        /**
         * CALL and CONTACT share one icon. NONE falls to the default and returns 0, which Android
         * never assigns to a real resource.
         */
        private static int getActionDrawable(final Type type) {
            switch (type) {
                case ATTACHMENT: {
                    return R.drawable.attachment;
                }
                case URL: {
                    return R.drawable.url;
                }
                case DIRECTIONS: {
                    return R.drawable.directions;
                }
                case EMAIL: {
                    return R.drawable.email;
                }
                case CALL:
                case CONTACT: {
                    return R.drawable.call;
                }
                case TEXT: {
                    return R.drawable.text;
                }
                case RESERVE: {
                    return R.drawable.booking;
                }
                case SHARE: {
                    return R.drawable.share;
                }
                case EVENT: {
                    return R.drawable.calendar;
                }
                case CANCEL_RESERVATION: {
                    return R.drawable.close;
                }
                default: {
                    return 0;
                }
            }
        }

        @SuppressWarnings("WeakerAccess")
        public enum Type
        {

            /**
             * NONE marks a model action with no binder counterpart; getCustomAction drops it.
             */
            ATTACHMENT, URL, DIRECTIONS, EMAIL, CALL, TEXT, RESERVE, CANCEL_RESERVATION, CONTACT, SHARE, EVENT, NONE;
        }
    }

    /**
     * A click listener on an item
     */
    public interface OnClickListener
    {
        void onClickListener(Fragment fragment, View view, AbstractBinder targetObject);
    }

    // Store object to be initialized
    protected final T mObject;

    // Not serialized; restore it with setContext after deserialization
    protected transient Context mContext;

    // Actions offered for the object
    protected List<Action> actions = new ArrayList<>();


    /**
     * Keeps the application context, so the binder does not hold on to an activity or other
     * short-lived context passed in.
     */
    public AbstractBinder(final Context context, final T object) {
        mContext = context.getApplicationContext();
        mObject = object;
        // prepareActions runs inside the base constructor. An override therefore sees mContext,
        // mObject and the already created actions list, but none of its own subclass fields, which
        // are assigned only after super returns.
        prepareActions();
    }

    // The layout resource to be used to show the mObject
    public int getLayoutResId() {
        return 0;
    }

    // The title of the mObject
    public String getTitle() {
        return null;
    }

    // Some description about the mObject
    public String getContent() {
        return null;
    }

    // An image url used to show on the mObject
    public String getHeaderImageUrl() {
        return null;
    }

    public int getHeaderSmallImageResourceId() {
        return 0;
    }

    // The header title used to describe the mObject
    public String getHeaderTitle() {
        return null;
    }

    // Used together with the title to describe the mObject (like a price+brand or address+zip code)
    public String getSubtitle1() {
        return null;
    }

    public String getSubtitle2() {
        return null;
    }

    /**
     * Whether the mObject has any actions
     *
     * @see #getAction(int)
     */
    public boolean hasActions() {
        return !actions.isEmpty();
    }

    /**
     * If an mObject should be shown with actions in the action bottom sheet when clicked
     */
    public boolean isBottomSheet() {
        return false;
    }

    /**
     * Get the action at the given index, or null if there is none.
     *
     * @see #isBottomSheet()
     */
    public Action<T> getAction(final int index) {
        // An index past the end gives null: with two actions, getAction(1) returns the second and
        // getAction(2) returns null. A negative index still reaches the list and throws.
        return actions.size() > index ? actions.get(index) : null;
    }

    /**
     * The order in which an override appends actions decides the indices getAction uses. The
     * default appends nothing.
     */
    protected void prepareActions() {

    }

    public T getObject() {
        return mObject;
    }

    /**
     * These three return string resource ids for the action button label and its success and
     * failure messages; 0 means the binder defines none.
     */
    public int getActionResourceId() {
        return 0;
    }

    public int getActionExecutedResourceId() {
        return 0;
    }

    public int getActionFailedResourceId() {
        return 0;
    }

    /**
     * Call this after deserialization, before any method that reads mContext, because the
     * transient field comes back null. Unlike the constructor, it stores the context exactly as
     * passed.
     */
    public void setContext(final Context context) {
        mContext = context;
    }

}
