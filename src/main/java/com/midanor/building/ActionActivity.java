/*
 * Routes taps on action views to the matching handler and carries them out. onClickListener takes
 * the Action stored in a view's tag, and dispatchAction picks a handler by the class of the
 * action's item binder. Each handler then switches on the action type to add a calendar entry,
 * open a web page or map, dial, write a message, show contact options or cancel a booking.
 * apiClient and session are created in onCreate from the application object and released in
 * onDestroy, so handlers only work between those two calls.
 */
package com.midanor.building;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.midanor.Building.R;
import com.midanor.building.fragment.BaseActionFragment;
import com.midanor.building.callbacks.Refreshable;
import com.midanor.building.model.Amenity;
import com.midanor.building.model.Announcement;
import com.midanor.building.model.BookingResponseObject;
import com.midanor.building.model.ErrorResponse;
import com.midanor.building.model.FitnessClassResponseObject;
import com.midanor.building.model.Reward;
import com.midanor.building.model.Service;
import com.midanor.building.model.binder.AbstractBinder;
import com.midanor.building.model.binder.AddToCalendarEventBinder;
import com.midanor.building.model.binder.AmenityInfoBinder;
import com.midanor.building.model.binder.AnnouncementInfoBinder;
import com.midanor.building.model.binder.BookingInfoBinder;
import com.midanor.building.model.binder.RewardInfoBinder;
import com.midanor.building.model.binder.ServiceInfoBinder;
import com.midanor.building.network.ApiClient;
import com.midanor.building.util.AppUtils;
import com.midanor.building.util.JsonUtils;
import com.midanor.building.util.ResidenceUtils;

import java.io.IOException;

public abstract class ActionActivity extends AppCompatActivity implements AbstractBinder.OnClickListener {

	/**
	 * Used here only to cancel bookings; stopped in onDestroy.
	 */
	protected ApiClient apiClient;
	/**
	 * Supplies the token put into reserve links. It is set to null in onDestroy, so a reserve
	 * action after that would throw.
	 */
	protected Session session;

	@Override
	public void onClickListener(Fragment fragment, View view, AbstractBinder binder) {
		// Only clicks with no binder are handled here. The Action must be the view's tag, and any
		// other tag is ignored. The fragment must be a BaseActionFragment or the cast throws.
		if(binder == null) {
			Object oAction = view.getTag();
			if (oAction instanceof AbstractBinder.Action) {
				AbstractBinder.Action action = (AbstractBinder.Action) oAction;
				dispatchAction(action, (BaseActionFragment) fragment);
			}
		}
	}

	private void handleCalendarAction(AbstractBinder.Action oAction) {
		AddToCalendarEventBinder eventBinder = (AddToCalendarEventBinder) oAction.item;
		FitnessClassResponseObject event = eventBinder.getObject();

		// Only EVENT is acted on; any other type falls through and does nothing.
		switch (oAction.type) {
			case EVENT: {
				AppUtils.addClassToCalendar(this, event);
				break;
			}
		}
	}

	private void handleBookingAction(AbstractBinder.Action oAction, BaseActionFragment fragment) {
		BookingInfoBinder infoBinder = (BookingInfoBinder) oAction.item;
		BookingResponseObject booking = infoBinder.getObject();

		switch (oAction.type) {
			case EVENT: {
				AppUtils.addBookingToCalendar(this, booking);
				break;
			}
			// The fragment's view must contain overlayOperation with its progress bar and text
			// view; a fragment with no view, or without that overlay, makes these lookups throw.
			case CANCEL_RESERVATION: {
				// Get the root view to show the overlay.
				View rootView = fragment.getView();
				ViewGroup operationLayout = (ViewGroup) rootView.findViewById(R.id.overlayOperation);
				final ProgressBar progressBar = (ProgressBar) operationLayout.findViewById(R.id.overlayOperationProgressBar);
				final TextView operationTextView = (TextView) operationLayout.findViewById(R.id.overlayOperationTextView);

				// Show the progress indicator.
				operationLayout.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.VISIBLE);

				// Both callbacks hide the progress bar, since it was shown just before the
				// request.
				apiClient.cancelBooking(booking.getId(), response -> {
					progressBar.setVisibility(View.GONE);

					// Reload the fragment and let the activity refresh itself if it can.
					fragment.reload();
					// After a successful cancel the fragment reloads its data. The activity
					// refreshes as well only when a subclass implements Refreshable.
					if(ActionActivity.this instanceof Refreshable) {
						((Refreshable) ActionActivity.this).refresh();
					}
				}, error -> {
					progressBar.setVisibility(View.GONE);

					// The generic message stays unless the failure is a Volley ClientError whose
					// body parses to an ErrorResponse with a non-empty user message. A body that
					// fails to parse is ignored and the generic message is shown.
					String errorMessage = getString(R.string.there_was_an_error_canceling_booking);
					if (error instanceof com.android.volley.ClientError) {
						final com.android.volley.ClientError httpError = (com.android.volley.ClientError) error;
						if (httpError.networkResponse != null && httpError.networkResponse.data != null) {
							// Decoded with the platform default charset.
							String errorContent = new String(httpError.networkResponse.data);
							try {
								final ErrorResponse errorResponse = JsonUtils.parseErrorResponse(errorContent);
								if (errorResponse != null && !TextUtils.isEmpty(errorResponse.getUserMessage())) {
									errorMessage = errorResponse.getUserMessage();
								}
							} catch (com.google.gson.JsonParseException e) {
							}
						}
					}

					operationTextView.setVisibility(View.VISIBLE);
					operationTextView.setText(errorMessage);
				});
				break;
			}
		}
	}

    /**
     * Tests the item's binder class in turn. Only the booking handler receives the fragment, and
     * the amenity and service handlers get a null booking page. An item of any other class does
     * nothing.
     */
    private void dispatchAction(AbstractBinder.Action oAction, BaseActionFragment fragment) {
        if (oAction.item instanceof AnnouncementInfoBinder) {
			handleAnnouncementAction(oAction);
        } else if (oAction.item instanceof AmenityInfoBinder) {
            handleAmenityAction(oAction, null);
        } else if (oAction.item instanceof AddToCalendarEventBinder) {
            handleCalendarAction(oAction);
        } else if (oAction.item instanceof RewardInfoBinder) {
            handleRewardAction(oAction);
        } else if (oAction.item instanceof ServiceInfoBinder) {
            handleServiceAction(oAction, null);
        } else if (oAction.item instanceof BookingInfoBinder) {
            handleBookingAction(oAction, fragment);
        }
    }

    private void handleRewardAction(AbstractBinder.Action oAction) {
        RewardInfoBinder infoBinder = (RewardInfoBinder) oAction.item;
        Reward reward = infoBinder.getObject();

        switch (oAction.type) {
            case DIRECTIONS: {
                AppUtils.showDirections(this,
                        reward.getLat(), reward.getLng(), reward.getName());
                break;
            }

            case URL: {
                AppUtils.openWebPage(this, reward.getName(), reward.getUrl(), null);
                break;
            }
        }
    }

	/**
	 * Package-level so subclasses in this package can pass their own bookingPage, which goes
	 * through as the last argument of openWebPage; dispatchAction always passes null.
	 */
	void handleAmenityAction(AbstractBinder.Action oAction, String bookingPage) {
		AmenityInfoBinder infoBinder = (AmenityInfoBinder) oAction.item;
		Amenity amenity = infoBinder.getObject();

		switch (oAction.type) {
			case RESERVE: {
				String token = session.getToken();
				// Builds the reserve link from the amenity id and the session token. %S
				// upper-cases the id, so an id "ab12" appears as "AB12" in the path.
				String href = String.format("https://api.tenant-portal.example/%s", String.format("amenity/%S/booking?midanorToken=%s", amenity.getId(), token));
				AppUtils.openWebPage(this, null, href, bookingPage);
				break;
			}
			case CONTACT: {
				ResidenceUtils.showContactOptions(this, amenity.getName(), amenity.getEmails(), amenity.getPhones());
				break;
			}
		}
	}

	/**
	 * Returns true for every type it recognises, even when nothing happens (EVENT or SHARE without
	 * an announcement), and false otherwise so a caller can fall back. A null binder is allowed:
	 * the title then comes from the action name and the content is empty.
	 */
	public boolean handleAnnouncementAction(AbstractBinder.Action oAction) {
		String title;
		String content;
		Announcement announcement;
		AnnouncementInfoBinder infoBinder = (AnnouncementInfoBinder) oAction.item;
		if(infoBinder != null) {
			announcement = infoBinder.getObject();
			title = infoBinder.getTitle();
			content = infoBinder.getContent();
		} else {
			title = oAction.name;
			content = "";
			announcement = null;
		}
		switch (oAction.type) {
			case EVENT: {
				if(null != announcement) {
					AppUtils.addAnnouncementToCalendar(this, announcement);
				}
				return true;
			}
			case URL:
			case DIRECTIONS: {
				// Content containing either map pattern goes to the map opener. Everything else,
				// including DIRECTIONS without such a link, opens as a web page titled with the
				// announcement title.
				if (oAction.content.contains("maps.google.com") || oAction.content.contains("google.com/maps")) {
					AppUtils.openMap(this, oAction.content);
				} else {
					AppUtils.openWebPage(this, title, oAction.content, null);
				}
				return true;
			}
			case ATTACHMENT: {
				AppUtils.openUri(this, Uri.parse(oAction.content));
				return true;
			}
			case TEXT: {
				// The action content is the recipient and the body is title, newline, content.
				// With no binder the body is the action name followed by a newline.
				ResidenceUtils.sendText(this, oAction.content, title + "\n" + content);
				return true;
			}
			case CALL: {
				AppUtils.dialPhone(this, oAction.content);
				return true;
			}
			case EMAIL: {
				ResidenceUtils.composeEmail(this, oAction.content);
				return true;
			}
			case SHARE: {
				if(null != announcement) {
					AppUtils.shareAnnouncement(this, announcement);
				}
				return true;
			}
		}
		return false;
	}

	void handleServiceAction(AbstractBinder.Action oAction, String bookingPage) {
		ServiceInfoBinder infoBinder = (ServiceInfoBinder) oAction.item;
		Service service = infoBinder.getObject();

		switch (oAction.type) {
			case RESERVE: {
				String token = session.getToken();
				// Same link shape as the amenity one, but with the service id, again upper-cased
				// by %S.
				String href = String.format("https://api.tenant-portal.example/%s", String.format("service/%S/booking?midanorToken=%s", service.getId(), token));
				AppUtils.openWebPage(this, null, href, bookingPage);
				break;
			}
			case CONTACT: {
				ResidenceUtils.showContactOptions(this, service.getName(), service.getEmails(), service.getPhones());
				break;
			}
		}
	}

	/**
	 * Both objects come from the application singleton, so subclasses must call super before using
	 * them.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		apiClient = SmartBuildingApplication.getInstance(this).newApiClient();
		session = SmartBuildingApplication.getInstance(this).getDataStore();
	}

	/**
	 * Empty; it does nothing unless a subclass overrides it.
	 */
	public void onReset() {
	}

	protected void onDestroy() {
		// The session is dropped and the client stopped before super.onDestroy runs the framework
		// teardown.
		session = null;
		if(null != apiClient) {
			apiClient.stop();
		}
		super.onDestroy();
	}
}
