/*
 * Shows leads located near the user as clustered markers on a Google map and lets the user open
 * each lead's details. onCreate wires the category radio buttons, builds the default status
 * filters from local tables and requests the map. onMapReady then creates the cluster manager and
 * runs the first search. getLeads posts the location, distance and status filters and fills the
 * cluster manager from the response. Tapping a marker opens a bottom-sheet summary, tapping a
 * cluster zooms in or lists its leads, and the summary's More Action hands a converted
 * ContactLeadDTO to the lead list screen.
 */
package com.info.dreampestservices.tablet.leadNow.Activity.leadDeatilSalesProcess;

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
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.ContactLeadDTO;
import com.info.dreampestservices.dto.NearByMeLeadClusterDTO;
import com.info.dreampestservices.leadNow.dto.LeadMastersDTO;
import com.info.dreampestservices.leadNow.dto.WebLeadStatusDto;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.WebLeadAllDetailDTO;
import com.info.dreampestservices.tablet.leadNow.adapter.Tab_NearByMeLead_Adapter;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.GetLocationLatitudeLongitude;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class Tab_NearByMeLead extends AppCompatActivity implements android.view.View.OnClickListener, OnMapReadyCallback, CompoundButton.OnCheckedChangeListener {

    Toolbar mToolbar;
    /**
     * Read once from shared preferences in onCreate and sent with every search request.
     */
    String companyKey, employeeId;
    DpsFunctionFlow dpsFunctionFlow;
    Button NearBySearch;
    Activity mcontext;

    RadioButton Contacts, Company, Opportunity, Lead;

    /**
     * Set at the end of onMapReady; until then getLeads(true) cannot read a map centre, and the
     * cluster click handler falls back to listing the items.
     */
    GoogleMap googleMapobj = null;

    GetLocationLatitudeLongitude getLocationLatitudeLongitude;

    /**
     * Refreshed by getLocationCoordinate and onClick; the request body reads the location helper
     * directly rather than these fields.
     */
    double latdouble, lngdouble;

    /**
     * Created in onMapReady and used by the getLeads response handler, so a response handled
     * before the map is ready has no cluster manager to fill.
     */
    private ClusterManager<NearByMeLeadClusterDTO> mClusterManager;

    /**
     * Default filters: when no status set has been saved in preferences, getLeads sends these
     * lists, which hold every active, non-empty status except the closing ones.
     */
    ArrayList<String> lead_status;
    ArrayList<String> opportunity_status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_nearbymelead);
        mcontext = this;
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        getLocationLatitudeLongitude = new GetLocationLatitudeLongitude(Tab_NearByMeLead.this);
        companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        employeeId = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId");
        NearBySearch = (Button) findViewById(R.id.NearBySearch);
        NearBySearch.setOnClickListener(this);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Runs outside the null check, so the layout is expected to contain the toolbar for the
        // action bar to exist here.
        getSupportActionBar().setTitle("Nearby Me");
        Contacts = (RadioButton) findViewById(R.id.Contacts);
        Company = (RadioButton) findViewById(R.id.Company);
        Opportunity = (RadioButton) findViewById(R.id.Opportunity);
        Lead = (RadioButton) findViewById(R.id.Lead);
        Contacts.setOnCheckedChangeListener(this);
        Company.setOnCheckedChangeListener(this);
        Opportunity.setOnCheckedChangeListener(this);
        Lead.setOnCheckedChangeListener(this);
        // getLeads reads lead_status and opportunity_status, so getLeadandOpportunityStatus has to
        // have run before the first search triggered from onMapReady.
        getLocationCoordinate();
        createGoogleMap();
        getLeadandOpportunityStatus();
    }

    private void getLeadandOpportunityStatus() {

        lead_status = new ArrayList<>();

        // Both tables are read from the local database through DpsFunctionFlow and mapped by Gson
        // into status DTOs.
        JSONArray table_lead_detail_status = dpsFunctionFlow.getAllTableData("table_lead_detail_status");

        List<LeadMastersDTO.LeadStatusMasters> table_Lead_detail_Status = new Gson().fromJson(table_lead_detail_status.toString(), new TypeToken<List<LeadMastersDTO.LeadStatusMasters>>() {
        }.getType());

        for (int i = 0; i < table_Lead_detail_Status.size(); i++) {
            // Only rows whose IsActive text equals "true", ignoring case, are considered; e.g.
            // rows New (active), Completed (active) and Hot (inactive) leave lead_status as
            // ["New"].
            if (table_Lead_detail_Status.get(i).getIsActive().equalsIgnoreCase("true")) {
                String mLeadDetailStatusName = CommonFunction.checkString(table_Lead_detail_Status.get(i).getStatusName(), "");
                if (mLeadDetailStatusName.equals("")) {
                    // An active status with an empty name is skipped.
                    continue;
                } else if (mLeadDetailStatusName.equalsIgnoreCase("Complete") || mLeadDetailStatusName.equalsIgnoreCase("Completed")) {
                    continue;
                } else {
                    lead_status.add(mLeadDetailStatusName);
                }

            }
        }


        // Opportunity statuses follow the same filtering, but the excluded closing names are
        // Converted and Void instead of Complete and Completed.
        JSONArray table_web_lead_detail_status = dpsFunctionFlow.getAllTableData("table_web_lead_detail_status");

        List<WebLeadStatusDto> web_lead_detail_status = new Gson().fromJson(table_web_lead_detail_status.toString(), new TypeToken<List<WebLeadStatusDto>>() {
        }.getType());

        opportunity_status = new ArrayList<>();

        for (int i = 0; i < web_lead_detail_status.size(); i++) {
            if (web_lead_detail_status.get(i).getIsActive().equalsIgnoreCase("true")) {
                String mWebLeadDetailStatusName = CommonFunction.checkString(web_lead_detail_status.get(i).getName(), "");
                if (mWebLeadDetailStatusName.equals("")) {
                    continue;
                } else if (mWebLeadDetailStatusName.equalsIgnoreCase("Converted") || mWebLeadDetailStatusName.equalsIgnoreCase("Void")) {
                    continue;
                } else {
                    opportunity_status.add(mWebLeadDetailStatusName);
                }

            }
        }

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        setupMap(googleMap);

        // These locals are unused; the camera is centred from fresh helper reads on the next line.
        double latitude = getLocationLatitudeLongitude.getLatitude();
        double longitude = getLocationLatitudeLongitude.getLongitude();
        // Zoom 18 centres a close street-level view on the device location before any lead markers
        // exist.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                new LatLng(getLocationLatitudeLongitude.getLatitude(), getLocationLatitudeLongitude.getLongitude()), 18.0f));
        mClusterManager = new ClusterManager<NearByMeLeadClusterDTO>(this, googleMap);
        // The cluster manager receives camera-idle events so it can recluster as the user zooms,
        // plus marker and info window clicks so its own item and cluster listeners fire.
        googleMap.setOnCameraIdleListener(mClusterManager);
        googleMap.setOnMarkerClickListener(mClusterManager);
        googleMap.setOnInfoWindowClickListener(mClusterManager);
        googleMap.setOnMarkerClickListener(mClusterManager);
        // MarkerClusterRenderer draws individual leads with the scaled lead icon; clusters keep
        // the default rendering.
        mClusterManager.setRenderer(new MarkerClusterRenderer(this, googleMap, mClusterManager));
        googleMapobj = googleMap;

        // false searches around the device location rather than the visible map centre.
        getLeads(false);
    }


    /**
     * Wraps each lead in a cluster item carrying its coordinates, a display name and the original
     * DTO, which the click listeners later hand to the detail dialog.
     */
    private void addPersonItems(List<WebLeadAllDetailDTO> nearbymelist) {
        for (int i = 0; i < nearbymelist.size(); i++) {
            // A missing coordinate falls back to "0", placing the lead at 0.0; a non-numeric one
            // throws NumberFormatException, which the response handler catches after earlier items
            // were added and before cluster() runs.
            double lat = Double.parseDouble(CommonFunction.checkString(nearbymelist.get(i).getLatitude(), "0"));
            double lng = Double.parseDouble(CommonFunction.checkString(nearbymelist.get(i).getLongitude(), "0"));
            // The name is first, last, middle joined by spaces and trimmed only at the ends; e.g.
            // "Ann", "", "B" gives "Ann  B" with a double space, while "Ann", "Lee", "" gives "Ann
            // Lee".
            String title = (CommonFunction.checkString(nearbymelist.get(i).getFirstName(), "") + " " + CommonFunction.checkString(nearbymelist.get(i).getLastName(), "") + " " + CommonFunction.checkString(nearbymelist.get(i).getMiddleName(), "")).trim();
            NearByMeLeadClusterDTO nearByMeClusterDTO = new NearByMeLeadClusterDTO(lat, lng, title, nearbymelist.get(i));
            mClusterManager.addItem(nearByMeClusterDTO);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Choosing another category starts that category's nearby screen and finishes this one, so
        // only one nearby screen stays on the back stack.
        if (buttonView == Contacts && isChecked) {
            Intent mainIntent = new Intent(mcontext, Tab_NearByMeContacts.class);
            startActivity(mainIntent);
            finish();


            return;
        } else if (buttonView == Company && isChecked) {

            Intent cmpIntent = new Intent(mcontext, Tab_NearByMeCompany.class);
            startActivity(cmpIntent);
            finish();

        } else if (buttonView == Opportunity && isChecked) {

            Intent refresh = new Intent(mcontext, Tab_NearByMeOpportunity.class);
            startActivity(refresh);
            finish();
        } else if (buttonView == Lead && isChecked) {
            // Re-checking Lead reruns the device-location search.
            getLeads(false);
        }
    }


    /**
     * Builds the search body from the company and employee keys, a location, the saved distance
     * and the status filters, then posts it and rebuilds the map markers from the "Leads" array in
     * the response.
     */
    private void getLeads(boolean mapCenter) {
        getLocationCoordinate();
        String url = Const.getNearByLeads(mcontext);
        Uri uri = Uri.parse(url).buildUpon().build();
        url = uri.toString();
        try {

            // Distance in miles, defaulting to "2" when the filter screen has never saved one.
            String Distance = PreferenceConnector.readString(mcontext, "NEARBY_DISTANCE_MILES", "2");
            JSONObject nearby_object = new JSONObject();
            nearby_object.put("CompanyKey", companyKey);
            nearby_object.put("EmployeeId", employeeId);

            double lat = 0;
            double lng = 0;
            // mapCenter true searches around the centre of the visible map region; if the map is
            // not ready yet the coordinates stay 0 and "0.0" is sent. The two branches send the
            // coordinates as strings and as numbers respectively.
            if (mapCenter) {
                if (googleMapobj != null) {
                    LatLngBounds mapbounds = googleMapobj.getProjection().getVisibleRegion().latLngBounds;
                    LatLng center = mapbounds.getCenter();
                    lat = center.latitude;
                    lng = center.longitude;
                }
                nearby_object.put("Latitude", lat + "");
                nearby_object.put("Longitude", lng + "");
            } else {
                nearby_object.put("Latitude", getLocationLatitudeLongitude.getLatitude());
                nearby_object.put("Longitude", getLocationLatitudeLongitude.getLongitude());
            }


            nearby_object.put("AerialDistance", Distance);
            // A null set means no filter was ever saved, so all default opportunity statuses are
            // sent; a saved empty set sends an empty list instead of falling back to the defaults.
            Set<String> oppStatus = PreferenceConnector.readset(mcontext, "NEARBY_OPPORTUNITY_STATUS", null);
            List<String> oppStatusList = new ArrayList<>();
            if (oppStatus != null) {
                if (oppStatus.size() > 0) {
                    oppStatusList.addAll(oppStatus);
                }
            } else {
                oppStatusList.addAll(opportunity_status);
            }

            String OpportunityStatus = CommonFunction.ListtoString(oppStatusList);

            // Lead statuses use the same rule: null falls back to lead_status, a saved empty set
            // sends none, otherwise the saved names are sent.
            Set<String> leadStatus = PreferenceConnector.readset(mcontext, "NEARBY_LEAD_STATUS", null);
            List<String> leadStatusList = new ArrayList<>();
            if (leadStatus != null) {
                if (leadStatus.size() > 0) {
                    leadStatusList.addAll(leadStatus);
                }
            } else {
                leadStatusList.addAll(lead_status);
            }

            String LeadStatus = CommonFunction.ListtoString(leadStatusList);

            nearby_object.put("OpportunityStatus", OpportunityStatus);
            nearby_object.put("LeadStatus", LeadStatus);

            // Without a connection no request is made and the current markers stay as they are.
            if (CommonFunction.haveInternet(mcontext)) {
                AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
                    @SuppressWarnings("static-access")
                    @Override
                    public void callback(String url, JSONObject json, AjaxStatus status) {
                        Log.e("--", "getLeads Url--->" + url);
                        Log.e("--", "getLeads Res--->" + json);
                        // A null response, for example after a network failure, leaves the map
                        // unchanged.
                        if (json != null) {
                            Log.e("getLeads", "----->" + json);
                            try {
                                JSONArray leads = json.getJSONArray("Leads");
                                // Array fields are flattened to strings before Gson maps them
                                for (int i = 0; i < leads.length(); i++) {
                                    try {
                                        // Replaces the array with its JSON text so the DTO can
                                        // hold it as a string; e.g. ["A","B"] becomes the string
                                        // "[\"A\",\"B\"]". A missing or non-array value becomes
                                        // the string "[]". showDetailsAlert parses these strings
                                        // back into lists.
                                        JSONArray BranchesSysNames = leads.getJSONObject(i).getJSONArray("BranchesSysNames");
                                        leads.getJSONObject(i).put("BranchesSysNames", "" + BranchesSysNames);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        JSONArray BranchesSysNames = new JSONArray();
                                        leads.getJSONObject(i).put("BranchesSysNames", "" + BranchesSysNames);
                                    }
                                    try {
                                        JSONArray webLeadSourceId = leads.getJSONObject(i).getJSONArray("WebLeadSourceId");
                                        leads.getJSONObject(i).put("WebLeadSourceId", "" + webLeadSourceId);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        JSONArray webLeadSourceId = new JSONArray();
                                        leads.getJSONObject(i).put("WebLeadSourceId", "" + webLeadSourceId);
                                    }

                                }
                                List<WebLeadAllDetailDTO> nearbymedto = new ArrayList<WebLeadAllDetailDTO>();
                                nearbymedto = (List<WebLeadAllDetailDTO>) new Gson().fromJson(leads.toString(), new TypeToken<ArrayList<WebLeadAllDetailDTO>>() {
                                }.getType());
                                // Clearing first makes each search replace the previous markers
                                // instead of adding to them; cluster() then redraws with the new
                                // items.
                                mClusterManager.clearItems();
                                addPersonItems(nearbymedto);
                                mClusterManager.cluster();
                                // Both listeners are reassigned on every successful response,
                                // replacing the previous ones.
                                mClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<NearByMeLeadClusterDTO>() {
                                    @Override

                                    public boolean onClusterClick(Cluster<NearByMeLeadClusterDTO> cluster) {
                                        if (googleMapobj != null) {
                                            // At the map's maximum zoom a cluster cannot be split
                                            // further, so its leads are shown in a list dialog;
                                            // otherwise the camera zooms five levels in on the
                                            // current target, e.g. 12 becomes 17.
                                            if (googleMapobj.getCameraPosition().zoom == googleMapobj.getMaxZoomLevel()) {
                                                List<NearByMeLeadClusterDTO> nearbymelist = (List<NearByMeLeadClusterDTO>) cluster.getItems();

                                                showHistoryAlert(nearbymelist);
                                            } else {
                                                double zoom = googleMapobj.getCameraPosition().zoom;
                                                zoom = zoom + 5;
                                                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(googleMapobj.getCameraPosition().target, (float) zoom);
                                                googleMapobj.moveCamera(cameraUpdate);
                                            }
                                        } else {
                                            List<NearByMeLeadClusterDTO> nearbymelist = (List<NearByMeLeadClusterDTO>) cluster.getItems();
                                            showHistoryAlert(nearbymelist);
                                        }
                                        // Returning false does not consume the click.
                                        return false;
                                    }
                                });
                                mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<NearByMeLeadClusterDTO>() {
                                    @Override
                                    public boolean onClusterItemClick(NearByMeLeadClusterDTO contactdto) {
                                        // A single lead marker opens the bottom-sheet summary for
                                        // its original lead DTO.
                                        showDetailsAlert(contactdto.getContactdto());
                                        return false;
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    ;
                };
                cb.headers(Const.getBasicHeader(mcontext));
                // Asks AQuery to accept a cached response up to 5 * 60 * 1000 = 300000 ms old.
                cb.expire(5 * 60 * 1000);
                AQuery aq = new AQuery(mcontext);
                // The progress dialog is attached to this AQuery instance and shown for the
                // duration of the post.
                aq = aq.progress(Utility.GetDialog("Please wait...", mcontext));
                aq.post(url, nearby_object, JSONObject.class, cb);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the helper's current coordinates into latdouble and lngdouble and returns them as
     * strings; the call sites ignore the returned list.
     */
    private List<String> getLocationCoordinate() {
        List<String> GeoLocationList = new ArrayList<String>();
        String Latitude = getLocationLatitudeLongitude.getLatitude() + "";
        String Longitude = getLocationLatitudeLongitude.getLongitude() + "";
        latdouble = getLocationLatitudeLongitude.getLatitude();
        lngdouble = getLocationLatitudeLongitude.getLongitude();
        if (Latitude.equals("0")) {
            getLocationCoordinate();
        }
        GeoLocationList.add(Latitude);
        GeoLocationList.add(Longitude);
        return GeoLocationList;
    }

    @Override
    public void onClick(View v) {
        // The search button refreshes the stored coordinates and searches around the map centre.
        if (v == NearBySearch) {
            latdouble = getLocationLatitudeLongitude.getLatitude();
            lngdouble = getLocationLatitudeLongitude.getLongitude();
            // true searches around the centre of the visible map, so the user can pan elsewhere
            // and search there.
            getLeads(true);
        }

    }

    /**
     * Titles each marker with the item's name before default rendering; onMapReady installs
     * MarkerClusterRenderer rather than this class.
     */
    private class RenderClusterInfoWindow extends DefaultClusterRenderer<NearByMeLeadClusterDTO> {
        RenderClusterInfoWindow(Context context, GoogleMap map, ClusterManager<NearByMeLeadClusterDTO> clusterManager) {
            super(context, map, clusterManager);
        }

        @Override
        protected void onBeforeClusterItemRendered(NearByMeLeadClusterDTO item, MarkerOptions markerOptions) {
            markerOptions.title(item.getName());
            super.onBeforeClusterItemRendered(item, markerOptions);

        }

        @Override
        protected void onClusterRendered(Cluster<NearByMeLeadClusterDTO> cluster, Marker marker) {
            super.onClusterRendered(cluster, marker);

        }

    }

    /**
     * The map arrives asynchronously through onMapReady; findFragmentById assumes the layout
     * declares the map fragment.
     */
    private void createGoogleMap() {
        SupportMapFragment map = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        map.getMapAsync(this);
    }

    protected void setupMap(GoogleMap googleMap) {
        googleMap.setBuildingsEnabled(true);// Sets whether 3D building
        // rendering is enabled, if the map
        // data includes buildings
        googleMap.setIndoorEnabled(true);// Sets whether indoor maps should be
        // enabled. Indoor floor plans are used
        // to enable users to navigate the map
        // interior.
        // If enabled, the map will automatically find the building in view
        // that has a floor plan available. If set to false, there won't be
        // any floor plans on the map and the map will look exactly as it did
        // before the feature was launched.
        googleMap.setTrafficEnabled(true);// Sets the traffic layer state, if
        // present

        UiSettings settings = googleMap.getUiSettings();
        settings.setZoomControlsEnabled(true);// Sets whether to enable the
        // controls that increases and
        // decreases the zoom level
        settings.setCompassEnabled(true);
        settings.setMyLocationButtonEnabled(true);// If enabled, the
        // my-location button will be
        // shown.
        settings.setScrollGesturesEnabled(true);// If false, the user will not
        // be able to scroll the map,
        // although a programmatic
        // animation may still scroll
        // the map (see animateCamera).
        settings.setZoomGesturesEnabled(true);// Sets whether zooming via
        // touch gestures is enabled. This
        // includes pinch to zoom, double
        // tap to zoom, and two-finger tap
        // to zoom out.
        settings.setTiltGesturesEnabled(true);// Sets whether the camera can be
        // tilted via the UI.
        // If true, then the camera can
        // be tilted by dragging up and
        // down with two fingers.
        settings.setRotateGesturesEnabled(true);

        // Without either location permission the method returns before the my-location layer is
        // enabled, while the layers and gesture settings above still apply.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;

        }
        googleMap.setMyLocationEnabled(true);
        LatLngBounds mapbounds = googleMap.getProjection().getVisibleRegion().latLngBounds;
        LatLng center = mapbounds.getCenter();
        double lat = center.latitude;
        double lng = center.longitude;

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Forwards the lifecycle to the location helper so its coordinates are refreshed while the
        // screen is visible; onStop is the matching call.
        getLocationLatitudeLongitude.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.nearbyme_filter_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home closes this screen; the filter item opens the search settings screen, whose saved
        // distance and status values getLeads reads on the next search.
        switch (id) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_filter:
                Intent NearByMeSearch = new Intent(mcontext, Tab_NearByMeSearchSetting.class);
                startActivity(NearByMeSearch);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows a bottom-sheet summary of one lead; More Action converts the lead into a
     * ContactLeadDTO and opens the lead list screen with it.
     */
    private void showDetailsAlert(final WebLeadAllDetailDTO nearbymedto) {
        final Dialog dialog = new BottomSheetDialog(Tab_NearByMeLead.this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_nearbydetail_lead_row);

        TextView LeadNo = (TextView) dialog.findViewById(R.id.LeadNo);
        TextView LeadName = (TextView) dialog.findViewById(R.id.LeadName);
        TextView CompanyName = (TextView) dialog.findViewById(R.id.CompanyName);
        TextView Tech = (TextView) dialog.findViewById(R.id.Tech);
        TextView Stage = (TextView) dialog.findViewById(R.id.Stage);
        ImageView cancel = (ImageView) dialog.findViewById(R.id.cancel);
        Button MoreAction = (Button) dialog.findViewById(R.id.MoreAction);
        LeadNo.setText(nearbymedto.getLeadNumber());
        LeadName.setText(nearbymedto.getLeadName());
        CompanyName.setText(nearbymedto.getCompanyName());
        Tech.setText(nearbymedto.getAssignedToName());
        Stage.setText(nearbymedto.getStatusName());
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        MoreAction.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();

                Intent mainIntent = new Intent(mcontext, Tab_ContactsLeadList.class);
                // This is the same object as nearbymedto, not a copy, so the fields below are read
                // straight from the lead that was tapped.
                WebLeadAllDetailDTO nearbymeclonedto = nearbymedto;
                ContactLeadDTO cldto = new ContactLeadDTO();
                cldto.setLeadId(nearbymeclonedto.getLeadId());
                cldto.setCityName(nearbymeclonedto.getCityName());
                cldto.setSecondaryEmail(nearbymeclonedto.getSecondaryEmail());
                cldto.setLastName(nearbymeclonedto.getLastName());
                cldto.setAssignedToName(nearbymeclonedto.getAssignedToName());
                cldto.setZipcode(nearbymeclonedto.getZipcode());
                cldto.setPrimaryPhone(nearbymeclonedto.getPrimaryPhone());
                cldto.setAddress2(nearbymeclonedto.getAddress2());
                cldto.setAddress1(nearbymeclonedto.getAddress1());
                cldto.setStateId(nearbymeclonedto.getStateId());
                cldto.setIndustryId(nearbymeclonedto.getIndustryId());
                ArrayList<String> branchesSysName = new ArrayList<>();
                try {

                    // Rebuilds the list from the JSON text written in getLeads; a null value reads
                    // as "[]" and gives an empty list, and a parse error leaves whatever was added
                    // before it.
                    String branchesSysNames = CommonFunction.checkString(nearbymeclonedto.getBranchesSysNames(), "[]");
                    JSONArray jsonArray = new JSONArray(branchesSysNames);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        branchesSysName.add(jsonArray.get(i).toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cldto.setBranchesSysNames(branchesSysName);
                ArrayList<String> webLeadSourceId = new ArrayList<>();

                try {

                    String webLeadSourceIds = CommonFunction.checkString(nearbymeclonedto.getWebLeadSourceId(), "[]");
                    JSONArray jsonArray = new JSONArray(webLeadSourceIds);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        webLeadSourceId.add(jsonArray.get(i).toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cldto.setWebLeadSourceId(webLeadSourceId);


                cldto.setFirstName(nearbymeclonedto.getFirstName());
                cldto.setLeadNumber(nearbymeclonedto.getLeadNumber());
                cldto.setStatusName(nearbymeclonedto.getStatusName());
                cldto.setSchoolDistrict(nearbymeclonedto.getSchoolDistrict());
                cldto.setAssignedToId(nearbymeclonedto.getAssignedToId());
                cldto.setPrimaryEmail(nearbymeclonedto.getPrimaryEmail());
                cldto.setLeadName(nearbymeclonedto.getLeadName());
                cldto.setFlowType(nearbymeclonedto.getFlowType());
                cldto.setModifiedBy(nearbymeclonedto.getModifiedBy());
                cldto.setAssignedType(nearbymeclonedto.getAssignedType());
                cldto.setCompanyName(nearbymeclonedto.getCompanyName());
                cldto.setCellPhone1(nearbymeclonedto.getCellPhone1());
                cldto.setModifiedDate(nearbymeclonedto.getModifiedDate());
                cldto.setMiddleName(nearbymeclonedto.getMiddleName());
                cldto.setCreatedBy(nearbymeclonedto.getCreatedBy());
                cldto.setCreatedDate(nearbymeclonedto.getCreatedDate());
                cldto.setCountryId(nearbymeclonedto.getCountryId());
                cldto.setCountyName(nearbymeclonedto.getCountyName());
                cldto.setCrmContactId(nearbymeclonedto.getCrmContactId());
                cldto.setSecondaryPhone(nearbymeclonedto.getSecondaryPhone());
                // The lead list screen reads the lead under this bundle key, so the key must stay
                // in step with that screen.
                bundle.putSerializable("leadDetail_from_ManageLeadTab", cldto);

                mainIntent.putExtras(bundle);
                startActivity(mainIntent);
                dialog.dismiss();
            }
        });

        dialog.show();
        // Runs after show() on the dialog's window and copies its current attributes, so only the
        // width and height change: full width, and height fitted to the content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

    }

    /**
     * Lists the leads of a cluster that cannot be zoomed further; tapping a row closes the list
     * and opens that lead's summary.
     */
    private void showHistoryAlert(final List<NearByMeLeadClusterDTO> nearbymelist) {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_nearbyme_clusteritems_dialog);
        ListView listofdocument = (ListView) dialog.findViewById(R.id.listofdocument);
        Tab_NearByMeLead_Adapter adapter = new Tab_NearByMeLead_Adapter(mcontext, nearbymelist);
        adapter.notifyDataSetChanged();
        listofdocument.setAdapter(adapter);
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
                // The adapter is built from nearbymelist, so a row position indexes the same list.
                NearByMeLeadClusterDTO leadClusterDTO = nearbymelist.get(position);
                showDetailsAlert(leadClusterDTO.getContactdto());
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

        // Stops the location helper once the screen is no longer visible.
        getLocationLatitudeLongitude.onStop();
    }

    /**
     * Used as the cluster renderer in onMapReady; clusters keep the default look, while single
     * leads get the custom icon.
     */
    public class MarkerClusterRenderer extends DefaultClusterRenderer<NearByMeLeadClusterDTO> {
        public MarkerClusterRenderer(Context context, GoogleMap map, ClusterManager<NearByMeLeadClusterDTO> clusterManager) {
            super(context, map, clusterManager);
        }

        @Override
        protected void onBeforeClusterItemRendered(NearByMeLeadClusterDTO item, MarkerOptions markerOptions) {
            // Each item gets the lead drawable scaled to 100 by 100 pixels without filtering;
            // super is not called, so markers carry no title.
            BitmapDrawable bitmapdraw = (BitmapDrawable) getResources().getDrawable(R.drawable.lead_marker);
            Bitmap b = bitmapdraw.getBitmap();
            Bitmap smallMarker = Bitmap.createScaledBitmap(b, 100, 100, false);
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(smallMarker));
        }

    }
}
