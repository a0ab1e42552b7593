/*
 * Shows the events of one category on a month calendar with a dot on every day an event covers. A
 * sliding panel lists the events of the chosen day, or, in list mode, all events grouped under
 * month headers. loadData takes events from the local database when any are stored; otherwise it
 * fetches them from the server and stores them. Either way, private events are dropped for
 * logged-out users. splitDatesAndAddIntoDataList expands each event into the days it spans, which
 * feed both the calendar dots and the per-day lookup, and registering with AppModel lets
 * eventsUpdated reload the data while the screen is open.
 */
package com.lu.linkedunion.ui.home.sub_activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.google.gson.Gson;
import com.lu.linkedunion.R;
import com.lu.linkedunion.config.API;
import com.lu.linkedunion.custom_views.CustomTextView;
import com.lu.linkedunion.database_handler.DatabaseHelper;
import com.lu.linkedunion.databinding.ActivityEventBinding;
import com.lu.linkedunion.listeners.EventsVersionUpdateListener;
import com.lu.linkedunion.listeners.ServiceListener;
import com.lu.linkedunion.network_handler.NetworkHandler;
import com.lu.linkedunion.ui.home.adapter.EventAdapter;
import com.lu.linkedunion.ui.home.model.Events;
import com.lu.linkedunion.utils.AppLog;
import com.lu.linkedunion.utils.AppModel;
import com.lu.linkedunion.utils.CustomActivity;
import com.lu.linkedunion.utils.SharedPreferenceHandler;
import com.lu.linkedunion.utils.Utility;

import io.sentry.Sentry;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventActivity extends CustomActivity implements EventsVersionUpdateListener {

    GregorianCalendar cal_month;

    ToggleButton calendarButton;

    EventAdapter eventAdapter;

    private SimpleDateFormat dateFormatMonth;

    /**
     * dateFormat is the key for matching a tapped day to event days; monthFormat drives the month
     * label above the calendar.
     */
    String monthFormat = "MMMM yyyy", dateFormat = "dd-MM-yyyy";

    CompactCalendarView calendar;

    CustomTextView titleText;

    /**
     * Becomes true after the first day tap, after which loadData no longer picks a day by itself.
     */
    Boolean tappedOnCalendar = false;

    DatabaseHelper databaseHelper;

    /**
     * eventsList holds every event the user may see. selectedDayEvents is the subset on display
     * and is shared with EventAdapter, so it is only refilled in place.
     */
    final List<Events> eventsList = new ArrayList<>(), selectedDayEvents = new ArrayList<>();

    /**
     * Holds one yyyy-MM-dd string per day per event and is used only to place calendar dots; a day
     * covered by two events appears twice.
     */
    List<String> datesList;

    String title = "EVENTS";

    RelativeLayout navBarTopPanel;

    TextView eventsCount;

    String category;

    /**
     * Set by eventsUpdated so the next loadData shows all events instead of today's.
     */
    boolean isUpdated;

    /**
     * The last non-null day passed to selectDate, restored when leaving list mode.
     */
    Date selectedDate;

    ActivityEventBinding binding;
    Animation slideUpAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_event);
        calendarButton = binding.calendarButton;
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("title")) {
                title = intent.getStringExtra("title");
            }
            if (intent.hasExtra("menu_id")) {
                category = intent.getStringExtra("menu_id");
            }
        }
        // init must come before loadData, which uses the database helper, datesList, the calendar
        // and the adapter created there.
        init();
        inflateView();
        loadData();
        titleText.setText(title);
        titleText.setTextColor(Color.parseColor(SharedPreferenceHandler.getNavigationBarTextColor()));
        dateFormatMonth = new SimpleDateFormat(monthFormat, Locale.ENGLISH);
        // The label starts at the current month because the calendar opens on it; onMonthScroll
        // keeps it in step afterwards.
        binding.monthLabel.setText(dateFormatMonth.format(new Date()));
        binding.ibPrev.setOnClickListener(v -> calendar.scrollLeft());
        binding.IbNext.setOnClickListener(v -> calendar.scrollRight());
        binding.calendarButton.setOnClickListener(v -> changeCalendarView());
        calendar.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {
                tappedOnCalendar = true;
                selectDate(dateClicked);
            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                binding.monthLabel.setText(dateFormatMonth.format(firstDayOfNewMonth));
            }
        });

        Sentry.addBreadcrumb("Event screen loaded: " + category + " - " + title);
    }

    public void init() {
        databaseHelper = new DatabaseHelper(this);
        datesList = new ArrayList<>();
        calendar = findViewById(R.id.compactCalendar_view);
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        calendar.shouldDrawIndicatorsBelowSelectedDays(true);
        cal_month = (GregorianCalendar) GregorianCalendar.getInstance();
        titleText = findViewById(R.id.navBarTitleTxt);
        eventsCount = findViewById(R.id.eventsCountLabel);
        navBarTopPanel = findViewById(R.id.navBarTopPanel);
        eventAdapter = new EventAdapter(this, selectedDayEvents);
        binding.bottomView.setLayoutManager(new LinearLayoutManager(this));
        binding.bottomView.setAdapter(eventAdapter);
        // The panel stays hidden until selectDate finds events to show.
        binding.animateLayout.setVisibility(View.GONE);
        // Storing this activity in the AppModel singleton makes it reachable as the events update
        // listener.
        AppModel.getInstance().eventsUpdateListener = this;
        eventAdapter.setOnItemClickListener((view, position) -> {
            // The size check skips clicks whose position no longer exists after the list was
            // refilled.
            if (selectedDayEvents.size() > position) {
                eventSelected(selectedDayEvents.get(position));
            }
        });
    }

    private void inflateView() {
        Utility.setStatusBarColour(this);
        navBarTopPanel.setBackgroundColor(Utility.hexToColour(SharedPreferenceHandler.getNavigationBarBgColor()));
    }

    public void loadData() {
        showProgressBar();
        // Both lists are cleared first because the cache branch and getEvents only append to them.
        eventsList.clear();
        datesList.clear();
        List<Events> eventsArrayList = databaseHelper.getEventsAgainstCategory(category);

        // Any stored row, even a private one, keeps the request from being made. If all stored
        // rows are private and the user is logged out, the calendar shows no dots.
        if (eventsArrayList.size() > 0) {
            hideProgressBar();

            for (Events event : eventsArrayList) {
                if (event.getIs_private().equals("0") || SharedPreferenceHandler.getIsLogin()) {
                    eventsList.add(event);
                }
            }

            if (eventsList.size() > 0) {
                splitDatesAndAddIntoDataList(eventsList);
                setDatesIntoCalendar(datesList);
            }
            // A day the user already tapped is left alone. Otherwise an update shows all events
            // (null) and a normal load opens on today.
            if (!tappedOnCalendar) {
                if (isUpdated) {
                    isUpdated = false;
                    selectDate(null);
                } else {
                    selectDate(new Date());
                }
            }
        } else {
            getEvents();
        }
    }

    public void getEvents() {
        Map<String, String> params = new HashMap<>();
        params.put("CategoryID", category);
        NetworkHandler.getInstance().invokeWithoutStatus(1, API.EVENTS, "", params, new ServiceListener() {
            @Override
            public void success(Object response) {
                hideProgressBar();
                // A reply without a Data array throws JSONException, which is reported to Sentry
                // and logged; nothing is stored or added in that case.
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    JSONArray jsonArray = jsonObject.getJSONArray("Data");
                    List<Events> items = Arrays.asList(new Gson().fromJson(jsonArray.toString(), Events[].class));
                    // The category's cached rows are replaced with the full reply, private events
                    // included; filtering applies only to what is shown.
                    databaseHelper.deleteEventsAgainstCategory(category);
                    databaseHelper.insertIntoEvents(items);

                    if (!SharedPreferenceHandler.getIsLogin()) {
                        eventsList.clear();
                        for (Events event : items) {
                            if (event.getIs_private().equals("0")) {
                                eventsList.add(event);
                            }
                        }
                    } else {
                        // Adding everything is enough here because loadData emptied eventsList
                        // before calling getEvents.
                        eventsList.addAll(items);
                    }

                    if (eventsList.size() > 0) {
                        splitDatesAndAddIntoDataList(eventsList);
                        setDatesIntoCalendar(datesList);
                    }
                } catch (JSONException e) {
                    Sentry.captureException(e);
                    e.printStackTrace();
                    AppLog.e("Exception", "" + e);
                }
            }

            @Override
            public void fail(JSONObject errorResponse) {
                hideProgressBar();
                AppLog.e("fail", errorResponse.toString());
            }
        });
    }

    private void showProgressBar() {
        binding.loader.setVisibility(View.VISIBLE);
        binding.loader.setIndeterminateTintList(ColorStateList.valueOf(Utility.hexToColour(SharedPreferenceHandler.getStateButtonColor())));
    }

    private void hideProgressBar() {
        binding.loader.setVisibility(View.GONE);
    }

    private void changeCalendarView() {
        // Checked means list mode: the calendar and header are hidden, and a null date lists every
        // event.
        if (calendarButton.isChecked()) {
            binding.compactCalendarView.setVisibility(View.GONE);
            binding.header.setVisibility(View.GONE);
            selectDate(null);
        } else {
            // Back in calendar mode, the panel is hidden and the last chosen day, if any, is
            // selected again to refill it.
            binding.noEvensLabel.setVisibility(View.GONE);
            binding.compactCalendarView.setVisibility(View.VISIBLE);
            binding.header.setVisibility(View.VISIBLE);
            binding.animateLayout.setVisibility(View.GONE);
            if (selectedDate != null) {
                selectDate(selectedDate);
            }
        }
    }

    private void selectDate(Date dateClicked) {
        // An empty key stands for no day and makes getEventsBySelected return all events.
        String selectedDate = "";
        if (dateClicked != null) {
            selectedDate = (String) DateFormat.format(dateFormat, dateClicked);
            this.selectedDate = dateClicked;
        }
        selectedDayEvents.clear();
        selectedDayEvents.addAll(getEventsBySelected(selectedDate));
        // In calendar mode a day without events just hides the panel; the no-events label is shown
        // only in list mode.
        if (selectedDayEvents.size() > 0) {
            binding.noEvensLabel.setVisibility(View.GONE);
            showBottomView();
        } else {
            if (calendarButton.isChecked()) {
                binding.noEvensLabel.setVisibility(View.VISIBLE);
            }
            binding.animateLayout.setVisibility(View.GONE);
        }
    }

    private List<Events> getEventsBySelected(String selectedDate) {
        // Matching compares dd-MM-yyyy strings, so the time of day is ignored. For example, an
        // event running from the 3rd to the 5th matches a tap on the 4th.
        if (!selectedDate.isEmpty()) {
            List<Events> eventArrayList = new ArrayList<>();
            for (Events events : eventsList) {
                for (Date date : events.getDaysList()) {
                    String convertedDate = (String) DateFormat.format(dateFormat, date);
                    if (convertedDate.equals(selectedDate)) {
                        eventArrayList.add(events);
                        // One matching day is enough; break moves on to the next event.
                        break;
                    }
                }
            }
            return eventArrayList;
        } else {
            // The eventsList instance itself is returned here; selectDate copies its contents into
            // selectedDayEvents.
            return eventsList;
        }
    }

    private void splitDatesAndAddIntoDataList(List<Events> eventsArrayList) {
        for (Events events : eventsArrayList) {
            String startDateTime = events.getStartDateInLocalTimeZone();
            // Only the part before the first space is kept, which drops the time; getDates parses
            // that part as yyyy-MM-dd.
            String startDate = startDateTime.split(" ")[0];

            String endDateTime = events.getEndDateInLocalTimeZone();
            String endDate = endDateTime.split(" ")[0];

            // The day list stored on the event is what getEventsBySelected later matches against.
            events.setDaysList(getDates(startDate, endDate));
            // Each day is written back as yyyy-MM-dd, so an event over three days adds three
            // strings to datesList.
            for (int j = 0; j < getDates(startDate, endDate).size(); j++) {
                String dd = (String) DateFormat.format("dd", getDates(startDate, endDate).get(j));
                String MM = (String) DateFormat.format("MM", getDates(startDate, endDate).get(j));
                String yyyy = (String) DateFormat.format("yyyy", getDates(startDate, endDate).get(j));
                String formattedDate = yyyy + "-" + MM + "-" + dd;
                datesList.add(formattedDate);
            }
            AppLog.e("datesList", "" + datesList.size());
        }
    }

    // Every day from the first date to the second, both included.
    private static List<Date> getDates(String dateString1, String dateString2) {
        ArrayList<Date> dates = new ArrayList<>();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        Date date1 = null;
        Date date2 = null;

        try {
            date1 = dateFormat.parse(dateString1);
            date2 = dateFormat.parse(dateString2);
        } catch (ParseException e) {
            Sentry.captureException(e);
            e.printStackTrace();
        }
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        // Starting from midnight of the first date, one calendar day is added at a time until the
        // second date is passed. If the second date is earlier, the list is empty; equal dates
        // give one day.
        while (!cal1.after(cal2)) {
            dates.add(cal1.getTime());
            cal1.add(Calendar.DATE, 1);
        }
        return dates;
    }

    private void setDatesIntoCalendar(List<String> datesList) {
        // Existing dots are removed first so a reload does not stack new dots on old ones.
        calendar.removeAllEvents();
        for (int i = 0; i < datesList.size(); i++) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                // Each string is parsed back to midnight in the default time zone, and that
                // instant marks the day in the primary text colour.
                Date mDate = sdf.parse(datesList.get(i));
                long timeInMilliseconds = mDate.getTime();
                Event ev1 = new Event(Utility.hexToColour(SharedPreferenceHandler.getPrimaryTextColour()), timeInMilliseconds);
                calendar.addEvent(ev1);
            } catch (ParseException e) {
                Sentry.captureException(e);
                e.printStackTrace();
            }
        }
    }

    private void showBottomView() {
        binding.animateLayout.setVisibility(View.VISIBLE);
        // The panel slides up every time it is filled, even if it was already visible.
        slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        binding.animateLayout.startAnimation(slideUpAnimation);

        // Events are ordered by start_date, latest first, because b is compared to a.
        Collections.sort(selectedDayEvents, (a, b) -> {
            Date startDate1 = Utility.getDate(a.getStart_date(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss");
            Date startDate2 = Utility.getDate(b.getStart_date(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss");
            return startDate2.compareTo(startDate1);
        });

        eventAdapter.eventIDsWithHeaders.clear();
        // In list mode, the ID of the first event of each month-year in the sorted list is handed
        // to the adapter for its headers; calendar mode passes none.
        if (calendarButton.isChecked()) {
            List<String> monthsAndYears = new ArrayList<>();
            List<String> eventIDsWithHeaders = new ArrayList<>();
            for (Events event : selectedDayEvents) {
                String monthAndYear = event.getMonthAndYear();
                if (!monthsAndYears.contains(event.getMonthAndYear())) {
                    monthsAndYears.add(monthAndYear);
                    eventIDsWithHeaders.add(event.getId());
                }
            }
            eventAdapter.eventIDsWithHeaders.addAll(eventIDsWithHeaders);
        }
        eventAdapter.listView = calendarButton.isChecked();
        eventAdapter.notifyDataSetChanged();

        // In list mode, the list scrolls to the first event whose month-year equals the calendar's
        // month label, ignoring case. The scroll is posted 500 ms later rather than run at once.
        if (calendarButton.isChecked()) {
            for (int i = 0; i < selectedDayEvents.size(); i++) {
                if (selectedDayEvents.get(i).getMonthAndYear().equalsIgnoreCase(binding.monthLabel.getText().toString())) {
                    int finalI = i;
                    if (eventAdapter.getItemCount() > finalI) {
                        new Handler().postDelayed(() -> binding.bottomView.scrollToPosition(finalI), 500);
                    }
                    break;
                }
            }
        }

        // Uses the singular for one event and the plural otherwise; showBottomView is only reached
        // with at least one event.
        if (selectedDayEvents.size() > 1) {
            eventsCount.setText(selectedDayEvents.size() + " Events");
        } else {
            eventsCount.setText(selectedDayEvents.size() + " Event");
        }
    }

    private void eventSelected(Events event) {
        Intent intent = new Intent(this, EventDetailActivity.class);
        // The whole Events object travels in the Intent to EventDetailActivity.
        intent.putExtra("event", event);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onDestroy() {
        // A newer events screen may have taken the listener over; only this screen's own is cleared.
        if (AppModel.getInstance().eventsUpdateListener == this) {
            AppModel.getInstance().eventsUpdateListener = null;
        }
        super.onDestroy();
    }

    @Override
    public void eventsUpdated() {
        // loadData reads this flag and then lists all events, unless the user has tapped a day.
        isUpdated = true;
        loadData();
    }
}
