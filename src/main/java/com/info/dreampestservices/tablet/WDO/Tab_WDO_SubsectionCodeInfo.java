/*
 * Lists the problem-identification code masters for a work order's branch and returns the tapped
 * record's CodeMasterId to the calling screen. onCreate reads the work order id and toolbar title
 * from the intent, then looks up the appointment to get its branch id. setAdapter_ then loads that
 * branch's codes into a RecyclerView, and the search box filters the adapter as the user types. Up
 * closes the screen without setting a result.
 */
package com.info.dreampestservices.tablet.WDO;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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

import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.WDO_ProblemIdentification_CodeMasters_DTO;
import com.info.dreampestservices.tablet.adapter.Tab_SubsectionCodeAdapter;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.TopExceptionHandler;

import java.util.ArrayList;

public class Tab_WDO_SubsectionCodeInfo extends AppCompatActivity implements View.OnClickListener {
    private Activity mcontext;
    private String UsernName;
    DpsFunctionFlow dpsFunctionFlow;
    EditText Searchtextbox;
    ImageView cleartext;
    private Toolbar toolbar;
    private TextView toolbarcustomtitle;
    String workOrderID = "",TITLE="";
    AppointmentInfoDto appointmentInfoDto;
    Tab_SubsectionCodeAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(Tab_WDO_SubsectionCodeInfo.this));
        setContentView(R.layout.tab_wdo_subsectioncodeinfo_activity);
        mcontext = this;

        dpsFunctionFlow = new DpsFunctionFlow(mcontext);

        UsernName = PreferenceConnector.readString(mcontext, "COMPANY_USERNAME", "");

        // Both values come from the intent's extras, which must be present. The work order id must
        // also be non-null, because it is trimmed below.
        workOrderID = mcontext.getIntent().getExtras().getString(ParameterUtill.WorkorderId);
        TITLE = mcontext.getIntent().getExtras().getString(ParameterUtill.TITLE);

        // This appointment supplies the branch id that setAdapter_ needs, so it must be found for
        // the work order.
        appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(String.valueOf(workOrderID.trim()));

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarcustomtitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle("");
        toolbarcustomtitle.setText(TITLE);

        // The views and their text watcher are set up before the adapter exists. This is safe
        // because the watcher fires only on a text change, and mAdapter is assigned synchronously
        // on the next line.
        initializationViews();
        setAdapter_();
    }

    private void setAdapter_() {
        // Only code masters for the appointment's branch are loaded, and they are shown in the
        // order the database call returns them.
        final ArrayList<WDO_ProblemIdentification_CodeMasters_DTO> list = dpsFunctionFlow.getCodeMasters(appointmentInfoDto.getBranchId());
        RecyclerView recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecorator = new DividerItemDecoration(mcontext, DividerItemDecoration.VERTICAL);
        itemDecorator.setDrawable(ContextCompat.getDrawable(mcontext, R.drawable.recycler_divider));
        recyclerView.addItemDecoration(itemDecorator);
        // A tap returns the record's CodeMasterId with RESULT_OK and closes the screen.
        mAdapter = new Tab_SubsectionCodeAdapter(list, new Tab_SubsectionCodeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(WDO_ProblemIdentification_CodeMasters_DTO item, View view) {
                Intent intent = new Intent();
                intent.putExtra("CodeMasterId", item.getCodeMasterId());
                setResult(RESULT_OK, intent);
                finish();
            }
        }, mcontext);
        recyclerView.setAdapter(mAdapter);
    }

    private void initializationViews() {
        Searchtextbox = (EditText) findViewById(R.id.Searchtextbox);
        cleartext = (ImageView) findViewById(R.id.cleartext);

        cleartext.setOnClickListener(this);

        Searchtextbox.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                // The lowercased text goes to the adapter's filter, and the clear icon shows only
                // while there is text.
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
        // Clearing the box fires the watcher, which hides the icon and resets the filter with an
        // empty string.
        if (v == cleartext) {
            Searchtextbox.setText("");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:

                // Closes the screen without calling setResult, so the caller receives Android's
                // default RESULT_CANCELED.
                finish();
                break;
        }
        // Returns true for every menu item, including ones this switch doesn't handle.
        return true;
    }

}
