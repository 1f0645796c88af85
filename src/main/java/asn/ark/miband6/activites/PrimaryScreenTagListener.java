package asn.ark.miband6.activites;

import app.adapters.TagFilterAdapter2;

/**
 * The filter sheet's tag listener: TagSelectListener and TagRemoveListener edit the screen's
 * selectedTags and excludedTags through it.
 */
public class PrimaryScreenTagListener implements TagFilterAdapter2.TagFilterListener {
    public final PrimaryScreen this$0;

    public PrimaryScreenTagListener(PrimaryScreen screen) {
        this.this$0 = screen;
    }
}
