package app.billing;

/**
 * A marker type for MixedAdapter's listener. The custom tile casts it to
 * PrimaryScreen$CustomFaceCallback.
 */
public interface PrimaryScreenCallback {
}
