/*
 * On a long press, opens SearchActivity with the extra type set to "tag" and get_tag set to the
 * adapter's tag at the stored position, then finishes the current screen.
 */
package app.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import asn.ark.miband6.activites.SearchActivity;

public class TagLongClickListener implements View.OnLongClickListener {
    public final TagListAdapter adapter;
    public final int position;

    public TagLongClickListener(TagListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;

    }

    @Override
    public boolean onLongClick(View view) {
        Intent intent = new Intent(adapter.context, SearchActivity.class);
        intent.putExtra("type", "tag");
        intent.putExtra("get_tag", adapter.tags.get(position));
        adapter.context.startActivity(intent);
        ((Activity) adapter.context).finish();
        return true;
    }
}
