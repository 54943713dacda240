/*
 * Shows one quote as a read-only detail screen on a tablet: header fields, the first equipment
 * entry, its parts and labor rows, and a charge breakdown ending in a total. onCreate reads the
 * quote from the static AppConstants.quotehistoryDTO. It builds the parts and labor rows first,
 * because building them adds to totalpartamount and totallaboramount, and setData then folds those
 * sums into the subtotal. The location contact name is fetched from a web service with Volley; the
 * request is tagged with the activity so onDestroy can cancel it. Most fields that come out empty
 * or non-positive have their row layout set to GONE.
 */
package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.DPServiceMasters;
import com.info.dreampestservices.dto.DepartmentMasterDTO;
import com.info.dreampestservices.dto.LocationContactDTO;
import com.info.dreampestservices.dto.QuoteHistoryDTO;
import com.info.dreampestservices.utills.AppConstants;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.volley.AppController;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class Tab_QuoteDetailActivity extends AppCompatActivity{

    /**
     * The activity itself, kept as a context for inflating rows, for database helpers and for the
     * Volley callbacks.
     */
    private Activity mcontext;
    /**
     * Holds only the dialog from the latest Download_Location_Contact call; both Volley callbacks
     * and onDestroy dismiss it.
     */
    private AlertDialog progressDialog;
    /**
     * Set in onCreate from AppConstants. When it is null, setData and the part and labor loaders
     * leave every view as the layout defines it.
     */
    private QuoteHistoryDTO quotehistoryDTO=null;
    private Toolbar toolbar;
    private Gson gson;
    /**
     * Local database helper, used for department, service and category lookups.
     */
    private DpsFunctionFlow dpsFunctionFlow ;

    private TextView AccountNo,Department,QuoteNO,Service,JobType,ServiceAddress,LocationContact,Mechanic,CustomerPONO,QuoteDescription;
    private TextView Category_txt,Equipment_txt,EquipmetName_txt,Manufacturer_txt,Area_txt,SerialNo_txt;
    private TextView ModelNo_txt,InstallationDate_txt,WarrantyExpirationDate_txt,EquipmentDescription;
    /**
     * Containers that get one inflated row per part or labor entry.
     */
    private LinearLayout PartsRootLout,LaborRootLout;
    private ImageView Technician_sign;
    private TextView DiagnosticCharge,DiagnosticChargeAmount,TripCharge,TripChargeAmount,MileageCharge,Miles,MileageAmount;
    private TextView MiscChargeAmount,TaxAmount,TotalAmount,TripQty,SubTotalAmount,PartLaborTotal;

    /**
     * Row containers hidden as a unit when all the values they hold are empty.
     */
    private LinearLayout account_loc_contact_lout,quote_customerpo_no_lout,service_jobtype_lout,dept_mechanic_lout,service_address_lout,quote_desc_lout,category_equipment_lout,name_manufacturer_lout;
    private LinearLayout equipment_description_lout,area_serial_lout,model_installationdate_lout,warranty_expirationdate_lout;
    private LinearLayout DiagnosticCharge_NameAmount_lout,TripChargeAmount_lout,MileageChargeAmount_lout,MiscChargeAmt_lout,SubTotal_lout,TaxAmt_lout;
    private LinearLayout TotalAmt_lout,laborlabel_lout,partslabel_lout,partslaborTotal_lout;

    /**
     * Public static, so each load replaces the list for the whole class. It points at the quote's
     * own part list rather than a copy.
     */
    public static List<QuoteHistoryDTO.QuoteEquipmentPartDcs> partdtoList;
    public static List<QuoteHistoryDTO.QuoteEquipmentLaborDcs> labordtoList;

    /**
     * Running sums, starting at 0. addPartToView and addLaborToView add to them, and setData reads
     * them, so they must be filled before setData runs.
     */
    private double totalpartamount=0.0,totallaboramount=0.0;

    /**
     * Sets up the screen in a fixed order: views, then the parts and labor rows that fill the
     * totals, then setData, which reads those totals.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs TopExceptionHandler as the default handler for uncaught exceptions on every
        // thread, not only this screen's.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(Tab_QuoteDetailActivity.this));
        setContentView(R.layout.tab_quote_detail_activity);

        mcontext = Tab_QuoteDetailActivity.this;
        gson = new Gson();
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The title is set outside the toolbar check, so a support action bar must exist here.
        getSupportActionBar().setTitle(getResources().getString(R.string.quote_detail));

        // The quote is passed through a static field instead of the intent extras, so it must be
        // set before this activity starts.
        quotehistoryDTO = AppConstants.quotehistoryDTO;

        initializeView();

        // parts and labor must be loaded first, setData uses their totals
        if(quotehistoryDTO!=null){

            loadPartsList();
            loadLaborList();
        }

        // Runs even with a null quote; setData then does nothing and the layout defaults remain.
        setData();

        // Hides the combined parts-and-labor row only when both sums are zero or negative. For
        // example, parts 0 and labor 25 keeps it visible.
        if(totalpartamount<=0.0&&totallaboramount<=0.0){
            partslaborTotal_lout.setVisibility(View.GONE);
        }

    }

    /**
     * Binds every view field to its layout id. It must run before any method that sets text or
     * visibility.
     */
    private void initializeView() {

        AccountNo = (TextView)findViewById(R.id.AccountNo);
        Department = (TextView)findViewById(R.id.Department);
        QuoteNO = (TextView)findViewById(R.id.QuoteNO);
        Service = (TextView)findViewById(R.id.Service);
        JobType = (TextView)findViewById(R.id.JobType);
        ServiceAddress = (TextView)findViewById(R.id.ServiceAddress);
        LocationContact = (TextView)findViewById(R.id.LocationContact);
        Mechanic = (TextView)findViewById(R.id.Mechanic);
        CustomerPONO = (TextView)findViewById(R.id.CustomerPONO);
        QuoteDescription = (TextView)findViewById(R.id.QuoteDescription);
        Category_txt = (TextView)findViewById(R.id.Category_txt);
        Equipment_txt = (TextView)findViewById(R.id.Equipment_txt);
        EquipmetName_txt = (TextView)findViewById(R.id.EquipmetName_txt);
        Manufacturer_txt = (TextView)findViewById(R.id.Manufacturer_txt);
        Area_txt = (TextView)findViewById(R.id.Area_txt);
        SerialNo_txt = (TextView)findViewById(R.id.SerialNo_txt);
        ModelNo_txt = (TextView)findViewById(R.id.ModelNo_txt);
        InstallationDate_txt = (TextView)findViewById(R.id.InstallationDate_txt);
        WarrantyExpirationDate_txt = (TextView)findViewById(R.id.WarrantyExpirationDate_txt);
        EquipmentDescription = (TextView)findViewById(R.id.EquipmentDescription);
        PartsRootLout = (LinearLayout)findViewById(R.id.PartsRootLout);
        LaborRootLout = (LinearLayout)findViewById(R.id.LaborRootLout);

        // Row wrappers. Hiding one of these removes a label and its value together.
        account_loc_contact_lout =(LinearLayout)findViewById(R.id.account_loc_contact_lout);
        quote_customerpo_no_lout =(LinearLayout)findViewById(R.id.quote_customerpo_no_lout);
        service_jobtype_lout =(LinearLayout)findViewById(R.id.service_jobtype_lout);
        dept_mechanic_lout =(LinearLayout)findViewById(R.id.dept_mechanic_lout);
        service_address_lout =(LinearLayout)findViewById(R.id.service_address_lout);
        quote_desc_lout =(LinearLayout)findViewById(R.id.quote_desc_lout);
        category_equipment_lout =(LinearLayout)findViewById(R.id.category_equipment_lout);
        name_manufacturer_lout =(LinearLayout)findViewById(R.id.name_manufacturer_lout);
        area_serial_lout =(LinearLayout)findViewById(R.id.area_serial_lout);
        model_installationdate_lout =(LinearLayout)findViewById(R.id.model_installationdate_lout);
        warranty_expirationdate_lout =(LinearLayout)findViewById(R.id.warranty_expirationdate_lout);
        equipment_description_lout =(LinearLayout)findViewById(R.id.equipment_description_lout);



        Technician_sign=(ImageView)findViewById(R.id.Technician_sign);
        DiagnosticCharge=(TextView)findViewById(R.id.DiagnosticCharge);
        DiagnosticChargeAmount=(TextView)findViewById(R.id.DiagnosticChargeAmount);
        TripCharge=(TextView)findViewById(R.id.TripCharge);
        TripChargeAmount=(TextView)findViewById(R.id.TripChargeAmount);
        MileageCharge=(TextView)findViewById(R.id.MileageCharge);
        Miles=(TextView)findViewById(R.id.Miles);
        MileageAmount=(TextView)findViewById(R.id.MileageAmount);
        MiscChargeAmount=(TextView)findViewById(R.id.MiscChargeAmount);
        TaxAmount=(TextView)findViewById(R.id.TaxAmount);
        TotalAmount=(TextView)findViewById(R.id.TotalAmount);
        TripQty=(TextView)findViewById(R.id.TripQty);
        SubTotalAmount=(TextView)findViewById(R.id.SubTotalAmount);
        PartLaborTotal=(TextView)findViewById(R.id.PartLaborTotal);

        // Wrappers for the charge lines, hidden by setData when an amount is zero or below.
        DiagnosticCharge_NameAmount_lout =(LinearLayout)findViewById(R.id.DiagnosticCharge_NameAmount_lout);
        TripChargeAmount_lout =(LinearLayout)findViewById(R.id.TripChargeAmount_lout);
        MileageChargeAmount_lout =(LinearLayout)findViewById(R.id.MileageChargeAmount_lout);
        MiscChargeAmt_lout =(LinearLayout)findViewById(R.id.MiscChargeAmt_lout);
        SubTotal_lout =(LinearLayout)findViewById(R.id.SubTotal_lout);
        TaxAmt_lout =(LinearLayout)findViewById(R.id.TaxAmt_lout);
        TotalAmt_lout =(LinearLayout)findViewById(R.id.TotalAmt_lout);
        laborlabel_lout =(LinearLayout)findViewById(R.id.laborlabel_lout);
        partslabel_lout =(LinearLayout)findViewById(R.id.partslabel_lout);
        partslaborTotal_lout =(LinearLayout)findViewById(R.id.partslaborTotal_lout);

    }

    /**
     * Fills the header, the equipment and the charges from the quote. The location contact is
     * filled later, when its web request answers. Each row hides only when all of its values are
     * empty, and each charge line hides when its amount is zero or below.
     */
    private void setData() {


        // Every step below needs the quote, so a null quote leaves the whole screen at its layout
        // defaults.
        if(quotehistoryDTO!=null){
            String account_no = CommonFunction.checkString(quotehistoryDTO.getAccountNo(),"");
            AccountNo.setText(account_no);

            // Loads the departments of the Mechanical type from the local table and then resolves
            // the quote's department id to a name.
            JSONArray departmentlist = dpsFunctionFlow.getAllDepartmentsByDepartmentType("tbl_Lead_Departmentmaster",ParameterUtill.Mechanical);
            Gson gson = new Gson();
            List<DepartmentMasterDTO> mechanicDeptList= gson.fromJson(departmentlist.toString(), new TypeToken<List<DepartmentMasterDTO>>() {}.getType());
            // Sorts the list by name, ignoring case, with null names treated as empty. The lookup
            // below takes the first id match in this order.
            Collections.sort(mechanicDeptList, new Comparator<DepartmentMasterDTO>() {
                @Override
                public int compare(DepartmentMasterDTO lhs, DepartmentMasterDTO rhs) {
                    return CommonFunction.checkString(lhs.getName(),"").compareToIgnoreCase(CommonFunction.checkString(rhs.getName(),""));
                }
            });

            // dept_name stays empty when no department id matches. Together with an empty employee
            // name, that hides the department and mechanic row.
            String dept_id = "";String dept_name = "";
            try {
                // The id comparison uses exact string equality after nulls become "". So a quote
                // with no department id matches a department whose id is also missing.
                if (mechanicDeptList.size() > 0) {
                    for (int i = 0; i < mechanicDeptList.size(); i++) {

                        dept_id = CommonFunction.checkString(mechanicDeptList.get(i).getDepartmentMasterId(),"");

                        if (CommonFunction.checkString(quotehistoryDTO.getDepartmentId(),"") .equals(dept_id)) {
                            dept_name = CommonFunction.checkString(mechanicDeptList.get(i).getName(),"");
                            break;
                        }
                    }
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }

            String quoteno = CommonFunction.checkString(quotehistoryDTO.getQuoteNo(),"");
            String customerpono = CommonFunction.checkString(quotehistoryDTO.getCustomerPONumber(),"");
            QuoteNO.setText(quoteno);
            CustomerPONO.setText(customerpono);

            // Hides the row only when both the quote number and the PO number are empty. If just
            // one of them has a value, the other shows blank.
            if(quoteno.equals("")&&customerpono.equals("")){
                quote_customerpo_no_lout.setVisibility(View.GONE);
            }

            String serviceaddrename = CommonFunction.checkString(quotehistoryDTO.getServiceAddressName(),"");
            ServiceAddress.setText(serviceaddrename);

            if(serviceaddrename.equals("")){
                service_address_lout.setVisibility(View.GONE);
            }

            String emp_name = CommonFunction.checkString(quotehistoryDTO.getEmployeeName(),"");
            Mechanic.setText(emp_name);
            Department.setText(dept_name);

            if(emp_name.equals("")&&dept_name.equals("")){
                dept_mechanic_lout.setVisibility(View.GONE);
            }

            // The account and contact row is hidden only from the response handler. With no
            // address id there is no request, so that row stays visible even when the account
            // number is empty.
            String addressId = CommonFunction.checkString(quotehistoryDTO.getServiceAddressId(),"");
            if(!addressId.equals("")){
                Download_Location_Contact(addressId,account_no);
            }

            // Only the exact value NewConstruction shows as New Construction. Any other value,
            // including null or empty, shows the repair label.
            if(CommonFunction.checkString(quotehistoryDTO.getJobType(),"").equals("NewConstruction")){
                JobType.setText("New Construction");
            }else {
                JobType.setText("Repair/Remodeling Restoration");
            }
            // The service name comes from the local lookup on the primary service id, and is set
            // without a null check.
            Service.setText(dpsFunctionFlow.getServicebyPrimaryServiceID(quotehistoryDTO.getPrimaryServiceId()));

            String quotedesc = CommonFunction.checkString(quotehistoryDTO.getQuoteDesc(),"");
            QuoteDescription.setText(quotedesc);

            if(quotedesc.equals("")){
                quote_desc_lout.setVisibility(View.GONE);
            }


            // Every equipment field reads entry 0. If the list is null or empty, the exception is
            // caught and all the equipment views and rows keep their layout defaults.
            try {
                List<QuoteHistoryDTO.QuoteEquipmentDcs> equipmentdcslist = quotehistoryDTO.getQuoteEquipmentDcs();

                String equiname = CommonFunction.checkString(equipmentdcslist.get(0).getEquipmentName(),"");
                Equipment_txt.setText(equiname);

                String equipcustname = CommonFunction.checkString(equipmentdcslist.get(0).getEquipmentCustomName(),"");
                String equipmanufacture = CommonFunction.checkString(equipmentdcslist.get(0).getManufacturer(),"");
                EquipmetName_txt.setText(equipcustname);
                Manufacturer_txt.setText(equipmanufacture);

                if(equipcustname.equals("")&&equipmanufacture.equals("")){
                    name_manufacturer_lout.setVisibility(View.GONE);
                }

                String area = CommonFunction.checkString(equipmentdcslist.get(0).getInstalledArea(),"");
                String serialno = CommonFunction.checkString(equipmentdcslist.get(0).getSerialNumber(),"");
                Area_txt.setText(area);
                SerialNo_txt.setText(serialno);

                if(area.equals("")&&serialno.equals("")){
                    area_serial_lout.setVisibility(View.GONE);
                }

                String modelno = CommonFunction.checkString(equipmentdcslist.get(0).getModelNumber(),"");
                String installatiodate = CommonFunction.checkString(equipmentdcslist.get(0).getInstallationDate(),"");
                ModelNo_txt.setText(modelno);
                // Both dates go through CommonFunction.getdateMMDDYYYY for display. The visibility
                // checks use the raw strings.
                InstallationDate_txt.setText(CommonFunction.getdateMMDDYYYY(installatiodate));

                // This row hides only when both the model number and the raw installation date are
                // empty.
                if(modelno.equals("")&&installatiodate.equals("")){
                    model_installationdate_lout.setVisibility(View.GONE);
                }

                String equipdesc = CommonFunction.checkString(equipmentdcslist.get(0).getEquipmentDesc(),"");
                EquipmentDescription.setText(equipdesc);

                if(equipdesc.equals("")){
                    equipment_description_lout.setVisibility(View.GONE);
                }

                String warrantyexpiredate = CommonFunction.checkString(equipmentdcslist.get(0).getWarrantyExpireDate(),"");
                WarrantyExpirationDate_txt.setText(CommonFunction.getdateMMDDYYYY(warrantyexpiredate));

                if(warrantyexpiredate.equals("")){
                    warranty_expirationdate_lout.setVisibility(View.GONE);
                }

                // Resolves the equipment's category sys name to a display name, using the category
                // master list from DpsFunctionFlow.
                String equipcategname = "";
                ArrayList<DPServiceMasters.InventoryCategoryMasterDTO> equipcategylist= DpsFunctionFlow.getInventoryCategoryMaster();
                for (int j = 0; j < equipcategylist.size(); j++) {
                    String categysysname = CommonFunction.checkString(equipcategylist.get(j).getSysName(),"");
                    String crmEquipcategysysname = CommonFunction.checkString(equipmentdcslist.get(0).getEquipmentCategorySysName(),"");
                    // Only active categories count, meaning IsActive is the string "true" in any
                    // case. The first match sets the text and ends the loop. Inactive matches are
                    // skipped, so equipcategname stays empty.
                    if (equipcategylist.get(j).getIsActive().equalsIgnoreCase("true")) {
                        if (crmEquipcategysysname.equals(categysysname)) {
                            equipcategname = CommonFunction.checkString(equipcategylist.get(j).getName(),"");
                            Category_txt.setText(equipcategname);
                            break;
                        }
                    }
                }
                // If getIsActive returns null, the exception is caught in the block below, and
                // this check does not run.
                if(equipcategname.equals("")&&equiname.equals("")){
                    category_equipment_lout.setVisibility(View.GONE);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }

            // The signature path is passed as a full URL to the image loader. An empty path is
            // passed through as "".
            String techsign = CommonFunction.checkString(quotehistoryDTO.getTechnicianSignaturePath(),"");
            CommonFunction.loadImages_fullurl(techsign,Technician_sign,mcontext);

            DiagnosticCharge.setText(CommonFunction.checkString(quotehistoryDTO.getDiagnosticChargeName(),""));
            TripCharge.setText(CommonFunction.checkString(quotehistoryDTO.getTripChargeName(),""));
            MileageCharge.setText(CommonFunction.checkString(quotehistoryDTO.getMileageChargeName(),""));
            // Miles and trip quantity show their raw strings, defaulting to "0". The misc charge
            // shows its raw string, defaulting to "0.00", and is not rounded like the other
            // amounts.
            Miles.setText(CommonFunction.checkString(quotehistoryDTO.getTotalMileage(),"0"));
            MiscChargeAmount.setText(CommonFunction.checkString(quotehistoryDTO.getMiscChargeAmt(),"0.00"));
            TripQty.setText(CommonFunction.checkString(quotehistoryDTO.getTripChargesQty(),"0"));

            // Double.parseDouble accepts only numeric text. Missing values become 0 through the
            // "0" defaults.
            double tripqty= Double.parseDouble(CommonFunction.checkString(quotehistoryDTO.getTripChargesQty(),"0"));
            double totalmile= Double.parseDouble(CommonFunction.checkString(quotehistoryDTO.getTotalMileage(),"0"));

            double diagntcamt= Double.parseDouble(CommonFunction.checkString(quotehistoryDTO.getDiagnosticChargeAmt(),"0"));
            double tripchamt= Double.parseDouble(CommonFunction.checkString(quotehistoryDTO.getTripChargeAmt(),"0"));
            double mileageamt= Double.parseDouble(CommonFunction.checkString(quotehistoryDTO.getMileageChargeAmt(),"0"));
            double miscamt= Double.parseDouble(CommonFunction.checkString(quotehistoryDTO.getMiscChargeAmt(),"0"));
            double taxamt= Double.parseDouble(CommonFunction.checkString(quotehistoryDTO.getTaxAmt(),"0"));

            DiagnosticChargeAmount.setText(CommonFunction.round_string(diagntcamt,2));
            // The trip and mileage lines show rate times quantity. For example, a trip charge of
            // 45 with quantity 2 shows 90.00, and a mileage rate of 0.5 over 30 miles shows 15.00.
            TripChargeAmount.setText(CommonFunction.round_string(tripchamt*tripqty,2));
            MileageAmount.setText(CommonFunction.round_string(mileageamt*totalmile,2));
            TaxAmount.setText(CommonFunction.round_string(taxamt,2));

            // The subtotal adds the parts and labor sums to every charge line. For example, parts
            // 49 plus labor 60 plus diagnostic 75 plus trip 90 plus mileage 15 plus misc 0 gives
            // 289.00.
            double subtotalamt = totalpartamount+totallaboramount+(diagntcamt)+(tripchamt*tripqty)+(mileageamt*totalmile)+(miscamt);
            // Tax is added after the subtotal. With tax 23.12, the total is 312.12.
            double totalamount=subtotalamt+taxamt;

            SubTotalAmount.setText(CommonFunction.round_string(subtotalamt,2));
            TotalAmount.setText(CommonFunction.round_string(totalamount,2));

            PartLaborTotal.setText(CommonFunction.round_string(totalpartamount+totallaboramount,2));

            // Each charge line hides when its amount is zero or negative, so negative values are
            // never shown.
            if(diagntcamt<=0){
                DiagnosticCharge_NameAmount_lout.setVisibility(View.GONE);
            }
            if((tripchamt*tripqty)<=0){
                TripChargeAmount_lout.setVisibility(View.GONE);
            }
            if((mileageamt*totalmile)<=0){
                MileageChargeAmount_lout.setVisibility(View.GONE);
            }
            if(miscamt<=0){
                MiscChargeAmt_lout.setVisibility(View.GONE);
            }
            if((subtotalamt)<=0){
                SubTotal_lout.setVisibility(View.GONE);
            }
            if(taxamt<=0){
                TaxAmt_lout.setVisibility(View.GONE);
            }
            if((totalamount)<=0){
                TotalAmt_lout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fetches the contacts for the service address and shows the one whose CRM contact id equals
     * the quote's service POC id. A progress dialog is shown while the request runs. Any parse or
     * lookup failure is caught, and the contact text is left unchanged.
     */
    public void Download_Location_Contact(String address_id,String accountno) {


        // Uses the app-wide request queue, so cancelling by tag in onDestroy reaches this request.
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        DpsFunctionFlow dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        // A new dialog replaces the field each call. Only the latest one is dismissed by the
        // callbacks or by onDestroy.
        progressDialog = new SpotsDialog(mcontext, "Please wait...");
        progressDialog.show();

        // The company key comes from shared preferences, and the address id is added as a query
        // parameter, which Uri encodes.
        Uri builtUri = Uri.parse(Const.getLocationContact(mcontext)).buildUpon()
                .appendQueryParameter("CompanyKey", SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey"))
                .appendQueryParameter("addressId", address_id).build();

        String url = builtUri.toString();
        // This constructor issues a GET request. Both listeners run on the main thread, so they
        // can update views directly.
        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("------", "Download_Location_Contact---->" + response);

                // The dialog is dismissed before parsing, so a parse failure cannot leave it
                // showing.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // With a null or empty response, nothing is updated, and the account and contact
                // row stays visible.
                if (response != null && !response.equals("")) {

                    try {

                        // The response must be a JSON array. Anything else throws here and is
                        // caught below.
                        JSONArray jsonarr = new JSONArray(response);
                        Gson gson = new Gson();
                        ArrayList<LocationContactDTO> loclist = gson.fromJson(jsonarr.toString(), new TypeToken<List<LocationContactDTO>>() {}.getType());

                        String name = "";

                        for (int i = 0; i < loclist.size(); i++) {

                            String crmid = CommonFunction.checkString(loclist.get(i).getCrmContactId(),"");

                            // The first contact that matches wins. An empty POC id on the quote
                            // matches a contact whose CRM id is missing.
                            if(crmid.equals(CommonFunction.checkString(quotehistoryDTO.getServicePocId(),""))){
                                name = loclist.get(i).getContactName();
                                break;
                            }

                        }

                        // A null contact name or no match at all leaves name as "", which can hide
                        // the row below.
                        name = CommonFunction.checkString(name,"");
                        LocationContact.setText(name);

                        // The row is hidden only when both the account number passed in and the
                        // contact name are empty.
                        if(accountno.equals("")&&name.equals("")){
                            account_loc_contact_lout.setVisibility(View.GONE);
                        }

                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            // On a network or HTTP error, the dialog is only dismissed, and the contact text keeps
            // its layout value.
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                String str = error.getMessage();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        })
        {
            // Every attempt of this request sends the headers from Const.getBasicHeader.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Const.getBasicHeader(mcontext);
            }
        };

        // Uses a 300000 ms timeout with one retry and a backoff multiplier of 1.0, so a failing
        // call can take about two timeouts before the error listener runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1.0f));
        // Tagged with the activity so onDestroy can cancel it with cancelAll.
        stringRequest.setTag(Tab_QuoteDetailActivity.this);
        queue.add(stringRequest);
    }

    /**
     * Rebuilds the part rows for the first equipment entry. An exception in any row ends the loop,
     * so totalpartamount holds only the rows added before it.
     */
    private void loadPartsList(){


        try {

            // Clearing first keeps repeated calls from stacking duplicate rows. totalpartamount is
            // not reset here, though.
            this.PartsRootLout.removeAllViews();
            this.PartsRootLout.invalidate();

            partdtoList = new ArrayList<QuoteHistoryDTO.QuoteEquipmentPartDcs>();

            List<QuoteHistoryDTO.QuoteEquipmentDcs> equipmentlist=quotehistoryDTO.getQuoteEquipmentDcs();
            // partdtoList now refers to the quote's own list, so the empty list made above is
            // discarded.
            partdtoList = equipmentlist.get(0).getQuoteEquipmentPartDcs();

            for (int i = 0; i < partdtoList.size(); i++) {
                addPartToView(partdtoList.get(i), i);
            }

            // The parts label hides only for an empty list. A null list throws first and is
            // caught, which leaves the label visible.
            if(partdtoList.size()<=0){
                partslabel_lout.setVisibility(View.GONE);
            }

        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates one part row, fills it, hides empty sub-rows, adds the row total to
     * totalpartamount, and appends the row to PartsRootLout.
     */
    public void addPartToView(QuoteHistoryDTO.QuoteEquipmentPartDcs equipPart, int index) {

        LayoutInflater inflater = LayoutInflater.from(mcontext);
        // Inflating with a null parent means the item's root layout attributes are not applied.
        // addView below gives it the container's default params.
        final View view = inflater.inflate(R.layout.tab_mechanical_quotedetail_partsitem, null);
        view.setBackgroundResource(R.drawable.product_item_background);

        TextView PartName=(TextView)view.findViewById(R.id.PartName);
        TextView SerialNo=(TextView)view.findViewById(R.id.SerialNo);
        TextView ModelNo=(TextView)view.findViewById(R.id.ModelNo);
        TextView Manufacturer=(TextView)view.findViewById(R.id.Manufacturer);
        TextView Vendor=(TextView)view.findViewById(R.id.Vendor);
        TextView Quantity=(TextView)view.findViewById(R.id.Quantity);
        TextView UnitPrice=(TextView)view.findViewById(R.id.UnitPrice);
        TextView TotalPrice=(TextView)view.findViewById(R.id.TotalPrice);
        TextView Description=(TextView)view.findViewById(R.id.Description);


        LinearLayout partname_lout =(LinearLayout)view.findViewById(R.id.partname_lout);
        LinearLayout serialno_modelno_lout =(LinearLayout)view.findViewById(R.id.serialno_modelno_lout);
        LinearLayout manufacturer_vendor_lout =(LinearLayout)view.findViewById(R.id.manufacturer_vendor_lout);
        LinearLayout qty_unitprice_lout =(LinearLayout)view.findViewById(R.id.qty_unitprice_lout);
        LinearLayout totalprice_lout =(LinearLayout)view.findViewById(R.id.totalprice_lout);
        LinearLayout partdesc_lout =(LinearLayout)view.findViewById(R.id.partdesc_lout);


        // Each sub-row hides only when all of its values are empty after nulls become "".
        String partname = CommonFunction.checkString(equipPart.getPartName(),"");
        PartName.setText(partname);

        if(partname.equals("")){
            partname_lout.setVisibility(View.GONE);
        }

        String serialno = CommonFunction.checkString(equipPart.getSerialNumber(),"");
        String modelno = CommonFunction.checkString(equipPart.getModelNumber(),"");

        SerialNo.setText(serialno);
        ModelNo.setText(modelno);

        // This row hides only when both the serial number and the model number are empty.
        if(serialno.equals("")&&modelno.equals("")){
            serialno_modelno_lout.setVisibility(View.GONE);
        }
        String manufact = CommonFunction.checkString(equipPart.getManufacturer(),"");
        String vendor = CommonFunction.checkString(equipPart.getVendorPartNo(),"");

        Manufacturer.setText(manufact);
        Vendor.setText(vendor);

        if(manufact.equals("")&&vendor.equals("")){
            manufacturer_vendor_lout.setVisibility(View.GONE);
        }

        // The quantity is shown as a raw string, with empty meaning blank; the unit price is the
        // part's price times its multiplier (none or 0 counts as 1), as the repair's parts are priced.
        String qty = CommonFunction.checkString(equipPart.getQty(),"");
        String unitprice = CommonFunction.checkString(equipPart.getUnitPrice(),"");
        // For example, a price of 10 with multiplier 1.5 gives 15.00, and with multiplier 0 or
        // none it gives 10.00.
        double multiplier = Double.parseDouble(CommonFunction.checkString(equipPart.getMultiplier(),"0"));
        double UnitPrice_double = Double.parseDouble(CommonFunction.checkString(equipPart.getUnitPrice(),"0")) * (multiplier == 0 ? 1 : multiplier);

        Quantity.setText(qty);
        // An empty price shows blank instead of 0.00, even though the total line below still
        // computes with 0.
        UnitPrice.setText(unitprice.equals("") ? "" : CommonFunction.round_string(UnitPrice_double,2));

        // The visibility check looks at the raw quantity and price strings, not at the priced
        // value.
        if(qty.equals("")&&unitprice.equals("")){
            qty_unitprice_lout.setVisibility(View.GONE);
        }

        // A missing quantity counts as 0, so the row total becomes 0.00 but is still shown.
        double qty_double = Double.parseDouble(CommonFunction.checkString(equipPart.getQty(),"0"));
        TotalPrice.setText(CommonFunction.round_string(UnitPrice_double*qty_double,2));
        // The row total is the priced unit times the quantity. For example, 4 × 12.25 × 1 = 49.00.
        // Adding it to totalpartamount here is what lets setData compute the subtotal.
        totalpartamount = totalpartamount + (UnitPrice_double*qty_double);

        // The description row hides when the part has no description.
        String partdesc = CommonFunction.checkString(equipPart.getPartDesc(),"");
        Description.setText(partdesc);

        if(partdesc.equals("")){
            partdesc_lout.setVisibility(View.GONE);
        }
        // The row is added only after the total is updated, so an exception above leaves both the
        // total and the container without this part.
        PartsRootLout.addView(view);
        PartsRootLout.invalidate();
    }

    /**
     * Rebuilds the labor rows for the first equipment entry. Each row is wrapped in its own try,
     * so one bad row does not stop the others.
     */
    private void loadLaborList(){


        try {

            // Clears the old rows so repeated calls do not duplicate them. totallaboramount is not
            // reset.
            this.LaborRootLout.removeAllViews();
            this.LaborRootLout.invalidate();

            labordtoList = new ArrayList<QuoteHistoryDTO.QuoteEquipmentLaborDcs>();

            List<QuoteHistoryDTO.QuoteEquipmentDcs> equipmentlist=quotehistoryDTO.getQuoteEquipmentDcs();
            // Only the first equipment entry's labor is listed. A failing row is skipped and the
            // loop goes on, so totallaboramount covers every row that could be read.
            labordtoList = equipmentlist.get(0).getQuoteEquipmentLaborDcs();

            for (int i = 0; i < labordtoList.size(); i++) {
                try {
                    addLaborToView(labordtoList.get(i), i);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The labor label hides only for an empty list. A null list throws first and is
            // caught.
            if(labordtoList.size()<=0){
                laborlabel_lout.setVisibility(View.GONE);
            }

        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates one labor row, adds its cost to totallaboramount, fills the type, hours, amount,
     * description and warranty box, and appends the row to LaborRootLout.
     */
    public void addLaborToView(QuoteHistoryDTO.QuoteEquipmentLaborDcs equipLabour, int index) {

        LayoutInflater inflater = LayoutInflater.from(mcontext);
        // Inflated without a parent, as the part rows are, so the row gets the container's default
        // layout params.
        final View view = inflater.inflate(R.layout.tab_mechanical_quotedetail_laboritem, null);
        view.setBackgroundResource(R.drawable.product_item_background);

        TextView LaborType=(TextView)view.findViewById(R.id.LaborType);
        TextView Labor=(TextView)view.findViewById(R.id.Labor);
        TextView Amount=(TextView)view.findViewById(R.id.Amount);
        TextView Description=(TextView)view.findViewById(R.id.Description);
        CheckBox isWarranty=(CheckBox) view.findViewById(R.id.isWarranty);

        LinearLayout labor_amount_lout =(LinearLayout)view.findViewById(R.id.labor_amount_lout);
        LinearLayout desc_lout =(LinearLayout)view.findViewById(R.id.desc_lout);

        // Only the labor type "H" is shown as Helper, ignoring case. Every other value shows
        // Labor. A null type shows Labor.
        if(CommonFunction.checkString(equipLabour.getLaborType(),"").equalsIgnoreCase("H")){
            LaborType.setText("Helper");
        }else {
            LaborType.setText("Labor");
        }

        // The cost is added before the row is built. A cost that is not numeric throws here,
        // leaving the total unchanged, and loadLaborList skips the row.
        double laborcost = Double.parseDouble(CommonFunction.checkString(equipLabour.getLaborCost(),"0"));
        totallaboramount = totallaboramount + (laborcost);

        // Missing hours or cost default to "0" for both the display and the check below.
        String labor = CommonFunction.checkString(equipLabour.getLaborHours() ,"0");
        String amount = CommonFunction.checkString(equipLabour.getLaborCost() ,"0");

        Labor.setText(labor);
        Amount.setText(amount);
        // This replaces the raw text set just above with the cost rounded to 2 places. For
        // example, "12.5" shows 12.50.
        Amount.setText(CommonFunction.round_string(Double.parseDouble(amount),2));

        // The check compares the raw strings with "0". Hours "0" with cost "0.00" does not match,
        // so that row stays visible.
        if(labor.equals("0")&&amount.equals("0")){
            labor_amount_lout.setVisibility(View.GONE);
        }

        String desc = CommonFunction.checkString(equipLabour.getDescription(),"");
        Description.setText(desc);

        if(desc.equals("")){
            desc_lout.setVisibility(View.GONE);
        }

        // The checkbox only shows the warranty flag. Changes to it are not read back anywhere.
        isWarranty.setChecked(equipLabour.getIsWarranty());

        // The row is appended last, so a failure above leaves it out of the container. The cost
        // may already be in the total by then.
        LaborRootLout.addView(view);
        LaborRootLout.invalidate();
    }

    /**
     * Cancels the tagged contact request so its callbacks do not touch this screen after it is
     * destroyed. It also dismisses a dialog that is still showing.
     */
    @Override
    protected void onDestroy() {
        AppController.getInstance().getRequestQueue().cancelAll(Tab_QuoteDetailActivity.this);
        // A dialog left showing when its activity is destroyed causes a leaked window error.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // super.onDestroy runs last, after the cleanup.
        super.onDestroy();
    }

    /**
     * The Up or home button closes the screen and returns to the previous one.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }

        // Returns true for every item, so any menu selection counts as handled, even if nothing
        // was done.
        return true;
    }

}
