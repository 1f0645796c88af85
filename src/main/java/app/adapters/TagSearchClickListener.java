/*
 * Starts a tag search on FindWatchesActivity. It sets the tapped tag's data as the activity's
 * current search query, shows the spinner and queries watch_face6 rows whose for_search field
 * contains that text, newest update first. FindWatchesDoneCallback then replaces the list with the
 * results.
 */
package app.adapters;

import android.view.View;

import asn.ark.miband6.activites.FindWatchesActivity;
import asn.ark.miband6.models.TagModel;

import com.parse.ParseObject;
import com.parse.ParseQuery;

import app.callbacks.FindWatchesDoneCallback;

public class TagSearchClickListener implements View.OnClickListener {

    public final TagColorAdapter adapter;
    public final int position;

    public TagSearchClickListener(TagColorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        TagModel tag = adapter.tags.get(position);
        FindWatchesActivity.TagListener tagListener = (FindWatchesActivity.TagListener) adapter.listener;
        FindWatchesActivity activity = tagListener.activity;
        // Stored before the query starts, so the scroll listener's later pages filter on the
        // same tag.
        activity.searchQuery = tag.data;
        activity.loadingSpinner.setVisibility(View.VISIBLE);
        ParseQuery<ParseObject> query = new ParseQuery<>("watch_face6");
        // whereContains is a substring match, so a tag's text also matches longer values that
        // contain it.
        query.whereContains("for_search", tag.data);
        query.orderByDescending("updatedAt");
        query.findInBackground(new FindWatchesDoneCallback(tagListener));
    }
}
