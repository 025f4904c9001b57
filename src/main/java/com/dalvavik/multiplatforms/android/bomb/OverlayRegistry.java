package com.dalvavik.multiplatforms.android.bomb;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The slide lines added to decor views, so they can be found and removed again.
 */
public final class OverlayRegistry {
    public static final OverlayRegistry INSTANCE = new OverlayRegistry();
    public final List<View> views = new ArrayList<>();
}
