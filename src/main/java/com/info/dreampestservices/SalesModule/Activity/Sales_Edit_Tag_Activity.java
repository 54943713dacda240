/*
 * Lets the user choose tags for a lead from the active tag masters stored in the local
 * table_lead_tag_masters. The caller passes the currently chosen ids as one comma-separated
 * string; prepareServiceList splits it and builds one selectable row object for each active, named
 * tag master, pre-checking the ones whose id appears in it. taglist_forbackup keeps every row, and
 * taglist_foradapter keeps the rows matching the search text; both lists hold the same objects, so
 * a check made while filtered is kept. setTagList redraws checkbox rows from taglist_foradapter
 * after every search change, and Done returns the chosen names and ids as comma-separated strings.
 */
package com.info.dreampestservices.SalesModule.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.SalesModule.dto.Sales_TagsDTO;
import com.info.dreampestservices.dto.LeadTagExtDc;
import com.info.dreampestservices.dto.TagMasterDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.TopExceptionHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

public class Sales_Edit_Tag_Activity extends AppCompatActivity implements View.OnClickListener
{

    private List<String> sourceSysNameList;
    private ArrayList<String> sourceNameList;
    private LinearLayout ServicesRootLout;
    private EditText Searchtextbox;
    private Activity mContext;
    /**
     * Both lists hold references to the same Sales_TagsDTO objects: forbackup always has every
     * active tag, and foradapter only the rows currently drawn.
     */
    private ArrayList<Sales_TagsDTO> taglist_forbackup, taglist_foradapter;
    private ImageView btn_search, cleartext, BackBtn;
    private TextView SaveBtn;
    private Button Done_btn;
    /**
     * Ids parsed from the incoming TagMasterId extra and used only to pre-check rows.
     */
    private List<String> selectedTagMasterIdList;
    private String TagMasterId = "";
    private DpsFunctionFlow dpsFunctionFlow;
    ArrayList<TagMasterDTO> tagMasterDTOS=new ArrayList<>();
    private List<LeadTagExtDc> selectedTagList;
    private RecyclerView recyclerView;
    private LinearLayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;
    Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // From here on, uncaught exceptions on any thread of the process go to
        // TopExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.activity_sales_tag);
        mContext = this;
        dpsFunctionFlow = new DpsFunctionFlow(mContext);
        // Expected to hold ids separated by commas, for example "3, 7", as produced by the Done
        // button of this screen.
        TagMasterId = getIntent().getExtras().getString(ParameterUtill.TagMasterId);

        selectedTagMasterIdList = new ArrayList<>();

        gson = new Gson();

        // setToolbar must run before init, and init before setTagList, because setTagList draws
        // into ServicesRootLout, which init binds.
        setToolbar();
        init();
        prepareServiceList();
        setTagList();

    }

    private void setToolbar()
    {
        TextView Title = (TextView) findViewById(R.id.Titletxt);
        Title.setText("Tags");
        ImageView BackBtn = (ImageView) findViewById(R.id.BackBtn);
        BackBtn.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View arg0)
            {
                Sales_Edit_Tag_Activity.this.finish();
            }
        });
    }

    private void prepareServiceList()
    {
        selectedTagMasterIdList = new ArrayList<>();
        selectedTagList = new ArrayList<>();
        taglist_foradapter = new ArrayList<>();
        taglist_forbackup = new ArrayList<>();

        try
        {
            // The regex also removes whitespace around each comma, so "3 , 7" and "3,7" both give
            // ["3", "7"]. Arrays.asList returns a fixed-size list, which is only read with
            // contains.
            selectedTagMasterIdList = Arrays.asList(TagMasterId.split("\\s*,\\s*"));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Reads every row of the tag master table as a JSONArray, which Gson then maps to
        // TagMasterDTO objects through the string form.
        JSONArray serviceMaster = dpsFunctionFlow.getAllTableData("table_lead_tag_masters");

        Gson gson = new Gson();

        tagMasterDTOS = gson.fromJson(serviceMaster.toString(), new TypeToken<List<TagMasterDTO>>()
        {
        }.getType());


        if (tagMasterDTOS != null)
        {
            for (int x = 0; x < tagMasterDTOS.size(); x++)
            {
                // A tag is offered only when IsActive equals "true", ignoring case, and its name
                // is neither null nor empty according to CommonFunction.checkStringisNull.
                if (tagMasterDTOS.get(x).getIsActive().equalsIgnoreCase("true") &&
                        !(CommonFunction.checkStringisNull(tagMasterDTOS.get(x).getTag(), "").equalsIgnoreCase("")))
                {

                    Sales_TagsDTO sales_tagsDTO = new Sales_TagsDTO();
                    sales_tagsDTO.setTagMasterId(tagMasterDTOS.get(x).getTagMasterId());
                    sales_tagsDTO.setIsActive(tagMasterDTOS.get(x).getIsActive());
                    sales_tagsDTO.setTag(tagMasterDTOS.get(x).getTag());

                    // contains compares whole strings exactly, so an id is pre-checked only if it
                    // matches a split token character for character.
                    if (selectedTagMasterIdList.contains(tagMasterDTOS.get(x).getTagMasterId()))
                    {
                        sales_tagsDTO.setSelect(true);
                    }
                    else
                    {
                        sales_tagsDTO.setSelect(false);
                    }

                    // The same object goes into both lists, so a later setSelect on it shows in
                    // both.
                    taglist_foradapter.add(sales_tagsDTO);
                    taglist_forbackup.add(sales_tagsDTO);

                }
            }
        }
    }

    private void setTagList()
    {
        // Every call removes all rows and inflates them again, so each keystroke in the search box
        // rebuilds the whole list.
        ServicesRootLout.removeAllViews();
        ServicesRootLout.invalidate();
        try
        {
            for (int x = 0; x < taglist_foradapter.size(); x++)
            {
                try
                {
                    Sales_TagsDTO sourceMasterDTO = taglist_foradapter.get(x);
                    View view = null;
                    view = LayoutInflater.from(mContext).inflate(R.layout.sales_sourcelist_item, null);

                    view.setBackgroundResource(R.drawable.crm_lead_contact_divider);

                    CheckBox SourceSelection_chx = (CheckBox) view.findViewById(R.id.SourceSelection_chx);

                    TextView SourceName = (TextView) view.findViewById(R.id.SourceName);

                    // A null tag name shows as an empty label, using the default passed to
                    // checkString.
                    SourceName.setText(CommonFunction.checkString(sourceMasterDTO.getTag(), ""));

                    // The checkbox is checked before its listener is set, so filling a row does
                    // not fire onCheckedChanged.
                    SourceSelection_chx.setChecked(sourceMasterDTO.isSelect());

                    // Tag holds the list position and the DTO for the change listener
                    ArrayList list = new ArrayList();
                    list.add(x);
                    list.add(sourceMasterDTO);
                    SourceSelection_chx.setTag(list);
                    SourceSelection_chx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
                    {

                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                        {
                            ArrayList list = (ArrayList) buttonView.getTag();
                            // The stored index is the row's position in taglist_foradapter when it
                            // was drawn; the list is redrawn after every filter change, so the
                            // index matches the current list.
                            int i = (int) list.get(0);
                            Sales_TagsDTO source = (Sales_TagsDTO) list.get(1);
                            source.setSelect(isChecked);
                            taglist_foradapter.set(i, source);
                            // Rows are matched by TagMasterId to find the entry in the full list;
                            // because the objects are shared, this stores the same instance back.
                            for (int k = 0; k < taglist_forbackup.size(); k++)
                            {
                                if (source.getTagMasterId().equals(taglist_forbackup.get(k).getTagMasterId()))
                                {
                                    taglist_forbackup.set(k, source);
                                }
                            }
                        }
                    });

                    ServicesRootLout.addView(view);
                    ServicesRootLout.invalidate();

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    private void init() {
        ServicesRootLout = (LinearLayout) findViewById(R.id.ServicesRootLout);
        recyclerView=(RecyclerView)findViewById(R.id.recyclerView);
        Done_btn=(Button)findViewById(R.id.Done_btn);
        Done_btn.setOnClickListener(this);
        Searchtextbox = (EditText) findViewById(R.id.SearchLead_edtxt);
        btn_search = (ImageView) findViewById(R.id.btn_search);

        cleartext = (ImageView) findViewById(R.id.cleartext);
        cleartext.setOnClickListener(this);

        BackBtn = (ImageView) findViewById(R.id.BackBtn);
        BackBtn.setOnClickListener(this);

        SaveBtn = (TextView) findViewById(R.id.SaveBtn);
        SaveBtn.setOnClickListener(this);


        Searchtextbox.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Lower-casing both the query and each tag gives a case-insensitive substring
                // search. For example, "ant" matches "Carpenter Ant", and empty text matches every
                // tag.
                String charText = Searchtextbox.getText().toString().toLowerCase();

                if (charText.length() > 0) {
                    cleartext.setVisibility(View.VISIBLE);
                    btn_search.setVisibility(View.GONE);
                } else {
                    cleartext.setVisibility(View.GONE);
                    btn_search.setVisibility(View.VISIBLE);
                }
                ArrayList temp = new ArrayList();
                for (int i = 0; i < taglist_forbackup.size(); i++) {
                    String getValues = CommonFunction.checkString(taglist_forbackup.get(i).getTag(), "").toLowerCase(Locale.getDefault());
                    if (getValues.contains(charText)) {
                        temp.add(taglist_forbackup.get(i));
                    }
                }
                // The filtered rows replace the list's contents in place rather than a new list
                // being assigned, and the rows are then redrawn.
                taglist_foradapter.clear();
                taglist_foradapter.addAll(temp);
                setTagList();

            }
        });


    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        // Adds the menu_save_area items to the action bar.
        inflater.inflate(R.menu.menu_save_area, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The home (up) item closes the screen without returning a result.
        if (id == android.R.id.home) {

            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        if (v == cleartext) {
            // Clearing the text also fires afterTextChanged, which restores the full list; the
            // full list is then copied in and drawn again explicitly.
            Searchtextbox.setText("");
            taglist_foradapter.clear();
            taglist_foradapter.addAll(taglist_forbackup);
            setTagList();
        } else if (v == BackBtn) {
            finish();
        } else if (v == SaveBtn) {
        } else if (v == Done_btn)
        {
            // The full backup list is read, so a selected tag hidden by the search text is still
            // included.
            List<String> tagids=new ArrayList<>();
            boolean found = false;
            String tag = "";
            String tagId = "";
            // Tags are joined in the order of the full list, which is the table order. For
            // example, selected "Ants" (id 3) and "Rats" (id 7) give tag "Ants, Rats" and tagId
            // "3, 7".
            for (int x = 0; x < taglist_forbackup.size(); x++) {
                boolean isSelected = taglist_forbackup.get(x).isSelect();
                if (isSelected) {
                    found = true;
                }
                if (isSelected) {
                    try {

                        if (tag.equals("")) {
                            tag = taglist_forbackup.get(x).getTag();
                        } else {
                            tag += ", " + taglist_forbackup.get(x).getTag();
                        }


                        if (tagId.equals("")) {
                            tagId = taglist_forbackup.get(x).getTagMasterId();
                        } else {
                            tagId += ", " + taglist_forbackup.get(x).getTagMasterId();
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
            // With nothing selected, a message is shown and the screen stays open, so the caller
            // never gets an empty selection.
            if (found == false) {
                CommonFunction.showMessage("Please select Tag.", mContext);
                return;
            }
            Intent data = new Intent();
            // Returns the names and ids in the same order, so the n-th name belongs to the n-th
            // id.
            data.putExtra(ParameterUtill.Tag, tag);
            data.putExtra(ParameterUtill.TagMasterId, tagId);
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
