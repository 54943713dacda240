/*
 * Shows the WDO finding codes for the work order's branch in a searchable list with a letter index
 * strip, and returns the chosen code's CodeMasterId as the activity result. onCreate reads login
 * values from preferences and the work order from the intent. It then gets the employee's
 * favorites, from a preferences cache when offline or from the server when online. getData marks
 * favorites, adds letter header rows and sorts; getIndexList maps letters to header positions;
 * initdata builds the adapters, so it must run after getData. On back or home the favorite flags
 * are posted to the server, or cached when offline, before the screen closes.
 */
package com.info.dreampestservices.tablet.WDO;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.WDO_ProblemIdentification_CodeMasters_DTO;
import com.info.dreampestservices.tablet.WDO.wdo_searchindex_util.Tab_WDO_CodeSearch_Data;
import com.info.dreampestservices.tablet.WDO.wdo_searchindex_util.Tab_WDO_CodeSearch_DataAdapter;
import com.info.dreampestservices.tablet.WDO.wdo_searchindex_util.Tab_WDO_DisclaimerSearch_IndexAdapter;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.utills.Utility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the index adapter's SelectListner so letter taps arrive in selectedIndex, and
 * OnClickListener for the clear icon.
 */
public class Tab_WDO_CodeSearchList extends AppCompatActivity implements Tab_WDO_DisclaimerSearch_IndexAdapter.SelectListner, View.OnClickListener {
    EditText Searchtextbox;
    ImageView cleartext;
    Tab_WDO_CodeSearch_DataAdapter dataAdapter;
    /**
     * Holds code rows and letter header rows together; header rows are the ones with a non-null
     * index, and after getData the list is sorted by code name.
     */
    private ArrayList<Tab_WDO_CodeSearch_Data> dataList;
    private LinearLayoutManager layoutManager;
    /**
     * Maps each header letter to the position of its header row in the sorted dataList; the linked
     * map keeps letters in insertion order, which is list order.
     */
    private HashMap<String, Integer> mapIndex;
    AppCompatActivity mcontext;
    AQuery aq;
    private Toolbar toolbar;
    private TextView toolbarcustomtitle;
    String workOrderID = "";
    String TITLE = "";
    String employeeNo = "";
    String companyKey = "", employeeId = "", companyid = "";
    DpsFunctionFlow dpsFunctionFlow;
    AppointmentInfoDto appointmentInfoDto;
    /**
     * Set from the ISFAVORITEREQUEST extra when present; when true, getData keeps only the codes
     * found in the favorite array.
     */
    boolean isOnlyFavoriteRequest = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(Tab_WDO_CodeSearchList.this));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_wdo_disclaimersearchlist);
        mcontext = Tab_WDO_CodeSearchList.this;
        aq=new AQuery(mcontext);
        dpsFunctionFlow=new DpsFunctionFlow(mcontext);
        employeeNo = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeNumber");
        companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        employeeId = SharedPreferencesUtility.getStringPreferences(getApplicationContext(), "EmployeeId");
        companyid = SharedPreferencesUtility.getStringPreferences(mcontext, "service_automation_companykey");
        toolbar=(Toolbar)findViewById(R.id.toolbar);
        dataList=new ArrayList<>();
        mapIndex = new LinkedHashMap<>();
        Searchtextbox=(EditText)findViewById(R.id.Searchtextbox);
        cleartext=(ImageView)findViewById(R.id.cleartext);
        cleartext.setOnClickListener(this);
        // The launching intent must carry extras with the work order id and title; the branch of
        // that work order decides which codes load.
        workOrderID = mcontext.getIntent().getExtras().getString(ParameterUtill.WorkorderId);
        TITLE = mcontext.getIntent().getExtras().getString(ParameterUtill.TITLE);
        appointmentInfoDto=dpsFunctionFlow.getServiceDTODetial(String.valueOf(workOrderID.trim()));
        toolbarcustomtitle= (TextView) toolbar.findViewById(R.id.toolbar_title);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle("");
        toolbarcustomtitle.setText(TITLE);

        if (mcontext.getIntent().getExtras().containsKey(ParameterUtill.ISFAVORITEREQUEST)) {
            isOnlyFavoriteRequest = mcontext.getIntent().getExtras().getBoolean(ParameterUtill.ISFAVORITEREQUEST);
        }

        /*
        Without internet use the favorites cached in preferences, otherwise get them from server*/
        if (!CommonFunction.haveInternet(mcontext))
        {
            try {
            // The default JSON has an empty finding array, so until a cache is written every code
            // is marked not favorite.
            String disclaimer_json = PreferenceConnector.readString(mcontext,"USER_FAVORITE_JSON","{\"WoWdoFindingFavoriteDetailExtSerDcs\":[],\"WoWdoNoteFavoriteDetailExtSerDcs\":null}");
            JSONObject favoriteDetailjson = new JSONObject(disclaimer_json);
            getData(favoriteDetailjson);
            // initdata reads dataList and mapIndex, so it has to follow getData.
            initdata();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        }
        else
        {
            // Online, the list is built only inside the request callback; until then dataAdapter
            // stays null and back or home simply closes the screen.
            getFavoriteFromServer();
        }




    }

    /*
    Purpose of this method is get favorite list from server
     */
    private void getFavoriteFromServer() {
        String url = null;
        Uri uri = null;
        // Uri.Builder encodes the company key and employee number as query parameters on the base
        // favorite URL from Const.
        uri = Uri.parse(Const.getFavoriteDetail(mcontext));
        url = uri.buildUpon()
                .appendQueryParameter("CompanyKey", companyKey)
                .appendQueryParameter("EmployeeNo", employeeNo)
                .build().toString();

        AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {


            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {

                Log.e("getFavoriteFromServer Url", "--->" + url);
                Log.e("getFavoriteFromServer ", "Response--->" + json);
                Log.e("getFavoriteFromServer ", "status--->" + status.getMessage() + "---" + status.getCode());
                try {
                    // A null response leaves the screen without a list, and dataAdapter stays
                    // null.
                    if (json != null) {
                        getData(json);
                        initdata();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        cb.headers(Const.getHeadersMap(mcontext));

        aq.progress(Utility.GetDialog_NotCanceable("Please wait...", Tab_WDO_CodeSearchList.this)).ajax(url, JSONObject.class, cb);

    }

    /**
     * Wires the code list, the letter index strip and the search box to the data prepared by
     * getData.
     */
    private void initdata()
    {
        RecyclerView recyclerView = (RecyclerView)findViewById(R.id.rvList);
        RecyclerView indexRecyclerView = (RecyclerView)findViewById(R.id.rvIndex);
        layoutManager = new LinearLayoutManager(this);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                layoutManager.getOrientation());
        // The strip shows the map's letters in map order, which follows the sorted list.
        Tab_WDO_DisclaimerSearch_IndexAdapter indexAdapter = new Tab_WDO_DisclaimerSearch_IndexAdapter(
                new ArrayList<String>(mapIndex.keySet()), this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(dividerItemDecoration);
        dataAdapter=new Tab_WDO_CodeSearch_DataAdapter(dataList, new Tab_WDO_CodeSearch_DataAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Tab_WDO_CodeSearch_Data item, View v) {

                // Picking a code returns its id and closes through finish directly, so
                // updateFavoriteRequest does not run on this path.
                Intent returnIntent = new Intent();
                returnIntent.putExtra("CodeMasterId",item.getCodeMasterId());
                setResult(Activity.RESULT_OK,returnIntent);
                finish();
            }
        });
        recyclerView.setAdapter(dataAdapter);
        indexRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        indexRecyclerView.setAdapter(indexAdapter);

        Searchtextbox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The query is lowercased before it reaches the adapter's filter.
                String text = Searchtextbox.getText().toString()
                        .toLowerCase();
                // The clear icon shows only while there is text; clearing through onClick comes
                // back here with an empty query and hides it again.
                if(text.length()>0){
                    cleartext.setVisibility(View.VISIBLE);
                }
                else {
                    cleartext.setVisibility(View.INVISIBLE);
                }
                dataAdapter.filter(text);
            }
        });
    }

    /**
     * Builds dataList from the branch's code masters, sets each favorite flag from the given JSON,
     * then adds letter header rows, sorts, and fills mapIndex.
     */
    private void getData(final JSONObject jsonObject) {
        ArrayList<WDO_ProblemIdentification_CodeMasters_DTO> codeMastersDTOS=dpsFunctionFlow.getCodeMasters(appointmentInfoDto.getBranchId());
        for (int i = 0; i < codeMastersDTOS.size(); i++) {
            WDO_ProblemIdentification_CodeMasters_DTO wdo_problemIdentification_codeMasters_dto=codeMastersDTOS.get(i);
            Tab_WDO_CodeSearch_Data dt = new Tab_WDO_CodeSearch_Data(
                    wdo_problemIdentification_codeMasters_dto.getPricingDescription(),
                    wdo_problemIdentification_codeMasters_dto.getCodeName(),
                    wdo_problemIdentification_codeMasters_dto.getCodeMasterId(),
                    wdo_problemIdentification_codeMasters_dto.getIsActive(),
                    wdo_problemIdentification_codeMasters_dto.getFinding(),
                    wdo_problemIdentification_codeMasters_dto.getBranchId(),
                    wdo_problemIdentification_codeMasters_dto.getRecommendation(),
                    wdo_problemIdentification_codeMasters_dto.getRecommendationFillInHelp()
            );
            dataList.add(dt);
        }

        ArrayList<Tab_WDO_CodeSearch_Data> list = new ArrayList<>();
        try {
            JSONArray favorite_array = jsonObject.getJSONArray("WoWdoFindingFavoriteDetailExtSerDcs");
            // Each code is matched against every favorite entry by CodeMasterId, stopping at the
            // first match.
            for (int i = 0, count = dataList.size(); i < count; i++) {
                String findingId = CommonFunction.checkString(dataList.get(i).getCodeMasterId(), "");
                boolean isFav = false;
                if (favorite_array != null) {
                    for (int j = 0, length = favorite_array.length(); j < length; j++) {
                        String fav_findingId = CommonFunction.checkString(favorite_array.getJSONObject(j).getString("CodeMasterId"), "");
                        if (findingId.equals(fav_findingId)) {
                            isFav = true;
                            break;
                        }
                    }

                    // In favorite-only mode, matches are also collected into list, which replaces
                    // dataList further down.
                    if (isOnlyFavoriteRequest) {
                        if (isFav) {
                            dataList.get(i).setFavorite(isFav);
                            list.add(dataList.get(i));
                        }
                    } else {
                        dataList.get(i).setFavorite(isFav);
                    }

                } else {
                    dataList.get(i).setFavorite(false);
                }

            }
        } catch (Exception e) {
            // If the favorite array cannot be read, marking stops there; in favorite-only mode
            // list may then be empty, which leaves no codes shown.
            e.printStackTrace();
        }


        if (isOnlyFavoriteRequest) {
            dataList.clear();
            dataList.addAll(list);
        }
        Set<String> setsubs = new HashSet<>();
        // A letter is added when an item's first letter differs from the next item's. For example,
        // names Ant and Bee give A (A versus B) and B (B versus the last-item marker #). The set
        // drops repeats.
        for (int i = 0; i < dataList.size(); i++) {
            // Each code name needs at least one character here.
            String first = Character.toString(dataList.get(i).getCodeName().charAt(0)).toUpperCase();
            String second;
            try {
                second = Character.toString(
                        dataList.get(i + 1).getCodeName().charAt(0)).toUpperCase();
            } catch (IndexOutOfBoundsException e) {
                // Past the last item there is no next name, so # stands in for it and the last
                // item's letter is added.
                second = "#";
            }

            if (!first.equalsIgnoreCase(second)){
                setsubs.add(first);
            }
        }

        // Each header row uses the letter as both its index and its code name, so it sorts by that
        // letter.
        for (String sub : setsubs) {
            Tab_WDO_CodeSearch_Data dt = new Tab_WDO_CodeSearch_Data();
            dt.setIndex(sub);
            dt.setCodeName(sub);
            dataList.add(dt);
        }

        // A single-letter name sorts before longer names that start with it, case ignored, so for
        // example A, Ant, B, Bee puts each header just above its group.
        Collections.sort(dataList, new Comparator<Tab_WDO_CodeSearch_Data>() {
            @Override
            public int compare(Tab_WDO_CodeSearch_Data o1, Tab_WDO_CodeSearch_Data o2) {
                return o1.getCodeName().compareToIgnoreCase(o2.getCodeName());
            }
        });

        getIndexList(dataList);
    }

    /**
     * Records the position of each header row in the sorted list.
     */
    private void getIndexList(List<Tab_WDO_CodeSearch_Data> dataList) {
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getIndex() != null) {

                String index = dataList.get(i).getIndex();
                // Only the first position seen for a letter is kept.
                if (mapIndex.get(index) == null)
                    mapIndex.put(index, i);
            }
        }
    }


    @Override
    public void selectedIndex(View view) {
        TextView temp= (TextView) view;
        // The index positions belong to the full list, so any search filter is cleared first.
        Searchtextbox.setText("");
        // The position comes from the full sorted list, and offset 0 puts the header row at the
        // top of the view.
        layoutManager.scrollToPositionWithOffset(mapIndex.get(temp.getText()), 0);
    }

    @Override
    public void onClick(View v) {
        // Setting empty text fires the search watcher, which resets the filter and hides the icon.
        if (v == cleartext) {
            Searchtextbox.setText("");
        }
    }




    /**
     * Home saves favorites first when a list exists; updateFavoriteRequest then closes the screen.
     * Every item returns true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                if (dataAdapter == null) {
                    finish();
                    break;
                }
                updateFavoriteRequest(dataAdapter.getCurrentDataList());
                break;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Without a list there is nothing to save, so super.onBackPressed closes the screen at
        // once. Otherwise updateFavoriteRequest closes it after the favorites are stored.
        if (dataAdapter == null) {
            super.onBackPressed();
            return;
        }
        updateFavoriteRequest(dataAdapter.getCurrentDataList());
    }


    /**
     * Posts the favorite codes to the server, or caches them when offline, then finishes the
     * activity.
     */
    private void updateFavoriteRequest(ArrayList<Tab_WDO_CodeSearch_Data> dataList) {
        try {
            JSONObject postJsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            // Only rows flagged as favorite go into the request; header rows are included only if
            // flagged.
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).isFavorite()) {
                    JSONObject json = new JSONObject();
                    json.put("WoWdoFindingFavoriteDetailId", "");
                    json.put("CodeMasterId", dataList.get(i).getCodeMasterId());
                    json.put("EmployeeId", employeeId);
                    json.put("CompanyId", companyid);
                    json.put("CreatedDate", CommonFunction.getCurrentDateTime());
                    json.put("CreatedBy", SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeName"));
                    json.put("ModifiedDate", CommonFunction.getCurrentDateTime());
                    json.put("ModifiedBy", SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeName"));

                    jsonArray.put(json);
                }
            }

            // This key is the same one getData reads, so a cached request is read back as
            // favorites on the next offline start.
            postJsonObject.put("WoWdoFindingFavoriteDetailExtSerDcs", jsonArray);
            Log.e("Request Json", "------> " + postJsonObject);

            /*
            If internet is not available then save favorite json in shared preferences*/
            if (!CommonFunction.haveInternet(mcontext))
            {
                    // The cached JSON holds only the finding array, which is enough for getData's
                    // lookup.
                    PreferenceConnector.writeString(mcontext, "USER_FAVORITE_JSON", "" + postJsonObject);
                    finish();
            }

            /*
            else use network call*/
            else {

                String url = null;
                Uri uri = null;
                uri = Uri.parse(Const.getUpdateFavoriteDetail(mcontext));
                url = uri.buildUpon()
                        .appendQueryParameter("EmoloyeeId", employeeId)
                        .appendQueryParameter("CompanyId", companyid)
                        .appendQueryParameter("EmployeeNo", employeeNo)
                        .appendQueryParameter("Type", "Finding")
                        .build().toString();

                AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
                    @Override
                    public void callback(String url, JSONObject resp, AjaxStatus status) {
                        Log.e("updateFavoriteRequest Url", "--->" + url);
                        Log.e("updateFavoriteRequest resp ", "Response--->" + resp);
                        if (resp != null) {
                            // The server response replaces the cache, so later offline starts see
                            // the server's version.
                            PreferenceConnector.writeString(mcontext, "USER_FAVORITE_JSON", "" + resp);
                        }
                        // The screen closes whether or not a response arrived.
                        finish();

                    }
                };

                cb.headers(Const.getHeadersMap(mcontext));
                cb.expire(300000L);
                aq.progress(Utility.GetDialog_NotCanceable("Please wait...", mcontext)).post(url, postJsonObject, JSONObject.class, cb);
            }
        } catch (Exception e) {
            // If building the request throws, the error is only printed and the screen stays open.
            e.printStackTrace();
        }
    }
}
