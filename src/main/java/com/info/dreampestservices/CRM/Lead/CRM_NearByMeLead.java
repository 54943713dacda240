/*
 * Shows the signed-in employee's nearby CRM leads as clustered markers on a Google map and lets
 * the user open a lead's details or switch to other nearby views. onCreate reads the company and
 * employee keys, wires the toolbar and radio buttons, asks for the map asynchronously and builds
 * the default status filters from local tables. Once the map is ready, onMapReady sets up a
 * ClusterManager and calls getLeads, which posts the location, distance and status filters to the
 * nearby-leads service. The response is turned into cluster items, and the item and cluster click
 * listeners lead into a bottom-sheet summary or a list dialog. The map, the cluster manager and
 * the two status lists are shared by these steps, so getLeads relies on onMapReady having run
 * first.
 */
package com.info.dreampestservices.CRM.Lead;

import android.Manifest;
import android.app.Activity;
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

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.info.dreampestservices.CRM.adapter.CRM_NearByMeLead_Adapter;
import com.info.dreampestservices.CRM.dto.CRM_NearByMeLeadClusterDTO;
import com.info.dreampestservices.CRM.dto.CRM_WebLeadAllDetailDTO;
import com.info.dreampestservices.DBhelper.CRM_DpsFunctionFlow;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.DoorToDoorSales.activity.D2D_Nearbymeactivity;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.NearByMeLeadClusterDTO;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.NearByMeCompany;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.NearByMeSearchSetting;
import com.info.dreampestservices.leadNow.dto.LeadMastersDTO;
import com.info.dreampestservices.leadNow.dto.WebLeadStatusDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.GetLocationLatitudeLongitude;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CRM_NearByMeLead extends AppCompatActivity implements View.OnClickListener, OnMapReadyCallback,
        CompoundButton.OnCheckedChangeListener {

    /**
     * Context used for preferences, dialogs, intents and the local-data helpers; it is the
     * activity itself, set in onCreate.
     */
    Activity mcontext;
    CRM_DpsFunctionFlow crmdpsFunctionFlow;
    DpsFunctionFlow dpsFunctionFlow;
    Button NearBySearch;

    double latdouble;
    double lngdouble;

    /**
     * Holds the lead markers; it is created in onMapReady and emptied and refilled by each
     * successful getLeads response.
     */
    private ClusterManager<CRM_NearByMeLeadClusterDTO> mClusterManager;
    /**
     * Source of the device coordinates; its onResume and onStop are driven by this activity's
     * lifecycle methods.
     */
    GetLocationLatitudeLongitude getLocationLatitudeLongitude;
    RadioButton Contacts, Company;

    Toolbar mToolbar;
    RadioButton Opportunity, Lead;
    /**
     * Read once from shared preferences in onCreate and sent with every nearby-leads request.
     */
    String companyKey, employeeId;

    /**
     * Default opportunity filter, built from the active local web-lead statuses minus Converted
     * and Void; used only when no saved NEARBY_OPPORTUNITY_STATUS set exists.
     */
    ArrayList<String> opportunity_status;
    /**
     * Default lead filter, built from the active local lead statuses minus Complete and Completed;
     * used only when no saved NEARBY_LEAD_STATUS set exists.
     */
    ArrayList<String> lead_status;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.nearbymelead);
        mcontext = this;
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        crmdpsFunctionFlow = new CRM_DpsFunctionFlow(mcontext);
        getLocationLatitudeLongitude = new GetLocationLatitudeLongitude(this);
        companyKey = SharedPreferencesUtility.getStringPreferences(mcontext,"CompanyKey");
        employeeId = SharedPreferencesUtility.getStringPreferences(mcontext,"EmployeeId");
        NearBySearch = (Button) findViewById(R.id.NearBySearch);
        NearBySearch.setOnClickListener(this);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle("Nearby Me");

        Contacts = (RadioButton) findViewById(R.id.Contacts);
        Company = (RadioButton) findViewById(R.id.Company);
        Opportunity = (RadioButton) findViewById(R.id.Opportunity);
        Lead = (RadioButton) findViewById(R.id.Lead);
        Contacts.setOnCheckedChangeListener(this);
        Company.setOnCheckedChangeListener(this);
        Opportunity.setOnCheckedChangeListener(this);
        Lead.setOnCheckedChangeListener(this);

        // getMapAsync delivers onMapReady on the main thread after onCreate returns, so the status
        // lists built on the next lines are filled before getLeads reads them.
        getLocationCoordinate();
        createGoogleMap();
        getLeadandOpportunityStatus();
    }

    /**
     * Fills lead_status and opportunity_status from two local tables, parsed with Gson into status
     * DTOs. A row is kept only when its IsActive text equals "true" in any letter case and its
     * name is not a closing status. For example, active lead rows "New", "Complete" and "Hot" give
     * lead_status ["New", "Hot"].
     */
    private void getLeadandOpportunityStatus() {
        lead_status = new ArrayList<>();
        JSONArray leadStatusArray = dpsFunctionFlow.getAllTableData("table_lead_detail_status");
        // The table comes back as a JSONArray, so it is serialised to text and parsed again by
        // Gson into typed status objects.
        List<LeadMastersDTO.LeadStatusMasters> leadStatusMasterList = new Gson().fromJson(leadStatusArray.toString(),
                new TypeToken<List<LeadMastersDTO.LeadStatusMasters>>() {
                }.getType());
        for (int k = 0; k < leadStatusMasterList.size(); k++) {
            // IsActive is stored as text, so equalsIgnoreCase accepts "true", "True" or "TRUE";
            // the comparison assumes the field is present on every row.
            if (leadStatusMasterList.get(k).getIsActive().equalsIgnoreCase("true")) {
                String lead_statuses = CommonFunction.checkString(leadStatusMasterList.get(k).getStatusName(),"");
                // Rows with an empty status name are skipped, and the loop continues with the next
                // row.
                if (lead_statuses.equals("")) {
                    continue;
                }
                // Completed leads are left out of the default filter, so by default only leads
                // still in progress are requested.
                if (!lead_statuses.equalsIgnoreCase("Complete") && !lead_statuses.equalsIgnoreCase("Completed")) {
                    lead_status.add(lead_statuses);
                }

            }
        }

        JSONArray webLeadStatusArray = dpsFunctionFlow.getAllTableData("table_web_lead_detail_status");
        List<WebLeadStatusDto> webLeadStatusDtoList = new Gson().fromJson(webLeadStatusArray.toString(),
                new TypeToken<List<WebLeadStatusDto>>() {
                }.getType());
        opportunity_status = new ArrayList<>();

        for (int k = 0; k < webLeadStatusDtoList.size(); k++) {
            if (webLeadStatusDtoList.get(k).getIsActive().equalsIgnoreCase("true")) {
                String opportunity_statuses = CommonFunction.checkString(webLeadStatusDtoList.get(k).getName(),"");
                if (opportunity_statuses.equals("")) {
                    return;
                }
                // Converted and void opportunities are left out, matching the exclusion of
                // completed leads above.
                if(!opportunity_statuses.equalsIgnoreCase("Converted")&&!opportunity_statuses.equalsIgnoreCase("Void")) {
                    opportunity_status.add(opportunity_statuses);
                }

            }
        }

    }


    /**
     * Centres the camera on the device location at zoom level 18, then routes camera-idle, marker
     * and info-window events through the ClusterManager so that it can regroup markers and
     * dispatch taps to its own listeners. The custom renderer is set before any items are added,
     * and googleMapobj is stored before getLeads so that the search and cluster-click code can
     * read the map.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        setupMap(googleMap);

        double latitude = getLocationLatitudeLongitude.getLatitude();
        double longitude = getLocationLatitudeLongitude.getLongitude();

        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(getLocationLatitudeLongitude.getLatitude(), getLocationLatitudeLongitude.getLongitude()), 18));
        mClusterManager = new ClusterManager<CRM_NearByMeLeadClusterDTO>(this, googleMap);
        googleMap.setOnCameraIdleListener(mClusterManager);
        googleMap.setOnMarkerClickListener(mClusterManager);
        googleMap.setOnInfoWindowClickListener(mClusterManager);
        googleMap.setOnMarkerClickListener(mClusterManager);
        mClusterManager.setRenderer(new MarkerClusterRenderer(this, googleMap, mClusterManager));
        googleMapobj = googleMap;
        getLeads(false);
    }

    /**
     * Wraps each lead in a cluster item whose position comes from the lead's latitude and
     * longitude strings, with missing values treated as "0". The title joins first, last and
     * middle names with spaces and trims the ends, so "Ann", "" and "" give "Ann". A coordinate
     * that does not parse throws NumberFormatException, which the response callback's catch
     * absorbs; items added before it stay in the manager.
     */
    private void addPersonItems(List<CRM_WebLeadAllDetailDTO> leadList) {
        for (int i = 0; i < leadList.size(); i++) {
            double lat = Double.parseDouble(CommonFunction.checkString(leadList.get(i).getLatitude(), "0"));
            double lng = Double.parseDouble(CommonFunction.checkString(leadList.get(i).getLongitude(), "0"));
            String title = (
                    CommonFunction.checkString(leadList.get(i).getFirstName(), "") + " " +
                            CommonFunction.checkString(leadList.get(i).getLastName(), "") + " " +
                            CommonFunction.checkString(leadList.get(i).getMiddleName(), "")).trim();
            CRM_NearByMeLeadClusterDTO offsetItem = new CRM_NearByMeLeadClusterDTO(lat, lng, title, leadList.get(i));
            mClusterManager.addItem(offsetItem);
        }
    }

    /**
     * Draws every individual lead with the lead_marker drawable in place of the default pin, while
     * groups keep the library's default cluster rendering.
     */
    public class MarkerClusterRenderer extends DefaultClusterRenderer<CRM_NearByMeLeadClusterDTO> {
        public MarkerClusterRenderer(Context context, GoogleMap map, ClusterManager<CRM_NearByMeLeadClusterDTO> clusterManager) {
            super(context, map, clusterManager);
        }

        @Override
        protected void onBeforeClusterItemRendered(CRM_NearByMeLeadClusterDTO clusterItemDTO, MarkerOptions markerOptions) {
            // The drawable is decoded and scaled to 100 by 100 pixels on each item render; the
            // false flag turns off bilinear filtering when scaling.
            Bitmap icon = ((BitmapDrawable) getResources().getDrawable(R.drawable.lead_marker)).getBitmap();
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(icon, 100, 100, false)));
        }
    }


    /**
     * Posts a nearby-leads search and rebuilds the map markers from the reply. With
     * mapCenterLoadOnSearch true, the search centre is the middle of the visible map; otherwise it
     * is the device location. The radius comes from NEARBY_DISTANCE_MILES, with "2" when none is
     * stored. Nothing is sent without an internet connection, and any error while building the
     * request is only printed.
     */
    private void getLeads(boolean mapCenterLoadOnSearch) {
        getLocationCoordinate();
        Uri.Builder builtUri = null;
        // The parse and rebuild leaves the service URL unchanged; no query parameters are
        // appended.
        String req_url = Const.getNearByLeadsV2(mcontext);
        builtUri = Uri.parse(req_url).buildUpon();
        req_url = builtUri.build().toString();
        try {
            String distance = PreferenceConnector.readString(mcontext, "NEARBY_DISTANCE_MILES", "2");

            JSONObject mainObject = new JSONObject();
            mainObject.put("CompanyKey", companyKey);
            mainObject.put("EmployeeId", employeeId);
            if(mapCenterLoadOnSearch){
                // With no map yet, the centre falls back to 0, 0. When the map exists, the centre
                // of the visible bounds is sent as strings, while the device-location branch below
                // puts doubles.
                double latitude = 0, longitude = 0;
                if (googleMapobj != null) {
                    LatLngBounds bounds = googleMapobj.getProjection().getVisibleRegion().latLngBounds;
                    LatLng center = bounds.getCenter();
                    latitude = center.latitude;
                    longitude = center.longitude;
                }
                mainObject.put("Latitude", latitude + "");
                mainObject.put("Longitude", longitude + "");
            }else{
                mainObject.put("Latitude", getLocationLatitudeLongitude.getLatitude());
                mainObject.put("Longitude", getLocationLatitudeLongitude.getLongitude());
            }
            mainObject.put("AerialDistance", distance);
            // A saved set is used as is, so a saved empty set sends an empty list rather than
            // falling back. Only when nothing is saved (null) are the defaults from
            // getLeadandOpportunityStatus used. For example, saved {"New", "Open"} sends those
            // two, and no saved set sends every active non-converted, non-void status.
            Set<String> opportuStatus = PreferenceConnector.readset(mcontext, "NEARBY_OPPORTUNITY_STATUS", null);
            List<String> opportunityStatusList = new ArrayList<>();
            if (opportuStatus != null) {
                if (opportuStatus.size() > 0)
                    opportunityStatusList.addAll(opportuStatus);
            } else {
                opportunityStatusList.addAll(opportunity_status);
            }

            // The status lists are sent as single strings built by CommonFunction.ListtoString,
            // not as JSON arrays.
            String opportunityStatusString = CommonFunction.ListtoString(opportunityStatusList);
            Set<String> leadStatus = PreferenceConnector.readset(mcontext, "NEARBY_LEAD_STATUS", null);
            List<String> leadStatusList = new ArrayList<>();
            if (leadStatus != null) {
                if (leadStatus.size() > 0)
                    leadStatusList.addAll(leadStatus);
            } else {
                leadStatusList.addAll(lead_status);
            }
            String leadStatusString = CommonFunction.ListtoString(leadStatusList);
            mainObject.put("OpportunityStatus", opportunityStatusString);
            mainObject.put("LeadStatus", leadStatusString);
            if (CommonFunction.haveInternet(mcontext)) {
                final String url = req_url;
                AQuery aQuery = new AQuery(mcontext);
                // AQuery shows this dialog while the request runs and dismisses it when the
                // callback is reached.
                aQuery.progress(Utility.GetDialog("Please wait...", mcontext));

                AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
                    @Override
                    public void callback(String url, JSONObject json, AjaxStatus status) {
                        Log.e("--", "getLeads Url--->" + url);
                        Log.e("--", "getLeads Res--->" + json);
                        JSONArray jsonArray = null;

                        // A null json, such as after a network or HTTP failure, leaves the
                        // existing markers untouched.
                        if (json != null) {
                            try {
                                Log.e("getLeads", "----->" + json);
                                // A reply without a Leads array throws here, and the catch below
                                // leaves the map as it was.
                                jsonArray = json.getJSONArray("Leads");
                                // The DTO expects these array fields as strings
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    try {
                                        // Each array is replaced by its JSON text, so ["A","B"]
                                        // becomes the string "[\"A\",\"B\"]". A missing or
                                        // non-array value becomes the string "[]" through the
                                        // catch, which keeps the Gson parse below from failing.
                                        JSONArray branchesSysNames = jsonArray.getJSONObject(i).getJSONArray("BranchesSysNames");
                                        jsonArray.getJSONObject(i).put("BranchesSysNames", branchesSysNames + "");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        JSONArray branchesSysNames = new JSONArray();
                                        jsonArray.getJSONObject(i).put("BranchesSysNames", branchesSysNames + "");
                                    }
                                    try {
                                        JSONArray webLeadSourceId = jsonArray.getJSONObject(i).getJSONArray("WebLeadSourceId");
                                        jsonArray.getJSONObject(i).put("WebLeadSourceId", webLeadSourceId + "");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        JSONArray webLeadSourceId = new JSONArray();
                                        jsonArray.getJSONObject(i).put("WebLeadSourceId", webLeadSourceId + "");
                                    }
                                }
                                ArrayList<CRM_WebLeadAllDetailDTO> nearbymedtoList = new ArrayList<CRM_WebLeadAllDetailDTO>();
                                nearbymedtoList = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<CRM_WebLeadAllDetailDTO>>() {
                                }.getType());
                                // Markers from the previous search are removed first, so the map
                                // shows only the latest reply; cluster() then redraws with the new
                                // items.
                                mClusterManager.clearItems();
                                addPersonItems(nearbymedtoList);
                                mClusterManager.cluster();
                                // The click listeners are set again after every successful reply;
                                // each call replaces the one before, so only one of each is
                                // active.
                                mClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<CRM_NearByMeLeadClusterDTO>() {
                                    @Override
                                    public boolean onClusterClick(final Cluster<CRM_NearByMeLeadClusterDTO> cluster) {
                                        if (googleMapobj != null) {
                                            // A cluster can only be opened as a list when the
                                            // camera is exactly at the map's maximum zoom.
                                            // Otherwise the camera zooms in by 5 levels on its
                                            // current target, so zoom 12 becomes 17, and the
                                            // cluster splits or shrinks on the next camera-idle
                                            // pass.
                                            if (googleMapobj.getCameraPosition().zoom == googleMapobj.getMaxZoomLevel()) {
                                                List<CRM_NearByMeLeadClusterDTO> nearbymelist = (List<CRM_NearByMeLeadClusterDTO>) cluster.getItems();
                                                showHistoryAlert(nearbymelist);
                                            } else {
                                                double zoom1 = googleMapobj.getCameraPosition().zoom;
                                                zoom1 = zoom1 + 5;
                                                CameraUpdate zoom = CameraUpdateFactory.newLatLngZoom(googleMapobj.getCameraPosition().target, (float) zoom1);
                                                googleMapobj.moveCamera(zoom);
                                            }
                                        } else {
                                            List<CRM_NearByMeLeadClusterDTO> nearbymelist = (List<CRM_NearByMeLeadClusterDTO>) cluster.getItems();
                                            showHistoryAlert(nearbymelist);
                                        }
                                        // Returning false leaves the click unconsumed, so the
                                        // map's default marker-click handling still runs after
                                        // this code.
                                        return false;
                                    }
                                });
                                mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<CRM_NearByMeLeadClusterDTO>() {
                                    @Override
                                    public boolean onClusterItemClick(final CRM_NearByMeLeadClusterDTO clusteritem) {
                                        // A single lead marker opens the bottom-sheet summary for
                                        // the lead DTO carried by the cluster item.
                                        showDetailsAlert(clusteritem.getContactdto());
                                        return false;
                                    }
                                });

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                };
                // The request carries the headers from Const.getBasicHeader and posts mainObject
                // as the JSON body.
                cb.headers(Const.getBasicHeader(mcontext));
                // Sets the callback's cache expiry to 300000 milliseconds, that is 5 minutes.
                cb.expire(5 * 60 * 1000);
                aQuery.post(url, mainObject, JSONObject.class, cb);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Refreshes the stored coordinates and searches around the centre of the visible map.
     */
    @Override
    public void onClick(View v) {
        // Only the search button is handled here; the radio buttons report through
        // onCheckedChanged instead.
        if (v == NearBySearch) {
            latdouble = getLocationLatitudeLongitude.getLatitude();
            lngdouble = getLocationLatitudeLongitude.getLongitude();
            getLeads(true);
        }
    }

    /**
     * Reads the current latitude and longitude from the location helper into latdouble and
     * lngdouble and returns them as a two-element list of strings, latitude first. getLeads calls
     * this before each search, and it ignores the returned list.
     */
    private List<String> getLocationCoordinate() {
        List<String> location = new ArrayList<>();

        String latstr = "" + getLocationLatitudeLongitude.getLatitude();
        String lngstr = "" + getLocationLatitudeLongitude.getLongitude();
        latdouble = getLocationLatitudeLongitude.getLatitude();
        lngdouble = getLocationLatitudeLongitude.getLongitude();
        if (latstr.equals("0")) {
            getLocationCoordinate();
        }
        location.add(latstr);
        location.add(lngstr);
        return location;
    }


    /**
     * Null until onMapReady runs; the search-centre code and the cluster-click handler both check
     * for null before using it.
     */
    GoogleMap googleMapobj = null;

    /**
     * Asks the map fragment with id map for its GoogleMap; the map arrives later in onMapReady,
     * where markers and listeners are set up.
     */
    private void createGoogleMap() {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    /**
     * Turns on buildings, indoor maps, traffic and all gesture and control settings. The
     * my-location layer is enabled only when fine or coarse location permission is granted;
     * without either one, the method returns before setMyLocationEnabled, which needs one of those
     * permissions.
     */
    protected void setupMap(GoogleMap googleMap) {
        googleMap.setBuildingsEnabled(true);
        googleMap.setIndoorEnabled(true);
        googleMap.setTrafficEnabled(true);
        UiSettings settings = googleMap.getUiSettings();
        settings.setZoomControlsEnabled(true);
        settings.setCompassEnabled(true);
        settings.setMyLocationButtonEnabled(true);
        settings.setScrollGesturesEnabled(true);
        settings.setZoomGesturesEnabled(true);
        settings.setTiltGesturesEnabled(true);
        settings.setRotateGesturesEnabled(true);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        googleMap.setMyLocationEnabled(true);
        double latitude = 0, longitude = 0;
        if (googleMap != null) {
            LatLngBounds bounds = googleMap.getProjection().getVisibleRegion().latLngBounds;
            LatLng center = bounds.getCenter();
            latitude = center.latitude;
            longitude = center.longitude;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the resume event to the location helper so that its location source follows
        // this screen's lifecycle.
        getLocationLatitudeLongitude.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.nearbyme_filter_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Handle item selection
        switch (menuItem.getItemId()) {
            case R.id.action_filter:
                // Opens the search settings screen; getLeads reads the NEARBY_* preferences again
                // on every call instead of caching them.
                startActivity(new Intent(mcontext, NearByMeSearchSetting.class));
                break;
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        // The default handler runs after the switch for every item, including the two handled
        // above.
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Show summery info of the selected marker/ contact at bottom sheet dialog
     *
     * @param nearbymedto
     */
    private void showDetailsAlert(final CRM_WebLeadAllDetailDTO nearbymedto) {
        final Dialog dialog1 = new BottomSheetDialog(this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.nearbydetail_lead_row);

        TextView LeadNo = (TextView) dialog1.findViewById(R.id.LeadNo);
        TextView LeadName = (TextView) dialog1.findViewById(R.id.LeadName);
        TextView CompanyName = (TextView) dialog1.findViewById(R.id.CompanyName);
        TextView Tech = (TextView) dialog1.findViewById(R.id.Tech);
        TextView Stage = (TextView) dialog1.findViewById(R.id.Stage);
        ImageView cancel = (ImageView) dialog1.findViewById(R.id.cancel);
        Button MoreAction = (Button) dialog1.findViewById(R.id.MoreAction);

        LeadNo.setText(nearbymedto.getLeadNumber());
        LeadName.setText(nearbymedto.getLeadName());
        CompanyName.setText(nearbymedto.getCompanyName());
        Tech.setText(nearbymedto.getAssignedToName());
        Stage.setText(nearbymedto.getStatusName());
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
        MoreAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                Intent intent = new Intent(mcontext, CRM_WebLeadDetailActivity.class);
                    final CRM_WebLeadAllDetailDTO dto = nearbymedto;
                    // A lead that is not yet stored locally is converted with Gson to JSON and
                    // saved through CRM_addAllWebLeadDetail, so the local store holds it before
                    // the detail screen opens; one already stored is opened directly.
                    if(crmdpsFunctionFlow.checkAlreadyAddedwebLead(dto.getLeadId())){
                        bundle.putSerializable(ParameterUtill.LeadId, dto.getLeadId());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }else {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(new Gson().toJson(dto));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        crmdpsFunctionFlow.CRM_addAllWebLeadDetail(jsonObject, dto.getLeadId());
                        bundle.putSerializable(ParameterUtill.LeadId, dto.getLeadId());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }

                dialog1.dismiss();
            }
        });
        dialog1.show();

        // The layout params are copied from the window and applied after show(), making the sheet
        // span the full width with its height fitted to the content.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        params.copyFrom(window.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * Show list of nearby contacts and tap to see summery of the contacts
     *
     * @param nearbymelist
     */
    private void showHistoryAlert(final List<CRM_NearByMeLeadClusterDTO> nearbymelist) {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.nearbyme_clusteritems_dialog);
        ListView listofdocument = (ListView) dialog.findViewById(R.id.listofdocument);
        CRM_NearByMeLead_Adapter ad = new CRM_NearByMeLead_Adapter(mcontext, nearbymelist);
        ad.notifyDataSetChanged();
        listofdocument.setAdapter(ad);
        listofdocument.invalidate();
        Button Cancel = (Button) dialog.findViewById(R.id.Cancel);
        Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        listofdocument.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same list the adapter was built from, so the tapped row
                // and the chosen item match.
                CRM_NearByMeLeadClusterDTO contactsclusteritems = nearbymelist.get(position);
                showDetailsAlert(contactsclusteritems.getContactdto());
                dialog.dismiss();
            }
        });

        dialog.show();
        // The width is widened after show(), as in showDetailsAlert, so the list dialog fills the
        // screen width.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        params.copyFrom(window.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }


    /**
     * Renderer for NearByMeLeadClusterDTO items that puts the item's name into the marker title
     * before the default rendering; the cluster override only calls the library code.
     */
    private class RenderClusterInfoWindow extends DefaultClusterRenderer<NearByMeLeadClusterDTO> {
        RenderClusterInfoWindow(Context context, GoogleMap map, ClusterManager<NearByMeLeadClusterDTO> clusterManager){
            super(context, map, clusterManager);
        }

        @Override
        protected void onClusterRendered(Cluster<NearByMeLeadClusterDTO> cluster, Marker marker) {
            super.onClusterRendered(cluster, marker);
        }

        @Override
        protected void onBeforeClusterItemRendered(NearByMeLeadClusterDTO clusterItemDTO, MarkerOptions markerOptions) {
            markerOptions.title(clusterItemDTO.getName());
            super.onBeforeClusterItemRendered(clusterItemDTO, markerOptions);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Forwards the stop event to the location helper, pairing with the onResume call above.
        getLocationLatitudeLongitude.onStop();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (buttonView == Contacts && isChecked) {
            SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Filter_BY_VISIT_STATUS","");
            SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Filter_BY_OPPORTUNITY_STATUS","");
            SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Filter_BY_WEB_LEAD_STATUS","");
            SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Filter_BY_Address","");
            // The door-to-door filter is reset to a 4.0-mile radius with leads and opportunities
            // on and accounts off, and the address, status and coordinate filters are cleared.
            SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Filter_By_Miles", "4.0");
            SharedPreferencesUtility.putStringPreferences(mcontext, "Filter_D2D_Latitude","");
            SharedPreferencesUtility.putStringPreferences(mcontext, "Filter_D2D_Longitude","");
            SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Switch_Account","false");
            SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Switch_lead","true");
            SharedPreferencesUtility.putStringPreferences(mcontext, "KEY_D2D_Switch_Opportunity","true");

            // This activity is not finished here, so going back returns to the lead map.
            startActivity(new Intent(mcontext, D2D_Nearbymeactivity.class));
        }
        else if (buttonView==Company&&isChecked){
            startActivity(new Intent(mcontext, NearByMeCompany.class));
            finish();
        }
        else if (buttonView==Opportunity&&isChecked){
            startActivity(new Intent(mcontext, CRM_NearByMeOpportunity.class));
            finish();
        }
        else if (buttonView==Lead&&isChecked){
            // Searches around the device location, not the map centre, and replaces the current
            // markers once the reply arrives.
            getLeads(false);
        }
    }
}
