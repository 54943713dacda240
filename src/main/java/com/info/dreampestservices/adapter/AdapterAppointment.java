package com.info.dreampestservices.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.info.dreampestservices.DBhelper.CRM_DpsFunctionFlow;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.OtherDocumentsMasterDto;
import com.info.dreampestservices.dto.ProposalFollowUpDTO;
import com.info.dreampestservices.dto.ServiceFollowUpDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;

import java.util.ArrayList;

/**
 * List adapter for appointments.
 */
public class AdapterAppointment  extends BaseAdapter {

    ViewHolder viewHolder =new ViewHolder();

    LayoutInflater inflater;
    private LayoutInflater layoutInflater;
    private Gson gson;
    private AQuery aq;
    private ArrayList<AppointmentInfoDto> AppointmentItemjbjects = new ArrayList<AppointmentInfoDto>();
    private ArrayList<OtherDocumentsMasterDto> documentsSalesDtos_new;
    private AppointmentInfoDtoSales appointmentInfoDto;
    private String ServiceAddress;
    Activity context;
    /**
     * Built without a Looper argument, so it binds to the Looper of the thread that constructs the
     * adapter, and construction fails on a thread without one. Only what 0 is handled; other codes
     * are ignored.
     */
    Handler updateUIHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                CommonFunction.AlertBox("Save custom message in settings before sending notification.", context);
            }
        }
    };

    String strContactNumber="";
    protected static final int REQUEST_SWITCH_BRANCH = 2;
    Dialog sendEmailDialog;
    AlertDialog pg;
    private String employeeNumber = "";

    private String LoginUsernName = "";

    DpsFunctionFlow dpsFunctionFlow;
    private CRM_DpsFunctionFlow crm_dpsFunctionFlow;
    private String UsernName;
    private String COMPANYKEY;
    private Boolean isincludetraveltime;
    private ArrayList<ProposalFollowUpDTO> upProposalDTOArrayList = new ArrayList<ProposalFollowUpDTO>();
    private ArrayList<ServiceFollowUpDTO> upFinalStdDTOArrayList = new ArrayList<ServiceFollowUpDTO>();
    private String employeeId;
    private String coreCompanyID;

    public AdapterAppointment(Activity con, ArrayList<AppointmentInfoDto> pojo_array) {
        this.context = con;
        aq = new AQuery(con);
        gson = new Gson();
        layoutInflater = LayoutInflater.from(con);
        // The caller's list is kept by reference, not copied, so later changes to it show up in
        // getCount and getItem. A null list makes getCount throw.
        AppointmentItemjbjects = pojo_array;
        dpsFunctionFlow = new DpsFunctionFlow(con);
        crm_dpsFunctionFlow = new CRM_DpsFunctionFlow(con);
        employeeNumber = SharedPreferencesUtility.getStringPreferences(con, "EmployeeNumber");
        // Falls back to an empty string when the preference is absent.
        UsernName = PreferenceConnector.readString(con, "COMPANY_USERNAME", "");
        COMPANYKEY = SharedPreferencesUtility.getStringPreferences(con, "CompanyKey");
        // Travel time stays excluded unless the preference was saved as true.
        isincludetraveltime = PreferenceConnector.readBoolean(con, "ISINCLUDETRAVELTIME", false);
        LoginUsernName = SharedPreferencesUtility.getStringPreferences(con, "userName");
        employeeId = SharedPreferencesUtility.getStringPreferences(con, "EmployeeId");
        coreCompanyID = SharedPreferencesUtility.getStringPreferences(con, "CoreCompanyId");
    }

    @Override
    public int getCount() {
        return AppointmentItemjbjects.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to size minus one.
        return AppointmentItemjbjects.get(position);
    }

}
