/*
 * Shows opportunities near the user's location, or near the centre of the visible map, as
 * clustered markers on a Google map. On create, the screen reads its keys and the names of active
 * lead and opportunity statuses from local tables, then requests the map. onMapReady sets up the
 * ClusterManager and makes the first fetch. getContacts posts the company, employee, location,
 * radius and status filters to the server with Volley and replaces the cluster items with the
 * returned opportunities. Tapping a marker opens a bottom sheet with the opportunity's details.
 * Tapping a cluster zooms in, or lists its items once the map is at maximum zoom. The radio
 * buttons open the other nearby screens.
 */
package com.info.dreampestservices.CRM.Lead;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.androidquery.AQuery;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.info.dreampestservices.CRM.adapter.CRM_NearByMeOpportunity_Adapter;
import com.info.dreampestservices.CRM.dto.CRM_LeadAllDetailDTO;
import com.info.dreampestservices.CRM.dto.CRM_NearByMeOpportunityClusterDTO;
import com.info.dreampestservices.DBhelper.CRM_DpsFunctionFlow;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.DoorToDoorSales.activity.D2D_Nearbymeactivity;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.NearByMeOpportunityClusterDTO;
import com.info.dreampestservices.dto.PrimaryReasonForCallDTO;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.NearByMeCompany;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.NearByMeSearchSetting;
import com.info.dreampestservices.leadNow.dto.LeadMastersDTO;
import com.info.dreampestservices.leadNow.dto.WebLeadStatusDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.GetLocationLatitudeLongitude;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.StateHelper;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click, map-ready and radio-button listener. Its callbacks work through
 * the shared fields googleMapobj and mClusterManager, which stay null until onMapReady runs.
 */
public class CRM_NearByMeOpportunity extends AppCompatActivity implements View.OnClickListener,
        OnMapReadyCallback, CompoundButton.OnCheckedChangeListener {

    /**
     * Checking Contacts, Company or Lead opens another nearby screen. Checking Opportunity
     * refetches this screen's results around the device location.
     */
    RadioButton Contacts, Company, Opportunity, Lead;
    Toolbar mToolbar;
    Gson gson;
    DpsFunctionFlow dpsFunctionFlow;
    String companyKey, employeeId;
    /**
     * Stays null until onMapReady stores the map. getContacts(true) and the cluster click handler
     * read the camera and visible region from it.
     */
    GoogleMap googleMapobj = null;
    /**
     * Created in onMapReady. The response handler in getContacts clears and refills it, so results
     * can only be drawn after the map is ready.
     */
    private ClusterManager<CRM_NearByMeOpportunityClusterDTO> mClusterManager;
    GetLocationLatitudeLongitude getLocationLatitudeLongitude;
    Activity mcontext;
    Button NearBySearch;
    CRM_DpsFunctionFlow crm_dpsFunctionFlow;
    /**
     * Names of the active lead and opportunity statuses, filled in onCreate. getContacts uses them
     * as the default filters when no status set has been saved in preferences.
     */
    ArrayList<String> lead_status, opportunity_status;
    /**
     * Holds the service address most recently looked up by showDetailsAlert.
     */
    CRM_LeadAllDetailDTO.ServiceAddressDTO serviceAddressDTO;
    /**
     * Created lazily by the first getContacts call that has internet access, and stopped in
     * onDestroy.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nearbymeopportunity);
        mcontext = this;
        gson = new Gson();
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        getLocationLatitudeLongitude = new GetLocationLatitudeLongitude(this);
        // Both keys are read once here and sent in the body of every nearby request.
        companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        employeeId = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId");
        NearBySearch = findViewById(R.id.NearBySearch);
        NearBySearch.setOnClickListener(this);
        crm_dpsFunctionFlow = new CRM_DpsFunctionFlow(this);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The title is set outside the null check above, so the layout must provide the toolbar.
        getSupportActionBar().setTitle("Nearby Me");

        Contacts = findViewById(R.id.Contacts);
        Company = findViewById(R.id.Company);
        Opportunity = findViewById(R.id.Opportunity);
        Lead = findViewById(R.id.Lead);

        // All four radio buttons report to the same onCheckedChanged, which tells them apart by
        // identity.
        Contacts.setOnCheckedChangeListener(this);
        Company.setOnCheckedChangeListener(this);
        Opportunity.setOnCheckedChangeListener(this);
        Lead.setOnCheckedChangeListener(this);
        createGoogleMap();

        getLeadandOpportunityStatus();


    }


    /**
     * Builds the default status filters from two local tables, keeping only rows whose IsActive
     * text equals "true" ignoring case. Lead statuses named "Complete" or "Completed" are left
     * out, and so are opportunity statuses named "Converted" or "Void". For example, lead rows
     * Open/true, Completed/true and Lost/false give ["Open"].
     */
    private void getLeadandOpportunityStatus() {

        /// set Lead Status...

        lead_status = new ArrayList<>();
        // The table comes back as a JSONArray, which Gson parses through its string form into
        // typed rows.
        JSONArray j_leadstatus_array = dpsFunctionFlow.getAllTableData("table_lead_detail_status");
        Gson gson = new Gson();
        List<LeadMastersDTO.LeadStatusMasters> list = gson.fromJson(j_leadstatus_array.toString(), new TypeToken<List<LeadMastersDTO.LeadStatusMasters>>() {
        }.getType());
        for (int i = 0; i < list.size(); i++) {
            // IsActive is compared as text, so "TRUE" and "True" both count as active.
            if (list.get(i).getIsActive().equalsIgnoreCase("true")) {
                String leadName = CommonFunction.checkString(list.get(i).getStatusName(), "");
                // An active status with an empty name is skipped; the remaining statuses are still
                // read.
                if (leadName.equals(""))
                    continue;
                // The name match ignores case, so "COMPLETED" is dropped too.
                if (!leadName.equalsIgnoreCase("Complete") && !leadName.equalsIgnoreCase("Completed"))
                    lead_status.add(leadName);
            }
        }

        // set Opportunity status

        JSONArray j_opp_status = dpsFunctionFlow.getAllTableData("table_web_lead_detail_status");
        Gson gson1 = new Gson();
        List<WebLeadStatusDto> Webleadlist = gson1.fromJson(j_opp_status.toString(), new TypeToken<List<WebLeadStatusDto>>() {
        }.getType());
        opportunity_status = new ArrayList<>();
        for (int i = 0; i < Webleadlist.size(); i++) {
            if (Webleadlist.get(i).getIsActive().equalsIgnoreCase("true")) {
                String leadName = CommonFunction.checkString(Webleadlist.get(i).getName(), "");
                // Same for the opportunity list: an empty name is skipped and later statuses are
                // still added.
                if (leadName.equals(""))
                    continue;
                // Any active opportunity status other than these two names is kept, in table
                // order.
                if (!leadName.equalsIgnoreCase("Converted") && !leadName.equalsIgnoreCase("Void"))
                    opportunity_status.add(leadName);
            }
        }
    }

    /**
     * Sets up the map first, then moves the camera to the device location at zoom 18. It then
     * creates the ClusterManager, registers it for camera and click events, stores the map and
     * makes the first fetch around the device location.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        setupMap(googleMap);
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
                getLocationLatitudeLongitude.getLatitude(), getLocationLatitudeLongitude.getLongitude()), 18.0f));
        mClusterManager = new ClusterManager<CRM_NearByMeOpportunityClusterDTO>(this, googleMap);
        // With the ClusterManager as camera-idle listener, clusters are recomputed after every pan
        // or zoom.
        googleMap.setOnCameraIdleListener(mClusterManager);
        googleMap.setOnMarkerClickListener(mClusterManager);
        googleMap.setOnInfoWindowClickListener(mClusterManager);
        googleMap.setOnMarkerClickListener(mClusterManager);
        // Installs the renderer that draws every single item with the scaled opportunity icon.
        mClusterManager.setRenderer(new CRM_NearByMeOpportunity.MarkerClusterRenderer(CRM_NearByMeOpportunity.this, googleMap, mClusterManager));
        // The map is stored only after the ClusterManager exists, so any code that finds
        // googleMapobj set also finds a ClusterManager.
        googleMapobj = googleMap;
        getContacts(false);
    }


    /**
     * Turns each opportunity into a cluster item at its own coordinates, with its name as the
     * title. The item keeps the whole DTO so that clicks can show its details. Missing coordinates
     * fall back to the text "0", which places the item at 0,0. A non-numeric coordinate throws
     * NumberFormatException, which ends the loop and is caught in getContacts's response handler
     * before cluster() runs.
     */
    private void addPersonItems(List<CRM_LeadAllDetailDTO> list) {

        for (int i = 0; i < list.size(); i++) {
            double lat = Double.parseDouble(CommonFunction.checkString(list.get(i).getLatitude(), "0"));
            double lng = Double.parseDouble(CommonFunction.checkString(list.get(i).getLongitude(), "0"));
            CRM_NearByMeOpportunityClusterDTO clusterItem = new CRM_NearByMeOpportunityClusterDTO(lat, lng, CommonFunction.checkString(list.get(i).getOpportunityName(), ""), list.get(i));
            mClusterManager.addItem(clusterItem);
        }

    }

    /**
     * Only events where a button becomes checked are handled, so events reporting isChecked false
     * do nothing.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (compoundButton == Contacts) {
            if (isChecked) {

                // Resets the door-to-door filter preferences before opening that screen. Status,
                // address and coordinate filters become empty, the radius becomes "4.0", accounts
                // are switched off, and leads and opportunities are switched on. Unlike Company
                // and Lead, this branch does not finish the activity.
                SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Filter_BY_VISIT_STATUS", "");
                SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Filter_BY_OPPORTUNITY_STATUS", "");
                SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Filter_BY_WEB_LEAD_STATUS", "");
                SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Filter_BY_Address", "");
                SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Filter_By_Miles", "4.0");
                SharedPreferencesUtility.putStringPreferences(mcontext, "Filter_D2D_Latitude", "");
                SharedPreferencesUtility.putStringPreferences(mcontext, "Filter_D2D_Longitude", "");
                SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Switch_Account", "false");
                SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Switch_lead", "true");
                SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Switch_Opportunity", "true");
                startActivity(new Intent(mcontext, D2D_Nearbymeactivity.class));

            }
        } else if (compoundButton == Company) {
            if (isChecked) {
                startActivity(new Intent(mcontext, NearByMeCompany.class));
                // Finishing removes this screen, so Back from the company screen does not return
                // here.
                finish();


            }
        } else if (compoundButton == Lead) {
            if (isChecked) {
                startActivity(new Intent(mcontext, CRM_NearByMeLead.class));
                finish();
            }
        } else if (compoundButton == Opportunity) {
            if (isChecked) {
                // Refetches around the device location rather than the map centre.
                getContacts(false);
            }
        }
    }

    /**
     * Replaces the default marker for single cluster items. Clusters keep the library's default
     * look.
     */
    public class MarkerClusterRenderer extends DefaultClusterRenderer<CRM_NearByMeOpportunityClusterDTO> {
        public MarkerClusterRenderer(Context context, GoogleMap map,
                                     ClusterManager<CRM_NearByMeOpportunityClusterDTO> clusterManager) {
            super(context, map, clusterManager);
        }

        @Override
        protected void onBeforeClusterItemRendered(CRM_NearByMeOpportunityClusterDTO clusterItem, MarkerOptions markerOptions) {
            // The drawable is decoded and scaled to 100 by 100 pixels each time an item is
            // rendered. Passing false uses nearest-neighbour scaling.
            BitmapDrawable bitmapdraw = (BitmapDrawable) getResources().getDrawable(R.drawable.opportunity_marker);
            Bitmap b = bitmapdraw.getBitmap();
            Bitmap markerImage = Bitmap.createScaledBitmap(b, 100, 100, false);
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(markerImage));
        }
    }


    /**
     * Sends one POST with CompanyKey, EmployeeId, Latitude, Longitude, AerialDistance and the two
     * status filters, and replaces the map items with the returned opportunities. When issearch is
     * true the centre of the visible map is used, otherwise the device location. Without internet
     * nothing is sent and no message is shown.
     */
    private void getContacts(boolean issearch) {

        getLocationCoordinate();
        String url = Uri.parse(Const.getNearByOpportunity_V2(mcontext)).buildUpon().build().toString();
        try {

            // The radius defaults to "2" miles when no distance has been saved.
            String miles = PreferenceConnector.readString(mcontext, "NEARBY_DISTANCE_MILES", "2");
            JSONObject j_param = new JSONObject();
            j_param.put("CompanyKey", companyKey);
            j_param.put("EmployeeId", employeeId);
            double d_lat = 0;
            double d_lon = 0;
            // In search mode the coordinates are sent as strings. If the map is not ready yet,
            // they stay 0 and "0.0" is sent for both.
            if (issearch) {
                // search around the centre of the visible map area
                if (googleMapobj != null) {
                    LatLng centerLatLng = googleMapobj.getProjection().getVisibleRegion().latLngBounds.getCenter();
                    d_lat = centerLatLng.latitude;
                    d_lon = centerLatLng.longitude;

                }

                j_param.put("Latitude", "" + d_lat);
                j_param.put("Longitude", "" + d_lon);
            } else {
                // Here the helper's numeric values go into the JSON as numbers, not strings.
                j_param.put("Latitude", getLocationLatitudeLongitude.getLatitude());
                j_param.put("Longitude", getLocationLatitudeLongitude.getLongitude());
            }
            j_param.put("AerialDistance", miles);

            // A null set means no filter was ever saved, so every active opportunity status is
            // sent. A saved but empty set sends an empty list. For example, a saved set of Open
            // and Won sends just those two.
            Set<String> set_opp_status = PreferenceConnector.readset(mcontext, "NEARBY_OPPORTUNITY_STATUS", null);
            List<String> item_opp_status = new ArrayList<>();
            if (set_opp_status != null) {
                if (set_opp_status.size() > 0)
                    item_opp_status.addAll(set_opp_status);
            } else
                item_opp_status.addAll(opportunity_status);
            // This local variable hides the field of the same name for the rest of the method. The
            // field was already read above.
            String opportunity_status = CommonFunction.ListtoString(item_opp_status);


            Set<String> set_lead_status = PreferenceConnector.readset(mcontext, "NEARBY_LEAD_STATUS", null);
            List<String> item_lead_status = new ArrayList<>();
            if (set_lead_status != null) {
                if (set_lead_status.size() > 0)
                    item_lead_status.addAll(set_lead_status);
            } else
                item_lead_status.addAll(lead_status);
            // Same shadowing for lead_status: from here on the name means the joined string, not
            // the field.
            String lead_status = CommonFunction.ListtoString(item_lead_status);


            j_param.put("OpportunityStatus", opportunity_status);
            j_param.put("LeadStatus", lead_status);

            if (CommonFunction.haveInternet(mcontext)) {
                new AQuery(mcontext);
                // The non-cancelable spinner blocks the screen until the response or error
                // listener dismisses it.
                final AlertDialog progressDialog = new SpotsDialog(mcontext, "Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.show();


                JsonObjectRequest stringRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, j_param,
                        new com.android.volley.Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                Log.e("--", "getContacts Url--->" + url);
                                Log.e("--", "getContacts_Res_opp--->" + response);
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                if (response != null) {


                                    Log.e("getContacts", "----->" + response);


                                    try {


                                        // getJSONArray throws when "Opportunities" is missing or
                                        // not an array. The catch below then leaves the map as it
                                        // was.
                                        JSONArray j_array = response.getJSONArray("Opportunities");

                                        for (int i = 0; i < j_array.length(); i++) {
                                            // Each entry's SourceIdsList array is replaced by its
                                            // JSON text before Gson parsing, e.g. the array [3,7]
                                            // becomes the string "[3,7]". A missing or non-array
                                            // value becomes the string "[]".
                                            JSONArray j_array_source = j_array.getJSONObject(i).optJSONArray("SourceIdsList");
                                            if (j_array_source == null){
                                                j_array.getJSONObject(i).put("SourceIdsList", "[]");
                                            }else{
                                                j_array.getJSONObject(i).put("SourceIdsList", "" + j_array_source);
                                            }
                                        }


                                        // With zero results the old items are neither cleared nor
                                        // replaced, so the previous markers and click listeners
                                        // stay on the map.
                                        if (j_array.length() > 0) {

                                            List<CRM_LeadAllDetailDTO> list = new ArrayList<>();
                                            Gson gson = new Gson();
                                            list = gson.fromJson(j_array.toString(), new TypeToken<List<CRM_LeadAllDetailDTO>>() {
                                            }.getType());


                                            // Earlier results are removed before the new items
                                            // are added.
                                            mClusterManager.clearItems();
                                            addPersonItems(list);

                                            mClusterManager.cluster();

                                            // The click listeners are set again on every non-empty
                                            // response, each time replacing the previous ones.
                                            mClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<CRM_NearByMeOpportunityClusterDTO>() {
                                                @Override
                                                public boolean onClusterClick(Cluster<CRM_NearByMeOpportunityClusterDTO> cluster) {
                                                    if (googleMapobj != null) {

                                                        // Zooming can no longer split a cluster at maximum
                                                        // zoom, so its items are listed instead. The camera
                                                        // zoom must equal the maximum exactly for this
                                                        // branch.
                                                        if (googleMapobj.getCameraPosition().zoom == googleMapobj.getMaxZoomLevel()) {
                                                            List<CRM_NearByMeOpportunityClusterDTO> nearbymelist = ((List<CRM_NearByMeOpportunityClusterDTO>) cluster.getItems());

                                                            showHistoryAlert(nearbymelist);
                                                        } else {
                                                            // Otherwise the map zooms in by 5 levels around the
                                                            // current camera target, not the cluster's position.
                                                            // For example, zoom 14 becomes 19.
                                                            double zoomLevel = googleMapobj.getCameraPosition().zoom + 5;
                                                            CameraUpdate cu_zoom = CameraUpdateFactory.newLatLngZoom(googleMapobj.getCameraPosition().target, (float) zoomLevel);
                                                            googleMapobj.moveCamera(cu_zoom);
                                                        }

                                                    } else {
                                                        List<CRM_NearByMeOpportunityClusterDTO> nearbymelist = ((List<CRM_NearByMeOpportunityClusterDTO>) cluster.getItems());

                                                        showHistoryAlert(nearbymelist);
                                                    }

                                                    // Returning false reports the click as not consumed,
                                                    // so the map's default marker handling also runs.
                                                    return false;
                                                }
                                            });

                                            mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<CRM_NearByMeOpportunityClusterDTO>() {
                                                @Override
                                                public boolean onClusterItemClick(CRM_NearByMeOpportunityClusterDTO nearbymeclusterdto) {
                                                    // A single marker opens the detail sheet for the
                                                    // opportunity stored in it.
                                                    showDetailsAlert(nearbymeclusterdto.getContactdto());
                                                    return false;
                                                }
                                            });
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                        }, new com.android.volley.Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and server errors are only logged. The spinner is dismissed, and
                        // no message is shown to the user.
                        Log.e("onErrorResponse", "  " + error);
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        // Every request carries the header map built by Const for this context.
                        return Const.getHeadersMap(mcontext);
                    }
                };
                // One request queue is created on the first call and reused afterwards.
                if (requestQueue == null)
                    requestQueue = Volley.newRequestQueue(mcontext);
                // Each attempt may take up to 600000 ms, which is ten minutes, before Volley's
                // default retry count and backoff apply.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(600000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                requestQueue.add(stringRequest);
            }
        } catch (
                Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Returns the device latitude and longitude as text, in that order, built by string
     * concatenation of the helper's values.
     */
    private List<String> getLocationCoordinate() {

        List<String> list = new ArrayList<>();
        String latitude = getLocationLatitudeLongitude.getLatitude() + "";
        String longitude = getLocationLatitudeLongitude.getLongitude() + "";
        if (latitude.equals("0")) {
            getLocationCoordinate();
        }

        list.add(latitude);
        list.add(longitude);
        return list;
    }

    @Override
    public void onClick(View v) {
        // The search button fetches around the centre of the visible map rather than the device
        // location.
        if (v == NearBySearch) {
            getContacts(true);
        }
    }

    /**
     * The map arrives asynchronously in onMapReady. The layout must contain the map fragment with
     * this id, or the cast result is null.
     */
    private void createGoogleMap() {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    /**
     * Turns on buildings, indoor maps, traffic, the controls and all gestures. The my-location
     * layer is enabled only when fine or coarse location permission is already granted. This
     * method does not ask for permission.
     */
    protected void setupMap(GoogleMap googleMap) {
        googleMap.setBuildingsEnabled(true);
        googleMap.setIndoorEnabled(true);
        googleMap.setTrafficEnabled(true);
        UiSettings mUiSettings = googleMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(true);
        mUiSettings.setCompassEnabled(true);
        mUiSettings.setMyLocationButtonEnabled(true);
        mUiSettings.setScrollGesturesEnabled(true);
        mUiSettings.setZoomGesturesEnabled(true);
        mUiSettings.setTiltGesturesEnabled(true);
        mUiSettings.setRotateGesturesEnabled(true);


        // Returns early only when both permissions are missing. Either one alone is enough to
        // continue.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return;
        }
        googleMap.setMyLocationEnabled(true);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The location helper is resumed and stopped together with the activity, in onResume and
        // onStop.
        getLocationLatitudeLongitude.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.nearbyme_filter_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

            case R.id.action_filter:
                startActivity(new Intent(mcontext, NearByMeSearchSetting.class));
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Fills a full-width bottom sheet from one opportunity. The primary reason for call comes from
     * the local category table and the address from the local service-address store. MoreAction
     * makes sure the opportunity is stored locally, then opens its detail screen.
     */
    private void showDetailsAlert(final CRM_LeadAllDetailDTO nearbymedto) {

        final Dialog dialog = new BottomSheetDialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.nearbydetail_opportunity_row);

        TextView Opportunity, Customer, AccountNo, Tech, Stage, PrimaryReasonforCall, OpportunityValue, SalesPerson, InsideSalesPerson, Address;
        ImageView cancel;
        Opportunity = dialog.findViewById(R.id.Opportunity);
        Customer = dialog.findViewById(R.id.Customer);
        AccountNo = dialog.findViewById(R.id.AccountNo);
        Tech = dialog.findViewById(R.id.Tech);
        Stage = dialog.findViewById(R.id.Stage);
        cancel = dialog.findViewById(R.id.cancel);
        final Button MoreAction = dialog.findViewById(R.id.MoreAction);
        PrimaryReasonforCall = dialog.findViewById(R.id.PrimaryReasonforCall);
        OpportunityValue = dialog.findViewById(R.id.OpportunityValue);
        SalesPerson = dialog.findViewById(R.id.SalesPerson);
        InsideSalesPerson = dialog.findViewById(R.id.InsideSalesPerson);
        Address = dialog.findViewById(R.id.Address);

        // Shows the name with the number in brackets. For example, name Roof and number 42 give
        // "Roof (42)".
        Opportunity.setText(CommonFunction.checkString(nearbymedto.getOpportunityName(), "") + " (" + CommonFunction.checkString(nearbymedto.getOpportunityNumber(), "") + ")");
        // The order is first, last, then middle name. trim removes only the outer spaces, so first
        // "Ann", empty last and middle "Lee" show as "Ann  Lee" with two spaces.
        Customer.setText((CommonFunction.checkString(nearbymedto.getFirstName(), "") + " " +
                CommonFunction.checkString(nearbymedto.getLastName(), "") + " " +
                CommonFunction.checkString(nearbymedto.getMiddleName(), "")).trim());
        AccountNo.setText(CommonFunction.checkString(nearbymedto.getAccountNo(), ""));

        try {

            // Only the first row's Categories field is used. It holds the category list as JSON
            // text. An empty table makes getJSONObject(0) throw, and the catch leaves the field
            // with the layout's text.
            JSONArray listCategories = dpsFunctionFlow.getAllTableData_Package("table_sales_automation_master_categories_new", companyKey);
            String primaryReasonForCall = listCategories.getJSONObject(0).getString("Categories");
            String servicecategoryname = "";
            List<PrimaryReasonForCallDTO> list = new Gson().fromJson(primaryReasonForCall.toString(), new TypeToken<List<PrimaryReasonForCallDTO>>() {
            }.getType());
            for (int i = 0; i < list.size(); i++) {
                // IDs are compared as text ignoring case. With several matches the last one wins,
                // and with none the field is set to an empty string.
                if (CommonFunction.checkString(nearbymedto.getServiceCategoryId(), "").equalsIgnoreCase(CommonFunction.checkString(list.get(i).getCategoryId(), ""))) {
                    servicecategoryname = CommonFunction.checkString(list.get(i).getName(), "");
                }
            }


            PrimaryReasonforCall.setText(servicecategoryname);
        } catch (Exception e) {
            e.printStackTrace();
        }

        OpportunityValue.setText(nearbymedto.getOpportunityValue());
        SalesPerson.setText(CommonFunction.checkStringisNull(nearbymedto.getFieldSalesPerson(), ""));
        InsideSalesPerson.setText(CommonFunction.checkStringisNull(nearbymedto.getInsideSalesPerson(), ""));
        // The service address is looked up locally by opportunity id. When none is found, the
        // Address view keeps its layout text.
        serviceAddressDTO = crm_dpsFunctionFlow.getserviceaddress(nearbymedto.getOpportunityId());
        if (serviceAddressDTO != null) {

            String address = CommonFunction.getFormatedAddress_RemoveComma(CommonFunction.checkString(serviceAddressDTO.getAddress1(), ""),
                    CommonFunction.checkString(serviceAddressDTO.getAddress2(), ""),
                    CommonFunction.checkString(serviceAddressDTO.getCityName(), ""),
                    StateHelper.getStateNameByID(mcontext, serviceAddressDTO.getStateId() + ""),
                    CommonFunction.checkString(serviceAddressDTO.getZipcode(), ""));

            Address.setText(address);
        }
        // The Tech view shows the primary phone number.
        Tech.setText(nearbymedto.getPrimaryPhone());
        Stage.setText(nearbymedto.getOpportunityStage());
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        MoreAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches open the detail screen with the OpportunityId extra. The else
                // branch first stores the opportunity, serialised to JSON with Gson, for an id
                // that is not yet stored.
                if (crm_dpsFunctionFlow.checkAlreadyAddedLead(nearbymedto.getOpportunityId()))
                {
                    Bundle bundle = new Bundle();
                    Intent i = new Intent(mcontext, CRM_OpportunityDetailActivity.class);
                    bundle.putSerializable("OpportunityId", nearbymedto.getOpportunityId());
                    i.putExtras(bundle);
                    startActivity(i);
                    dialog.dismiss();
                }
                else
                {
                    // store the opportunity locally before opening its detail view
                    JSONObject object_leaddetrl = null;
                    try {
                        object_leaddetrl = new JSONObject(gson.toJson(nearbymedto));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    crm_dpsFunctionFlow.CRM_addAllLeadDetail(object_leaddetrl);
                    Bundle bundle = new Bundle();
                    Intent i = new Intent(mcontext, CRM_OpportunityDetailActivity.class);
                    bundle.putSerializable("OpportunityId", nearbymedto.getOpportunityId());
                    i.putExtras(bundle);
                    startActivity(i);
                    dialog.dismiss();

                }

            }
        });

        // The layout params are applied after show(), which stretches the sheet to full width
        // while its height wraps the content.
        dialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }


    /**
     * Lists the items of one cluster in a plain dialog. Tapping a row closes the list and opens
     * that item's detail sheet.
     */
    private void showHistoryAlert(final List<CRM_NearByMeOpportunityClusterDTO> nearbymelist) {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.nearbyme_clusteritems_dialog);

        final ListView listofdocument = dialog.findViewById(R.id.listofdocument);
        Button Cancel = dialog.findViewById(R.id.Cancel);

        CRM_NearByMeOpportunity_Adapter nearbylistadapter = new CRM_NearByMeOpportunity_Adapter(mcontext, nearbymelist);
        nearbylistadapter.notifyDataSetChanged();
        listofdocument.setAdapter(nearbylistadapter);
        listofdocument.invalidate();


        Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        listofdocument.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Row positions match list indexes, because the adapter was built from this same
                // list.
                CRM_NearByMeOpportunityClusterDTO nearbymeclusterdto = nearbymelist.get(i);
                showDetailsAlert(nearbymeclusterdto.getContactdto());
                dialog.dismiss();
            }
        });

        dialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the onResume call, so the location helper runs only while the activity is
        // visible.
        getLocationLatitudeLongitude.onStop();
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatchers, so queued requests are not processed after the
        // activity is gone. The queue is null if no request was ever sent.
        if (requestQueue != null)
            requestQueue.stop();
        super.onDestroy();
    }

    /**
     * A renderer for the other cluster DTO type. It sets each marker's title to the item's name
     * and then applies the default rendering.
     */
    private class RenderClusterInfoWindow extends DefaultClusterRenderer<NearByMeOpportunityClusterDTO> {
        RenderClusterInfoWindow(Context context, GoogleMap map, ClusterManager<NearByMeOpportunityClusterDTO> clusterManager) {
            super(context, map, clusterManager);
        }

        @Override
        protected void onClusterRendered(Cluster<NearByMeOpportunityClusterDTO> cluster, Marker marker) {
            super.onClusterRendered(cluster, marker);

        }


        @Override
        protected void onBeforeClusterItemRendered(NearByMeOpportunityClusterDTO clusterItem, MarkerOptions markerOptions) {
            // The title is set before the superclass call, so the default rendering receives
            // options that already carry it.
            markerOptions.title(clusterItem.getName());
            super.onBeforeClusterItemRendered(clusterItem, markerOptions);
        }


    }


}
