package com.google.android.ads;

/**
 * Home layout ids that the backend sends in App.homeLayoutType.
 */
public final class HomeLayoutType {
    /**
     * These are boxed Longs: compare them with equals, which also copes with a null value from the
     * backend.
     */
    public static final Long DRAWER = 1L;
    public static final Long CLOSED = 2L;
    public static final Long UPDATED = 3L;
    public static final Long RESUMED = 4L;
    public static final Long LAUNCHED = 5L;

    private HomeLayoutType() {
    }
}
