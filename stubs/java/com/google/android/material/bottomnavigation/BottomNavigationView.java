// Stand-in for Material's bottom bar (com.google.android.material.bottomnavigation.BottomNavigationView): one clickable view per item of its app:menu.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class BottomNavigationView extends LinearLayout {

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private final Menu menu;
    private OnNavigationItemSelectedListener listener;

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        menu = new PopupMenu(context, this).getMenu();
        // Null attrs throw here, unlike Material, whose constructor accepts them; here the menu
        // comes only from an attribute named menu.
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (attrs.getAttributeName(i).equals("menu")) {
                new MenuInflater(context).inflate(attrs.getAttributeResourceValue(i, 0), menu);
            }
        }
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            TextView itemView = new TextView(context);
            itemView.setId(item.getItemId());
            itemView.setGravity(Gravity.CENTER);
            itemView.setOnClickListener(v -> select(item));
            addView(itemView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        refreshItems();
    }

    public Menu getMenu() {
        return menu;
    }

    public void setSelectedItemId(int itemId) {
        // An id not in the menu gives select a null item and a NullPointerException here, unlike
        // Material, which ignores it.
        select(menu.findItem(itemId));
    }

    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    /** As the real bar: an enabled item goes to the listener and becomes the one checked item unless the listener says no. */
    private void select(MenuItem item) {
        if (item.isEnabled() && (listener == null || listener.onNavigationItemSelected(item))) {
            for (int i = 0; i < menu.size(); i++) {
                menu.getItem(i).setChecked(menu.getItem(i) == item);
            }
        }
        refreshItems();
    }

    /** Shows each item's current title, icon, enabled and checked state. */
    private void refreshItems() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView itemView = (TextView) getChildAt(i);
            MenuItem item = menu.findItem(itemView.getId());
            itemView.setText(item.getTitle());
            itemView.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
            itemView.setEnabled(item.isEnabled());
            itemView.setSelected(item.isChecked());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        refreshItems();
    }
}
