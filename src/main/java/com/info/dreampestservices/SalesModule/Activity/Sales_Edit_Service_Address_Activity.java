/*
 * Edits the service address of one sales lead, read from and written back to the local database
 * through DpsFunctionFlow. onCreate runs setToolbar, initialize and setData in that order, because
 * setData needs the leadID and DpsFunctionFlow that initialize sets up. The address is typed into
 * one comma-separated field, filled either from Places autocomplete or from a manual-entry dialog,
 * while property type and tax code are picked from bottom sheets built from local tables. On save
 * the address text is validated and split into parts, the record is serialized with Gson and
 * stored as notSynced, and the screen finishes with RESULT_OK. When online and the tax code has
 * changed, the new tax value is first fetched with Volley and the save happens only in its success
 * callback.
 */
package com.info.dreampestservices.SalesModule.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.PropertyTypeDTO;
import com.info.dreampestservices.dto.TaxMasterDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.StateHelper;
import com.info.dreampestservices.volley.AppController;

import dmax.dialog.SpotsDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that a single onClick switch handles save, clearing the
 * address, the manual address dialog, the autocomplete launch and both pickers.
 */
public class Sales_Edit_Service_Address_Activity extends AppCompatActivity implements View.OnClickListener
{
    //EditText initialization
    //TextInputEditText
    TextInputEditText edtPropertyType;
    /**
     * Holds the whole address as a single comma-separated string, for example "10 Oak Ave,
     * Springfield, IL, 62701"; isValidate and updateValueInDatabase both split this text back into
     * its parts.
     */
    TextInputEditText edtAddress;
    TextInputEditText edtCounty;
    TextInputEditText edtGateCode;
    TextInputEditText edtSchoolDistrict;
    EditText edtDirections;
    EditText edtAddressNote;
    TextInputEditText edtMapCode;
    TextInputEditText edtTaxCode;


    /**
     * Parallel to propertySysnamelist: entry i here is the display name whose system name is entry
     * i there. Index 0 is the "Property Type" placeholder, paired with an empty system name.
     */
    private ArrayList<String> propertynamelist;
    private ArrayList<String> propertySysnamelist;

    /**
     * Parallel to taxSysNameList, with the "--Select--" placeholder at index 0 paired with an
     * empty system name, so indexOf on one list gives the matching position in the other.
     */
    private ArrayList<String> taxNameList;
    private ArrayList<String> taxSysNameList;

    /**
     * Replaced in setData by the rows Gson reads from the local tax table; only name and sys name
     * are copied out of it.
     */
    ArrayList<TaxMasterDTO> taxDtoArrayList = new ArrayList<TaxMasterDTO>();
    ArrayList<PropertyTypeDTO> propertytypeDtoArrayList = new ArrayList<PropertyTypeDTO>();

    ImageView AddressClose;
    ImageView btnAddAddress;
    Button btnSave;

    /**
     * Matched in onActivityResult so that only results from the autocomplete launch update the
     * address field.
     */
    int SERVICE_ADDRESS_AUTOCOMPLETE_REQUEST_CODE = 102;

    /**
     * These two flags record where the current address text came from; setting one always clears
     * the other. When both are false, updateValueInDatabase keeps the address parts loaded in
     * setData and does not re-parse the field.
     */
    private boolean isAddressFromGoogleAPI = false;
    private boolean isAddressFromAddDialog=false;
    String str_address = "";

    /**
     * Address parts written back to the record. setData loads them from the saved record,
     * updateValueInDatabase overwrites them when an address flag is set, and AddressClose clears
     * them.
     */
    private String strAddress1 = "";
    private String strAddress2 = "";
    private String strCity = "";
    private String strStateId = "";
    private String strState = "";
    private String strZipCode = "";
    private String strCountry = "";

    private EditText objectFocus;
    private String createdBy;
    private String leadID;
    /**
     * Reset to true at the start of every isValidate call and set to false by any failed check.
     */
    private boolean isValidate = false;
    /**
     * Receives the int returned by updateValueInDatabase, which is 0 when the JSON step fails.
     */
    int is_updated = 0;
    /**
     * Built from MandatoryList just before createMessageList, which reads its items from this
     * field.
     */
    private CharSequence[] charSequenceItems;

    private Activity mcontext;
    private Gson gson;
    private DpsFunctionFlow dpsFunctionFlow;
    private AppointmentInfoDtoSales appointmentInfoDto;

    /**
     * Messages gathered by isValidate. The list is cleared on every call, so only the failures of
     * the latest save attempt are shown.
     */
    ArrayList<String> MandatoryList= new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sales_edit_service_address_activity);
        mcontext = this;

        // Places has to be initialized with the key stored under GoogleMapKey before the
        // autocomplete intent is built in onClick.
        Places.initialize(Sales_Edit_Service_Address_Activity.this,
                SharedPreferencesUtility.getStringPreferences(getApplicationContext(),"GoogleMapKey"));
        setToolbar();
        initialize();
        setData();

    }

    /**
     * Back finishes without calling setResult, so the caller receives the default RESULT_CANCELED
     * instead of the RESULT_OK that a save sends.
     */
    private void setToolbar()
    {
        TextView Titletxt=this.findViewById(R.id.Titletxt);
        Titletxt.setText("Edit Service Address");
        ImageView BackBtn=this.findViewById(R.id.BackBtn);
        BackBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Sales_Edit_Service_Address_Activity.this.finish();
            }
        });
    }

    public void initialize()
    {

        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        gson = new Gson();
        createdBy = SharedPreferencesUtility.getStringPreferences(mcontext, "CreatedBy");

        // If the extras or the leadId key are missing, leadID stays null and setData passes null
        // to the lookup.
        final Bundle splashBundle = this.getIntent().getExtras();
        if (splashBundle != null)
        {
            try
            {
                if (splashBundle.containsKey(ParameterUtill.leadId))
                {
                    leadID = splashBundle.getString(ParameterUtill.leadId).toString();
                }

            }
            catch (Exception e)
            {
                Log.e("exception", e.toString());
            }
        }
        Log.e("splashBundle", splashBundle + "");

        edtCounty = (TextInputEditText) findViewById(R.id.edtCounty);
        edtMapCode = (TextInputEditText) findViewById(R.id.edtMapCode);
        edtGateCode = (TextInputEditText) findViewById(R.id.edtGateCode);
        edtSchoolDistrict = (TextInputEditText) findViewById(R.id.edtSchoolDistrict);
        edtAddressNote = (EditText) findViewById(R.id.edtAddressNote);
        edtDirections = (EditText) findViewById(R.id.edtDirections);
        btnSave = (Button) findViewById(R.id.btnSave);

        edtPropertyType = (TextInputEditText) findViewById(R.id.edtPropertyType);
        edtAddress = (TextInputEditText) findViewById(R.id.edtAddress);
        edtTaxCode = (TextInputEditText) findViewById(R.id.edtTaxCode);

        // All of these views route their clicks to this activity's onClick, which tells them apart
        // by view id.
        edtPropertyType.setOnClickListener(this);
        edtAddress.setOnClickListener(this);
        edtTaxCode.setOnClickListener(this);
        btnSave.setOnClickListener(this);

        AddressClose = (ImageView)findViewById(R.id.AddressClose);
        btnAddAddress = (ImageView)findViewById(R.id.btnAddAddress);

        AddressClose.setOnClickListener(this);
        btnAddAddress.setOnClickListener(this);

    }

    /**
     * Fills the form from the stored record and builds both picker lists. If no record is found,
     * every field stays empty and the lists are never created.
     */
    private void setData()
    {
        appointmentInfoDto = dpsFunctionFlow.getSalesDTODetail(leadID);
        Log.e("APPOINTMENT DTO", "appointmentInfoDto" + appointmentInfoDto);

        if (appointmentInfoDto != null)
        {

            // checkString with a default of "" turns absent values into empty strings, so the
            // later equals("") tests and the address formatting work on plain text.
            strAddress1 = CommonFunction.checkString(appointmentInfoDto.getServicesAddress1(), "");
            strAddress2 = CommonFunction.checkString(appointmentInfoDto.getServiceAddress2(), "");
            strCity = CommonFunction.checkString(appointmentInfoDto.getServiceCity(), "");
            strState = CommonFunction.checkString(appointmentInfoDto.getServiceState(), "");
            strZipCode = CommonFunction.checkString(appointmentInfoDto.getServiceZipcode(), "");
            strCountry = CommonFunction.checkString(appointmentInfoDto.getServiceCountry(), "");
            // This local shadows the str_address field, so the field is left unchanged here.
            String str_address = CommonFunction.getFormatedAddress_RemoveComma(strAddress1, strAddress2, strCity, strState, strZipCode);

            edtAddress.setText(str_address);

            edtDirections.setText(appointmentInfoDto.getServiceDirection());
            edtAddressNote.setText(CommonFunction.removenull(appointmentInfoDto.getServiceNotes()));
            edtGateCode.setText(CommonFunction.removenull(appointmentInfoDto.getServiceGateCode()));
            edtSchoolDistrict.setText(CommonFunction.removenull(appointmentInfoDto.getServiceSchoolDistrict()));
            edtMapCode.setText(appointmentInfoDto.getServiceMapCode());
            edtCounty.setText(CommonFunction.checkString(appointmentInfoDto.getServiceCounty(), ""));

            ///TAX CODE
            try
            {
                // The tax table rows come back as a JSONArray. Gson maps them to TaxMasterDTO
                // through a TypeToken, because a generic List type cannot be passed as a plain
                // class.
                JSONArray jsonArray = dpsFunctionFlow.getAllTableData("TABLE_TAXMASTER");
                Gson gson = new Gson();
                final Type founderSetType = new TypeToken<List<TaxMasterDTO>>()
                {
                }.getType();
                taxDtoArrayList = gson.fromJson(jsonArray.toString(), founderSetType);
                // The placeholder pair is added first, which shifts every real entry to index i+1
                // in both lists and keeps the two lists aligned.
                taxNameList = new ArrayList<>();
                taxNameList.add("--Select--");

                taxSysNameList = new ArrayList<>();
                taxSysNameList.add(new String());

                for (int i = 0; i < taxDtoArrayList.size(); i++)
                {
                    taxNameList.add(taxDtoArrayList.get(i).getName());
                    taxSysNameList.add(taxDtoArrayList.get(i).getSysName());
                }

                // Converts the stored sys name to its display name by looking up its position in
                // the sys-name list. A sys name missing from the table makes get(-1) throw, and
                // the empty catch then leaves the field as it was.
                if (!CommonFunction.checkString(appointmentInfoDto.getTaxSysName(),"").equals(""))
                {
                    edtTaxCode.setText(taxNameList.get(taxSysNameList.indexOf(appointmentInfoDto.getTaxSysName())));
                }
                else
                {
                    edtTaxCode.setText("");
                }
            }
            catch (Exception e)
            {
            }

            ////PROPERTY TYPE
            try
            {
                // Same parse as the tax table, this time into PropertyTypeDTO.
                JSONArray jsonArray = dpsFunctionFlow.getAllTableData("TABLE_Propertytype");
                Gson gson = new Gson();
                final Type founderSetType = new TypeToken<List<PropertyTypeDTO>>()
                {
                }.getType();
                propertytypeDtoArrayList = gson.fromJson(jsonArray.toString(), founderSetType);
                propertynamelist = new ArrayList<>();
                propertySysnamelist = new ArrayList<>();

                propertynamelist.add("Property Type");
                propertySysnamelist.add(new String());
                for (int i = 0; i < propertytypeDtoArrayList.size(); i++)
                {
                    if (propertytypeDtoArrayList.get(i).getIsActive().equalsIgnoreCase("true"))
                    {
                        propertynamelist.add(propertytypeDtoArrayList.get(i).getName());
                        propertySysnamelist.add(propertytypeDtoArrayList.get(i).getSysName());
                    }
                }

                if (!CommonFunction.checkString(appointmentInfoDto.getServiceAddressPropertyTypeSysName(), "").equals(""))
                {
                    edtPropertyType.setText(propertynamelist.get(propertySysnamelist.indexOf(appointmentInfoDto.getServiceAddressPropertyTypeSysName())));
                }
                else
                {
                    edtPropertyType.setText("");
                }

            }
            catch (Exception e)
            {
            }

        }


    }


    /**
     * A single dispatcher for every clickable view registered in initialize.
     */
    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            // Clears the address text, its parsed parts and both source flags. A save right after
            // this fails validation, because the address field is empty.
            case R.id.AddressClose:

                str_address = "";
                isAddressFromGoogleAPI = false;
                isAddressFromAddDialog=false;
                edtAddress.setText("");
                strAddress1 = "";
                strAddress2 = "";
                strCity = "";
                strState = "";
                strStateId = "";
                strZipCode = "";
                strCountry = "";

                break;

            case R.id.btnAddAddress:
                AddAddress_DialogAlert();
                break;

            case R.id.btnSave:

                // Records whose status is Complete or whose stage is Won skip validation and tax
                // checks entirely and are saved as they are.
                if (!appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") &&
                        !appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won"))
                {
                    if (isValidate())
                    {

                        // Online saves can refresh the tax value from the server. Offline saves
                        // never make a request.
                        if (CommonFunction.haveInternet(mcontext))
                        {
                            // When the TAXCODEREQUIRED preference is true, an empty or
                            // "--Select--" tax code blocks the save and shows the requirement
                            // alert.
                            if (PreferenceConnector.readBoolean(mcontext, "TAXCODEREQUIRED", false))
                            {
                                String strtaxname = edtTaxCode.getText().toString();

                                if (!edtTaxCode.getText().toString().equalsIgnoreCase("") && !edtTaxCode.getText().toString().equalsIgnoreCase("--Select--"))
                                {
                                    // Maps the shown tax name to its sys name and compares it with
                                    // the one on record. If it differs, the new tax value is
                                    // fetched and the save runs only in the request's success
                                    // callback; if it is the same, the save runs at once.
                                    if (!taxSysNameList.get(taxNameList.indexOf(edtTaxCode.getText().toString())).equals(appointmentInfoDto.getTaxSysName()))
                                    {
                                        Log.e("inside ", " if request Sales Tax ERROR...");
                                        getNewTaxPercentageValue();
                                    }
                                    else
                                    {
                                        is_updated = updateValueInDatabase();
                                        gotoNextSecond();
                                    }
                                }
                                else
                                {
                                    String TXCODEREQUIRED = getString(R.string.TaxCodeRequirement);
                                    CommonFunction.AlertBox(TXCODEREQUIRED, mcontext);
                                }
                            }
                            else
                            {
                                String strtaxname = edtTaxCode.getText().toString();

                                // With no tax code required, an empty or placeholder choice still
                                // saves. updateValueInDatabase then stores an empty tax sys name,
                                // because "" is not in taxNameList and "--Select--" maps to the
                                // empty string at index 0.
                                if (!edtTaxCode.getText().toString().equalsIgnoreCase("") && !edtTaxCode.getText().toString().equalsIgnoreCase("--Select--"))
                                {
                                    if (!taxSysNameList.get(taxNameList.indexOf(edtTaxCode.getText().toString())).equals(appointmentInfoDto.getTaxSysName()))
                                    {
                                        Log.e("inside ", " if request Sales Tax ERROR...");
                                        getNewTaxPercentageValue();
                                    }
                                    else
                                    {
                                        is_updated = updateValueInDatabase();
                                        gotoNextSecond();
                                    }
                                }
                                else
                                {
                                    is_updated =  updateValueInDatabase();
                                    gotoNextSecond();
                                }
                            }
                        }
                        else
                        {
                            // Offline there is no tax lookup. The offline picker restores the
                            // stored tax code whenever another one is chosen, so the value saved
                            // here is the one already on record.
                            if (PreferenceConnector.readBoolean(mcontext, "TAXCODEREQUIRED", false))
                            {
                                String strtaxname = edtTaxCode.getText().toString();

                                if (!edtTaxCode.getText().toString().equalsIgnoreCase("") && !edtTaxCode.getText().toString().equalsIgnoreCase("--Select--"))
                                {
                                    is_updated =  updateValueInDatabase();
                                    gotoNextSecond();
                                }
                                else
                                {
                                    String TXCODEREQUIRED = getString(R.string.TaxCodeRequirement);
                                    CommonFunction.AlertBox(TXCODEREQUIRED, mcontext);
                                }
                            }
                            else
                            {
                                is_updated = updateValueInDatabase();
                                gotoNextSecond();
                            }

                        }

                    }
                    else
                    {
                        // Turns the validation messages into an array for the Required Field
                        // dialog.
                        charSequenceItems = MandatoryList.toArray(new CharSequence[MandatoryList.size()]);
                        createMessageList(charSequenceItems, objectFocus);
                    }
                }
                else
                {
                    is_updated =  updateValueInDatabase();
                    gotoNextSecond();
                }

                break;
            case R.id.edtAddress:
                // The autocomplete screen requests id, name, address and coordinates; only the
                // address and, for the log, name and id are read in onActivityResult.
                List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS,
                        Place.Field.LAT_LNG);

                Intent intent = new Autocomplete.IntentBuilder(
                        AutocompleteActivityMode.FULLSCREEN, fields)
                        .build(Sales_Edit_Service_Address_Activity.this);
                startActivityForResult(intent, SERVICE_ADDRESS_AUTOCOMPLETE_REQUEST_CODE);
                break;
            case R.id.edtPropertyType:
                // Once setData has built the list, it holds at least the placeholder, so the size
                // check passes whenever the list exists.
                if (propertynamelist.size() > 0)
                {
                    showPropertyTypeListDialog();
                }
                break;

            case R.id.edtTaxCode:
                if (taxNameList.size() > 0)
                {
                    showTaxListDialog();
                }
                break;
        }
    }

    /**
     * Returns RESULT_OK with an empty intent and closes the screen. Every successful save path
     * ends here.
     */
    private void gotoNextSecond()
    {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Shows every tax entry, the "--Select--" placeholder included, as a row in a bottom sheet.
     * Done is hidden because tapping a row applies the choice and closes the sheet.
     */
    private void showTaxListDialog()
    {
        final Dialog perspectiveDialog = new BottomSheetDialog(mcontext);
        perspectiveDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View layout = View.inflate(mcontext, R.layout.sales_show_list_dialog_layout, null);
        perspectiveDialog.setContentView(layout);

        final LinearLayout layoutList = (LinearLayout) perspectiveDialog.findViewById(R.id.layoutList);
        final TextView txtCancel = (TextView) perspectiveDialog.findViewById(R.id.txtCancel);
        TextView txtDone = (TextView) perspectiveDialog.findViewById(R.id.txtDone);

        txtDone.setVisibility(View.GONE);

        txtCancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                perspectiveDialog.dismiss();
            }
        });

        for (int i = 0; i < taxNameList.size(); i++)
        {
            addTaxListToView(taxNameList.get(i), i, layoutList, taxNameList, perspectiveDialog);
        }

        perspectiveDialog.show();
        ((View) layout.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * Adds one tappable tax row. The row's index is stored as its tag so the click handler can
     * find the matching entry, and the divider is hidden on the last row.
     */
    private void addTaxListToView(String listview_item, final int index, LinearLayout layoutContainer, ArrayList<String> list, final Dialog dialog)
    {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.sales_list_item_view, null);
        Log.e("view added", "...." + listview_item);
        final TextView txtName = (TextView) view.findViewById(R.id.txtName);
        View dividerView = view.findViewById(R.id.dividerView);
        if (index == list.size() - 1)
            dividerView.setVisibility(View.GONE);
        else
            dividerView.setVisibility(View.VISIBLE);
        txtName.setText(listview_item);
        view.setTag(Integer.valueOf(index));
        view.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
                int tagVal = (Integer) v.getTag();

                // Online, any row is accepted, and the real check against the stored tax code
                // happens at save time.
                if(CommonFunction.haveInternet(mcontext))
                {
                    edtTaxCode.setText(taxNameList.get(tagVal).toString());
                }
                else
                {
                    // Offline: keep the saved tax code and warn if another one was picked
                    int selectedIndex = 0;
                    // Finds the stored tax code's position. With no stored code, selectedIndex
                    // stays 0 and the placeholder is shown. If the stored code is not in the list,
                    // indexOf gives -1, the field is left as it is, and the alert below always
                    // fires.
                    if (!CommonFunction.checkString(appointmentInfoDto.getTaxSysName(),"").equals("") && taxSysNameList.size()>0)
                    {
                        selectedIndex = taxSysNameList.indexOf(appointmentInfoDto.getTaxSysName());
                        if (selectedIndex >= 0)
                        {
                            edtTaxCode.setText(taxNameList.get(selectedIndex).toString());
                        }
                    }
                    else
                    {
                        edtTaxCode.setText(taxNameList.get(0).toString());

                    }

                    // For example, if the stored code is at index 2, tapping row 2 shows no alert,
                    // while tapping row 3 puts row 2's name back and shows the alert.
                    if(selectedIndex != tagVal)
                    {
                        CommonFunction.AlertBox("Please connect to Internet to change Tax Code under Service Address Section.",mcontext);
                    }
                }

            }
        });

        layoutContainer.addView(view);

    }


    //Property Type
    private void showPropertyTypeListDialog()
    {
        final Dialog perspectiveDialog = new BottomSheetDialog(mcontext);
        perspectiveDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View layout = View.inflate(mcontext, R.layout.sales_show_list_dialog_layout, null);
        perspectiveDialog.setContentView(layout);

        final LinearLayout layoutList = (LinearLayout) perspectiveDialog.findViewById(R.id.layoutList);
        final TextView txtCancel = (TextView) perspectiveDialog.findViewById(R.id.txtCancel);
        TextView txtDone = (TextView) perspectiveDialog.findViewById(R.id.txtDone);

        txtDone.setVisibility(View.GONE);

        txtCancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                perspectiveDialog.dismiss();
            }
        });

        for (int i = 0; i < propertynamelist.size(); i++)
        {
            addPropertyTypeListToView(propertynamelist.get(i), i, layoutList, propertynamelist, perspectiveDialog);
        }
        perspectiveDialog.show();
        ((View) layout.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * Builds a property type row the same way as addTaxListToView, with its index as the tag and
     * no divider on the last row.
     */
    private void addPropertyTypeListToView(String listview_item, final int index, LinearLayout layoutContainer, ArrayList<String> list, final Dialog dialog)
    {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.sales_list_item_view, null);
        Log.e("view added", "...." + listview_item);
        final TextView txtName = (TextView) view.findViewById(R.id.txtName);
        View dividerView = view.findViewById(R.id.dividerView);
        if (index == list.size() - 1)
            dividerView.setVisibility(View.GONE);
        else
            dividerView.setVisibility(View.VISIBLE);
        txtName.setText(listview_item);
        view.setTag(Integer.valueOf(index));
        view.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
                int tagVal = (Integer) v.getTag();

                // Online, the tapped property type is shown directly. Offline, the stored type is
                // put back and an alert is shown when a different row was tapped.
                if(CommonFunction.haveInternet(mcontext))
                {
                    edtPropertyType.setText(propertynamelist.get(tagVal));
                }
                else
                {
                    int selectedIndex =0;
                    if (!CommonFunction.checkString(appointmentInfoDto.getServiceAddressPropertyTypeSysName(),"").equals("") && propertySysnamelist.size()>0)
                    {
                        selectedIndex = propertySysnamelist.indexOf(appointmentInfoDto.getServiceAddressPropertyTypeSysName());
                        edtPropertyType.setText(propertynamelist.get(selectedIndex));
                    }
                    else
                    {
                        edtPropertyType.setText(propertynamelist.get(0));

                    }

                    if(selectedIndex !=tagVal)
                    {
                        CommonFunction.AlertBox("Please connect to Internet for Property Type",mcontext);
                    }
                }

            }
        });

        layoutContainer.addView(view);

    }


    //
    //////ADD ADDRESS DIALOG
    //
    private void AddAddress_DialogAlert()
    {
        final Dialog addAddressDialog = new Dialog(mcontext);
        addAddressDialog.setCancelable(false);
        addAddressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        addAddressDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        addAddressDialog.setContentView(R.layout.d2d_add_address_dialog);
        final TextInputEditText ZipCode_edtxt = (TextInputEditText) addAddressDialog.findViewById(R.id
                .ZipCode_edtxt);
        final TextInputEditText AddressLine1_edtxt = (TextInputEditText) addAddressDialog.findViewById(R.id
                .AddressLine1_edtxt);


        final TextInputEditText AddressLine2_edtxt = (TextInputEditText) addAddressDialog.findViewById(R.id
                .AddressLine2_edtxt);


        final TextInputEditText City_edtxt = (TextInputEditText) addAddressDialog.findViewById(R.id
                .City_edtxt);

        final Spinner State_spn = (Spinner) addAddressDialog.findViewById(R.id
                .State_spn);
        State_spn.setAdapter(StateHelper.getStateAdapter(this));

        ImageView cancelImageview = (ImageView) addAddressDialog.findViewById(R.id.imgClose);
        cancelImageview.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                addAddressDialog.dismiss();
            }
        });
        Button Add_btn = (Button) addAddressDialog.findViewById(R.id.Add_btn);
        Add_btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Index 0 holds the validity flag and index 1 holds the list of messages; both are
                // read back below through casts.
                final List<Object> arrayList = new ArrayList<Object>();

                ArrayList<String> msgList = new ArrayList<>();
                boolean isvalid = true;
                String AddressLine1_str = AddressLine1_edtxt.getText().toString().trim();
                if (AddressLine1_str.equals(""))
                {
                    msgList.add("Please Enter Address Line1.");
                    isvalid = false;

                }

                String AddressLine2_str = AddressLine2_edtxt.getText().toString().trim();

                String City_str = City_edtxt.getText().toString().trim();
                if (City_str.equals(""))
                {
                    msgList.add("Please Enter City.");
                    isvalid = false;
                }

                if (State_spn.getSelectedItemPosition() == 0)
                {
                    msgList.add("Please Select State.");
                    isvalid = false;
                }

                String ZipCode_str = ZipCode_edtxt.getText().toString().trim();

                if (ZipCode_str.equals(""))
                {
                    msgList.add("Please Enter Zip code.");
                    isvalid = false;
                }
                arrayList.add(isvalid);
                arrayList.add(msgList);

                if ((Boolean) arrayList.get(0))
                {
                    String strAddress = "";

                    if (!(CommonFunction.checkString(AddressLine1_str, "")).equals(""))
                    {
                        strAddress = AddressLine1_str + ", ";
                    }

                    if (!(CommonFunction.checkString(AddressLine2_str, "")).equals(""))
                    {
                        strAddress = strAddress + AddressLine2_str + ", ";
                    }


                    if (!(CommonFunction.checkString(City_str, "")).equals(""))
                    {
                        strAddress = strAddress + City_str + ", ";
                    }


                    // The state is always appended, since validation has already rejected position
                    // 0.
                    strAddress = strAddress + State_spn.getSelectedItem().toString() + ", ";
                    if (!(CommonFunction.checkString(ZipCode_str, "")).equals(""))
                    {
                        strAddress = strAddress + ZipCode_str;
                    }
                    edtAddress.setText(strAddress);
                    // Marks the text as manual, so the state and zip are read as separate comma
                    // parts instead of being split from one part.
                    isAddressFromAddDialog = true;
                    isAddressFromGoogleAPI=false;
                    str_address = "";
                    addAddressDialog.dismiss();
                }
                else
                {
                    ArrayList<String> alist = (ArrayList) arrayList.get(1);
                    CharSequence[] items = alist.toArray(new CharSequence[alist.size()]);
                    CommonFunction.createMessageList(items, Sales_Edit_Service_Address_Activity.this);
                }


            }
        });


        addAddressDialog.show();
        // The size is set after show, so that the copied window attributes are the live ones and
        // the dialog fills the screen width.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = addAddressDialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

    }



    /**
     * Only a successful autocomplete result changes anything. A cancelled search leaves both the
     * field and the source flags as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == SERVICE_ADDRESS_AUTOCOMPLETE_REQUEST_CODE && resultCode == RESULT_OK) {
            Place place = Autocomplete.getPlaceFromIntent(data);
            Log.e("===========", "Place: " + place.getName() + ", " + place.getId());
            // The place address is the full formatted text, and the Google flag makes the parsers
            // split its state part on whitespace to separate state and zip.
            edtAddress.setText(place.getAddress());
            isAddressFromAddDialog = false;
            isAddressFromGoogleAPI = true;

        }

    }

    /**
     * Shows a Required Field dialog listing each message. Tapping any item or OK only closes the
     * dialog.
     */
    private final Dialog createMessageList(CharSequence[] items, final EditText editText)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
        builder.setTitle("Required Field");


        builder.setItems(charSequenceItems, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialogInterface, int i)
            {
            }
        });
        return builder.show();
    }


    /**
     * Accepts only addresses that split into four or five comma-separated parts with address 1,
     * city, state and a five-character zip. Failures are collected in MandatoryList instead of
     * stopping at the first one.
     */
    private boolean isValidate()
    {
        isValidate = true;

        MandatoryList.clear();


        String str_address = edtAddress.getText().toString().trim();
        if (str_address.equals(""))
        {
            MandatoryList.add("Please enter valid address.\n\nAddress Format (address 1, city, state, zipcode).");

            isValidate = false;
        }
        else
        {
            // The pattern takes the whitespace around each comma along with it, so "10 Oak Ave ,
            // Springfield" splits cleanly into "10 Oak Ave" and "Springfield".
            List<String> myList = Arrays.asList(str_address.split("\\s*,\\s*"));

            String strMainAddress1 = "";
            String strMainAddress2 = "";
            String strMainCity = "";
            String strMainState = "";
            String strMainZipCode = "";

            // Five parts are read as address 1, address 2, city, state and zip, or with Google
            // text as address 1, address 2, city, "state zip" and a trailing part that is ignored.
            if (myList.size() == 5)
            {
                //Address1,Address2,City,State,ZipCode

                strMainAddress1 = CommonFunction.checkString(myList.get(0), "");
                strMainAddress2 = CommonFunction.checkString(myList.get(1), "");
                strMainCity = CommonFunction.checkString(myList.get(2), "");
                if(isAddressFromGoogleAPI)
                {
                    // With Google text, "10 Oak Ave, Apt 4, Springfield, IL 62701, USA" gives part
                    // 3 "IL 62701", which splits into state "IL" and zip "62701". If there is no
                    // zip token, get(1) throws, the catch keeps the zip empty, and the zip checks
                    // below fail.
                    List<String> stsplit = Arrays.asList(myList.get(3).split("\\s+"));
                    strMainState = CommonFunction.checkString(stsplit.get(0), "");
                    try
                    {
                        strMainZipCode = CommonFunction.checkString(stsplit.get(1), "");
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                else
                {
                    strMainState = CommonFunction.checkString(myList.get(3), "");
                    strMainZipCode = CommonFunction.checkString(myList.get(4), "");
                }

            }
            else if (myList.size() == 4)
            {
                //Address1,City,State,ZipCode

                strMainAddress1 = CommonFunction.checkString(myList.get(0), "");
                strMainCity = CommonFunction.checkString(myList.get(1), "");
                if(isAddressFromGoogleAPI)
                {
                    List<String> stsplit = Arrays.asList(myList.get(2).split("\\s+"));
                    strMainState = CommonFunction.checkString(stsplit.get(0), "");
                    try
                    {
                        strMainZipCode = CommonFunction.checkString(stsplit.get(1), "");
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                else
                {
                    strMainState = CommonFunction.checkString(myList.get(2), "");
                    strMainZipCode = CommonFunction.checkString(myList.get(3), "");
                }
            }

            if (myList.size() == 4 || myList.size() == 5)
            {

                if (strMainAddress1.equals(""))
                {
                    MandatoryList.add("Please enter address 1.");
                    isValidate = false;
                }
                if (strMainCity.equals(""))
                {
                    MandatoryList.add("Please enter valid city.");
                    isValidate = false;
                }

                if (strMainState.equals(""))
                {
                    MandatoryList.add("Please enter valid state name.");
                    isValidate = false;
                }



                if (strMainZipCode.equals(""))
                {
                    MandatoryList.add("Please enter zipCode.");
                    isValidate = false;
                }

                // Runs even when the zip is empty, so an empty zip adds both zip messages. A zip
                // such as "62701-1234" fails here because of its length.
                if (strMainZipCode.length() != 5)
                {
                    MandatoryList.add("Please enter valid zipCode.");
                    isValidate = false;
                }

            }
            else
            {
                MandatoryList.add("Please enter valid address.\n\nAddress Format (address 1, city, state, zipcode).");
                isValidate = false;
            }
        }


        return isValidate;
    }

    /**
     * Copies the form into the stored record and writes it through addSalesAutoGeneralInfo,
     * returning the int the database call gives back. It returns 0 if building the JSON object
     * throws.
     */
    private int updateValueInDatabase()
    {

        int localDbId = 0;

        // Re-parses the address only when the text came from autocomplete or the dialog, using the
        // same split rules as isValidate. Otherwise the parts loaded in setData are saved
        // unchanged.
        if (isAddressFromGoogleAPI || isAddressFromAddDialog)
        {
            try
            {
                List<String> myList = Arrays.asList(edtAddress.getText().toString().trim().split("\\s*,\\s*"));

                if (!edtAddress.getText().toString().trim().equals(""))
                {

                    if (myList.size() == 5)
                    {
                        //Address1,Address2,City,State,ZipCode

                        strAddress1 = CommonFunction.checkString(myList.get(0), "");
                        strAddress2 = CommonFunction.checkString(myList.get(1), "");
                        strCity = CommonFunction.checkString(myList.get(2), "");
                        if(isAddressFromGoogleAPI)
                        {
                            List<String> stsplit = Arrays.asList(myList.get(3).split("\\s+"));
                            strState = CommonFunction.checkString(stsplit.get(0), "");
                            try
                            {
                                strZipCode = CommonFunction.checkString(stsplit.get(1), "");
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                        else
                        {
                            strState = CommonFunction.checkString(myList.get(3), "");
                            strZipCode = CommonFunction.checkString(myList.get(4), "");
                        }
                    }
                    else if (myList.size() == 4)
                    {
                        //Address1,City,State,ZipCode

                        strAddress1 = CommonFunction.checkString(myList.get(0), "");
                        strCity = CommonFunction.checkString(myList.get(1), "");
                        if(isAddressFromGoogleAPI)
                        {
                            List<String> stsplit = Arrays.asList(myList.get(2).split("\\s+"));
                            strState = CommonFunction.checkString(stsplit.get(0), "");
                            try
                            {
                                strZipCode = CommonFunction.checkString(stsplit.get(1), "");
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                        else
                        {
                            strState = CommonFunction.checkString(myList.get(2), "");
                            strZipCode = CommonFunction.checkString(myList.get(3), "");
                        }
                    }

                    // A newly parsed address always gets this country, which is stored below in
                    // its one-word form.
                    strCountry = "United States";
                }


            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        try
        {
            String strPropertyType = "";
            if (!CommonFunction.checkString(edtPropertyType.getText().toString(), "").equals(""))
            {
                try
                {
                    strPropertyType = edtPropertyType.getText().toString();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            // Defaults to 0, the placeholder, so an empty property type saves an empty sys name.
            int PropertySysNameindex = 0;
            if (!CommonFunction.checkString(strPropertyType, "").equals(""))
            {
                PropertySysNameindex = propertynamelist.indexOf(strPropertyType);
            }

            // Version name, build date string, device model and SDK level are stamped onto every
            // saved record.
            PackageInfo pinfo = null;
            try
            {
                pinfo = mcontext.getPackageManager().getPackageInfo(mcontext.getPackageName(), 0);
            }
            catch (PackageManager.NameNotFoundException e)
            {
                e.printStackTrace();
            }
            String versionName = pinfo.versionName;
            int versionNumber = pinfo.versionCode;
            String versionDate = mcontext.getResources().getString(R.string.version_date);
            int deviceversion = Build.VERSION.SDK_INT;

            // "--Select--" maps to index 0 and saves an empty sys name, and text not in the list
            // also saves an empty sys name.
            if (taxNameList.contains(edtTaxCode.getText().toString()))
            {
                appointmentInfoDto.setTaxSysName(taxSysNameList.get(taxNameList.indexOf(edtTaxCode.getText().toString())));
            } else
            {
                appointmentInfoDto.setTaxSysName("");
            }

            appointmentInfoDto.setServiceCounty(edtCounty.getText().toString());
            appointmentInfoDto.setServiceSchoolDistrict(edtSchoolDistrict.getText().toString());
            appointmentInfoDto.setServiceDirection(edtDirections.getText().toString());
            appointmentInfoDto.setServiceNotes(edtAddressNote.getText().toString());
            appointmentInfoDto.setServiceGateCode(edtGateCode.getText().toString());

            appointmentInfoDto.setVersionDate(versionDate);
            appointmentInfoDto.setVersionNumber(versionName);
            appointmentInfoDto.setDeviceName(Build.MODEL);
            appointmentInfoDto.setDeviceVersion(deviceversion + "");

            // A missing tax value is stored as "0.00", so the record never holds an empty tax.
            if (CommonFunction.checkString(appointmentInfoDto.getTax(), "").equals(""))
            {
                appointmentInfoDto.setTax("0.00");
            }
            Log.e("", "SALES_TAX..." + appointmentInfoDto.getTax());
            appointmentInfoDto.setTax(appointmentInfoDto.getTax());

            appointmentInfoDto.setServiceAddressPropertyTypeSysName(propertySysnamelist.get(PropertySysNameindex));
            appointmentInfoDto.setServicesAddress1(strAddress1);
            appointmentInfoDto.setServiceAddress2(strAddress2);
            appointmentInfoDto.setServiceCity(strCity);
            appointmentInfoDto.setServiceZipcode(strZipCode);
            appointmentInfoDto.setServiceMapCode(edtMapCode.getText().toString());
            appointmentInfoDto.setServiceCountry(strCountry);
            // The stored country value is "UnitedStates", written without a space, whenever the
            // address was parsed as "United States".
            if (strCountry.equals("United States"))
            {
                appointmentInfoDto.setServiceCountry("UnitedStates");
            }

            try
            {
                if (!CommonFunction.checkString(strState, "").equalsIgnoreCase(""))
                {
                    appointmentInfoDto.setServiceState(strState);
                }
                else
                {
                    appointmentInfoDto.setServiceState("");
                }

            }
            catch (Exception e)
            {
                appointmentInfoDto.setServiceState("");
                e.printStackTrace();
            }
            // Stamps who changed the record and when, in UTC, and marks it notSynced.
            appointmentInfoDto.setModifiedBy(createdBy);
            appointmentInfoDto.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
            appointmentInfoDto.setSyncedToServer("notSynced");

            // The whole record goes through Gson into a JSONObject, so every DTO field is written
            // back, not just the ones edited on this screen.
            localDbId = dpsFunctionFlow.addSalesAutoGeneralInfo(new JSONObject(gson.toJson(appointmentInfoDto)), leadID);
            Log.e("UPDATE..", "Long ...." + localDbId);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return localDbId;
    }

    /**
     * Asks the server for the tax belonging to the newly chosen tax code. Only a successful
     * response saves the record and closes the screen, so onClick returns before any save happens.
     */
    private void getNewTaxPercentageValue()
    {
        final AlertDialog progressDialog = new SpotsDialog(mcontext, "Please wait...");
        progressDialog.show();
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        String serviceName = Const.getTaxByTaxCode(mcontext);
        // The query carries the stored company key and the sys name that pairs with the tax name
        // shown in the field.
        String tempURL = Uri.parse(serviceName).buildUpon()
                .appendQueryParameter("companyKey", SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey"))
                .appendQueryParameter("taxSysName", taxSysNameList.get(taxNameList.indexOf(edtTaxCode.getText().toString())))
                .build().toString();

        StringRequest stringRequest = new StringRequest(tempURL, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String responseStr)
            {
                Log.e("---", "--->" + responseStr);
                if (progressDialog != null)
                {
                    progressDialog.dismiss();
                }
                // The raw response body becomes the record's tax value before the save, so the
                // stored tax matches the new code.
                appointmentInfoDto.setTax(responseStr);

                //update db
                updateValueInDatabase();
                gotoNextSecond();
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError volleyError)
            {
                // The error path dismisses the progress dialog and keeps the screen open so the
                // save can be tried again. updateValueInDatabase is not called here.
                if (progressDialog != null)
                {
                    progressDialog.dismiss();
                }

                CommonFunction.AlertBox("Unable to get Tax for the selected Tax Code. Please try again.", mcontext);
            }
        });
        requestQueue.add(stringRequest);

    }

}
