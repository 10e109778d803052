/*
 * Feeds a ViewPager with one card page per announcement, loads each page's picture with Picasso
 * and sends taps to the click listener. announcements and cardViews are parallel lists:
 * setAnnouncements fills both, with null slots in cardViews, instantiateItem stores the inflated
 * card at its position, and destroyItem clears that slot again. getItemPosition looks a page up in
 * cardViews, so once the lists are replaced every old page is reported missing and the pager
 * rebuilds it.
 */
package com.midanor.building.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.midanor.Building.R;
import com.midanor.building.model.Announcement;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class AnnouncementPagerAdapter extends PagerAdapter {

  private final OnItemClickListener<Announcement> itemClickListener;
  private final Picasso picasso;
  private final String buildingLogoImageUrl;
  private final View.OnTouchListener touchListener;
  /**
   * Holds the card shown at each position, or null while that page is not instantiated; it is kept
   * the same length as announcements.
   */
  private List<CardView> cardViews;
  private List<Announcement> announcements;

  public AnnouncementPagerAdapter(
      OnItemClickListener<Announcement> itemClickListener,
      Picasso picasso,
      String buildingLogoImageUrl,
      View.OnTouchListener touchListener
  ) {
    this.itemClickListener = itemClickListener;
    this.picasso = picasso;
    this.buildingLogoImageUrl = buildingLogoImageUrl;
    this.touchListener = touchListener;

    cardViews = new ArrayList<>();
    announcements = new ArrayList<>();
  }

  /**
   * The null slot makes cardViews long enough for cardViews.set in instantiateItem, which would
   * throw on a missing index.
   */
  private void addAnnouncement(Announcement announcement) {
    cardViews.add(null);
    announcements.add(announcement);
  }

  /**
   * Sets the title, then loads the announcement's own image, or else the building logo scaled to
   * fit inside the view in RGB_565. When both URLs are empty, the image view is left as it is. The
   * whole page takes the click and the shared touch listener.
   */
  private void bindAnnouncement(
      TextView titleTextView,
      final ImageView imageView,
      final Announcement announcement, View view
  ) {

    titleTextView.setText(announcement.getTitle());

    String imageUrl = announcement.getImageUrl();
    RequestCreator requestCreator;
    if (!TextUtils.isEmpty(imageUrl)) {
      requestCreator = picasso.load(imageUrl);
      requestCreator.noFade();
      requestCreator.noPlaceholder();
      requestCreator.into(imageView);
    } else if (!TextUtils.isEmpty(buildingLogoImageUrl)) {
      requestCreator = picasso.load(buildingLogoImageUrl);
      requestCreator.noFade();
      requestCreator.config(Bitmap.Config.RGB_565);
      requestCreator.fit();
      requestCreator.centerInside();
      requestCreator.into(imageView);
    }

    view.setOnClickListener(new View.OnClickListener() {
      @Override public final void onClick(View view) {
        getItemClickListener().onItemClick(announcement);
      }
    });

    view.setOnTouchListener(touchListener);
  }

  /**
   * Used when the announcement has an image: the main title and image are shown and the
   * alternative container is hidden.
   */
  private void bindStandardAnnouncement(Announcement announcement, View view) {
    TextView titleTextView = view.findViewById(R.id.announcementTitle);
    ImageView imageView = view.findViewById(R.id.announcementImage);
    View alternativeAnnouncementContainer =
        view.findViewById(R.id.alternativeAnnouncementContainer);
    alternativeAnnouncementContainer.setVisibility(View.INVISIBLE);

    titleTextView.setVisibility(View.VISIBLE);

    imageView.setVisibility(View.VISIBLE);

    bindAnnouncement(titleTextView, imageView, announcement, view);
  }

  /**
   * Used when the announcement has no image: the alternative container with its own title and
   * small image is shown and the main views are hidden, so the logo fallback lands in the small
   * image.
   */
  private void bindLargeAnnouncement(Announcement announcement, View view) {
    TextView titleTextView = view.findViewById(R.id.largeAnnouncementTitle);
    ImageView imageView = view.findViewById(R.id.smallAnnouncementImage);
    View alternativeAnnouncementContainer =
        view.findViewById(R.id.alternativeAnnouncementContainer);
    alternativeAnnouncementContainer.setVisibility(View.VISIBLE);

    View announcementTitleTextView = view.findViewById(R.id.announcementTitle);
    announcementTitleTextView.setVisibility(View.INVISIBLE);

    View announcementImageView = view.findViewById(R.id.announcementImage);
    announcementImageView.setVisibility(View.INVISIBLE);

    bindAnnouncement(titleTextView, imageView, announcement, view);
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object item) {
    View view = (View) item;
    container.removeView(view);

    // After setAnnouncements clears the lists, a page destroyed later can have a position past the
    // end, so the slot is cleared only when it exists.
    if (cardViews.size() > position) {
      cardViews.set(position, null);
    }

    // Cancels pending loads so a late image does not land in a removed view.
    ImageView imageView = view.findViewById(R.id.announcementImage);
    picasso.cancelRequest(imageView);
    picasso.cancelRequest((ImageView) view.findViewById(R.id.smallAnnouncementImage));
  }

  @Override
  public int getCount() {
    return announcements.size();
  }

  @Override
  public int getItemPosition(Object object) {
    // A page whose view is no longer in cardViews, for example after the lists were cleared, gets
    // POSITION_NONE, so the pager destroys and recreates it.
    CardView view = (object instanceof CardView) ? (CardView) object : null;
    int position = cardViews.indexOf(view);
    return (position == -1) ? POSITION_NONE : position;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    Announcement announcement = announcements.get(position);

    View view;

    // Both branches inflate the same layout and differ only in which of its views are shown. The
    // root is cast to CardView, so the layout must have one at its root.
    if (TextUtils.isEmpty(announcement.getImageUrl())) {
      view = LayoutInflater.from(container.getContext()).inflate(
          R.layout.pager_item_announcement_with_image, container, false
      );
      bindLargeAnnouncement(announcement, view);
    } else {
      view = LayoutInflater.from(container.getContext()).inflate(
          R.layout.pager_item_announcement_with_image, container, false
      );
      bindStandardAnnouncement(announcement, view);
    }

    container.addView(view);
    cardViews.set(position, (CardView) view);

    return view;
  }

  @Override
  public boolean isViewFromObject(View view, Object fromObject) {
    return view == fromObject;
  }

  public final Announcement getAnnouncement(int position) {
    return announcements.get(position);
  }

  public final OnItemClickListener<Announcement> getItemClickListener() {
    return this.itemClickListener;
  }

  public final void setAnnouncements(List<? extends Announcement> announcements,
      Function0<Unit> onReady) {
    // Objects.equals compares two lists element by element, so an equal list keeps the current
    // pages and skips the redraw.
    if (!Objects.equals(this.announcements, announcements)) {
      this.announcements.clear();
      this.cardViews.clear();

      for (Announcement announcement : announcements) {
        addAnnouncement(announcement);
      }

      notifyDataSetChanged();
    }
    // onReady runs whether or not the data changed.
    onReady.invoke();
  }
}
