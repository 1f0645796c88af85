/*
 * Applies a trending filter chip. It makes the tapped tag the only selected one, shows the
 * activity's spinner and queries up to 70 rows of the watch_face6 class in the background. "user's
 * choice" sorts by latest update, while any other tag sorts by downloads and may be limited to a
 * createdAt window. Both paths hand their results to callbacks that refill the activity's list and
 * hide the spinner.
 */
package app.adapters;

import android.view.View;

import asn.ark.miband6.activites.TrendingActivity;
import asn.ark.miband6.models.TagModel;

import com.parse.ParseObject;
import com.parse.ParseQuery;

import app.callbacks.TrendingDoneCallback;
import app.callbacks.TrendingLoggingDoneCallback;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class TagFilterClickListener implements View.OnClickListener {

    public final TagFilterAdapter adapter;
    public final int position;

    public TagFilterClickListener(TagFilterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Clearing every flag first leaves exactly one selected tag, even when the same chip is
        // tapped again.
        for (TagModel tagModel : adapter.tags) {
            tagModel.setSelected(false);
        }
        adapter.tags.get(position).setSelected(true);

        TagModel tag = adapter.tags.get(position);
        TrendingActivity.FilterListener filterListener = (TrendingActivity.FilterListener) adapter.listener;
        Objects.requireNonNull(filterListener);
        TrendingActivity activity = filterListener.activity;
        activity.spinKit.setVisibility(View.VISIBLE);
        ParseQuery<ParseObject> query = new ParseQuery<>("watch_face6");
        query.setLimit(70);
        // This is an exact, case-sensitive match, unlike the case-insensitive range checks below.
        if (tag.getData().equals("user's choice")) {
            query.orderByDescending("updatedAt");
            query.findInBackground(new TrendingDoneCallback(activity));
        } else {
            String data = tag.data;
            query.orderByDescending("downloads");
            // Restrict the most downloaded faces to the chosen time range
            if (data.equalsIgnoreCase("week")) {
                Calendar weekAgo = Calendar.getInstance();
                weekAgo.add(Calendar.DAY_OF_YEAR, -7);
                Date start = weekAgo.getTime();
                query.whereGreaterThanOrEqualTo("createdAt", start);
            } else if (data.equalsIgnoreCase("month")) {
                Calendar monthAgo = Calendar.getInstance();
                monthAgo.add(Calendar.MONTH, -1);
                Date start = monthAgo.getTime();
                query.whereGreaterThanOrEqualTo("createdAt", start);
            } else if (data.equalsIgnoreCase("previous week")) {
                Calendar weekAgo = Calendar.getInstance();
                weekAgo.add(Calendar.DAY_OF_YEAR, -7);
                Date end = weekAgo.getTime();
                Calendar twoWeeksAgo = Calendar.getInstance();
                twoWeeksAgo.add(Calendar.DAY_OF_YEAR, -14);
                Date start = twoWeeksAgo.getTime();
                query.whereGreaterThanOrEqualTo("createdAt", start);
                query.whereLessThan("createdAt", end);
            } else if (data.equalsIgnoreCase("previous month")) {
                Calendar monthAgo = Calendar.getInstance();
                // Calendar month arithmetic clamps the day: one month back from 31 March lands on
                // the last day of February.
                monthAgo.add(Calendar.MONTH, -1);
                Date end = monthAgo.getTime();
                Calendar twoMonthsAgo = Calendar.getInstance();
                twoMonthsAgo.add(Calendar.MONTH, -2);
                Date start = twoMonthsAgo.getTime();
                query.whereGreaterThanOrEqualTo("createdAt", start);
                query.whereLessThanOrEqualTo("createdAt", end);
            }
            // A tag value that matches none of the ranges adds no date filter and ranks all rows
            // by downloads.
            query.findInBackground(new TrendingLoggingDoneCallback(activity));
        }

        // Runs at once, before the query returns, so the chips redraw with the new selection while
        // the spinner shows.
        adapter.notifyDataSetChanged();
    }

}
