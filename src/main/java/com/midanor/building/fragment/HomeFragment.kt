package com.midanor.building.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.midanor.Building.R
import com.midanor.building.ActionActivity
import com.midanor.building.BookingsActivity
import com.midanor.building.DeliveriesActivity
import com.midanor.building.DocumentsActivity
import com.midanor.building.SettingsActivity
import com.midanor.building.VisitorsActivity
import com.midanor.building.WorkOrdersActivity
import com.midanor.building.adapter.AnnouncementPagerAdapter
import com.midanor.building.adapter.OnItemClickListener
import com.midanor.building.adapter.UserInfoHelper
import com.midanor.building.adapter.ViewBinders
import com.midanor.building.callbacks.Refreshable
import com.midanor.building.livedata.ResourceLiveData
import com.midanor.building.livedata.resources.HomeResource
import com.midanor.building.model.Action
import com.midanor.building.model.Announcement
import com.midanor.building.model.HomeResponse
import com.midanor.building.model.UserResponse
import com.midanor.building.model.VehicleResponseObject
import com.midanor.building.model.binder.AbstractBinder
import com.midanor.building.model.binder.AnnouncementInfoBinder
import com.midanor.building.util.AppUtils
import com.midanor.building.util.BlurUtils
import com.midanor.building.util.FragmentDialogs
import com.midanor.building.util.ResidenceUtils
import com.android.volley.VolleyLog
import java.util.Timer
import java.util.TimerTask

class HomeFragment : BaseBuildingFragment(), OnItemClickListener<Announcement>, Refreshable {
    private lateinit var rootView: View
    private lateinit var viewModel: HomeResource
    private var homeRequest: ResourceLiveData<HomeResponse>? = null
    private var announcementPager: ViewPager? = null
    private var announcementAdapter: AnnouncementPagerAdapter? = null
    private var autoScrollTimer: Timer? = null
    private val badgeViews: MutableMap<String, TextView> = LinkedHashMap()
    /**
     * Timer callbacks use this handler to reach the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * This is consumed by the next emission of home data, which scrolls to and opens the matching
     * announcement.
     */
    var selectedAnnouncementId: String? = null

    // ── Scroll to a specific announcement ──────────────────────
    private fun scrollToAnnouncement(id: String) {
        val adapter = announcementAdapter ?: return
        val pager   = announcementPager   ?: return
        for (i in 0 until adapter.count) {
            val item = adapter.getAnnouncement(i)
            if (id == item.id) {
                pager.setCurrentItem(i, true)
                // Only the first matching announcement is shown, and its dialog is opened too.
                // With no match nothing happens.
                onItemClick(item)
                return
            }
        }
    }

    // ── Build a single action tile ─────────────────────────────
    private fun createActionView(
        inflater: LayoutInflater,
        actionViews: MutableList<ConstraintLayout>,

        label: String,
        iconResId: Int,
        iconUrl: String?,
        fontSize: Long?,
        badgeKey: String?
    ): View? {
        if (actionViews.isEmpty()) return null

        // Slots are consumed in order, so the n-th placed action lands in the n-th slot. After
        // twelve, this returns null and further actions get no tile.
        val container = actionViews.removeAt(0)
        container.removeAllViews()

        // With attachToRoot true, inflate returns the container itself. The lookups and the touch
        // listener below therefore apply to the slot container.
        val tile = inflater.inflate(R.layout.template_action, container, true)

        val badge = tile.findViewById<TextView>(R.id.badge)
        // Tiles that carry a count are registered by key so setBadgeCount can find them.
        // Registering a key again overwrites the earlier view.
        if (badgeKey != null) badgeViews[badgeKey] = badge

        val titleView = tile.findViewById<TextView>(R.id.quickActionTextView)
        val iconView  = tile.findViewById<ImageView>(R.id.quickActionImageView)

        titleView.text = label
        // A null or non-positive size keeps the layout's default size; otherwise the value is
        // applied in sp.
        val fontSz = fontSize ?: 0L
        if (fontSz > 0) titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSz.toFloat())
        badge.visibility = View.INVISIBLE

        // A null or empty URL falls back to the bundled drawable for this action type.
        if (iconUrl.isNullOrEmpty()) {
            iconView.setImageResource(iconResId)
        } else {
            ViewBinders.loadImage(iconView, iconUrl)
        }

        container.visibility = View.VISIBLE

        // Press-feedback
        lateinit var hitRect: Rect
        tile.setOnTouchListener { v, event ->
            val action = event.action
            if (action == MotionEvent.ACTION_DOWN) {
                // The rectangle is captured on press in parent coordinates. It is the reference
                // for deciding whether a later move has left the tile.
                hitRect = Rect(v.left, v.top, v.right, v.bottom)
            }
            // event.x and event.y are relative to the tile, so adding v.left and v.top converts
            // them to parent coordinates. For example, left 100 plus x 20 gives 120, which is
            // compared with the rectangle.
            if (action == MotionEvent.ACTION_MOVE && !hitRect.contains(
                    v.left + event.x.toInt(),
                    v.top  + event.y.toInt()
                )
            ) {
                // finger dragged outside – treat as cancel
                v.alpha = if (event.action == MotionEvent.ACTION_DOWN) 0.8f else 1.0f
                // Here the action is always MOVE, so the alpha above resolves to 1.0f and the
                // pressed look is cleared once the finger leaves the tile.
                return@setOnTouchListener false
            }
            if (action == MotionEvent.ACTION_DOWN ||
                action == MotionEvent.ACTION_UP   ||
                action == MotionEvent.ACTION_CANCEL) {
                v.alpha = if (event.action == MotionEvent.ACTION_DOWN) 0.8f else 1.0f
            }
            // Returning false lets the view's own touch handling run, so the click listener still
            // fires.
            false
        }

        return tile
    }

    private fun buildActions(inflater: LayoutInflater, actions: List<Action>) {
        val root = requireView()
        val actionViews = mutableListOf(
            root.findViewById<ConstraintLayout>(R.id.action1),  root.findViewById<ConstraintLayout>(R.id.action2),
            root.findViewById<ConstraintLayout>(R.id.action3),  root.findViewById<ConstraintLayout>(R.id.action4),
            root.findViewById<ConstraintLayout>(R.id.action5),  root.findViewById<ConstraintLayout>(R.id.action6),
            root.findViewById<ConstraintLayout>(R.id.action7),  root.findViewById<ConstraintLayout>(R.id.action8),
            root.findViewById<ConstraintLayout>(R.id.action9),  root.findViewById<ConstraintLayout>(R.id.action10),
            root.findViewById<ConstraintLayout>(R.id.action11), root.findViewById<ConstraintLayout>(R.id.action12)
        )

        // Hide all slots
        for (v in actionViews) v.visibility = View.INVISIBLE

        for (action in actions) {

            // Actions without a type are skipped and take no slot.
            when (action.type ?: continue) {

                Action.Type.DELIVERIES -> {
                    val title = action.title ?: getString(R.string.deliveries)
                    val view  = createActionView(inflater, actionViews, title, R.drawable.delivery,   action.iconUrl, action.minimumFontSize, DELIVERY_UPDATES_KEY)
                    view?.setOnClickListener { startActivity(Intent(context,DeliveriesActivity::class.java).also{it.putExtra("INTENT_EXTRA_ACTION", action)}) }
                }
                Action.Type.VISITORS -> {
                    val title = action.title ?: getString(R.string.visitors)
                    val view  = createActionView(inflater, actionViews, title, R.drawable.visitor,   action.iconUrl, action.minimumFontSize, VISITOR_UPDATES_KEY)
                    view?.setOnClickListener { startActivity(Intent(context,VisitorsActivity::class.java).also{it.putExtra("INTENT_EXTRA_ACTION", action)}) }
                }
                Action.Type.WORK_ORDERS -> {
                    val title = action.title ?: getString(R.string.work_orders)
                    val view  = createActionView(inflater, actionViews, title, R.drawable.work_order, action.iconUrl, action.minimumFontSize, WORK_ORDER_UPDATES_KEY)
                    view?.setOnClickListener { startActivity(Intent(context,WorkOrdersActivity::class.java).also{it.putExtra("INTENT_EXTRA_ACTION", action)}) }
                }
                Action.Type.BOOKINGS -> {
                    val title = action.title ?: getString(R.string.bookings)
                    val view  = createActionView(inflater, actionViews, title, R.drawable.booking,   action.iconUrl, action.minimumFontSize, BOOKING_UPDATES_KEY)
                    view?.setOnClickListener { startActivity(Intent(context,BookingsActivity::class.java).also{it.putExtra("INTENT_EXTRA_ACTION", action)}) }
                }
                Action.Type.DOCUMENTS -> {
                    val title = action.title ?: getString(R.string.documents)
                    val view  = createActionView(inflater, actionViews, title, R.drawable.documents,  action.iconUrl, action.minimumFontSize, DOCUMENT_UPDATES_KEY)
                    view?.setOnClickListener { startActivity(Intent(context,DocumentsActivity::class.java).also{it.putExtra("INTENT_EXTRA_ACTION", action)}) }
                }
                Action.Type.PAY_RENT -> {
                    val title = action.title ?: getString(R.string.pay_rent)
                    val view  = createActionView(inflater, actionViews, title, R.drawable.pay,       action.iconUrl, action.minimumFontSize, null)
                    view?.setOnClickListener { AppUtils.openWebPage(activity, getString(R.string.pay_rent), building.payRentUrl, null) }
                }
                Action.Type.SETTINGS -> {
                    val title = action.title ?: getString(R.string.settings)
                    val view  = createActionView(inflater, actionViews, title, R.drawable.settings,  action.iconUrl, action.minimumFontSize, null)
                    view?.setOnClickListener { startActivity(Intent(context,SettingsActivity::class.java).also{it.putExtra("INTENT_EXTRA_ACTION", action)}) }
                }
                Action.Type.REQUEST_CAR -> {
                    // Vehicles are collected when the tiles are built, so the dialog shows the
                    // list as of the last build.
                    val vehicles = arrayListOf<VehicleResponseObject>()
                    ResidenceUtils.collectVehicles(context, vehicles)
                    val title = action.title ?: getString(R.string.request_car)
                    val view  = createActionView(inflater, actionViews, title, R.drawable.car,       action.iconUrl, action.minimumFontSize, null)
                    view?.setOnClickListener { FragmentDialogs.showVehicleDialog(fragmentManager, vehicles, true, action) }
                }
                Action.Type.REQUEST_VEHICLE -> {
                    val vehicles = arrayListOf<VehicleResponseObject>()
                    ResidenceUtils.collectVehicles(context, vehicles)
                    val title = action.title ?: getString(R.string.request_car)
                    val view  = createActionView(inflater, actionViews, title, R.drawable.vehicle,   action.iconUrl, action.minimumFontSize, null)
                    view?.setOnClickListener { FragmentDialogs.showVehicleDialog(fragmentManager, vehicles, false, action) }
                }
                Action.Type.URL,
                Action.Type.CALL,
                Action.Type.TEXT,
                Action.Type.EMAIL,
                Action.Type.DIRECTIONS,
                Action.Type.ATTACHMENT -> {
                    // An action whose custom form cannot be resolved is skipped before it takes a
                    // slot.
                    val custom = AbstractBinder.Action.getCustomAction(context, action) ?: continue
                    val view = createActionView(inflater, actionViews,
                        custom.name, custom.iconResId,
                        action.iconUrl, action.minimumFontSize, null) ?: continue
                    view.setOnClickListener {
                        (activity as? ActionActivity)?.handleAnnouncementAction(custom)
                    }
                }
                else -> {}

            }
        }

        // Collapse rows of slots left unused
        if (actionViews.size >= 4) {
            root.findViewById<View>(R.id.action9).visibility  = View.GONE
            root.findViewById<View>(R.id.action10).visibility = View.GONE
            root.findViewById<View>(R.id.action11).visibility = View.GONE
            root.findViewById<View>(R.id.action12).visibility = View.GONE
        }
        // Eight or more unused means at most four tiles were placed, so the middle row is dropped
        // as well. For example, 3 actions leave 9 slots and only slots 1 to 4 stay laid out.
        if (actionViews.size >= 8) {
            root.findViewById<View>(R.id.action5).visibility = View.GONE
            root.findViewById<View>(R.id.action6).visibility = View.GONE
            root.findViewById<View>(R.id.action7).visibility = View.GONE
            root.findViewById<View>(R.id.action8).visibility = View.GONE

        }
    }

    // ── Empty state ────────────────────────────────────────────

    private fun showEmptyState() {
        announcementPager?.visibility = View.INVISIBLE
        rootView.findViewById<View>(R.id.noDataContainer).visibility = View.VISIBLE
        // A single blank announcement replaces any previous list while the pager stays hidden.
        announcementAdapter?.setAnnouncements(listOf(Announcement())) {}
    }

    // ── ViewModel observation ──────────────────────────────────

    private fun observeHomeData() {
        homeRequest?.observe(this, Observer<HomeResponse> { data ->
            if (data == null) return@Observer
            val home = data.home

            announcementAdapter?.setAnnouncements(home.announcements) {
                if (home.announcements.isNotEmpty()) {
                    announcementPager?.visibility = View.VISIBLE
                    rootView.findViewById<View>(R.id.noDataContainer).visibility = View.GONE
                    startAutoScroll()
                } else {
                    showEmptyState()
                }
            }

            buildActions(LayoutInflater.from(context), home.actions)

            // Badges
            setBadgeCount(badgeViews[DELIVERY_UPDATES_KEY],   home.deliveryUpdates)
            setBadgeCount(badgeViews[VISITOR_UPDATES_KEY],    home.visitorUpdates)
            setBadgeCount(badgeViews[WORK_ORDER_UPDATES_KEY], home.workOrderUpdates)
            setBadgeCount(badgeViews[BOOKING_UPDATES_KEY],    home.bookingUpdates)

            // Jump to a pending announcement, if one was requested
            selectedAnnouncementId?.let {
                selectedAnnouncementId = null
                scrollToAnnouncement(it)
            }
        })

        viewModel.isLoading.observe(this, Observer<Boolean> { })
        viewModel.hasFailed.observe(this, Observer<Boolean> {
            if (it == true) stopAutoScroll()
        })
    }

    private fun stopAutoScroll() {
        VolleyLog.d("-")
        autoScrollTimer?.cancel()
    }

    private fun setBadgeCount(view: TextView?, count: Long?) {
        if (view == null) return
        // Null and zero hide the badge. Counts 1 to 9 are shown as-is, and anything above 9 is
        // shown as "9+".
        if (count != null && count != 0L) {
            view.text       = if (count <= 9L) count.toString() else "9+"
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.INVISIBLE
        }
    }

    // ── Fragment lifecycle ─────────────────────────────────────

    override fun onStart() {
        super.onStart()

        val user = session.getCached(UserResponse::class.java).user
        val photoUrl = user.photoUrl
        if (!photoUrl.isNullOrEmpty()) {
            imageLoader.load(photoUrl)
                .noPlaceholder()
                .transform(jp.wasabeef.picasso.transformations.CropCircleTransformation())
                .noFade()
                .into(requireView().findViewById<ImageView>(R.id.userImage))
        }
        val userInfo = UserInfoHelper(context)
        requireView().findViewById<TextView>(R.id.userFullName).text =
            userInfo.getUserFullName()
        requireView().findViewById<TextView>(R.id.residenceNumber).text =
            userInfo.getResidenceNumber()

        // Data is reloaded every time the fragment becomes visible.
        refresh()
    }

    override fun onResume() {
        super.onResume()
        observeHomeData()
    }

    override fun onPause() {
        super.onPause()
        stopAutoScroll()
        // onResume observes again
        homeRequest?.removeObservers(this)
        viewModel.isLoading.removeObservers(this)
        viewModel.hasFailed.removeObservers(this)
    }

    override fun onItemClick(announcement: Announcement) {
        // Opening an announcement stops rotation so the pager stays on it.
        FragmentDialogs.showBinderDialog(requireFragmentManager(), AnnouncementInfoBinder(context, announcement), 0L)
        stopAutoScroll()
    }

    fun startAutoScroll() {
        VolleyLog.d("-")
        // Each Timer owns its own thread. Cancelling the previous one first keeps only a single
        // pending advance alive.
        autoScrollTimer?.cancel()
        autoScrollTimer = Timer()
        // The timer fires once, 3000 ms after the call, and does not repeat. It keeps cycling
        // because the page change it causes settles to SCROLL_STATE_IDLE, and the pager listener
        // then calls startAutoScroll again.
        autoScrollTimer!!.schedule(object : TimerTask() {
            override fun run() {
                // The TimerTask runs on the timer's background thread, so the page change is
                // posted to the main looper before touching the pager.
                mainHandler.post {
                    val adapter = announcementAdapter
                    val pager   = announcementPager ?: return@post
                    // Zero or one page leaves nothing to rotate, which includes the single
                    // placeholder set by showEmptyState.
                    if (adapter == null || adapter.count <= 1) return@post
                    // This wraps to the first page after the last one. For example, with count 5
                    // and current item 4, (4 + 1) % 5 gives page 0.
                    val next = (pager.getCurrentItem() + 1) % adapter.count
                    pager.setCurrentItem(next)
                }
            }
        }, 3000L)
    }

    override fun refresh() {
        // While a load is in progress the call is ignored, so repeated refreshes do not start
        // parallel requests.
        if (viewModel.isLoading.getValue() == true) return
        homeRequest?.startLoading()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A detached fragment throws here. A finishing activity skips all setup.
        val activity: Activity = this.activity!!
        if (activity.isFinishing) return

        // Blurred background
        if (building.imageUrls.isNotEmpty()) {
            val bgUrl = building.imageUrls[0]
            if (!bgUrl.isNullOrEmpty()) {
                imageLoader.load(bgUrl)
                    .transform(BlurUtils.createBlurTransformation(context, bgUrl))
                    .into(requireView().findViewById<ImageView>(R.id.backgroundImage))
            }
        }

        // Underline the "switch unit" label
        val switchUnit = requireView().findViewById<TextView>(R.id.switchUnit)
        val spannable  = SpannableString(switchUnit.text)
        // The underline spans the whole label, from 0 to its length.
        spannable.setSpan(UnderlineSpan(), 0, switchUnit.text.length, 0)
        switchUnit.text = spannable
        switchUnit.setOnClickListener { FragmentDialogs.showSwitchUnitDialog(fragmentManager, session.getCached(UserResponse::class.java)) }

        requireView().findViewById<View>(R.id.userImage).setOnClickListener {
            startActivity(Intent(context, SettingsActivity::class.java))
        }

        // ViewModel
        viewModel   = ViewModelProvider(this).get(HomeResource::class.java)
        homeRequest = viewModel.loader

        val logoUrl = building.logoUrl

        // Touching the pager pauses auto-scroll until release
        announcementAdapter = AnnouncementPagerAdapter(this, imageLoader, logoUrl, View.OnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> stopAutoScroll()
                MotionEvent.ACTION_UP   -> startAutoScroll()
            }
            false
        })
        announcementPager?.setAdapter(announcementAdapter)
        // Three pages on each side of the current one stay attached.
        announcementPager?.setOffscreenPageLimit(3)
        announcementPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit
            override fun onPageScrollStateChanged(state: Int) {
                // Any drag or settling stops the timer, and it restarts once the pager is idle
                // again.
                if (state == ViewPager.SCROLL_STATE_IDLE) startAutoScroll()
                else stopAutoScroll()
            }
            override fun onPageSelected(position: Int) = Unit
        })

        // The placeholder state is shown until the first emission arrives.
        showEmptyState()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        rootView = inflater.inflate(R.layout.fragment_home, container, false)
        logoImageView = rootView.findViewById<ImageView>(R.id.toolbarImage)
        announcementPager = rootView.findViewById(R.id.announcements)
        // The negative margin pulls pages 40 dp closer, so neighbouring pages overlap the current
        // one.
        announcementPager?.setPageMargin(BlurUtils.dpToPx(-40))

        return rootView
    }

    companion object {
        private const val DELIVERY_UPDATES_KEY   = "deliveryUpdates"
        private const val VISITOR_UPDATES_KEY    = "visitorUpdates"
        private const val WORK_ORDER_UPDATES_KEY = "workOrderUpdates"
        private const val BOOKING_UPDATES_KEY    = "bookingUpdates"
        private const val DOCUMENT_UPDATES_KEY   = "documentUpdates"

        fun createFragment(): HomeFragment = HomeFragment()
    }
}
