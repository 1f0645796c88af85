// Stand-in for Material's chip group (com.google.android.material.chip.ChipGroup): a LinearLayout that reports its checked chips.
package com.google.android.material.chip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class ChipGroup extends LinearLayout {

    public ChipGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Ids of the checked chips (its children are all chips), in order (an ArrayList: callers cast to it). */
    public List<Integer> getCheckedChipIds() {
        ArrayList<Integer> ids = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            Chip chip = (Chip) getChildAt(i);
            if (chip.isChecked()) {
                ids.add(chip.getId());
            }
        }
        return ids;
    }
}
