package app.billing;

/**
 * A marker type for MixedAdapter's listener. The custom tile casts it to
 * PrimaryScreenCustomFaceCallback.
 */
public interface PrimaryScreenCallback {
}
