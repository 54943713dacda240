/*
 * Shows the locally stored general note descriptions, marks the ones this employee has flagged as
 * favourites, and returns the tapped note's id to the calling screen. On create, favourites come
 * from the server when online, or else from a JSON cache in preferences. Either way, setAdapter_
 * merges them into the local list and builds the RecyclerView, and the search box then filters
 * that adapter. Leaving through Up or Back passes the adapter's current flags to
 * updateFavoriteRequest, which posts them (online) or caches them (offline) and then finishes. The
 * read and write paths share the "USER_FAVORITE_NOTE_JSON" key and its
 * "WoWdoNoteFavoriteDetailExtSerDcs" array layout.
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.DPServiceMasters.ServiceJobDescriptionDTO;
import com.info.dreampestservices.tablet.adapter.Tab_GeneralInfoSearchAdapter;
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

import org.json.JSONArray;
import org.json.JSONObject;

public class Tab_WDO_SearchGeneralNotes extends AppCompatActivity implements View.OnClickListener {
    private Activity mcontext;
    private String UsernName;
    AQuery aq;
    DpsFunctionFlow dpsFunctionFlow;
    EditText Searchtextbox;
    ImageView cleartext;
    private Toolbar toolbar;
    private TextView toolbarcustomtitle;
    String workOrderID = "", employeeNo = "", companyKey = "", employeeId = "", companyid = "";
    AppointmentInfoDto appointmentInfoDto;
    Tab_GeneralInfoSearchAdapter mAdapter;
    /**
     * When true, setAdapter_ keeps only entries found in the favourites array; it stays false
     * unless the intent carries the flag.
     */
    boolean isOnlyFavoriteRequest = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(Tab_WDO_SearchGeneralNotes.this));
        setContentView(R.layout.tab_wdo_subsectioncodeinfo_activity);
        mcontext = this;

        aq = new AQuery(mcontext);
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);

        UsernName = PreferenceConnector.readString(mcontext, "COMPANY_USERNAME", "");

        employeeNo = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeNumber");
        companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        employeeId = SharedPreferencesUtility.getStringPreferences(getApplicationContext(), "EmployeeId");
        companyid = SharedPreferencesUtility.getStringPreferences(mcontext, "service_automation_companykey");

        // The intent must carry extras with a work order id, because trim() is called on it in the
        // next step.
        workOrderID = mcontext.getIntent().getExtras().getString(ParameterUtill.WorkorderId);

        appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(String.valueOf(workOrderID.trim()));

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarcustomtitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle("");
        toolbarcustomtitle.setText("General Notes");

        if (mcontext.getIntent().getExtras().containsKey(ParameterUtill.ISFAVORITEREQUEST)) {
            isOnlyFavoriteRequest = mcontext.getIntent().getExtras().getBoolean(ParameterUtill.ISFAVORITEREQUEST);
        }

        initializationViews();

        // Online, the list is built only when the server callback arrives. Offline, it is built at
        // once from the cache.
        if (CommonFunction.haveInternet(mcontext)) {
            getFavoriteFromServer();
        } else {
            try {
                // The default has a null note array, so getJSONArray throws inside setAdapter_.
                // The exception is caught there, the flagging loop is skipped, and the list is
                // still sorted and shown with no favourite flags applied from the cache.
                String json = PreferenceConnector.readString(mcontext, "USER_FAVORITE_NOTE_JSON",
                        "{\"WoWdoFindingFavoriteDetailExtSerDcs\":[],\"WoWdoNoteFavoriteDetailExtSerDcs\":null}");
                JSONObject object = new JSONObject(json);
                setAdapter_(object);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches this employee's favourites. When no response body arrives, the list is built from
     * the cached JSON instead.
     */
    private void getFavoriteFromServer() {
        // Sends a GET request with the company key and employee number as query parameters.
        String url = Const.getFavoriteDetail(mcontext);
        Uri builtUri = Uri.parse(url).buildUpon()
                .appendQueryParameter("CompanyKey", companyKey)
                .appendQueryParameter("EmployeeNo", employeeNo)
                .build();

        AjaxCallback callback = new AjaxCallback<JSONObject>() {
            public void callback(String url, JSONObject json, AjaxStatus status) {
                Log.e("getFavoriteFromServer Url", "--->" + url);
                Log.e("getFavoriteFromServer ", "Response--->" + json);
                Log.e("getFavoriteFromServer ", "status--->" + status.getMessage() + "---" + status.getCode());
                try {
                    // A null body means the request produced no JSON, so the last cached
                    // favourites are used instead.
                    if (json != null) {
                        setAdapter_(json);
                    } else {
                        setAdapter_(new JSONObject(PreferenceConnector.readString(mcontext, "USER_FAVORITE_NOTE_JSON",
                                "{\"WoWdoFindingFavoriteDetailExtSerDcs\":[],\"WoWdoNoteFavoriteDetailExtSerDcs\":null}")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        callback.headers(Const.getHeadersMap(mcontext));
        // The request is asynchronous, and mAdapter stays null until this callback runs
        // setAdapter_. The non-cancelable dialog keeps the user from typing or leaving before
        // then.
        aq.progress(Utility.GetDialog_NotCanceable("Please wait...", Tab_WDO_SearchGeneralNotes.this)).ajax(builtUri.toString(), JSONObject.class, callback);
    }

    private void setAdapter_(JSONObject jsonObject) {
        // Favourites are matched by id against this local list, so notes missing from the local
        // list can't be shown even if the server lists them.
        final ArrayList<ServiceJobDescriptionDTO> list = dpsFunctionFlow.getServiceJobDescription();
        ArrayList<ServiceJobDescriptionDTO> fav_list = new ArrayList<>();
        try {
            JSONArray array = jsonObject.getJSONArray("WoWdoNoteFavoriteDetailExtSerDcs");
            // For each note, the favourites array is scanned linearly for a matching NoteId
            // string. For example, with note ids "3" and "7" and one favourite whose NoteId is
            // "7", only note 7 is flagged; in favourite-only mode the list then becomes just that
            // note.
            for (int i = 0, listSize = list.size(); i < listSize; i++) {
                String noteId = CommonFunction.checkString(list.get(i).getServiceJobDescriptionId(), "");
                if (array != null) {
                    boolean isFav = false;
                    for (int j = 0, favsize = array.length(); j < favsize; j++) {
                        JSONObject object = array.getJSONObject(j);
                        String favoriteNoteId = CommonFunction.checkString(object.getString("NoteId"), "");
                        if (noteId.equals(favoriteNoteId)) {
                            isFav = true;
                            break;
                        }
                    }
                    if (isOnlyFavoriteRequest) {
                        if (isFav) {
                            list.get(i).setFavorite(isFav);
                            fav_list.add(list.get(i));
                        }
                    } else
                        list.get(i).setFavorite(isFav);
                } else
                    list.get(i).setFavorite(false);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The list is refilled in place so that the same object, now holding only favourites, is
        // the one passed to the adapter.
        if (isOnlyFavoriteRequest) {
            list.clear();
            list.addAll(fav_list);
        }

         if (list != null) {
            // Sorts by title with String.compareTo, which is case-sensitive: "Zinc" sorts before
            // "ant" because uppercase letters order first. A null title would throw here.
            Collections.sort(list, new Comparator<ServiceJobDescriptionDTO>() {
                @Override
                public int compare(ServiceJobDescriptionDTO serviceJobDescriptionDTO, ServiceJobDescriptionDTO t1) {
                    return serviceJobDescriptionDTO.getTitle().compareTo(t1.getTitle());
                }
            });
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            DividerItemDecoration itemDecorator = new DividerItemDecoration(mcontext, DividerItemDecoration.VERTICAL);
            itemDecorator.setDrawable(ContextCompat.getDrawable(mcontext, R.drawable.recycler_divider));
            recyclerView.addItemDecoration(itemDecorator);
            // A tap returns the note id and closes the screen without calling
            // updateFavoriteRequest, so favourite changes made during this visit are not saved on
            // that path.
            mAdapter = new Tab_GeneralInfoSearchAdapter(list, new Tab_GeneralInfoSearchAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ServiceJobDescriptionDTO item, View view) {
                    Intent intent = new Intent();
                    intent.putExtra("ServiceJobDescriptionId", item.getServiceJobDescriptionId());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }, mcontext);
            recyclerView.setAdapter(mAdapter);
        }

    }

    private void initializationViews() {
        Searchtextbox = (EditText) findViewById(R.id.Searchtextbox);
        cleartext = (ImageView) findViewById(R.id.cleartext);

        cleartext.setOnClickListener(this);

        // The text is lowercased before it reaches the adapter's filter. The clear icon is visible
        // only while the box holds text.
        Searchtextbox.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                String text = Searchtextbox.getText().toString().toLowerCase();
                if (text.length() > 0) {
                    cleartext.setVisibility(View.VISIBLE);
                } else {
                    cleartext.setVisibility(View.INVISIBLE);
                }
                mAdapter.filter(text);
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Setting empty text fires the watcher, which hides the icon and calls filter("") on the
        // adapter.
        if (v == cleartext) {
            Searchtextbox.setText("");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // The screen is closed by updateFavoriteRequest, through finish() in its callback
                // or its offline branch, not here. The method returns true for every item.
                updateFavoriteRequest(mAdapter.getCurrentDataList());
                break;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Online, the screen is closed by the save's callback rather than by super.onBackPressed().
        updateFavoriteRequest(mAdapter.getCurrentDataList());
        // Offline, updateFavoriteRequest has already called finish() synchronously, and the
        // default back handling still runs afterward.
        if (!CommonFunction.haveInternet(mcontext)) {
            super.onBackPressed();
        }
    }


    /**
     * Builds one request entry per DTO flagged as favourite in the adapter's current data list. If
     * nothing is flagged, an empty array is sent or cached.
     */
    private void updateFavoriteRequest(ArrayList<ServiceJobDescriptionDTO> list) {
        try {
            JSONObject object = new JSONObject();
            JSONArray array = new JSONArray();

            for (int i = 0; i < list.size(); i++) {
                ServiceJobDescriptionDTO dto = list.get(i);
                if (dto.isFavorite()) {
                    JSONObject object_ = new JSONObject();
                    object_.put("WoWdoNoteFavoriteDetailId", "");
                    object_.put("NoteId", dto.getServiceJobDescriptionId());
                    object_.put("EmployeeId", employeeId);
                    object_.put("CompanyId", companyid);
                    // Created and modified fields both get the current time and the stored
                    // employee name.
                    object_.put("CreatedDate", CommonFunction.getCurrentDateTime());
                    object_.put("CreatedBy", SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeName"));
                    object_.put("ModifiedDate", CommonFunction.getCurrentDateTime());
                    object_.put("ModifiedBy", SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeName"));
                    array.put(object_);
                }
            }

            // This is the same top-level key that setAdapter_ reads, so the object cached offline
            // can be loaded on the next launch.
            object.put("WoWdoNoteFavoriteDetailExtSerDcs", array);
            Log.e("Request Json", "------> " + object);

            if (CommonFunction.haveInternet(mcontext)) {
                String url = Const.getUpdateFavoriteDetail(mcontext);
                Uri builtUri = Uri.parse(url).buildUpon()
                        .appendQueryParameter("EmoloyeeId", employeeId)
                        .appendQueryParameter("CompanyId", companyid)
                        .appendQueryParameter("EmployeeNo", employeeNo)
                        .appendQueryParameter("Type", "Note").build();

                AjaxCallback callback = new AjaxCallback<JSONObject>() {
                    public void callback(String url, JSONObject json, AjaxStatus status) {
                        Log.e("updateFavoriteRequest Url", "--->" + url);
                        Log.e("updateFavoriteRequest resp ", "Response--->" + json);
                        // The cache is updated only when the server returns JSON, but the screen
                        // finishes either way. After a failed post, the cache keeps its earlier
                        // contents.
                        if (json != null) {
                            PreferenceConnector.writeString(mcontext, "USER_FAVORITE_NOTE_JSON", json + "");
                        }
                        finish();
                    }
                };
                callback.headers(Const.getHeadersMap(mcontext));
                callback.expire(300000L);
                aq.progress(Utility.GetDialog_NotCanceable("Please wait...", mcontext)).post(builtUri.toString(), object, JSONObject.class, callback);
            } else {
                // Offline, the request body itself becomes the cache. Its flags are applied the
                // next time the screen opens without a connection or gets no reply.
                PreferenceConnector.writeString(mcontext, "USER_FAVORITE_NOTE_JSON", object + "");
                finish();
            }
        } catch (Exception e) {
            // If building the request throws, finish() is never reached and the screen stays open.
            e.printStackTrace();
        }
    }

}
