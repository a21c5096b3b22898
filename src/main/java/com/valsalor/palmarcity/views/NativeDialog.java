/*
 * A dialog that lists every installed app able to view a geo: Uri for the destination. When the
 * user taps one, it sends that app a route request and closes. onCreate queries the PackageManager
 * once and keeps the result in apps, so the list position and the chosen app always line up.
 * routeIntent builds a route Uri for three known package names and falls back to the geo: Uri for
 * any other app.
 */
package com.valsalor.palmarcity.views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valsalor.palmarcity.utils.CommonUtils;
import com.valsalor.palmarcity.utils.Location;

import java.util.ArrayList;
import java.util.List;

/**
 * NativeDialog
 * Description：导航弹窗，列出手机上能打开地图（geo:）的应用，点选后交给该应用规划路线
 */
public class NativeDialog extends Dialog {

    /**
     * Optional start point; every route Uri below checks it for null.
     */
    private Location from;
    private Location to;
    private String title;
    /**
     * Filled in onCreate and read by the click handler, in the same order as the list rows.
     */
    private List<ResolveInfo> apps;

    /**
     * from is the start point, or null when no location is known yet: the map app then starts
     * from its own location.
     */
    public NativeDialog(Context context, Location from, Location to, String title) {
        super(context);
        this.from = from;
        this.to = to;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("导航到" + title);
        final PackageManager pm = getContext().getPackageManager();
        // The geo: intent doubles as the query that finds which apps can show a place.
        apps = pm.queryIntentActivities(geoIntent(), 0);
        // With no matching app, a padded message replaces the list.
        if (apps.isEmpty()) {
            TextView empty = new TextView(getContext());
            int padding = CommonUtils.dip2px(getContext(), 16);
            empty.setPadding(padding, padding, padding, padding);
            empty.setText("未找到可以导航的地图应用");
            setContentView(empty);
            return;
        }
        List<String> names = new ArrayList<>();
        for (ResolveInfo info : apps) {
            // Labels are added in the order of apps, so row position equals index in apps.
            names.add(info.loadLabel(pm).toString());
        }
        ListView listView = new ListView(getContext());
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String packageName = apps.get(position).activityInfo.packageName;
                Intent intent = routeIntent(packageName);
                // setPackage sends the intent to the chosen app instead of letting the system pick
                // or show a chooser.
                intent.setPackage(packageName);
                getContext().startActivity(intent);
                dismiss();
            }
        });
        setContentView(listView);
    }

    /**
     * The place as a geo: Uri, which every map app opens.
     */
    private Intent geoIntent() {
        // For example, a destination at latitude 1.5 and longitude 2.5 gives
        // "geo:1.5,2.5?q=1.5,2.5(" + encoded title + ")". The q part places a labelled marker.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + to.getLat() + "," + to.getLng()
                + "?q=" + to.getLat() + "," + to.getLng() + "(" + Uri.encode(title) + ")"));
    }

    /**
     * A route from the start point to the place for AMap, Baidu and Tencent maps (coordinates in
     * GCJ-02, as the map gives them); other apps get the geo: Uri.
     */
    private Intent routeIntent(String packageName) {
        // Encoded once here for the schemes that take the name as a separate parameter.
        String name = Uri.encode(title);
        String uri;
        // The package name chooses the route scheme; an app not named here gets the geo: Uri and
        // shows the place without a route.
        switch (packageName) {
            case "com.autonavi.minimap":
                // The start parameters are added only when from is known; otherwise the app starts
                // from its own location.
                uri = "amapuri://route/plan/?dlat=" + to.getLat() + "&dlon=" + to.getLng() + "&dname=" + name
                        + (from == null ? "" : "&slat=" + from.getLat() + "&slon=" + from.getLng()
                        + "&sname=" + Uri.encode("我的位置")) + "&dev=0&t=0";
                break;
            case "com.baidu.BaiduMap":
                // The whole "latlng:...|name:..." value is encoded because it contains ':' and
                // '|'. coord_type tells the app which coordinate system the numbers use.
                uri = "baidumap://map/direction?destination=" + Uri.encode("latlng:" + to.getLat() + "," + to.getLng()
                        + "|name:" + title)
                        + (from == null ? "" : "&origin=" + Uri.encode("latlng:" + from.getLat() + "," + from.getLng()
                        + "|name:我的位置")) + "&coord_type=gcj02&mode=driving";
                break;
            case "com.tencent.map":
                // Without a start point, fromcoord is "CurrentLocation" in place of coordinates.
                uri = "qqmap://map/routeplan?type=drive&to=" + name + "&tocoord=" + to.getLat() + "," + to.getLng()
                        + "&from=" + Uri.encode("我的位置") + "&fromcoord="
                        + (from == null ? "CurrentLocation" : from.getLat() + "," + from.getLng());
                break;
            default:
                return geoIntent();
        }
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }
}
