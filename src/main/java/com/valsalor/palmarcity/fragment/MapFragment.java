/*
 * Shows a map with a location layer and three colour-coded groups of service-point markers, and
 * opens a navigation dialog for a chosen marker. createView inflates the layout and starts the
 * MapView, and initView must run after it because it uses tvTitle and mapView. initView sets the
 * title and calls init, which gets the map once, sets up the location style and click listeners,
 * builds the marker entries and adds them all in one call. Location fixes update loc_now, which
 * forNavi hands to NativeDialog together with the tapped marker's position. Lifecycle callbacks
 * are passed on to the MapView, and onDestroyView resets the map and lists so a new view starts
 * empty.
 */
package com.valsalor.palmarcity.fragment;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.valsalor.palmarcity.R;
import com.valsalor.palmarcity.bean.MarkerBean;
import com.valsalor.palmarcity.utils.Location;
import com.valsalor.palmarcity.views.NativeDialog;

import java.util.ArrayList;
import java.util.List;

public class MapFragment extends BaseFragment implements AMap.OnMyLocationChangeListener, AMap.OnInfoWindowClickListener, AMap.OnMarkerClickListener, AMap.OnMapClickListener {

    private TextView tvTitle;
    private MapView mapView;
    private AMap aMap;
    private Marker currentMarker;
    private MyLocationStyle myLocationStyle;
    private List<MarkerBean> list = new ArrayList<>();
    private List<MarkerBean> listWater = new ArrayList<>();
    private List<MarkerBean> listGas = new ArrayList<>();
    /**
     * Holds the options built from all three lists so addMarker can add every marker in a single
     * addMarkers call.
     */
    private ArrayList<MarkerOptions> markerOptionlst = new ArrayList<>();
    /**
     * Latest fix from onMyLocationChange; it stays null until the first fix arrives and keeps its
     * old value when a fix fails.
     */
    private Location loc_now;
    /**
     * Scratch field that each loop in addMarker overwrites with a new MarkerOptions; only
     * markerOptionlst keeps the results.
     */
    private MarkerOptions markerOption;
    /**
     * Each pair is (latitude, longitude) and is built once per fragment instance, then referenced
     * by one MarkerBean in initMarkerData.
     */
    private LatLng latlng_1 = new LatLng(40.1278800000,116.6532000000);
    private LatLng latlng_2 = new LatLng(40.1260900000,116.6536600000);
    private LatLng latlng_3 = new LatLng(40.2192400000,116.6635400000);
    private LatLng latlng_4 = new LatLng(40.0670500000,116.5479200000);
    private LatLng latlng_5 = new LatLng(40.1265400000,116.6503400000);
    private LatLng latlng_6 = new LatLng(40.1221600000,116.6527700000);
    private LatLng latlng_7 = new LatLng(40.1066600000,116.5520500000);
    private LatLng latlng_8 = new LatLng(40.0621600000,116.5654800000);
    private LatLng latlng_9 = new LatLng(40.1999600000,116.7281200000);
    private LatLng latlng_10 = new LatLng(40.2106500000,116.5249100000);
    private LatLng latlng_11 = new LatLng(40.0881600000,116.5394300000);
    private LatLng latlng_12 = new LatLng(40.1753800000,116.6521500000);
    private LatLng latlng_13 = new LatLng(40.1294800000,116.6633200000);
    private LatLng latlng_14 = new LatLng(40.1295600000,116.6635900000);
    private LatLng latlng_15 = new LatLng(40.1580300000,116.8323900000);
    private LatLng latlng_16 = new LatLng(40.1239570000,116.6418810000);
    private LatLng latlng_17 = new LatLng(40.1189600000,116.6676900000);
    private LatLng latlng_18 = new LatLng(40.1714800000,116.6578900000);
    private LatLng latlng_19 = new LatLng(40.1301200000,116.6547700000);
    private LatLng latlng_20 = new LatLng(40.1301200000,116.6551700000);
    private LatLng latlng_21 = new LatLng(40.1585100000,116.5508100000);
    private LatLng latlng_22 = new LatLng(40.1262000000,116.6559200000);
    private LatLng latlng_23 = new LatLng(40.1037200000,116.6573700000);
    private LatLng latlng_24 = new LatLng(40.1208300000,116.6740500000);
    private LatLng latlng_25 = new LatLng(40.1278800000,116.6532000000);
    private LatLng latlng_26 = new LatLng(40.1264200000,116.6489800000);
    private LatLng latlng_27 = new LatLng(40.1290000000,116.6350600000);
    private LatLng latlng_28 = new LatLng(40.1774000000,116.6962700000);
    private LatLng latlng_29 = new LatLng(40.1239570000,116.6418810000);
    private LatLng latlng_30 = new LatLng(40.1514000000,116.8322100000);
    private LatLng latlng_31 = new LatLng(40.0873300000,116.7167100000);
    private LatLng latlng_32 = new LatLng(40.2082900000,116.6543200000);
    private LatLng latlng_33 = new LatLng(40.1710100000,116.6536300000);
    private LatLng latlng_34 = new LatLng(40.1590000000,116.6622700000);
    private LatLng latlng_35 = new LatLng(40.1466900000,116.5605300000);
    private LatLng latlng_36 = new LatLng(40.1066600000,116.5520500000);
    private LatLng latlng_37 = new LatLng(40.0998100000,116.5446200000);
    private LatLng latlng_38 = new LatLng(40.1121200000,116.5538100000);
    private LatLng latlng_39 = new LatLng(40.0349100000,116.6345900000);
    private LatLng latlng_40 = new LatLng(40.0725800000,116.6323200000);
    private LatLng latlng_41 = new LatLng(40.1330700000,116.6884000000);
    private LatLng latlng_42 = new LatLng(40.1301200000,116.6547700000);




    /**
     * The title is kept in the arguments Bundle, so a fragment the system builds again keeps it;
     * initView reads it.
     */
    public static MapFragment getInstance(String title) {

        MapFragment sf = new MapFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        sf.setArguments(args);

        return sf;

    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_map, container, false);
        ButterKnife.bind(this, view);

        mapView = (MapView) view.findViewById(R.id.map);
        tvTitle = (TextView)view.findViewById(R.id.tv_title);
        // The MapView must get onCreate with the saved state before the map is used; this is the
        // same Bundle that onSaveInstanceState fills through mapView.onSaveInstanceState.
        mapView.onCreate(savedInstanceState);

        return view;
    }


    @Override
    public void initView() {

        // Expects the arguments that getInstance sets; a fragment built without them has null
        // arguments and this line throws.
        tvTitle.setText(getArguments().getString("title"));
        init();
    }

    @Override
    public void initNet() {

    }

    private void init() {

        // The guard keeps setUpMap to one run per aMap, which onDestroyView drops with its view.
        // initMarkerData appends to the lists and addMarker appends to markerOptionlst, so
        // onDestroyView empties them too.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
        // Runs on every init, even when the guard skipped setup; setting the listener again
        // replaces the previous one instead of adding a second.
        aMap.setOnMyLocationChangeListener(this);

    }

    private void setUpMap() {
        // 自定义系统定位小蓝点
        myLocationStyle = new MyLocationStyle();
        // The style is applied before the location layer is switched on, so the layer starts with
        // it.
        aMap.setMyLocationStyle(myLocationStyle);
        // 显示默认定位按钮
        UiSettings settings=aMap.getUiSettings();
        settings.setMyLocationButtonEnabled(true);
        // 启用定位图层
        aMap.setMyLocationEnabled(true);
        // 设置默认定位的类型（定位、跟随、旋转）
        myLocationStyle = myLocationStyle.myLocationType(1);
        // Set again after myLocationType so the map gets the style with the type chosen on the
        // line above.
        aMap.setMyLocationStyle(myLocationStyle);
        // The fragment itself handles marker taps, info-window taps and taps on empty map, which
        // together show, act on and hide info windows.
        aMap.setOnMarkerClickListener(this);
        aMap.setOnInfoWindowClickListener(this);
        aMap.setOnMapClickListener(this);
        // 添加地图标识
        addMarkersToMap();
    }

    private void addMarkersToMap() {
        // 初始化各个标识
        initMarkerData();
        // 把标识添加到地图
        addMarker();
    }

    /**
     * Builds 42 entries: b1 to b15 go to listWater, b16 to b21 to list, and b22 to b42 to listGas.
     * The lists are appended to, and cleared only with the view. Some entries share the same
     * coordinates (1 and 25, 7 and 36, 16 and 29, 19 and 42), so their markers stack on one point.
     */
    private void initMarkerData() {

        // 初始化各个标识
        MarkerBean b1 = new MarkerBean("盛京银行(电话：61426812)",
                "新顺南大街8号华联购物中心东侧一层\n(IC卡水表售水)\n周一至周日9:00-17:00",
                latlng_1);
        MarkerBean b2 = new MarkerBean("工行中山街支行(电话：69424350)",
                "北京市顺义区站前街9号\n(IC卡水表售水)\n周一至周日9:00-17:00",
                latlng_2);
        MarkerBean b3 = new MarkerBean("工行牛山支行(电话：69417550)",
                "牛山镇医院路2号\n(IC卡水表售水)\n周一至周日9:00-17:00",
                latlng_3);
        MarkerBean b4 = new MarkerBean("工行新国展支行(电话：80463099)",
                "北京市顺义区天竺镇裕翔路99号欧陆广场\n(IC卡水表售水)\n周一至周日9:00-17:00",
                latlng_4);
        MarkerBean b5 = new MarkerBean("北京农商银行营业部(电话：69442513)",
                "隆华商场对面\n(IC卡水表售水)\n周一至周五9:00-17:00",
                latlng_5);
        MarkerBean b6 = new MarkerBean("北京农商银行建新东街支行(电话：69443034)",
                "北京市顺义区建新东街稻香村东\n(IC卡水表售水)\n周一至周五9:00-17:00",
                latlng_6);
        MarkerBean b7 = new MarkerBean("北京农商银行后沙峪支行(电话：80496752)",
                "北京顺义区后沙峪镇双裕街15号\n(IC卡水表售水)\n周一至周日9:00-17:00",
                latlng_7);
        MarkerBean b8 = new MarkerBean("北京银行天竺支行(电话：64562770)",
                "北京市顺义区天竺镇府前一街38号天韵阁103号\n(IC卡水表售水)\n周一至周日9:00-17:00",
                latlng_8);
        MarkerBean b9 = new MarkerBean("北京农商银行北小营支行(电话：60483974)",
                "北小营府前街11号\n(IC卡水表售水)\n周一至周日9:00-17:00",
                latlng_9);
        MarkerBean b10 = new MarkerBean("北京农商银行顺义支行板桥分理处(电话：60442203)",
                "北京市顺义区赵全营镇牛板路板桥段19号\n(IC卡水表售水)\n周一至周日9:00-17:00",
                latlng_10);
        MarkerBean b11 = new MarkerBean("北京农商银行顺义支行东方苑分理处(电话：69458603)",
                "顺义安泰大街6号院1号楼1层103\n(IC卡水表售水)\n周一至周日9:00-17:00",
                latlng_11);
        MarkerBean b12 = new MarkerBean("北京农商银行顺义支行向阳分理处(电话：59469973)",
                "马坡佳和宜园1号楼105\n(IC卡水表售水)\n周一至周五9:00-17:00",
                latlng_12);
        listWater.add(b1);
        listWater.add(b2);
        listWater.add(b3);
        listWater.add(b4);
        listWater.add(b5);
        listWater.add(b6);
        listWater.add(b7);
        listWater.add(b8);
        listWater.add(b9);
        listWater.add(b10);
        listWater.add(b11);
        listWater.add(b12);
        MarkerBean b13 = new MarkerBean("杭州银行(电话：81492234)",
                "北京市顺义区府前东街\n(IC卡水表、远传水表售水)\n周一至周日9:30-17:00",
                latlng_13);
        MarkerBean b14 = new MarkerBean("自来水公司夜间售水(电话：69439813)",
                "顺义区府前东街10号\n(IC卡水表、远传水表售水)\n周一至周日晚17:00-次日早8:50",
                latlng_14);
        MarkerBean b15 = new MarkerBean("北京顺义银座村镇银行杨镇支行(电话：61419819)",
                "北京市顺义区杨镇双阳西区甲4号楼\n（顺鑫朗郡对面）(IC卡水表、远传水表售水)\n周一至周日  夏8:00-18:00   冬08:00-17:30",
                latlng_15);
        listWater.add(b13);
        listWater.add(b14);
        listWater.add(b15);

        MarkerBean b16 = new MarkerBean("大龙城西供热综合收费厅(电话：89409733)",
                "顺西路22号万科四季花城对面\n(IC卡水表、远传水表、气表、供热收费)\n周一至周日9:00-17:30",
                latlng_16);
        MarkerBean b17 = new MarkerBean("大龙城东供热综合收费厅(电话：89409735)",
                "裕龙花园大酒店对面\n(IC卡水表、远传水表、气表、供热收费)\n周一至周日9:00-17:30",
                latlng_17);
        MarkerBean b18 = new MarkerBean("大龙供热城北综合收费大厅(电话：56183733)",
                "马坡锅炉房院内\n(远传水表、气表、供热收费)\n周一至周日 8:00-17:30 ",
                latlng_18);
        MarkerBean b19 = new MarkerBean("大龙供热裕祥收费大厅(电话：80499095)",
                "裕祥锅炉房院内\n(远传水表、气表、供热收费)\n周一至周日9:00-17:30",
                latlng_19);
        MarkerBean b20 = new MarkerBean("大龙供热双裕收费大厅(电话：80496169)",
                "双裕锅炉房院内\n(远传水表、气表、供热收费)\n周一至周日9:00-17:30",
                latlng_20);
        MarkerBean b21 = new MarkerBean("大龙供热高丽营收费大厅(电话：69453384)",
                "丽喜花园门口北侧\n(远传水表、气表、供热收费)\n周一至周日9:00-17:30",
                latlng_21);
        list.add(b16);
        list.add(b17);
        list.add(b18);
        list.add(b19);
        list.add(b20);
        list.add(b21);
        MarkerBean b22 = new MarkerBean("站前街营业室",
                "顺义站前东街商业楼2楼1层\n(气表收费)\n08:00-17:30",
                latlng_22);
        MarkerBean b23 = new MarkerBean("用户服务大厅",
                "顺义燕京街36号106室\n(气表收费)\n8:00-21:00",
                latlng_23);
        MarkerBean b24 = new MarkerBean("杭州银行裕龙支行",
                "顺义裕龙花园四区甲5号\n(气表收费)\n周一至周日9:00-17:00",
                latlng_24);
        MarkerBean b25 = new MarkerBean("盛京银行",
                "顺义中医院对面\n(气表收费)\n周一至周日9:00-17:00",
                latlng_25);
        MarkerBean b26 = new MarkerBean("光大银行顺义支行",
                "顺义站前西街3号\n(气表收费)\n周一至周日9:00-17:00",
                latlng_26);
        MarkerBean b27 = new MarkerBean("交通银行石门支行",
                "顺义石门街6号\n(气表收费)\n周一至周日9:00-17:00",
                latlng_27);
        MarkerBean b28 = new MarkerBean("大龙供热城东收费大厅",
                "顺义公园东门马路斜对面\n(气表收费)\n周一至周日9:00-17:00",
                latlng_28);
        MarkerBean b29 = new MarkerBean("大龙供热城西收费大厅",
                "顺义顺西路22号\n(气表收费)\n周一至周日8:30-17:30",
                latlng_29);
        MarkerBean b30 = new MarkerBean("邮政银行杨镇双阳南区支行",
                "顺义杨镇双阳南区甲14号楼\n(气表收费)\n周一至周日9:00-17:00",
                latlng_30);
        MarkerBean b31 = new MarkerBean("太阳城小区物业",
                "顺义太阳城小区全兴超市北侧 \n(气表收费)\n周一至周日9:00-17:00",
                latlng_31);
        MarkerBean b32 = new MarkerBean("工行牛栏山支行",
                "顺义牛栏山镇医院路2号\n(气表收费)\n周一至周日9:00-17:00",
                latlng_32);
        MarkerBean b33 = new MarkerBean("中行马坡支行",
                "顺义马坡镇顺成大街21号\n(气表收费)\n周一至周日9:00-17:00",
                latlng_33);
        MarkerBean b34 = new MarkerBean("龙苑别墅物业",
                "顺义龙苑别墅内289号楼\n(气表收费)\n周一至周日9:00-17:00",
                latlng_34);
        MarkerBean b35 = new MarkerBean("农商行张喜庄支行",
                "顺义高丽营镇张喜庄村商业街中区38号\n(气表收费)\n周一至周日9:00-17:00",
                latlng_35);
        MarkerBean b36 = new MarkerBean("农商行后沙峪支行",
                "顺义后沙峪镇双裕街15号\n(气表收费)\n周一至周日9:00-17:00",
                latlng_36);
        MarkerBean b37 = new MarkerBean("工行裕民支行",
                "顺义后沙峪镇裕安路22号蓝山国际大厦A座\n(气表收费)\n周一至周日9:00-17:00",
                latlng_37);
        MarkerBean b38 = new MarkerBean("光大银行后沙峪支行",
                "顺义后沙峪镇安富街8号院1号楼1层103室\n(气表收费)\n周一至周日9:00-17:00",
                latlng_38);
        MarkerBean b39 = new MarkerBean("邮政银行国门支行",
                "顺义李桥镇李天路南半壁店段11号\n(气表收费)\n周一至周日9:00-17:00",
                latlng_39);
        MarkerBean b40 = new MarkerBean("苏活小区物业公司",
                "顺义苏活小区9号楼物业公司客服部\n(气表收费)\n周一至周日9:00-17:00",
                latlng_40);
        MarkerBean b41 = new MarkerBean("农商行顺平路支行",
                "顺义顺平路俸伯段87号\n(气表收费)\n周一至周日9:00-17:00",
                latlng_41);
        MarkerBean b42 = new MarkerBean("北京康乐物业有限公司",
                "顺义林秀西路1号院二区5号楼3单元地下室物业办公室\n(气表收费)\n周一至周日9:00-17:00",
                latlng_42);
        listGas.add(b22);
        listGas.add(b23);
        listGas.add(b24);
        listGas.add(b25);
        listGas.add(b26);
        listGas.add(b27);
        listGas.add(b28);
        listGas.add(b29);
        listGas.add(b30);
        listGas.add(b31);
        listGas.add(b32);
        listGas.add(b33);
        listGas.add(b34);
        listGas.add(b35);
        listGas.add(b36);
        listGas.add(b37);
        listGas.add(b38);
        listGas.add(b39);
        listGas.add(b40);
        listGas.add(b41);
        listGas.add(b42);

    }

    private void addMarker() {
        // The three loops differ only in the source list and drawable: list uses red, listGas
        // orange and listWater blue. Markers are built in that order.
        int i,j,k;
        for (i = 0; i< list.size(); i++) {
            markerOption = new MarkerOptions();
            markerOption.position(list.get(i).getLatLng());
            // The snippet is the entry's multi-line address text, so the info window shows
            // address, service and opening hours on separate lines.
            markerOption.title(list.get(i).getTitle()).snippet(list.get(i).getAddress());
            // Draggable markers can be moved by the user; forNavi reads the position at tap time,
            // so a dragged marker navigates to its new spot.
            markerOption.draggable(true);
            // The bitmap is decoded again for every marker, so a full run decodes 6 + 21 + 15 = 42
            // bitmaps.
            markerOption.icon(
                    BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                            R.drawable.red)));
            // A flat marker lies on the map surface and turns with the map rather than always
            // facing the screen.
            markerOption.setFlat(true);
            markerOptionlst.add(markerOption);
        }
        for (j = 0; j< listGas.size(); j++) {
            markerOption = new MarkerOptions();
            markerOption.position(listGas.get(j).getLatLng());
            markerOption.title(listGas.get(j).getTitle()).snippet(listGas.get(j).getAddress());
            markerOption.draggable(true);
            markerOption.icon(
                    BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                            R.drawable.orange)));
            markerOption.setFlat(true);
            markerOptionlst.add(markerOption);
        }
        for (k = 0; k < listWater.size(); k++) {
            markerOption = new MarkerOptions();
            markerOption.position(listWater.get(k).getLatLng());
            markerOption.title(listWater.get(k).getTitle()).snippet(listWater.get(k).getAddress());
            markerOption.draggable(true);
            markerOption.icon(
                    BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                            R.drawable.blue)));
            markerOption.setFlat(true);
            markerOptionlst.add(markerOption);
        }
        // The true flag makes AMap move the camera so the added markers are in view.
        aMap.addMarkers(markerOptionlst, true);
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onResume() {

        super.onResume();
        // The MapView gets each lifecycle call the fragment gets; onResume and onPause must stay
        // paired for its rendering to start and stop.
        mapView.onResume();

    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {

        super.onPause();
        mapView.onPause();

    }

    /**
     * 方法必须重写
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        // Saves map state into the Bundle that a rebuilt fragment later passes to mapView.onCreate
        // in createView.
        mapView.onSaveInstanceState(outState);

    }

    /**
     * 方法必须重写
     */
    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // This releases the MapView together with its view, so a view built again sets up its
        // own map with the markers once.
        mapView.onDestroy();
        // Reopens the null guard in init, so the next view gets its own map from its own MapView.
        aMap = null;
        // Without these clears, a second view would append another 42 entries and show 84 markers,
        // with each point doubled.
        list.clear();
        listWater.clear();
        listGas.clear();
        markerOptionlst.clear();

    }

    @Override
    public void onMyLocationChange(android.location.Location location) {
        // 定位回调监听
        if (location != null) {
            // Logged at error level so fixes stand out in the log; the message includes the
            // coordinates.
            Log.e("amap","onMyLocationChange 定位成功， lat: " + location.getLatitude() + " lon: " + location.getLongitude());
            // Replaced on every successful fix, so forNavi always starts navigation from the most
            // recent known position.
            loc_now = new Location(location.getLatitude(),location.getLongitude());
            Bundle bundle = location.getExtras();
            if (bundle != null) {
                // Bundle.getInt returns 0 when a key is absent, so a missing errorCode or
                // locationType logs as 0.
                int errorCode = bundle.getInt("errorCode");
                String errorInfo = bundle.getString("errorInfo");
                // 定位类型
                int locationType = bundle.getInt("locationType");

                Log.e("amap","定位信息， code: " + errorCode + " errorInfo: " + errorInfo + " locationType: " + locationType );
            } else {
                Log.e("amap","定位信息， bundle is null ");
            }

        } else {
            // A null location leaves loc_now unchanged, so navigation still uses the last good
            // fix, or null if there was none.
            Log.e("amap","定位失败");
        }

    }

    @Override
    public void onInfoWindowClick(Marker mark) {
        // 响应信息框点击事件，弹出导航窗口
        forNavi(mark);
    }

    /**
     * 点击信息标识跳出导航的窗口
     */

    private void forNavi(Marker mark) {
        // The position is read from the marker at tap time, not from the MarkerBean it was built
        // from.
        LatLng latLng = mark.getPosition();
        Location loc_end = new Location(latLng.latitude,latLng.longitude);
        // Before the first fix loc_now is still null and is passed to the dialog as is; the marker
        // title names the destination.
        NativeDialog msgDialog = new NativeDialog(getActivity(),loc_now,loc_end,mark.getTitle());
        msgDialog.show();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Stored so onMapClick can hide this marker's window later; only the most recently tapped
        // marker is remembered.
        currentMarker = marker;
        // Returning true consumes the tap after showing the window; if it is already shown, false
        // leaves the tap to the map's default handling.
        if (aMap != null && !marker.isInfoWindowShown()) {
            marker.showInfoWindow();
            return true;
        }
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A tap on empty map closes the open window of the last tapped marker; windows of other
        // markers are not touched.
        if(currentMarker != null && currentMarker.isInfoWindowShown()){
            currentMarker.hideInfoWindow();
        }
    }
}
