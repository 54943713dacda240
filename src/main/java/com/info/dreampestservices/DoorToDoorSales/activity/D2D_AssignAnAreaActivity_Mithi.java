/*
 * Lets a user review employee geofencing areas and draw a new one on a Google map, then name it,
 * pick employees and post it to the server. onCreate builds the views, loads active employees from
 * a local table into index-aligned lists and requests the area list. Gson parses the reply into a
 * list whose items open a bottom sheet for rename, delete and history. Picking rectangle, circle
 * or custom sets one mode flag, and map taps then add points or a circle until isShapeComplete is
 * set. Assign opens a dialog whose save builds a JSON payload from the active mode's points and
 * posts it, and drawShape redraws the saved area that comes back.
 */
package com.info.dreampestservices.DoorToDoorSales.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.maps.android.MarkerManager;
import com.info.dreampestservices.Activity.AppointmentActivity;
import com.info.dreampestservices.Activity.MainActivity;
import com.info.dreampestservices.CRM.Contact.CRM_ContactActivity;
import com.info.dreampestservices.CRM.Lead.CRM_LeadActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.DoorToDoorSales.adapter.D2D_EmployeeAdapter;
import com.info.dreampestservices.DoorToDoorSales.adapter.D2D_Show_GeoFencing_Adapter;
import com.info.dreampestservices.DoorToDoorSales.datasync.D2D_DeleteEmployeeGeoFencingAreaById;
import com.info.dreampestservices.DoorToDoorSales.datasync.D2D_GetAllEmployeeGeoFencingAreaByEmployeeId;
import com.info.dreampestservices.DoorToDoorSales.datasync.D2D_UpdateEmployeeGeoFencingAreaNameByid;
import com.info.dreampestservices.DoorToDoorSales.dto.D2D_EmployeeAreaAssignmentDTO;
import com.info.dreampestservices.DoorToDoorSales.dto.D2D_EmployeeGeoFencing_detail_DTO;
import com.info.dreampestservices.DoorToDoorSales.utils.D2DConst;
import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.MultiSelectionSpinner;
import com.info.dreampestservices.leadNow.dto.EmployeeDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.CompatibilityUtil;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.GetLocationLatitudeLongitude;
import com.info.dreampestservices.utills.LoggerUtil;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SetupActions;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.Utility;
import com.info.dreampestservices.volley.DoorToDoor_VolleyCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener, map-ready and marker-click callback and Volley callback, so
 * button taps, the map handle and server replies for this screen all arrive at methods of this one
 * object. The drawing state lives in fields shared by the map listeners, the shape buttons and the
 * save path.
 */
public class D2D_AssignAnAreaActivity_Mithi extends AppCompatActivity implements View.OnClickListener, OnMapReadyCallback, GoogleMap.OnMapLongClickListener, GoogleMap.OnMarkerClickListener, DoorToDoor_VolleyCallback {

    Context context = this;
    RecyclerView recyclerView;
    D2D_EmployeeAdapter employeeAdapter;
    /**
     * Holds the most recent area bottom sheet; showArea_Dialog and showAssignAreaDialog declare
     * their own local dialog and do not touch this field.
     */
    Dialog dialog;
    /**
     * Area list adapter; it stays null until the first area list is parsed, which is why the
     * search watcher checks it before filtering.
     */
    D2D_Show_GeoFencing_Adapter adapter;
    ImageView btn_filter;
    EditText edtSearch_list,edtSearch_map;
    /**
     * Public zoom constant; the camera moves in this class pass zoom 18 directly.
     */
    public static int ZOOM_LEVEL = 20;
    /**
     * Request code sent with the filter screen and matched in onActivityResult; results with any
     * other code are ignored there.
     */
    static final int FILTER_REQUEST = 103;
    /**
     * mTimer1 runs mTt1 on its own background thread, but the task only posts to mTimerHandler,
     * which is created with the activity on the main thread, so the map and progress-dialog calls
     * inside it run on the UI thread.
     */
    private Timer mTimer1;
    private TimerTask mTt1;
    private Handler mTimerHandler = new Handler();
    DpsFunctionFlow dpsFunctionFlow;
    AQuery aq;
    ProgressDialog progress;
    /**
     * Last GPS fix as text, filled by the timer task just before it stores the same values in
     * preferences.
     */
    String str_current_lat = "";
    String str_current_long = "";
    /**
     * Stored map position, read once in initialize; when both are empty the screen waits for a GPS
     * fix, otherwise onMapReady moves the camera here.
     */
    String flag_lat = "";
    String flag_longitude = "";
    /**
     * Active employees in display order, index-aligned with employeeList and employeeIdList; index
     * 0 is an empty EmployeeDto placeholder.
     */
    ArrayList<EmployeeDto> employeeDtoArrayList = null;
    private Circle circle;
    private CheckBox HomeCheckbox;
    private CheckBox ScheduleCheckbox;
    private CheckBox SalesCheckbox;
    private CheckBox AccountCheckbox;
    private LinearLayout Home_lout;
    private LinearLayout Appointment_lout;
    private LinearLayout Sales_lout;
    private LinearLayout Account_lout;
    private LinearLayout ll_Area;
    private LinearLayout ll_header_create_area;
    private LinearLayout ll_crete_area_close;
    private LinearLayout ll_circle_radius;
    LinearLayout headerlayout, ll_list, ll_map;
    LinearLayout linear_show_list, linear_show_map, ll_radius;
    public GetLocationLatitudeLongitude getLocationLatitudeLongitude;
    Button btn_map_1, btn_map_2, btn_map_3, btn_total_radius, btn_redraw, btn_assign, btn_minus, btn_plus;
    TextView txt_status_name, txt_map, txt_list, txt_close_toolbar;
    LinearLayout ll_rectangle, ll_circle, ll_custom;
    ImageView img_square, img_circle, img_polygon, imgAddArea;
    LinearLayout ll_redraw_assign;
    /**
     * Drawing mode flags. Choosing a shape turns the other two off through their clear methods and
     * Close turns all three off, so at most one flag is true at a time; the map tap listener
     * checks each one in turn.
     */
    Boolean isCustomPolygon = false;
    Boolean isCustomCircle = false;
    Boolean isCustomSquare = false;
    /**
     * Set once the current shape is finished (circle placed, rectangle drawn, polygon closed on
     * its first marker); while true, further map taps add nothing. Choosing a shape, Redraw and
     * closing the panel reset it.
     */
    Boolean isShapeComplete = false;
    /**
     * Polygon state: customLatLonglist holds the tapped points in order and customMarkerList the
     * markers drawn for them at the same indices. drawCustomOnMap rebuilds the markers on every
     * redraw, so entry 0 is always the start marker that onMarkerClick compares against.
     */
    public ArrayList<Marker> customMarkerList = new ArrayList<>();
    ArrayList<LatLng> customLatLonglist = new ArrayList<>();

    /**
     * Rectangle state: entries 0 and 1 are the two tapped corners, which the save path sends as
     * the rectangle's corners; drawRectangle then appends the two derived corners, so a finished
     * rectangle holds four entries.
     */
    public ArrayList<Marker> squareMarkerList = new ArrayList<>();
    ArrayList<LatLng> squareLatLonglist = new ArrayList<>();


    /**
     * Multiplier used by the radius step methods when they compute and log a product with the new
     * radius.
     */
    int str_total_crew_members = 20;
    /**
     * Assigned only in onMapReady and null before that; every draw, clear and map-type handler
     * reads it.
     */
    GoogleMap myMap = null;

    /**
     * Display names and ids for the assign dialog's spinner. Spinner indices are used directly as
     * indices into these lists, so all three employee lists must keep the same length and order.
     */
    ArrayList<String> employeeList;
    ArrayList<String> employeeIdList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.d2d_assign_an_area);
        setToolbar();
        // initialize must run before getEmployeeList, which reads the local table through the
        // dpsFunctionFlow that initialize creates; setContentView has to come before both because
        // they look up views.
        initialize();
        getEmployeeList();
        // The area list is requested last, once the RecyclerView its reply fills has been found.
        callapi();
    }

    /**
     * Fetches the employee's areas with this activity as callback; the EMPLOYEE_GEO_FENCINGAREA
     * branch of the array onSuccess parses the reply, and onSuccess(boolean) calls this again
     * after a success so the list reloads.
     */
    private void callapi() {
        if (CommonFunction.haveInternet(this)) {
            D2D_GetAllEmployeeGeoFencingAreaByEmployeeId.GetAllEmployeeGeoFencingAreaByEmployeeId(this, this);
        } else {
            // Offline, only an alert is shown and the list keeps whatever it already had.
            CommonFunction.AlertBox("No Internet Connection", this);
        }
    }

    /**
     * Wires the toolbar views (filter, add area and the list and map tabs) to onClick.
     */
    private void setToolbar() {
        btn_filter = findViewById(R.id.btn_filter);
        btn_filter.setOnClickListener(this);
        imgAddArea = findViewById(R.id.imgAddArea);
        imgAddArea.setOnClickListener(this);
        ll_list = findViewById(R.id.ll_list);
        ll_map = findViewById(R.id.ll_map);
        linear_show_list = findViewById(R.id.linear_show_list);
        linear_show_map = findViewById(R.id.linear_show_map);
        txt_list = findViewById(R.id.txt_list);
        txt_list.setOnClickListener(this);
        txt_map = findViewById(R.id.txt_map);
        txt_map.setOnClickListener(this);
    }

    public void initialize() {
        dpsFunctionFlow = new DpsFunctionFlow(this);
        aq = new AQuery(context);
        //bottom navigation onclick listener from method
        HomeCheckbox = findViewById(R.id.HomeCheckbox);
        // The checkboxes are made non-clickable so touches go to the enclosing layouts, whose
        // listeners below handle the navigation.
        HomeCheckbox.setClickable(false);
        ScheduleCheckbox = findViewById(R.id.ScheduleCheckbox);
        ScheduleCheckbox.setClickable(false);
        SalesCheckbox = findViewById(R.id.SalesCheckbox);
        SalesCheckbox.setChecked(false);
        SalesCheckbox.setClickable(false);
        AccountCheckbox = findViewById(R.id.AccountCheckbox);
        AccountCheckbox.setClickable(false);
        Home_lout = findViewById(R.id.Home_lout);
        Appointment_lout = findViewById(R.id.Appointment_lout);
        Sales_lout = findViewById(R.id.Sales_lout);
        Account_lout = findViewById(R.id.Account_lout);
        Home_lout.setOnClickListener(this);
        Appointment_lout.setOnClickListener(this);
        Sales_lout.setOnClickListener(this);
        Account_lout.setOnClickListener(this);

        // Logs the company key and employee id from preferences on one line.
        Log.e("companyKey-------->employeeId--------->", SharedPreferencesUtility.getStringPreferences(context, "CompanyKey") + ", " + SharedPreferencesUtility.getStringPreferences(context, "EmployeeId"));
        getLocationLatitudeLongitude = new GetLocationLatitudeLongitude(this);
        edtSearch_map = findViewById(R.id.edtSearch_map);
        edtSearch_list = findViewById(R.id.edtSearch_list);
        headerlayout = findViewById(R.id.headerlayout);
        ll_crete_area_close = findViewById(R.id.ll_crete_area_close);
        ll_header_create_area = findViewById(R.id.ll_header_create_area);
        txt_close_toolbar = findViewById(R.id.txt_close_toolbar);
        // The creation panel, its close bar and the radius bar all start hidden; imgAddArea and
        // the map taps reveal them.
        ll_crete_area_close.setVisibility(View.GONE);


        ll_Area = findViewById(R.id.ll_Area);
        ll_circle_radius = findViewById(R.id.ll_circle_radius);
        ll_radius = findViewById(R.id.ll_radius);
        ll_redraw_assign = findViewById(R.id.ll_redraw_assign);
        ll_Area.setVisibility(View.GONE);
        ll_circle_radius.setVisibility(View.GONE);

        btn_map_1 = findViewById(R.id.btn_map_1);
        btn_map_2 = findViewById(R.id.btn_map_2);
        btn_map_3 = findViewById(R.id.btn_map_3);
        img_square = findViewById(R.id.img_square);
        img_circle = findViewById(R.id.img_circle);
        img_polygon = findViewById(R.id.img_polygon);
        btn_redraw = findViewById(R.id.btn_redraw);
        btn_assign = findViewById(R.id.btn_assign);
        btn_total_radius = findViewById(R.id.btn_total_radius);
        btn_minus = findViewById(R.id.btn_minus);
        btn_plus = findViewById(R.id.btn_plus);
        // The Redraw, Assign and radius stepper buttons inside the bottom bar all route to
        // onClick.
        btn_redraw.setOnClickListener(this);
        btn_assign.setOnClickListener(this);
        btn_minus.setOnClickListener(this);
        btn_plus.setOnClickListener(this);

        ll_rectangle = findViewById(R.id.ll_rectangle);
        ll_circle = findViewById(R.id.ll_circle);
        ll_custom = findViewById(R.id.ll_custom);
        // The three shape pickers arm a drawing mode in onClick.
        ll_rectangle.setOnClickListener(this);
        ll_circle.setOnClickListener(this);
        ll_custom.setOnClickListener(this);

        btn_map_1.setOnClickListener(this);
        btn_map_2.setOnClickListener(this);
        btn_map_3.setOnClickListener(this);


        txt_close_toolbar.setOnClickListener(this);

        recyclerView = findViewById(R.id.recycler_view);
        // Stored position from an earlier GPS fix; when neither value is set, the current position
        // is fetched now.
        flag_lat = SharedPreferencesUtility.getStringPreferences(context, "Filter_D2D_Latitude");
        flag_longitude = SharedPreferencesUtility.getStringPreferences(context, "Filter_D2D_Longitude");
        if (CommonFunction.checkString(flag_longitude, "").equalsIgnoreCase("") && CommonFunction.checkString(flag_lat, "").equalsIgnoreCase("")) {
            // With GPS on, a non-cancelable progress dialog covers the screen while the map loads
            // and startTimer polls for a fix; only the timer task dismisses it, once a non-zero
            // position arrives.
            if (CommonFunction.CheckGpsStatus(D2D_AssignAnAreaActivity_Mithi.this)) {
                LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");
                getLocationLatitudeLongitude.checkLocationSettings();
                progress = new ProgressDialog(D2D_AssignAnAreaActivity_Mithi.this);
                progress.setTitle("Loading");
                progress.setMessage("Fetching Current Location.");
                progress.setCancelable(false);
                progress.show();
                getMapView();
                startTimer();
            } else {
                // With GPS off only the location-settings check runs; getMapView is not called in
                // this branch.
                getLocationLatitudeLongitude.checkLocationSettings();
            }

        } else {
            // A position is already stored, so the map loads at once and onMapReady centres on it.
            getMapView();
        }

        edtSearch_list.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Filters on every edit using the lower-cased text; before the first list arrives,
                // adapter is null and typing has no effect.
                String text = edtSearch_list.getText().toString().toLowerCase();
                if (adapter != null) {
                    adapter.filter(text);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Dispatches every registered view by id; ids with no case do nothing.
        switch (v.getId()) {
            case R.id.Home_lout:
                // Broadcasts the refresh action before opening the home screen. Each navigation
                // case finishes this activity, so back does not return to it.
                sendBroadcast(new Intent(ParameterUtill.Selected_Service_Refresh_Activity));
                startActivity(new Intent(context, MainActivity.class));
                finish();
                break;
            case R.id.Appointment_lout:
                startActivity(new Intent(context, AppointmentActivity.class));
                finish();

                break;
            case R.id.Sales_lout:
                startActivity(new Intent(context, CRM_LeadActivity.class));
                finish();

                break;
            case R.id.Account_lout:
                startActivity(new Intent(context, CRM_ContactActivity.class));
                finish();

                break;
            case R.id.txt_map:
                // The map and list tabs only swap which container and which search box is visible;
                // nothing is reloaded.
                linear_show_map.setVisibility(View.VISIBLE);
                linear_show_list.setVisibility(View.GONE);
                ll_map.setVisibility(View.VISIBLE);
                ll_list.setVisibility(View.GONE);
                edtSearch_list.setVisibility(View.GONE);
                edtSearch_map.setVisibility(View.VISIBLE);
                break;
            case R.id.txt_list:
                linear_show_list.setVisibility(View.VISIBLE);
                linear_show_map.setVisibility(View.GONE);
                ll_list.setVisibility(View.VISIBLE);
                ll_map.setVisibility(View.GONE);
                edtSearch_list.setVisibility(View.VISIBLE);
                edtSearch_map.setVisibility(View.GONE);
                break;
            case R.id.btn_filter:
                // The filter screen's result comes back in onActivityResult under FILTER_REQUEST.
                startActivityForResult(new Intent(context, D2D_AssignAreaFilterActivity.class), FILTER_REQUEST);
                break;
            case R.id.btn_redraw:
                // Each clear method wipes the whole map and its points and sets its own mode flag
                // false, so the flag is set back right after to stay in the same mode;
                // isShapeComplete is then reset so the next taps draw a fresh shape.
                if (isCustomCircle) {
                    clearCircleFromMap();
                    isCustomCircle = true;
                }

                if (isCustomPolygon) {
                    clearPloygonFromMap();
                    isCustomPolygon = true;
                }

                if (isCustomSquare) {
                    clearSquareFromMap();
                    isCustomSquare = true;
                }

                isShapeComplete = false;
                break;
            case R.id.btn_assign:
                // Opens the naming and employee dialog; the drawn shape itself is read only when
                // that dialog saves.
                showAssignAreaDialog();
                break;
            case R.id.btn_plus:
                // Each stepper changes the circle radius by one metre, then highlights itself and
                // clears the other stepper's background.
                plusRsMethod();
                btn_plus.setBackgroundResource(R.drawable.bg_gray_rounded);
                btn_minus.setBackgroundResource(0);
                break;
            case R.id.btn_minus:
                minusRsMethod();
                btn_minus.setBackgroundResource(R.drawable.bg_gray_rounded);
                btn_plus.setBackgroundResource(0);
                break;
            case R.id.btn_map_1:
                // The map type buttons call myMap directly.
                myMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                break;
            case R.id.btn_map_2:
                myMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                break;
            case R.id.btn_map_3:
                myMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                break;
            case R.id.ll_rectangle:
                // Rectangle mode clears the polygon and circle drawings (each clear empties the
                // whole map), tints its own icon as selected and the other two as unselected, and
                // arms rectangle taps for a new shape.
                clearPloygonFromMap();
                clearCircleFromMap();
                DrawableCompat.setTint(DrawableCompat.wrap(img_square.getDrawable()), ContextCompat.getColor(this, R.color.nliveo_red_colorPrimary));
                DrawableCompat.setTint(DrawableCompat.wrap(img_circle.getDrawable()), ContextCompat.getColor(this, R.color.secondary));
                DrawableCompat.setTint(DrawableCompat.wrap(img_polygon.getDrawable()), ContextCompat.getColor(this, R.color.secondary));
                isCustomSquare = true;
                isShapeComplete = false;
                break;
            case R.id.ll_circle:
                // Circle mode follows the same pattern, clearing the polygon and rectangle state
                // instead.
                DrawableCompat.setTint(DrawableCompat.wrap(img_square.getDrawable()), ContextCompat.getColor(this, R.color.secondary));
                DrawableCompat.setTint(DrawableCompat.wrap(img_circle.getDrawable()), ContextCompat.getColor(this, R.color.nliveo_red_colorPrimary));
                DrawableCompat.setTint(DrawableCompat.wrap(img_polygon.getDrawable()), ContextCompat.getColor(this, R.color.secondary));
                clearPloygonFromMap();
                clearSquareFromMap();
                isCustomCircle = true;
                isShapeComplete = false;
                break;
            case R.id.ll_custom:
                // Custom polygon mode clears the circle and rectangle state before arming polygon
                // taps.
                DrawableCompat.setTint(DrawableCompat.wrap(img_square.getDrawable()), ContextCompat.getColor(this, R.color.secondary));
                DrawableCompat.setTint(DrawableCompat.wrap(img_circle.getDrawable()), ContextCompat.getColor(this, R.color.secondary));
                DrawableCompat.setTint(DrawableCompat.wrap(img_polygon.getDrawable()), ContextCompat.getColor(this, R.color.nliveo_red_colorPrimary));
                clearCircleFromMap();
                clearSquareFromMap();
                isCustomPolygon = true;
                isShapeComplete = false;
                break;

            case R.id.imgAddArea:
                // Shows the shape picker in place of the normal header; no mode is armed until a
                // shape is chosen.
                ll_Area.setVisibility(View.VISIBLE);
                ll_header_create_area.setVisibility(View.GONE);
                ll_crete_area_close.setVisibility(View.VISIBLE);
                break;
            case R.id.txt_close_toolbar:
                // Closing the creation panel clears all three shapes, which also turns every mode
                // flag off, and restores every shape icon to the unselected tint.
                ll_Area.setVisibility(View.GONE);
                ll_crete_area_close.setVisibility(View.GONE);
                ll_header_create_area.setVisibility(View.VISIBLE);
                ll_circle_radius.setVisibility(View.GONE);
                clearCircleFromMap();
                clearSquareFromMap();
                clearPloygonFromMap();

                isShapeComplete = false;
                DrawableCompat.setTint(DrawableCompat.wrap(img_square.getDrawable()), ContextCompat.getColor(this, R.color.secondary));
                DrawableCompat.setTint(DrawableCompat.wrap(img_circle.getDrawable()), ContextCompat.getColor(this, R.color.secondary));
                DrawableCompat.setTint(DrawableCompat.wrap(img_polygon.getDrawable()), ContextCompat.getColor(this, R.color.secondary));
                break;


        }
    }

    private void getMapView() {
        // Asks the layout's map fragment for its map; onMapReady receives the handle later,
        // asynchronously.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map_view);
        mapFragment.getMapAsync(this);
    }

    /**
     * Applies hybrid tiles, buildings and indoor maps; the my-location layer and the gesture
     * settings are applied only when a location permission is granted. The later
     * setMyLocationButtonEnabled(false) overrides the earlier true, so the button stays hidden.
     */
    protected void setupMap(GoogleMap googleMap) {
        googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        googleMap.setBuildingsEnabled(true);
        googleMap.setIndoorEnabled(true);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        googleMap.setMyLocationEnabled(true);
        UiSettings uiSettings = googleMap.getUiSettings();
        uiSettings.setCompassEnabled(true);
        uiSettings.setMyLocationButtonEnabled(true);
        uiSettings.setScrollGesturesEnabled(true);
        uiSettings.setZoomGesturesEnabled(true);
        uiSettings.setTiltGesturesEnabled(true);
        uiSettings.setRotateGesturesEnabled(true);
        uiSettings.setMyLocationButtonEnabled(false);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        setupMap(googleMap);
        myMap = googleMap;
        // Without location permission this returns before the tap and marker listeners are
        // installed.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        new MarkerManager(googleMap);
        // Centres the camera at zoom 18 on the stored position when either stored value is
        // non-empty; both values are parsed as doubles.
        if (!CommonFunction.checkString(flag_lat, "").equalsIgnoreCase("") || !CommonFunction.checkString(flag_longitude, "").equalsIgnoreCase("")) {
            myMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(flag_lat), Double.parseDouble(flag_longitude)),18));
        }

        // One tap listener serves all three modes; each branch acts only while its flag is on and
        // the shape is unfinished.
        myMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng point) {
                // Polygon tap: the point is appended and drawCustomOnMap clears the map and
                // redraws every point with a line through them in tap order, so that redraw
                // replaces the marker added here. The bottom bar then shows Redraw and Assign
                // without the radius controls.
                if (isCustomPolygon && !isShapeComplete) {
                    double lat = point.latitude;
                    double lng = point.longitude;

                    myMap.addMarker(new MarkerOptions().position(point).title(point.toString())
                            .icon(BitmapFromVector(getApplicationContext(), R.drawable.d2d_circle_marker)));
                    customLatLonglist.add(point);
                    drawCustomOnMap(customLatLonglist);
                    Log.e("click map", "click map.......");
                    ll_circle_radius.setVisibility(View.VISIBLE);
                    ll_Area.setVisibility(View.GONE);
                    ll_radius.setVisibility(View.GONE);

                }

                // Circle tap: drawCircle places a 20 m circle and marks the shape complete, so
                // only the first tap in circle mode makes a circle; the radius controls are shown.
                if (isCustomCircle && !isShapeComplete) {
                    double lat = point.latitude;
                    double lng = point.longitude;
                    LatLng center = new LatLng(lat, lng);
                    drawCircle(center);
                    ll_circle_radius.setVisibility(View.VISIBLE);
                    ll_Area.setVisibility(View.GONE);
                    ll_radius.setVisibility(View.VISIBLE);

                }

                // Rectangle tap: the first tap only adds a marker; the second makes the list two
                // long, and drawSquareOnMap draws the rectangle spanned by those two corners and
                // completes the shape.
                if (isCustomSquare && !isShapeComplete) {
                    double lat = point.latitude;
                    double lng = point.longitude;

                    myMap.addMarker(new MarkerOptions().position(point).title(point.toString())
                            .icon(BitmapFromVector(getApplicationContext(), R.drawable.d2d_circle_marker)));
                    squareLatLonglist.add(point);


                    if (squareLatLonglist.size() > 1) {
                        drawSquareOnMap(squareLatLonglist);
                    }

                    Log.e("click map", "click map.......");
                    ll_circle_radius.setVisibility(View.VISIBLE);
                    ll_Area.setVisibility(View.GONE);
                    ll_radius.setVisibility(View.GONE);
                }
            }
        });
        // Marker taps go to onMarkerClick, which closes the polygon and reads area tags.
        myMap.setOnMarkerClickListener(this);
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
    }

    /** The filter keeps the chosen address's position: the map goes there. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String lat = SharedPreferencesUtility.getStringPreferences(context, "Filter_D2D_assign_area_Latitude");
        String lng = SharedPreferencesUtility.getStringPreferences(context, "Filter_D2D_assign_area_Longitude");
        // The filter preferences are read on every result, but the camera moves only for
        // FILTER_REQUEST with RESULT_OK and a non-empty latitude, at zoom 18.
        if (requestCode == FILTER_REQUEST && resultCode == RESULT_OK && !CommonFunction.checkString(lat, "").isEmpty()) {
            myMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)), 18));
        }
    }


    /**
     * Creates a new Timer on each call; the task has to be built first because schedule takes it,
     * and its first run comes after 1 ms.
     */
    private void startTimer() {
        //set a new Timer
        mTimer1 = new Timer();

        //initialize the TimerTask's job
        initializeTimerTask();

        //poll the location every 5 seconds until a fix is available
        mTimer1.schedule(mTt1, 1, 5000);
    }

    /**
     * The Timer thread only posts; the body runs on the handler's main thread, where the map and
     * dialog may be touched.
     */
    private void initializeTimerTask() {
        mTt1 = new TimerTask() {
            public void run() {
                mTimerHandler.post(new Runnable() {
                    public void run() {
                        Log.e("lat long by location api....", getLocationLatitudeLongitude.getLatitude() + ", " + getLocationLatitudeLongitude.getLongitude());
                        // A fix counts as soon as either coordinate differs from 0.0: 0.0, 12.5 is
                        // accepted, while 0.0, 0.0 keeps the timer polling.
                        if (!String.valueOf(getLocationLatitudeLongitude.getLatitude()).equalsIgnoreCase("0.0") || !String.valueOf(getLocationLatitudeLongitude.getLongitude()).equalsIgnoreCase("0.0")) {
                            str_current_lat = getLocationLatitudeLongitude.getLatitude() + "";
                            str_current_long = getLocationLatitudeLongitude.getLongitude() + "";
                            Log.e("lati  through GPS ", str_current_lat + " ");
                            Log.e("Long through GPS ", " " + str_current_long);

                            // Saving the fix under the keys initialize reads means the next launch
                            // skips the GPS wait and loads the map straight away.
                            SharedPreferencesUtility.putStringPreferences(context,
                                    "Filter_D2D_Latitude", str_current_lat);
                            SharedPreferencesUtility.putStringPreferences(context,
                                    "Filter_D2D_Longitude", str_current_long);

                            Log.e("inside address else", "inside address else");
                            LatLng latLng = new LatLng(getLocationLatitudeLongitude.getLatitude(), getLocationLatitudeLongitude.getLongitude());
                            // Needs myMap from onMapReady; after the camera move the progress
                            // dialog is dismissed and the timer cancelled, so polling stops after
                            // the first fix.
                            myMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
                            progress.dismiss();
                            mTimer1.cancel();
                        }
                    }
                });
            }
        };
    }

    /**
     * Shows the area-selection bottom sheet; setCancelable(false) keeps back presses and outside
     * taps from dismissing it.
     */
    private void showArea_Dialog() {

        Dialog dialog = new BottomSheetDialog(this);

        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(this, R.layout.d2d_select_area_bottom_sheet_dialog, null);

        dialog.setContentView(view);

        dialog.show();

        // The content view's parent exists only once the dialog is shown; clearing its background
        // leaves only the inflated layout's own background visible.
        View parent = (View) view.getParent();
        parent.setBackgroundColor(getResources().getColor(android.R.color.transparent));

    }

    /**
     * Redraws the rectangle from scratch: the whole map is cleared, a marker titled Start Point is
     * placed for each point in the list, and once there are two points drawRectangle spans the
     * first two.
     */
    public void drawSquareOnMap(ArrayList<LatLng> customLatLonglist) {
        Log.e("draw map", "draw map******");
        myMap.clear();
        squareMarkerList.clear();
        Marker oneMarker = null;
        for (int i = 0; i < customLatLonglist.size(); i++) {
            oneMarker = myMap.addMarker(
                    new MarkerOptions()
                            .position(customLatLonglist.get(i))
                            .title("Start Point")
                            .icon(BitmapFromVector(getApplicationContext(), R.drawable.d2d_circle_marker)));
            squareMarkerList.add(oneMarker);
        }
        // Stroke width is 10 on tablets and 5 otherwise, with a white outline and the same fill
        // colour that drawCircle uses.
        int width = CompatibilityUtil.isTablet(context) ? 10 : 5;
        if (customLatLonglist.size() > 1) {
            drawRectangle(context, myMap, customLatLonglist.get(0), customLatLonglist.get(1), width, Color.WHITE, 0x90031521);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (customMarkerList.size() != 0) {
            Log.e("marker click", "marker click*******" + customMarkerList.size());
            if (!isShapeComplete && marker.getPosition().latitude == customMarkerList.get(0).getPosition().latitude) {
                Log.e("marker click", "marker click****if***");
                LatLng point = customLatLonglist.get(0);
                customLatLonglist.add(point);
                drawCustomOnMap(customLatLonglist);
                isShapeComplete = true;
            }
        } else {
            if (marker.getTag() instanceof D2D_EmployeeGeoFencing_detail_DTO) {
                Log.e("marker click", "marker click****if***" + ((D2D_EmployeeGeoFencing_detail_DTO) marker.getTag()).getModeType());
            }
        }
        return false;
    }

    /**
     * Each clear method calls myMap.clear, which removes every marker, line, polygon and circle on
     * the map, not just its own shape, then empties its own lists and turns its mode flag off.
     */
    public void clearPloygonFromMap() {
        customLatLonglist.clear();
        customMarkerList.clear();
        myMap.clear();
        isCustomPolygon = false;
    }

    public void clearCircleFromMap() {
        myMap.clear();
        // Resets the radius text to 20, matching the 20 m radius that drawCircle starts with.
        btn_total_radius.setText("20");
        isCustomCircle = false;
    }

    public void clearSquareFromMap() {
        squareLatLonglist.clear();
        squareMarkerList.clear();
        myMap.clear();
        isCustomSquare = false;
    }

    /**
     * Rasterises a drawable at its intrinsic size into an ARGB_8888 bitmap, since marker icons
     * take a BitmapDescriptor rather than a drawable.
     */
    private BitmapDescriptor BitmapFromVector(Context context, int vectorResId) {
        Drawable vectorDrawable = ContextCompat.getDrawable(context, vectorResId);
        vectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }


    /**
     * Returns the plain mean of the vertex coordinates, not the area centroid: for (0,0), (0,2),
     * (2,2), (2,0) it gives (1,1). A closed polygon that repeats its first point at the end counts
     * that point twice. An empty list divides 0.0 by 0, which gives NaN for both values.
     */
    public static double[] centroid(ArrayList<LatLng> list) {
        double[] centroid = {0.0, 0.0};

        for (int i = 0; i < list.size(); i++) {
            centroid[0] += list.get(i).latitude;
            centroid[1] += list.get(i).longitude;
        }

        int totalPoints = list.size();
        centroid[0] = centroid[0] / totalPoints;
        centroid[1] = centroid[1] / totalPoints;

        return centroid;
    }

    /**
     * Rebuilds the open polygon: the whole map is cleared, then each point gets a marker, titled
     * Start Point for the first, End Point for the last and untitled in between, and a white 10 px
     * polyline joins the points in order, drawn as a line rather than a filled shape.
     */
    public void drawCustomOnMap(ArrayList<LatLng> customLatLonglist) {
        Log.e("draw map", "draw map******");
        myMap.clear();
        customMarkerList.clear();
        for (int i = 0; i < customLatLonglist.size(); i++) {
            Marker oneMarker = null;
            if (i == 0) {
                oneMarker = myMap.addMarker(
                        new MarkerOptions().position(customLatLonglist.get(i))
                                .title("Start Point")
                                .icon(BitmapFromVector(getApplicationContext(), R.drawable.d2d_circle_marker)));
            }
            // With a single point both the first and the last branch fire, so two markers land on
            // that point and only the second is kept in customMarkerList.
            if (i == (customLatLonglist.size() - 1)) {
                oneMarker = myMap.addMarker(
                        new MarkerOptions().position(customLatLonglist.get(i))
                                .title("End Point")
                                .icon(BitmapFromVector(getApplicationContext(), R.drawable.d2d_circle_marker)));
            }
            if (i > 0 && i < (customLatLonglist.size() - 1)) {
                oneMarker = myMap.addMarker(
                        new MarkerOptions()
                                .position(customLatLonglist.get(i))
                                .icon(BitmapFromVector(getApplicationContext(), R.drawable.d2d_circle_marker)));
            }
            customMarkerList.add(oneMarker);
        }

        myMap.addPolyline(new PolylineOptions()
                .addAll(customLatLonglist)
                .color(Color.parseColor("#ffffff"))
                .width(10f));


    }

    /**
     * Builds an axis-aligned rectangle from two opposite corners by taking each missing corner's
     * latitude from one and its longitude from the other: for (10,20) and (12,25), p2 is (10,25)
     * and p4 is (12,20). The derived corners get markers and are appended to the rectangle lists,
     * the outline p1-p2-p3-p4 is added with the given stroke and fill, and the shape is marked
     * complete. Any null argument returns before drawing and leaves isShapeComplete unchanged. The
     * return value is null on both paths.
     */
    public Polygon drawRectangle(Context ctx, GoogleMap googleMap, LatLng latLng1, LatLng latLng2,
                                 int lineWidth, @ColorInt int lineColor,
                                 @ColorInt int fillColor) {
        if (ctx == null || googleMap == null || latLng1 == null || latLng2 == null) {
            return null;
        }

        LatLng p1 = latLng1;
        LatLng p2 = new LatLng(latLng1.latitude, latLng2.longitude);
        LatLng p3 = latLng2;
        LatLng p4 = new LatLng(latLng2.latitude, latLng1.longitude);

        Marker oneMarker = googleMap.addMarker(
                new MarkerOptions()
                        .position(p2)
                        .icon(BitmapFromVector(getApplicationContext(), R.drawable.d2d_circle_marker)));
        Marker twoMarker = googleMap.addMarker(
                new MarkerOptions()
                        .position(p4)
                        .icon(BitmapFromVector(getApplicationContext(), R.drawable.d2d_circle_marker)));

        squareLatLonglist.add(p2);
        squareLatLonglist.add(p4);
        squareMarkerList.add(oneMarker);
        squareMarkerList.add(twoMarker);


        PolygonOptions polygonOptions = new PolygonOptions()
                .add(p1).add(p2).add(p3).add(p4).strokeWidth(lineWidth).strokeColor(lineColor).fillColor(fillColor);
        googleMap.addPolygon(polygonOptions);
        isShapeComplete = true;
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer and removing queued handler posts keeps a pending location tick
        // from touching the map or the progress dialog after the activity is gone.
        if (mTimer1 != null) {
            mTimer1.cancel();
        }
        mTimerHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    /**
     * Adds a 20 m circle at the tapped point with a white 10 px outline, keeps it in the circle
     * field so the radius steppers and the save path can reach it, and completes the shape.
     */
    private void drawCircle(LatLng latLng) {
        circle = myMap.addCircle(new CircleOptions()
                .center(new LatLng(latLng.latitude, latLng.longitude))
                .fillColor(0x90031521)
                .strokeColor(Color.WHITE)
                .strokeWidth(10)
                .radius(20));

        isShapeComplete = true;
    }


    /**
     * Reads the radius from the button text and, when it is at least 20, adds one and applies it
     * to the circle, so 20 becomes 21. The product of str_total_crew_members and the new radius,
     * 20 × 21 = 420 in that case, is computed and logged.
     */
    private void plusRsMethod() {
        int total = Integer.parseInt(btn_total_radius.getText().toString().trim());
        Log.e("total VALUE", total + "");
        if (total >= 20) {
            total = total + 1;
            Log.e("total quantity", total + "");
            btn_total_radius.setText("" + total);
            circle.setRadius(Double.parseDouble(btn_total_radius.getText().toString()));
            int base_price = str_total_crew_members;
            int myCheckBoxValue = 0;
            Log.e("btn_total after check box", myCheckBoxValue + "");
            int base_price_after_checkbox_0perhr = base_price + myCheckBoxValue;
            Log.e("btn_total final before multiply", base_price_after_checkbox_0perhr + "");
            base_price_after_checkbox_0perhr = base_price_after_checkbox_0perhr * total;
            Log.e("btn_total final ", base_price_after_checkbox_0perhr + "");
        }
    }

    /**
     * Steps the radius down by one only while it is above 20, so it never drops below 20 here: 21
     * becomes 20, and at 20 nothing changes.
     */
    private void minusRsMethod() {
        int total = Integer.parseInt(btn_total_radius.getText().toString().trim());
        Log.e("total VALUE", total + "");
        if (total > 20) {
            total = total - 1;
            Log.e("total quantity", total + "");
            btn_total_radius.setText("" + total);
            circle.setRadius(Double.parseDouble(btn_total_radius.getText().toString()));
            int base_price = str_total_crew_members;
            int myCheckBoxValue = 0;
            Log.e("btn_total after check box", myCheckBoxValue + "");
            int base_price_after_checkbox_0perhr = base_price + myCheckBoxValue;
            Log.e("btn_total final before multiply", base_price_after_checkbox_0perhr + "");
            base_price_after_checkbox_0perhr = base_price_after_checkbox_0perhr * total;
            Log.e("btn_total final ", base_price_after_checkbox_0perhr + "");
        }
    }

    @Override
    public void customOnSuccess(boolean success) {

    }

    @Override
    public void onSuccess(boolean success) {
        if(success){
            callapi();
        }

    }

    @Override
    public void onSuccess(boolean success, SetupActions setupAction) {

    }

    @Override
    public void onSuccess(boolean success, SetupActions setupAction, JSONArray response, String Message) {
        // Only EMPLOYEE_GEO_FENCINGAREA is handled; a failed reply is ignored and the list keeps
        // its previous content.
        switch (setupAction) {
            case EMPLOYEE_GEO_FENCINGAREA:
                if (success) {
                    Log.e("D2D_EMPLOYEE_GEO_FENCINGAREA_Detail----------------------------------Robin here", response.toString());
                    parse_empoyee_geo_fencingarea_response(response);
                }
                break;
        }
    }

    @Override
    public void onSuccess(boolean success, SetupActions setupAction, boolean res) {

    }

    @Override
    public void onSuccess(boolean success, SetupActions setupAction, JSONObject response) {

    }

    /**
     * Maps the reply array onto area DTOs with Gson; the TypeToken carries the generic element
     * type that a plain class literal would lose. The cast to ArrayList holds because Gson builds
     * an ArrayList for a List target.
     */
    private void parse_empoyee_geo_fencingarea_response(JSONArray response) {
        ArrayList<D2D_EmployeeGeoFencing_detail_DTO> doortodoor_fencinglist = new ArrayList<>();
        doortodoor_fencinglist.clear();
        Gson gson = new Gson();
        Type type = new TypeToken<List<D2D_EmployeeGeoFencing_detail_DTO>>() {
        }.getType();
        List<D2D_EmployeeGeoFencing_detail_DTO> geoFencingList = gson.fromJson(response.toString(), type);
        setAdapter_fencingdetail_bylist(context, (ArrayList<D2D_EmployeeGeoFencing_detail_DTO>) geoFencingList);
    }

    /**
     * Configures the list and installs a new adapter with a divider decoration; an item click
     * opens the bottom sheet for the entry at that position in the list passed in here.
     */
    private void setAdapter_fencingdetail_bylist(Context context, final ArrayList<D2D_EmployeeGeoFencing_detail_DTO> doortodoor_fencinglist) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecorator = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        itemDecorator.setDrawable(ContextCompat.getDrawable(context, R.drawable.recycler_divider));
        recyclerView.addItemDecoration(itemDecorator);
        adapter = new D2D_Show_GeoFencing_Adapter(context, doortodoor_fencinglist, new D2D_Show_GeoFencing_Adapter.OnItemClickListener_Recycler() {
            @Override
            public void onItemClick(View view, int position) {
                D2D_EmployeeGeoFencing_detail_DTO d2D_fencing_dto = doortodoor_fencinglist.get(position);
                showBottomSheet_Dialog(d2D_fencing_dto);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Shows one area's details in a bottom sheet: the name with an inline rename, delete, history
     * and the employees assigned to the area. The sheet is stored in the dialog field, replacing
     * any earlier one.
     */
    private void showBottomSheet_Dialog(D2D_EmployeeGeoFencing_detail_DTO d2D_fencing_dto) {
        dialog = new BottomSheetDialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(context, R.layout.d2d_assignarea_dialog, null);
        dialog.setContentView(view);

        final EditText edit_areaname = dialog.findViewById(R.id.edit_areaname);
        final TextView tv_areaname = dialog.findViewById(R.id.tv_areaname);
        final LinearLayout ll_layout = dialog.findViewById(R.id.ll_layout);
        final ImageView iv_edit = dialog.findViewById(R.id.iv_edit);
        final ImageView iv_correct = dialog.findViewById(R.id.iv_correct);
        final ImageView iv_wrong = dialog.findViewById(R.id.iv_wrong);
        final LinearLayout ll_history = dialog.findViewById(R.id.ll_history);
        final LinearLayout ll_delete = dialog.findViewById(R.id.ll_delete);
        final RecyclerView recyclerView = dialog.findViewById(R.id.recycler_employee);
        final Button btn_assignall = dialog.findViewById(R.id.btn_assignall);
        final Button btn_unassignall = dialog.findViewById(R.id.btn_unassignall);
        tv_areaname.setText(d2D_fencing_dto.getArea());
        edit_areaname.setVisibility(View.GONE);
        tv_areaname.setVisibility(View.VISIBLE);

        // The nested list shows this area's assignment records from the DTO.
        setAdapter_employee_bylist(D2D_AssignAnAreaActivity_Mithi.this, d2D_fencing_dto.getEmployeeGeoFencingAreaAssignmentDcs(), recyclerView);
        ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete and rename pass this activity as callback along with the area id;
                // offline, only an alert is shown.
                if (CommonFunction.haveInternet(D2D_AssignAnAreaActivity_Mithi.this)) {
                    D2D_DeleteEmployeeGeoFencingAreaById.DeleteEmployeeGeoFencingAreaById(D2D_AssignAnAreaActivity_Mithi.this, D2D_AssignAnAreaActivity_Mithi.this, d2D_fencing_dto.getEmployeeGeoFencingAreaId());

                } else {
                    CommonFunction.AlertBox("No Internet Connection", D2D_AssignAnAreaActivity_Mithi.this);
                }
            }
        });
        View.OnClickListener editListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Edit mode shows the text field prefilled with the current name and the confirm
                // and cancel row, and hides the edit icon and the label.
                edit_areaname.setVisibility(View.VISIBLE);
                ll_layout.setVisibility(View.VISIBLE);
                iv_edit.setVisibility(View.GONE);
                tv_areaname.setVisibility(View.GONE);
                edit_areaname.setText(d2D_fencing_dto.getArea());
            }
        };
        iv_edit.setOnClickListener(editListener);
        iv_correct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty name is rejected; the text is not trimmed, so a name made
                // of spaces is sent.
                if (edit_areaname.getText().toString().equalsIgnoreCase("")) {
                    CommonFunction.AlertBox("Area name is blank ", D2D_AssignAnAreaActivity_Mithi.this);
                } else {
                    if (CommonFunction.haveInternet(D2D_AssignAnAreaActivity_Mithi.this)) {
                        D2D_UpdateEmployeeGeoFencingAreaNameByid.UpdateEmployeeGeoFencingAreaNameByid(D2D_AssignAnAreaActivity_Mithi.this, D2D_AssignAnAreaActivity_Mithi.this, d2D_fencing_dto.getEmployeeGeoFencingAreaId(), edit_areaname.getText().toString());

                    } else {
                        CommonFunction.AlertBox("No Internet Connection", D2D_AssignAnAreaActivity_Mithi.this);
                    }
                }
            }
        });
        ll_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //move on area to History screen
                Intent intent = new Intent(D2D_AssignAnAreaActivity_Mithi.this, D2D_Area_history.class);
                // The history screen receives the area id as the employeeGeoFencingAreaId extra.
                intent.putExtra("employeeGeoFencingAreaId", d2D_fencing_dto.getEmployeeGeoFencingAreaId());
                startActivity(intent);
            }
        });

        iv_wrong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel restores the label from the DTO and discards whatever was typed.
                tv_areaname.setText(d2D_fencing_dto.getArea());
                tv_areaname.setVisibility(View.VISIBLE);
                iv_edit.setVisibility(View.VISIBLE);
                edit_areaname.setVisibility(View.GONE);
                ll_layout.setVisibility(View.GONE);

            }
        });
        btn_unassignall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonFunction.haveInternet(D2D_AssignAnAreaActivity_Mithi.this);
            }
        });
        dialog.show();
        // As in showArea_Dialog, the parent's background is cleared only after show, once the
        // parent exists.
        View parent = (View) view.getParent();
        parent.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * Lists the given assignment records in the sheet's RecyclerView with the shared divider
     * drawable.
     */
    private void setAdapter_employee_bylist(Context context, final ArrayList<D2D_EmployeeAreaAssignmentDTO> doortodoor_fencinglist, RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecorator = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        itemDecorator.setDrawable(ContextCompat.getDrawable(context, R.drawable.recycler_divider));
        recyclerView.addItemDecoration(itemDecorator);
        employeeAdapter = new D2D_EmployeeAdapter(doortodoor_fencinglist, context, new D2D_EmployeeAdapter.OnItemClickListener_Recycler() {
            @Override
            public void onItemClick(View view, int position) {
                D2D_EmployeeAreaAssignmentDTO d2D_fencing_dto = doortodoor_fencinglist.get(position);
                String assignmentId = d2D_fencing_dto.getEmployeeGeoFencingAreaAssignmentId();
                JSONArray employeeAssignId = new JSONArray();
                employeeAssignId.put(assignmentId);
            }
        });
        recyclerView.setAdapter(employeeAdapter);
    }

    /**
     * Builds the three index-aligned employee lists from the local tbl_assigned_to table, with the
     * placeholder at index 0. Records are sorted by full name ignoring case, and only those whose
     * IsActive text equals true, ignoring case, are kept. For amy (active), Bob (inactive) and Zed
     * (active), the names become Select Technician, amy, Zed.
     */
    private void getEmployeeList() {
        employeeDtoArrayList = new ArrayList<>();
        employeeList = new ArrayList<>();
        employeeIdList = new ArrayList<>();
        employeeDtoArrayList.add(new EmployeeDto());
        employeeList.add("Select Technician");
        employeeIdList.add("");
        JSONArray jsonArray = dpsFunctionFlow.getAllTableData("tbl_assigned_to");
        Gson gson = new Gson();
        Type type = new TypeToken<List<EmployeeDto>>() {
        }.getType();
        List<EmployeeDto> final_list = gson.fromJson(jsonArray.toString(), type);

        Collections.sort(final_list, new Comparator<EmployeeDto>() {
            @Override
            public int compare(EmployeeDto lhs, EmployeeDto rhs) {
                return lhs.getFullName().toLowerCase().compareTo(rhs.getFullName().toLowerCase());
            }
        });
        Log.e("", "employee list size...." + final_list.size());
        for (int i = 0; i < final_list.size(); i++) {
            if (final_list.get(i).getIsActive().equalsIgnoreCase("true")) {
                employeeList.add(final_list.get(i).getFullName());
                employeeIdList.add(final_list.get(i).getEmployeeId());
                employeeDtoArrayList.add(final_list.get(i));
            }
        }
    }


    /**
     * Collects the area name and the employees for the drawn shape. Save validates the trimmed
     * name and turns the selected spinner indices into employee objects; when at least one real
     * employee is selected, it builds and posts the area and closes the dialog.
     */
    private void showAssignAreaDialog() {
        Dialog dialog = new Dialog(context);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final Dialog finalDialog1 = dialog;
        dialog.setContentView(R.layout.d2d_selected_assign_area_dialog);
        //initialize dialog value
        final EditText edtAreaName = dialog.findViewById(R.id.edtAreaName);
        final MultiSelectionSpinner spinnerAssignTo = dialog.findViewById(R.id.spinnerAssignTo);
        ImageView imgClose = dialog.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalDialog1.dismiss();
            }
        });

        // After getEmployeeList, employeeList always holds at least the placeholder, so the
        // spinner receives that entry first.
        if (employeeList.size() > 0) {
            spinnerAssignTo.setItems_new(employeeList);
        } else {
            spinnerAssignTo.setEnabled(false);
        }
        Button btnSaveArea = dialog.findViewById(R.id.btnSaveArea);
        btnSaveArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // validation holds the pass flag at index 0 and the error messages at index 1, and
                // the branches below read them back by those positions.
                ArrayList<Object> validation = new ArrayList<>();
                ArrayList<String> errorList = new ArrayList<>();
                boolean validationValue = true;
                if (edtAreaName.getText().toString().trim().equals("")) {
                    validationValue = false;
                    errorList.add("Please Enter Area Name.");
                }
                validation.add(validationValue);
                validation.add(errorList);
                if ((boolean) validation.get(0)) {
                    List<Integer> selectedList = spinnerAssignTo.getSelectedIndices();

                    JSONArray employeeArray = new JSONArray();
                    JSONArray employeeId = new JSONArray();
                    // With a valid name but no employee selected, nothing is posted and the
                    // dialog stays open with a message.
                    if (selectedList.size() > 0) {
                        for (int j = 0; j < selectedList.size(); j++) {
                            // Spinner indices index straight into the aligned lists built by
                            // getEmployeeList. Index 0 is the placeholder and is skipped.
                            if (selectedList.get(j) == 0) {
                                continue;
                            }
                            // For selections 0 and 2, index 0 is skipped and one object is built
                            // from entry 2 of the id and name lists, so employeeId ends with
                            // length 1.
                            String strEmployeeId = employeeIdList.get(selectedList.get(j));
                            employeeId.put(strEmployeeId);

                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("EmployeeId", employeeIdList.get(selectedList.get(j)));
                                jsonObject.put("IsActive", true);
                                jsonObject.put("EmployeeName", employeeList.get(selectedList.get(j)));
                                employeeArray.put(jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        Log.e("employee Json", "======" + employeeId.toString());
                        if (employeeId.length() > 0) {


                            // employeeArray, the list of employee objects, becomes
                            // EmployeeGeoFencingAreaAssignmentDcs in the payload; employeeId
                            // serves here to count the real selections.
                            addGeofancingDetail(edtAreaName,employeeArray);
                        }
                    }
                    // The dialog closes whenever a real employee was selected, including when
                    // addGeofancingDetail stopped with its shape alert.
                    if (employeeId.length() > 0) {
                        finalDialog1.dismiss();
                    } else {
                        CommonFunction.AlertBox("Please Select Employee.", D2D_AssignAnAreaActivity_Mithi.this);
                    }
                } else {
                    ArrayList<String> list1 = ((ArrayList<String>) validation.get(1));
                    //validation string array
                    CharSequence[] cs = list1.toArray(new CharSequence[list1.size()]);
                    // Validation errors are shown together as one message list, and the dialog
                    // stays open.
                    CommonFunction.createMessageList(cs, D2D_AssignAnAreaActivity_Mithi.this);
                }
            }
        });
        dialog.show();
        //resize dialog
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        final Window window = dialog.getWindow();
        params.copyFrom(window.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * Posts the employee ids as a JSON array to the area-exists endpoint, with the company key and
     * area id 0 as query parameters and the same headers as the save; the reply and any error are
     * only logged. The timeout is 60 s with Volley's default retries, and each call creates its
     * own request queue.
     */
    private void checkEmployeeAlreadyExist(JSONArray employeeIds) {

        String url = Uri.parse(D2DConst.CheckGeoFencingAreaExists(context)).buildUpon()
                .appendQueryParameter("companykey", SharedPreferencesUtility.getStringPreferences(context, "CompanyKey"))
                .appendQueryParameter("employeeGeoFencingAreaId", "0").build().toString();
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.POST, url, employeeIds, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                try {
                    Log.e("onResponse", "======" + response);

                } catch (Exception e) {
                    Log.e("Exception", "Exception" + "  " + e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("onErrorResponse", "  " + error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                return Const.getHeadersMap_with_emp_email(D2D_AssignAnAreaActivity_Mithi.this);
            }
        };

        RequestQueue queue = Volley.newRequestQueue(context);
        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Adding request to request queue
        queue.add(jsonArrayRequest);

    }

    /**
     * Builds the create payload: area id 0, zoom 18, company, creator and creation time, the
     * employee objects, and the camera target as MapCenterLatLng. The active mode, checked in the
     * order circle, rectangle, polygon, adds its own fields, storing nested coordinates as JSON
     * text rather than nested objects. Any exception, such as an empty rectangle list or no circle
     * drawn yet, shows the complete-the-shape alert and posts nothing.
     */
    private void addGeofancingDetail(EditText edtAreaName, JSONArray employeeIds){
        JSONObject geofancingDetailObject = new JSONObject();
        try {
            geofancingDetailObject.put("EmployeeGeoFencingAreaId", "0");
            geofancingDetailObject.put("CompanyId", SharedPreferencesUtility.getStringPreferences(context, "CoreCompanyId"));
            geofancingDetailObject.put("MapZoom", 18);
            geofancingDetailObject.put("CompanyKey", SharedPreferencesUtility.getStringPreferences(context, "CompanyKey"));
            geofancingDetailObject.put("EmployeeGeoFencingAreaAssignmentDcs", employeeIds);
            geofancingDetailObject.put("Area", edtAreaName.getText().toString());
            geofancingDetailObject.put("IsActive", true);
            geofancingDetailObject.put("CreatedDate", CommonFunction.getCurrentDateTime());
            geofancingDetailObject.put("CreatedBy", SharedPreferencesUtility.getStringPreferences(context, "CreatedBy"));
            geofancingDetailObject.put("ModifiedDate","");
            geofancingDetailObject.put("ModifiedBy", "");
            //Map View Center Latlong
            LatLng mapCenterLatLng = myMap.getCameraPosition().target;
            JSONObject mapCenterLatlongJson = new JSONObject();
            mapCenterLatlongJson.put("lat", mapCenterLatLng.latitude);
            mapCenterLatlongJson.put("lng", mapCenterLatLng.longitude);

            geofancingDetailObject.put("MapCenterLatLng", mapCenterLatlongJson.toString());
            if (isCustomCircle) {
                JSONObject circleCenterJson = new JSONObject();
                circleCenterJson.put("lat", circle.getCenter().latitude);
                circleCenterJson.put("lng", circle.getCenter().longitude);
                geofancingDetailObject.put("RectangleNorthEast", "");
                geofancingDetailObject.put("RectangleSouthWest", "");
                geofancingDetailObject.put("ModeType", "circle");
                geofancingDetailObject.put("CircleCenter", circleCenterJson.toString());
                geofancingDetailObject.put("CircleRadius", btn_total_radius.getText().toString().trim());
                // JSONObject.put with a null value removes the key, so circle and rectangle
                // payloads leave PolygonLatLngArray out rather than sending null.
                geofancingDetailObject.put("PolygonLatLngArray", null);
            } else if (isCustomSquare){
                JSONObject rectangleNorthEastObject = new JSONObject();
                // Entries 0 and 1 are the tapped corners in tap order: tapping A then B sends A as
                // RectangleNorthEast and B as RectangleSouthWest.
                rectangleNorthEastObject.put("lat", squareLatLonglist.get(0).latitude);
                rectangleNorthEastObject.put("lng", squareLatLonglist.get(0).longitude);

                JSONObject rectangleSouthWestObject = new JSONObject();
                rectangleSouthWestObject.put("lat", squareLatLonglist.get(1).latitude);
                rectangleSouthWestObject.put("lng", squareLatLonglist.get(1).longitude);

                geofancingDetailObject.put("RectangleNorthEast", rectangleNorthEastObject.toString());
                geofancingDetailObject.put("RectangleSouthWest", rectangleSouthWestObject.toString());
                geofancingDetailObject.put("ModeType", "rectangle");
                geofancingDetailObject.put("CircleCenter", "");
                geofancingDetailObject.put("CircleRadius", "");
                geofancingDetailObject.put("PolygonLatLngArray", null);
            }else if (isCustomPolygon){
                JSONArray polygonArray = new JSONArray();
                // The polygon is sent point by point in tap order; a closed polygon includes its
                // first point again at the end.
                for (int i = 0; i < customLatLonglist.size(); i++) {
                    JSONObject polygonJson = new JSONObject();
                    polygonJson.put("lat", customLatLonglist.get(i).latitude);
                    polygonJson.put("lng", customLatLonglist.get(i).longitude);
                    polygonArray.put(polygonJson);
                }
                geofancingDetailObject.put("RectangleNorthEast", "");
                geofancingDetailObject.put("RectangleSouthWest", "");
                geofancingDetailObject.put("ModeType", "polygon");
                geofancingDetailObject.put("CircleCenter", "");
                geofancingDetailObject.put("CircleRadius", "");
                geofancingDetailObject.put("PolygonLatLngArray", polygonArray.toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
            CommonFunction.AlertBox("Please complete the area shape.", D2D_AssignAnAreaActivity_Mithi.this);
            return;
        }
        Log.e("json", "--->" + geofancingDetailObject.toString());
        addGeofancingDetailOnServer(geofancingDetailObject);
    }

    /**
     * Posts the payload with the shared headers while a non-cancelable progress dialog is shown. A
     * non-null JSON reply is read as an area DTO and drawn by drawShape; a null reply only reaches
     * the log.
     */
    private void addGeofancingDetailOnServer(JSONObject geofancingDetailObject){
        String url = Uri.parse(D2DConst.AddUpdateEmployeeGeoFencingArea(context)).buildUpon().
                build().toString();

        AjaxCallback cb = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {
                Log.e("getContacts Url", "--->" + url);
                Log.e("getContacts ", "Response--->" + json);
                Log.e("getContacts ", "status--->" + status.getMessage() + "---" + status.getCode());
                if (json != null) {
                    Gson gson = new Gson();
                    D2D_EmployeeGeoFencing_detail_DTO geoFencingDTO = gson.fromJson(json.toString(), D2D_EmployeeGeoFencing_detail_DTO.class);
                    drawShape(geoFencingDTO);

                }
            }
        };
        cb.headers(Const.getHeadersMap_with_emp_email(this));
        aq.progress(Utility.GetDialog_NotCanceable("Please wait...", D2D_AssignAnAreaActivity_Mithi.this))
                .post(url, geofancingDetailObject, JSONObject.class, cb);
    }

    /**
     * Replaces the drawing with the saved area. It clears the map and the polygon lists, and for a
     * polygon rebuilds the points from PolygonLatLngArray, marks each, joins them with a white
     * line and puts a marker tagged with the DTO at their mean position so onMarkerClick can
     * recognise it. Circle and rectangle replies leave the map empty. The mode flags and
     * isShapeComplete keep their values.
     */
    private void drawShape(D2D_EmployeeGeoFencing_detail_DTO geoFencingDTO){
        //Clear Map
        myMap.clear();
        customLatLonglist.clear();
        customMarkerList.clear();
        if (geoFencingDTO != null){
            if (geoFencingDTO.getModeType().equalsIgnoreCase("polygon")){
                try {
                    // The polygon arrives as JSON text and is parsed again; a parse error ends the
                    // loop, keeping the markers already added, and no line is drawn.
                    JSONArray polygonArray = new JSONArray(geoFencingDTO.getPolygonLatLngArray().toString());
                    ArrayList<LatLng> polygonLatlongList = new ArrayList<>();
                    for (int i = 0; i < polygonArray.length(); i++) {
                        polygonLatlongList.add(new LatLng(Double.parseDouble(polygonArray.getJSONObject(i).get("lat").toString()), Double.parseDouble(polygonArray.getJSONObject(i).get("lng").toString())));
                        myMap.addMarker(
                                new MarkerOptions().position(polygonLatlongList.get(i))
                                        .title("End Point")
                                        .icon(BitmapFromVector(getApplicationContext(), R.drawable.d2d_circle_marker)));
                    }

                    myMap.addPolyline(new PolylineOptions()
                            .addAll(polygonLatlongList)
                            .color(Color.parseColor("#ffffff"))
                            .width(10f));
                    //Drawing marker in center of polygon
                    double[] passingPanners = D2D_AssignAnAreaActivity_Mithi.centroid(polygonLatlongList);
                    LatLng center = new LatLng(passingPanners[0], passingPanners[1]);
                    Marker yourMarker = myMap.addMarker(
                            new MarkerOptions().position(center)
                                    .icon(BitmapFromVector(getApplicationContext(), R.drawable.crm_new_task_email)));
                    // The tag is what lets onMarkerClick tell this centre marker from the drawing
                    // markers.
                    yourMarker.setTag(geoFencingDTO);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }else if (geoFencingDTO.getModeType().equalsIgnoreCase("circle")){
            }else if (geoFencingDTO.getModeType().equalsIgnoreCase("rectangle")){

            }
        }
    }

    private void showdatain_list() {
    }

}
