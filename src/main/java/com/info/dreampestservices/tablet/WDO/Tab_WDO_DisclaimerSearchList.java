/*
 * Shows the disclaimers that getDisclaimerMasters_WithoutDefault returns for the work order's
 * branch in a searchable list with a letter index strip, and returns the picked DisclaimerMasterId
 * as the activity result. onCreate loads the work order from the intent. getData then builds rows,
 * adds a header row for each first letter and sorts by title, getIndexList maps each letter to its
 * header position, and initdata wires the list, the strip and the search box. All data comes from
 * the local DpsFunctionFlow; no network or favorites are involved.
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
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.WDO_Disclaimer_Master_DTO;
import com.info.dreampestservices.tablet.WDO.wdo_searchindex_util.Tab_WDO_DisclaimerSearch_Data;
import com.info.dreampestservices.tablet.WDO.wdo_searchindex_util.Tab_WDO_DisclaimerSearch_DataAdapter;
import com.info.dreampestservices.tablet.WDO.wdo_searchindex_util.Tab_WDO_DisclaimerSearch_IndexAdapter;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.TopExceptionHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class Tab_WDO_DisclaimerSearchList extends AppCompatActivity implements Tab_WDO_DisclaimerSearch_IndexAdapter.SelectListner, View.OnClickListener {
    EditText Searchtextbox;
    ImageView cleartext;
    Tab_WDO_DisclaimerSearch_DataAdapter dataAdapter;
    /**
     * Mixes disclaimer rows and letter header rows; header rows carry a non-null index, and the
     * list is sorted by title after getData.
     */
    private ArrayList<Tab_WDO_DisclaimerSearch_Data> dataList;
    private LinearLayoutManager layoutManager;
    /**
     * Letter to header-row position in the sorted list; insertion order follows list order.
     */
    private HashMap<String, Integer> mapIndex;
    AppCompatActivity mcontext;
    private Toolbar toolbar;
    private TextView toolbarcustomtitle;
    String workOrderID = "";
    DpsFunctionFlow dpsFunctionFlow;
    AppointmentInfoDto appointmentInfoDto;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(Tab_WDO_DisclaimerSearchList.this));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_wdo_disclaimersearchlist);
        mcontext = Tab_WDO_DisclaimerSearchList.this;
        dpsFunctionFlow=new DpsFunctionFlow(mcontext);
        toolbar=(Toolbar)findViewById(R.id.toolbar);
        dataList=new ArrayList<>();
        mapIndex = new LinkedHashMap<>();
        Searchtextbox=(EditText)findViewById(R.id.Searchtextbox);
        cleartext=(ImageView)findViewById(R.id.cleartext);
        cleartext.setOnClickListener(this);
        // The launching intent must carry extras with the work order id; its branch selects the
        // disclaimers.
        workOrderID = mcontext.getIntent().getExtras().getString(ParameterUtill.WorkorderId);
        appointmentInfoDto=dpsFunctionFlow.getServiceDTODetial(String.valueOf(workOrderID.trim()));
        toolbarcustomtitle= (TextView) toolbar.findViewById(R.id.toolbar_title);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle("");
        toolbarcustomtitle.setText("Disclaimer");
        // getData must run before initdata, because the adapters are built from dataList and
        // mapIndex.
        getData();
        initdata();



    }

    private void initdata()
    {
        RecyclerView recyclerView = (RecyclerView)findViewById(R.id.rvList);
        RecyclerView indexRecyclerView = (RecyclerView)findViewById(R.id.rvIndex);
        layoutManager = new LinearLayoutManager(this);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                layoutManager.getOrientation());
        // The strip lists the map's letters in alphabetical list order.
        Tab_WDO_DisclaimerSearch_IndexAdapter indexAdapter = new Tab_WDO_DisclaimerSearch_IndexAdapter(
                new ArrayList<String>(mapIndex.keySet()), this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(dividerItemDecoration);
        dataAdapter=new Tab_WDO_DisclaimerSearch_DataAdapter(dataList, new Tab_WDO_DisclaimerSearch_DataAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Tab_WDO_DisclaimerSearch_Data item, View v) {
                // A tap returns the disclaimer's id to the caller and closes the screen.
                Intent returnIntent = new Intent();
                returnIntent.putExtra("DisclaimerMasterId",item.getDisclaimerMasterId());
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
                // The lowercased query goes to the adapter's filter; the clear icon shows only
                // when the query is non-empty.
                String text = Searchtextbox.getText().toString()
                        .toLowerCase();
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
     * Fills dataList from the branch's disclaimer masters, adds one header row per first letter,
     * sorts by title and fills mapIndex.
     */
    private void getData()
    {
        ArrayList<WDO_Disclaimer_Master_DTO> disclaimerMasterDTOS=dpsFunctionFlow.getDisclaimerMasters_WithoutDefault(appointmentInfoDto.getBranchId());
        for (int i = 0; i <disclaimerMasterDTOS.size() ; i++) {
            WDO_Disclaimer_Master_DTO wdo_disclaimer_master_dto=disclaimerMasterDTOS.get(i);
            Tab_WDO_DisclaimerSearch_Data dt = new Tab_WDO_DisclaimerSearch_Data(
                    wdo_disclaimer_master_dto.getDisclaimerMasterId()
                    ,wdo_disclaimer_master_dto.getIsActive()
                    ,wdo_disclaimer_master_dto.getTitle()
                    ,wdo_disclaimer_master_dto.getBranchId()
                    ,wdo_disclaimer_master_dto.getDisclaimer()
                    ,wdo_disclaimer_master_dto.getIsDefault());
            dataList.add(dt);
        }
        Set<String> setsubs = new HashSet<>();
        // A letter is added where a title's first letter differs from the next title's. For
        // example, titles Lead and Mold give L and M, and the last title is compared with #.
        for (int i = 0; i < dataList.size(); i++) {
            // Each title needs at least one character here.
            String first = Character.toString(dataList.get(i).getTitle().charAt(0)).toUpperCase();
            String second;
            try {
                second = Character.toString(
                        dataList.get(i + 1).getTitle().charAt(0)).toUpperCase();
            } catch (IndexOutOfBoundsException e) {
                second = "#";
            }

            if (!first.equalsIgnoreCase(second)){
                setsubs.add(first);
            }
        }

        // Header rows use the letter as their title so that sorting places them.
        for (String sub : setsubs) {
            Tab_WDO_DisclaimerSearch_Data dt = new Tab_WDO_DisclaimerSearch_Data();
            dt.setIndex(sub);
            dt.setTitle(sub);
            dataList.add(dt);
        }

        // A one-letter title sorts before longer titles starting with it, case ignored, so each
        // header lands above its group.
        Collections.sort(dataList, new Comparator<Tab_WDO_DisclaimerSearch_Data>() {
            @Override
            public int compare(Tab_WDO_DisclaimerSearch_Data o1, Tab_WDO_DisclaimerSearch_Data o2) {
                return o1.getTitle().compareToIgnoreCase(o2.getTitle());
            }
        });

        getIndexList(dataList);
    }

    /**
     * Stores the first position of each letter's header row.
     */
    private void getIndexList(List<Tab_WDO_DisclaimerSearch_Data> dataList) {
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getIndex() != null) {

                String index = dataList.get(i).getIndex();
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
        // The stored position refers to the unfiltered list, which is why the search text is
        // cleared just above.
        layoutManager.scrollToPositionWithOffset(mapIndex.get(temp.getText()), 0);
    }

    @Override
    public void onClick(View v) {
        // Empty text fires the watcher, which resets the filter and hides the icon.
        if (v == cleartext) {
            Searchtextbox.setText("");
        }
    }

    /**
     * Home closes without returning a result; every item returns true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }
}
