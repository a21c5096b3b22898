/*
 * Stand-in for the AMap SDK's MapView (a plain stand-in: map rendering is not rebuilt). It shows
 * the map's markers as a scrolling list (see AMap); a click on the view beside the rows is a map
 * click.
 */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * The view holding one map.
 */
public class MapView extends FrameLayout {

    private final AMap map;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ScrollView scroll = new ScrollView(context);
        scroll.setFillViewport(true);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        map = new AMap(list);
        View.OnClickListener mapClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                map.mapClicked();
            }
        };
        list.setOnClickListener(mapClick);
        setOnClickListener(mapClick);
    }

    public AMap getMap() {
        return map;
    }

    /** The map is made with the view; there is no camera state to restore. */
    public void onCreate(Bundle savedInstanceState) {
    }

    /** Nothing is drawn, so there is nothing to resume. */
    public void onResume() {
    }

    /** Nothing is drawn, so there is nothing to pause. */
    public void onPause() {
    }

    /** There is no camera state to keep. */
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Stops taking the device's fixes.
     */
    public void onDestroy() {
        map.stopLocation();
    }
}
