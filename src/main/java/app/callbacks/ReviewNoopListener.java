package app.callbacks;

public final class ReviewNoopListener implements b.h.b.e.a.h.a {



    /**
     * Has no fields, so one shared instance serves every caller.
     */
    public static final ReviewNoopListener IGNORE = new ReviewNoopListener();

    @Override
    public final void a(b.h.b.e.a.h.r task) {
        // The outcome of the review flow is ignored.
    }
}
