package com.info.dreampestservices.DoorToDoorSales.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.Activity.ElectronicAuthorizationForm;
import com.info.dreampestservices.DoorToDoorSales.adapter.D2D_ServiceAdapterStandard;
import com.info.dreampestservices.DoorToDoorSales.datasync.D2D_SalesModuleDataSynch;
import com.info.dreampestservices.DoorToDoorSales.dto.D2DAppointmentDTO;
import com.info.dreampestservices.DoorToDoorSales.dto.D2DElectronicAuthorizationformDTO;
import com.info.dreampestservices.DoorToDoorSales.dto.D2DLeadDetailSales;
import com.info.dreampestservices.DoorToDoorSales.dto.D2DWebLeadAllDetailDto;
import com.info.dreampestservices.DoorToDoorSales.dto.D2D_DocumentsDetailSalesDTO;
import com.info.dreampestservices.DoorToDoorSales.dto.D2D_ImageDetailSalesDTO;
import com.info.dreampestservices.DoorToDoorSales.dto.D2D_SoldServiceStandardDTO;
import com.info.dreampestservices.DoorToDoorSales.dto.D2D_lead_account_opportunity_DTO;
import com.info.dreampestservices.DoorToDoorSales.utils.D2D_DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.SalesModule.Activity.Sales_StandardPlusService;
import com.info.dreampestservices.SalesModule.Activity.Sales_StandardService;
import com.info.dreampestservices.dto.SoldServiceStandard_PricingParamDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SetupActions;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.StateHelper;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.volley.DoorToDoor_VolleyCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The quote for a visited door: the customer of the web lead, the door-to-door services chosen
 * with their prices and discounts (add-ons and edits on the new sales flow's service screens,
 * pricing parameters on the rows), the billing address, the images and the electronic authorization
 * form. Continue sends it to the sales server as a lead, then schedules its services. The quote is
 * appointment_list's only entry, which the billing, image and schedule screens edit.
 */
public class D2DGetQuoteActivity extends AppCompatActivity implements View.OnClickListener, DoorToDoor_VolleyCallback,
        D2D_ServiceAdapterStandard.BtnClickListener {

    public static ArrayList<D2DAppointmentDTO> appointment_list = new ArrayList<>();
    /** The lead id under which the sales flow's service screens find the quote: a new lead's, "". */
    private static final String QUOTE_LEAD = "";
    private static final int SERVICE_SCREEN = 110;
    private static final int REQUEST_ELECTRONIC_FORM = 601;

    Context context = D2DGetQuoteActivity.this;
    D2D_lead_account_opportunity_DTO d2D_lead_account_opportunity_dto;
    D2DAppointmentDTO appointmentInfoDto;
    D2D_DpsFunctionFlow d2D_dpsFunctionFlow;
    DpsFunctionFlow dpsFunctionFlow;
    TextView txt_name, txt_address, txt_total;
    RecyclerView recycler_services;
    D2D_ServiceAdapterStandard serviceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.d2d_get_quote_activity);
        d2D_dpsFunctionFlow = new D2D_DpsFunctionFlow(this);
        dpsFunctionFlow = new DpsFunctionFlow(this);
        d2D_lead_account_opportunity_dto = (D2D_lead_account_opportunity_DTO) getIntent().getSerializableExtra("D2D_lead_account_opportunity_DTO");
        ((TextView) findViewById(R.id.Titletxt)).setText("Get Quote");
        findViewById(R.id.BackBtn).setOnClickListener(this);
        findViewById(R.id.btn_add_service).setOnClickListener(this);
        findViewById(R.id.btn_billing_address).setOnClickListener(this);
        findViewById(R.id.btn_images).setOnClickListener(this);
        findViewById(R.id.btn_continue).setOnClickListener(this);
        findViewById(R.id.btn_electronic_form).setOnClickListener(this);
        findViewById(R.id.btn_electronic_form).setVisibility(PreferenceConnector.readBoolean(this, "is_electronic_autorization_form", false) ? View.VISIBLE : View.GONE);
        txt_name = findViewById(R.id.txt_name);
        txt_address = findViewById(R.id.txt_address);
        txt_total = findViewById(R.id.txt_total);
        recycler_services = findViewById(R.id.recycler_services);
        recycler_services.setLayoutManager(new LinearLayoutManager(this));

        appointmentInfoDto = newQuote(d2D_lead_account_opportunity_dto.getContactdto());
        appointment_list = new ArrayList<>();
        appointment_list.add(appointmentInfoDto);
        showQuote();
    }

    /**
     * A new sales lead for the customer of the web lead, billed at the service address.
     */
    D2DAppointmentDTO newQuote(D2DWebLeadAllDetailDto lead) {
        D2DLeadDetailSales detail = new D2DLeadDetailSales();
        detail.setLeadId("");
        detail.setLeadNumber("");
        detail.setFirstName(CommonFunction.checkString(lead.getFirstName(), ""));
        detail.setLastName(CommonFunction.checkString(lead.getLastName(), ""));
        detail.setPrimaryEmail(CommonFunction.checkString(lead.getPrimaryEmail(), ""));
        detail.setPrimaryPhone(CommonFunction.checkString(lead.getCellPhone1(), CommonFunction.checkString(lead.getPrimaryPhone(), ""))); // as the visit log keeps it
        detail.setServicesAddress1(CommonFunction.checkString(lead.getAddress1(), ""));
        detail.setServiceAddress2("");
        detail.setServiceCity(CommonFunction.checkString(lead.getCityName(), ""));
        detail.setServiceState(StateHelper.getStateNameByID(context, lead.getStateId() + ""));
        detail.setServiceZipcode(CommonFunction.checkString(lead.getZipcode(), ""));
        detail.setServiceCountry("USA");
        detail.setIsBillingAddressSame("true");
        detail.setBillingFirstName(detail.getFirstName());
        detail.setBillingLastName(detail.getLastName());
        detail.setBillingPrimaryEmail(detail.getPrimaryEmail());
        detail.setBillingPrimaryPhone(detail.getPrimaryPhone());
        detail.setBillingCellNo(detail.getPrimaryPhone());
        detail.setBillingAddress1(detail.getServicesAddress1());
        detail.setBillingAddress2("");
        detail.setBillingCity(detail.getServiceCity());
        detail.setBillingState(detail.getServiceState());
        detail.setBillingZipcode(detail.getServiceZipcode());
        detail.setBillingCountry("USA");
        detail.setLatitude(lead.getLatitude());
        detail.setLongitude(lead.getLongitude());
        detail.setArea(lead.getArea());
        detail.setNoofBedroom(lead.getNoofBedroom());
        detail.setNoofBathroom(lead.getNoofBathroom());
        detail.setNoOfStory(lead.getNoofStory());
        detail.setStatusSysName("Open");
        detail.setStageSysName("Scheduled");
        detail.setBranchSysName(SharedPreferencesUtility.getStringPreferences(context, "EmployeeBranchSysName"));
        detail.setIsProposalFromMobile("true");
        detail.setScheduleDate("");
        detail.setScheduleTime("");
        detail.setTaxSysName("");
        detail.setCancelReasonMasterId("");
        detail.setCancelReasonDescription("");
        D2DAppointmentDTO appointment = new D2DAppointmentDTO();
        appointment.setLeadId("");
        appointment.setWebLeadId(lead.getLeadId());
        appointment.setLeadDetail(detail);
        appointment.setSoldServiceStandardDetail(new ArrayList<D2D_SoldServiceStandardDTO>());
        appointment.setImagesDetail(new ArrayList<D2D_ImageDetailSalesDTO>());
        appointment.setDocumentsDetail(new ArrayList<D2D_DocumentsDetailSalesDTO>());
        appointment.setLeadAppliedDiscounts(new ArrayList<D2D_LeadAppliedDiscounts>());
        return appointment;
    }

    void showQuote() {
        D2DLeadDetailSales detail = appointmentInfoDto.getLeadDetail();
        txt_name.setText(detail.getFirstName() + " " + detail.getLastName());
        txt_address.setText(detail.getServicesAddress1() + ", " + detail.getServiceCity() + ", " + detail.getServiceState() + ", " + detail.getServiceZipcode());
        serviceAdapter = new D2D_ServiceAdapterStandard(context, appointmentInfoDto.getSoldServiceStandardDetail(), false,
                detail.getStatusSysName(), detail.getStageSysName(), this);
        recycler_services.setAdapter(serviceAdapter);
        showTotal();
    }

    /**
     * The initial total that the send carries: each sold service's total initial price (with its
     * units and pricing parameters, as its row shows it) less its discount.
     */
    void showTotal() {
        double total = 0;
        for (D2D_SoldServiceStandardDTO service : appointmentInfoDto.getSoldServiceStandardDetail()) {
            if (!service.isSold()) {
                continue;
            }
            total += Double.parseDouble(CommonFunction.checkString(service.getTotalInitialPrice(), "0"))
                    - Double.parseDouble(CommonFunction.checkString(service.getDiscount(), "0"));
        }
        txt_total.setText(String.format(java.util.Locale.US, "%.2f", total));
    }

    /**
     * The services offered door to door, from the local masters; the one picked is sold at its price.
     */
    private void showServiceList() {
        final JSONArray services = d2D_dpsFunctionFlow.getAllSales_D2D_enabledService();
        final String[] names = new String[services.length()];
        for (int i = 0; i < services.length(); i++) {
            names[i] = services.optJSONObject(i).optString("Name");
        }
        new AlertDialog.Builder(context).setTitle("Select Service").setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                D2D_SoldServiceStandardDTO service = soldService(services.optJSONObject(which));
                appointmentInfoDto.getSoldServiceStandardDetail().add(service);
                appointmentInfoDto.getLeadDetail().setDepartmentSysName(service.getDepartmentSysName());
                serviceAdapter.notifyDataSetChanged();
                showTotal();
            }
        }).setNegativeButton("Cancel", null).show();
    }

    D2D_SoldServiceStandardDTO soldService(JSONObject master) {
        D2D_SoldServiceStandardDTO service = new Gson().fromJson(master.toString(), D2D_SoldServiceStandardDTO.class);
        service.setServiceId(master.optString("ServiceMasterId"));
        service.setServiceSysName(master.optString("SysName"));
        service.setServiceName(master.optString("Name"));
        service.setServiceDescription(master.optString("Description"));
        service.setDescription("");
        String initialPrice = CommonFunction.checkString(master.optString("InitialPrice"), "0");
        String maintenancePrice = CommonFunction.checkString(master.optString("Price"), "0");
        service.setInitialPrice(initialPrice);
        service.setModifiedInitialPrice(initialPrice);
        service.setFinalUnitBasedInitialPrice(initialPrice);
        service.setTotalInitialPrice(initialPrice);
        service.setMaintenancePrice(maintenancePrice);
        service.setTotalMaintPrice(maintenancePrice);
        service.setModifiedMaintenancePrice(maintenancePrice);
        service.setFinalUnitBasedMaintPrice(maintenancePrice);
        service.setDiscount("0");
        service.setDiscountPercentage("0");
        service.setIsTBD("false");
        service.setPackageId("");
        service.setFrequencySysName("OneTime");
        service.setServiceFrequency(dpsFunctionFlow.getFrequencyname("OneTime"));
        service.setBillingFrequencySysName("OneTime");
        service.setBundleId("0");
        // the send reads this for every service: a service with no pricing parameters has ""
        service.setAdditionalParameterPriceDcs("");
        service.setSold(true);
        service.setLeadId(appointmentInfoDto.getLeadId());
        return service;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.BackBtn:
                finish();
                break;
            case R.id.btn_add_service:
                showServiceList();
                break;
            case R.id.btn_billing_address:
                startActivity(new Intent(context, D2D_Billingaddress.class));
                break;
            case R.id.btn_images:
                Intent images = new Intent(context, D2DImageActivity.class);
                images.putExtra("LeadId", appointmentInfoDto.getLeadId());
                startActivity(images);
                break;
            case R.id.btn_electronic_form:
                Intent form = new Intent(context, ElectronicAuthorizationForm.class);
                form.putExtra(ParameterUtill.LeadId, appointmentInfoDto.getLeadId());
                if (appointmentInfoDto.getElectronicAuthorizationform() != null) {
                    form.putExtra(ParameterUtill.ElectronicAuthForm, appointmentInfoDto.getElectronicAuthorizationform().getElectronicAuthorizationForm());
                }
                startActivityForResult(form, REQUEST_ELECTRONIC_FORM);
                break;
            case R.id.btn_continue:
                if (appointmentInfoDto.getSoldServiceStandardDetail().size() == 0) {
                    CommonFunction.AlertBox("Please add a service.", context);
                } else if (!CommonFunction.haveInternet(context)) {
                    CommonFunction.AlertBox("Please check internet connection", context);
                } else {
                    new D2D_SalesModuleDataSynch(this, this, "For_secondcall_false", d2D_lead_account_opportunity_dto)
                            .postLeadDetailWithImages(appointmentInfoDto);
                }
                break;
        }
    }

    /**
     * The sales server answers the first send with the lead it made: its id and number go on the
     * quote, then its services are scheduled.
     */
    @Override
    public void onSuccess(boolean result, SetupActions setupActions, JSONObject jo) {
        if (setupActions == SetupActions.D2D_For_SecondCall_False && result && jo != null) {
            appointmentInfoDto.setLeadId(jo.optString("LeadId"));
            appointmentInfoDto.setLeadNumber(jo.optString("LeadNumber"));
            appointmentInfoDto.getLeadDetail().setLeadId(jo.optString("LeadId"));
            appointmentInfoDto.getLeadDetail().setLeadNumber(jo.optString("LeadNumber"));
            appointmentInfoDto.getLeadDetail().setAccountNo(jo.optString("AccountNo"));
            Intent intent = new Intent(context, D2D_ScheduleServicesActivity.class);
            intent.putExtra("from", "GetQuote");
            startActivity(intent);
        }
    }

    @Override
    public void onDeleteBtnClick(int position) {
        appointmentInfoDto.getSoldServiceStandardDetail().remove(position);
        serviceAdapter.notifyDataSetChanged();
        showTotal();
    }

    @Override
    public void onCheckedBtnClick(int position, boolean isChecked) {
        appointmentInfoDto.getSoldServiceStandardDetail().get(position).setSold(isChecked);
        showTotal();
    }

    /**
     * A price typed on a row (the row's discount fields are read-only): the price goes on the
     * service with its discount percent and the row's totals, as the sales wizard keeps them.
     */
    @Override
    public void onEdittxtClick(int position, String txtVal, String txtVal_percent, EditText editText, EditText editText_Percent,
                               String totalInitialPrice, String totalMaintenancePrice, String purpose) {
        D2D_SoldServiceStandardDTO service = appointmentInfoDto.getSoldServiceStandardDetail().get(position);
        String price = txtVal.length() > 0 ? txtVal : "00.00";
        if (purpose.equalsIgnoreCase("initial_price")) {
            service.setInitialPrice(price);
            service.setModifiedInitialPrice(price);
            service.setDiscountPercentage(CommonFunction.checkString(txtVal_percent, "0"));
        } else if (purpose.equalsIgnoreCase("maint_price")) {
            service.setMaintenancePrice(price);
            service.setModifiedMaintenancePrice(price);
        }
        service.setTotalInitialPrice(totalInitialPrice);
        service.setTotalMaintPrice(totalMaintenancePrice);
        showTotal();
    }

    /** An add-on to the row's service, on the plus service screen, as the new sales flow's step three adds one. */
    @Override
    public void onbtn_click_addon(int position) {
        openServiceScreen(Sales_StandardPlusService.class, position, "Add");
    }

    /** The row's service edited where the new sales flow's step three edits it. */
    @Override
    public void oneditservice(int position) {
        String service = appointmentInfoDto.getSoldServiceStandardDetail().get(position).getServiceSysName();
        openServiceScreen(dpsFunctionFlow.get_isplus_present(service) ? Sales_StandardPlusService.class : Sales_StandardService.class, position, "Edit");
    }

    /**
     * The sales flow's service screens read and write a lead's services in DpsDB: the quote stands
     * there under QUOTE_LEAD while one is open, and its services are read back when it closes.
     */
    void openServiceScreen(Class<?> screen, int position, String casestr) {
        clearSalesLead();
        try {
            JSONObject lead = new JSONObject(new Gson().toJson(appointmentInfoDto.getLeadDetail()));
            lead.put("LeadId", QUOTE_LEAD);
            dpsFunctionFlow.addSalesAutoGeneralInfo(lead, QUOTE_LEAD);
            for (D2D_SoldServiceStandardDTO service : appointmentInfoDto.getSoldServiceStandardDetail()) {
                dpsFunctionFlow.updateAllSalesSoldService(new JSONObject(new Gson().toJson(service)).put("LeadId", QUOTE_LEAD));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(context, screen);
        intent.putExtra("leadid", QUOTE_LEAD);
        intent.putExtra("ServiceSysName", appointmentInfoDto.getSoldServiceStandardDetail().get(position).getServiceSysName());
        intent.putExtra("casestr", casestr);
        startActivityForResult(intent, SERVICE_SCREEN);
    }

    void clearSalesLead() {
        dpsFunctionFlow.deleteSelectedTableData("appointment_listInfoSales", "LeadId", QUOTE_LEAD);
        dpsFunctionFlow.deleteAllSalesStandardDetail(QUOTE_LEAD);
        dpsFunctionFlow.deleteAllSalesRenewableStandardDetail(QUOTE_LEAD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SERVICE_SCREEN) {
            ArrayList<D2D_SoldServiceStandardDTO> services = new Gson().fromJson(dpsFunctionFlow.getAllSalesStandardDetail("LeadId", QUOTE_LEAD).toString(),
                    new TypeToken<ArrayList<D2D_SoldServiceStandardDTO>>() {
                    }.getType());
            clearSalesLead();
            appointmentInfoDto.getSoldServiceStandardDetail().clear();
            appointmentInfoDto.getSoldServiceStandardDetail().addAll(services);
            serviceAdapter.notifyDataSetChanged();
            showTotal();
        } else if (requestCode == REQUEST_ELECTRONIC_FORM && resultCode == RESULT_OK) {
            // the filled electronic authorization form goes on the quote, which sends it with the lead
            D2DElectronicAuthorizationformDTO electronicForm = new D2DElectronicAuthorizationformDTO();
            electronicForm.setLeadid(appointmentInfoDto.getLeadId());
            electronicForm.setElectronicAuthorizationForm(data.getStringExtra(ParameterUtill.ElectronicAuthForm));
            appointmentInfoDto.setElectronicAuthorizationform(electronicForm);
        }
    }

    @Override
    public void onEdittxtFocus(int position) {
    }

    /**
     * A pricing parameter's units or totals typed on a row, or the row's totals as it is shown
     * ("only_totalvalueset"): kept on the service as the new sales flow's step three keeps them.
     */
    @Override
    public void onEdittxtClick_parameter(final int bundlePosition, int causePosition, String newUnitValue, String totalInitialPrice,
                                         String totalMaintPrice, String totalfinalInitialPrice, String totalfinalMaintPrice, String purpose) {
        D2D_SoldServiceStandardDTO service = appointmentInfoDto.getSoldServiceStandardDetail().get(bundlePosition);
        if (purpose.equals("only_totalvalueset") && !totalfinalInitialPrice.equals(service.getTotalInitialPrice())) {
            // a service edited on a sales screen comes back with its old total, which its row shows until bound again
            recycler_services.post(new Runnable() {
                @Override
                public void run() {
                    serviceAdapter.notifyItemChanged(bundlePosition);
                }
            });
        }
        ArrayList<SoldServiceStandard_PricingParamDTO> parameters = new Gson().fromJson(CommonFunction.checkString(service.getAdditionalParameterPriceDcs(), "[]"),
                new TypeToken<ArrayList<SoldServiceStandard_PricingParamDTO>>() {
                }.getType());
        if (purpose.equals("parameter_unit")) {
            parameters.get(causePosition).setUnit(newUnitValue);
            parameters.get(causePosition).setFinalInitialUnitPrice(totalInitialPrice);
            parameters.get(causePosition).setFinalMaintUnitPrice(totalMaintPrice);
        } else if (purpose.equals("parameter_total_initial")) {
            parameters.get(causePosition).setFinalInitialUnitPrice(totalInitialPrice);
        } else if (purpose.equals("parameter_total_maint")) {
            parameters.get(causePosition).setFinalMaintUnitPrice(totalMaintPrice);
        }
        service.setAdditionalParameterPriceDcs(new Gson().toJson(parameters));
        service.setTotalInitialPrice(totalfinalInitialPrice);
        service.setTotalMaintPrice(totalfinalMaintPrice);
        showTotal();
    }

    @Override
    public void onSuccess(boolean result) {
    }

    @Override
    public void onSuccess(boolean result, SetupActions setupActions) {
    }

    @Override
    public void onSuccess(boolean result, SetupActions setupActions, boolean reloadd2dData) {
    }

    @Override
    public void onSuccess(boolean result, SetupActions setupActions, JSONArray ja, String string) {
    }

    @Override
    public void customOnSuccess(boolean result) {
    }
}
