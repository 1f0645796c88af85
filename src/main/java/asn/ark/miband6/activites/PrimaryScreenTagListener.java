package asn.ark.miband6.activites;

import app.adapters.TagFilterAdapter2;

/**
 * The filter sheet's tag listener: TagSelectListener and TagRemoveListener edit the screen's
 * selectedTags and excludedTags through it.
 */
public class PrimaryScreenTagListener implements TagFilterAdapter2.TagFilterListener {
    public final PrimaryScreen screen;

    public PrimaryScreenTagListener(PrimaryScreen screen) {
        this.screen = screen;
    }
}
