/*
 * Binds a list of appointment records to list rows and wires every action a row offers. getView
 * picks one of three row shapes: an employee block-time entry, a sales appointment (getServices()
 * is null) or a service work order. The sales shape is filled partly from a lead record that
 * dpsFunctionFlow loads by lead id. Row buttons dial, text, map, print, open wizard activities, or
 * open one of two resend-email dialogs; these dialogs store recipients and documents through
 * dpsFunctionFlow and then hand the lead or work order id to ResendEmailSalesModule. The sales
 * dialog also builds follow-up rows into two list fields that saveFollowup writes on Send or
 * Cancel. Fields such as viewHolder, appointmentInfoDto, strContactNumber and ServiceAddress are
 * overwritten by each getView call, so click handlers read the row position back from view tags or
 * from captured copies.
 */
package com.info.dreampestservices.ServiceAutomationFlow.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.AppointmentActivity;
import com.info.dreampestservices.Activity.GenerateWOActviy;
import com.info.dreampestservices.Activity.InitialSetupActviy;
import com.info.dreampestservices.Activity.PrintDocument;
import com.info.dreampestservices.Activity.SalesWizardActivity;
import com.info.dreampestservices.Activity.ServiceWizardActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.GGQ.BeginAuditActivity;
import com.info.dreampestservices.R;
import com.info.dreampestservices.datasynch.ResendEmailSalesModule;
import com.info.dreampestservices.datasynch.SendNoEmailRequest;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.DPServiceMasters;
import com.info.dreampestservices.dto.DocumentsDetailSalesDTO;
import com.info.dreampestservices.dto.EmailDetailDTO;
import com.info.dreampestservices.dto.EmailDetailSalesDTO;
import com.info.dreampestservices.dto.OtherDocumentsMasterDto;
import com.info.dreampestservices.dto.OtherDocumentsWorkorderDto;
import com.info.dreampestservices.dto.ProposalFollowUpDTO;
import com.info.dreampestservices.dto.ServiceFollowUpDTO;
import com.info.dreampestservices.dto.SoldServiceNonStandardDTO;
import com.info.dreampestservices.dto.SoldServiceStandardDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.CompatibilityUtil;
import com.info.dreampestservices.utills.DatePickerFragment;
import com.info.dreampestservices.utills.LoggerUtil;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ListView adapter over AppointmentItemjbjects. The count and the items come straight from that
 * list, and the item id is simply the position, so ids shift whenever the list contents change.
 */
public class NewAdapterAppointment extends BaseAdapter {
    /**
     * Local database helper built from the activity in the constructor. Every lookup, insert and
     * status update in this adapter goes through it.
     */
    DpsFunctionFlow dpsFunctionFlow;
    /**
     * Holds whichever resend dialog was opened last. Both dialog builders overwrite it, and their
     * button handlers dismiss the dialog through this field.
     */
    Dialog sendEmailDialog;
    AlertDialog pg;
    /**
     * Proposal follow-ups for the open sales dialog. The row text watchers write into entries by
     * index, and saveFollowup serializes the whole list.
     */
    private ArrayList<ProposalFollowUpDTO> upProposalDTOArrayList = new ArrayList<ProposalFollowUpDTO>();
    /**
     * Service follow-ups grouped by department for the open sales dialog. It is cleared when the
     * dialog opens, appended by setServiceFollowUps, edited by the row watchers and saved by
     * saveFollowup.
     */
    private ArrayList<ServiceFollowUpDTO> upFinalStdDTOArrayList = new ArrayList<ServiceFollowUpDTO>();
    /**
     * An Activity rather than a plain Context, because startActivityForResult and
     * getFragmentManager are called on it.
     */
    Activity context;
    /**
     * After construction this is the caller's list object itself, since assignment keeps the same
     * reference. Changes the caller makes to it show up here on the next getView call.
     */
    private ArrayList<AppointmentInfoDto> AppointmentItemjbjects = new ArrayList<>();
    private ArrayList<OtherDocumentsMasterDto> documentsSalesDtos_new;
    /**
     * Sales detail for the row bound last or the label clicked last. getView reassigns it for
     * every appointment row, so click handlers load it again before they use it.
     */
    private AppointmentInfoDtoSales appointmentInfoDto;
    private LayoutInflater layoutInflater;
    LayoutInflater inflater;
    /**
     * One holder instance is shared by all rows. Each getView call points its fields at the views
     * of the row being built, so the values it holds always belong to the newest row.
     */
    ViewHolder viewHolder = new ViewHolder();
    /**
     * Contact number picked by the most recent getView call for an appointment row. The SMS
     * handler copies it into a final local so that each row keeps its own value.
     */
    String strContactNumber = "";
    /**
     * Formatted service address from the most recent appointment row. It is captured into
     * rowServiceAddress for the SMS handler, for the same reason as strContactNumber.
     */
    private String ServiceAddress;


    /**
     * Keeps the activity and the given list, and creates the database helper that every later
     * lookup uses.
     */
    public NewAdapterAppointment(Activity context,
                                 ArrayList<AppointmentInfoDto> jbjects) {
        super();
        this.context = context;
        this.layoutInflater = (LayoutInflater.from(context));
        this.AppointmentItemjbjects = jbjects;
        dpsFunctionFlow = new DpsFunctionFlow(context);
    }

    @Override
    public int getCount() {
        // Reads the size of the list passed to the constructor; a null list would throw here.
        return AppointmentItemjbjects.size();
    }

    @Override
    public Object getItem(int position) {
        return AppointmentItemjbjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so the adapter does not promise stable ids.
        return position;
    }

    /**
     * Builds one complete row on each call. A block-time entry gets only its text, while an
     * appointment row gets its fields, its visibility rules and all of its click handlers. A new
     * view is inflated every time, and convertView is not reused.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Set the Thread Exception Handler.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(context));
        // The inflater field is reassigned from the activity on every call before it is used.
        inflater = LayoutInflater.from(context);
        // Passing a null parent means the root layout parameters come from the ListView when the
        // row is attached, not from this inflate call.
        convertView = inflater.inflate(R.layout.newactivity_appointment, null);
        viewHolder.clickViewLayout = (LinearLayout) convertView.findViewById(R.id.clickViewLayout);
        viewHolder.Appointment_lout = (LinearLayout) convertView.findViewById(R.id.Appointment_lout);
        viewHolder.EmployeeBlockTime_lout = (LinearLayout) convertView.findViewById(R.id.EmployeeBlockTime_lout);

        // Row backgrounds alternate: position 0 gets #EEEEEE, position 1 gets #ffffff, position 2
        // gets #EEEEEE again, and so on.
        if (position % 2 == 1) {
            viewHolder.clickViewLayout
                    .setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            viewHolder.clickViewLayout
                    .setBackgroundColor(Color.parseColor("#EEEEEE"));
        }


        // Block-time rows show only their own layout and get no click handlers, because all
        // listener wiring below sits inside the else branch.
        if (AppointmentItemjbjects.get(position).isEmployeeBlockTime()) {
            // this is Block Time
            viewHolder.Appointment_lout.setVisibility(View.GONE);
            viewHolder.EmployeeBlockTime_lout.setVisibility(View.VISIBLE);

            viewHolder.BlockTime_Title = (TextView) convertView.findViewById(R.id.BlockTime_Title);
            viewHolder.BlockTime_FromDate = (TextView) convertView.findViewById(R.id.BlockTime_FromDate);
            viewHolder.BlockTime_ToDate = (TextView) convertView.findViewById(R.id.BlockTime_ToDate);
            viewHolder.BlockTime_Description = (TextView) convertView.findViewById(R.id.BlockTime_Description);

            viewHolder.BlockTime_Title.setText(AppointmentItemjbjects.get(position).getBlockTime_Title());
            // Both block-time dates are shown through CommonFunction.get_dateMMDDYYYYAMPM, the
            // same formatter used for appointment dates.
            viewHolder.BlockTime_FromDate.setText(CommonFunction.get_dateMMDDYYYYAMPM(AppointmentItemjbjects.get(position).getBlockTime_fromDate()));
            viewHolder.BlockTime_ToDate.setText(CommonFunction.get_dateMMDDYYYYAMPM(AppointmentItemjbjects.get(position).getBlockTime_toDate()));
            viewHolder.BlockTime_Description.setText(AppointmentItemjbjects.get(position).getBlockTime_Description());


        }
        // Otherwise this is Service or Sales Appointment
        else {

            // Swaps which layout is visible, because both layouts come from the same row XML.
            viewHolder.Appointment_lout.setVisibility(View.VISIBLE);
            viewHolder.EmployeeBlockTime_lout.setVisibility(View.GONE);


            // Loaded for every appointment row, service rows included, before the row type is
            // tested. The sales branch reads the flow type, drive time and start-time window from
            // it, and so does the create-setup logic.
            appointmentInfoDto = dpsFunctionFlow.getSalesDTODetail(AppointmentItemjbjects.get(position).getLeadId());

            viewHolder.txtdrivetime = (TextView) convertView.findViewById(R.id.txtdrivetime);
            viewHolder.txtearlieststarttime = (TextView) convertView.findViewById(R.id.txtearlieststarttime);
            viewHolder.txtLatestStartTime = (TextView) convertView.findViewById(R.id.txtLatestStartTime);

            viewHolder.print_lout = (LinearLayout) convertView.findViewById(R.id.print_lout);
            viewHolder.txtContactNumber = (TextView) convertView.findViewById(R.id.txtContactNumber);
            viewHolder.print_btn = (AppCompatImageButton) convertView.findViewById(R.id.print_btn);
            viewHolder.txtEmail = (TextView) convertView.findViewById(R.id.txtEmail);
            viewHolder.txtServiceCode = (TextView) convertView.findViewById(R.id.txtServiceCode);
            viewHolder.txtServiceBranch = (TextView) convertView.findViewById(R.id.txtServiceBranch);
            viewHolder.txtTechName = (TextView) convertView.findViewById(R.id.txtTechName);
            viewHolder.txtCurrentBalc = (TextView) convertView.findViewById(R.id.txtCurrentBalc);
            viewHolder.txtServiceAttribute = (TextView) convertView.findViewById(R.id.txtServiceAttribute);
            viewHolder.txtSpecialIns = (TextView) convertView.findViewById(R.id.txtSpecialIns);
            viewHolder.callBtn = (AppCompatImageButton) convertView.findViewById(R.id.callBtn);
            viewHolder.txtServiceName = (TextView) convertView.findViewById(R.id.txtServiceName);
            viewHolder.txtflowtype = (TextView) convertView.findViewById(R.id.txtflowtype);
            viewHolder.txtServiceAndSalesType = (TextView) convertView.findViewById(R.id.txtServiceAndSalesType);
            viewHolder.txtName = (TextView) convertView.findViewById(R.id.txtName);
            viewHolder.txtCompanyName = (TextView) convertView.findViewById(R.id.txtCompanyName);
            viewHolder.txtInvoiceAmount = (TextView) convertView.findViewById(R.id.txtInvoiceAmount);
            viewHolder.txtServicesAddress = (TextView) convertView.findViewById(R.id.txtServicesAddress);
            viewHolder.txtServiceInstruction = (TextView) convertView.findViewById(R.id.txtServiceInstruction);
            viewHolder.txtServiceDateAndTime = (TextView) convertView.findViewById(R.id.txtServiceDateAndTime);
            viewHolder.txtStatus = (TextView) convertView.findViewById(R.id.txtStatus);
            viewHolder.smsBtn = (AppCompatImageButton) convertView.findViewById(R.id.smsBtn);
            viewHolder.emailBtn = (AppCompatImageButton) convertView.findViewById(R.id.emailBtn);
            viewHolder.resendEmailBtn = (AppCompatImageButton) convertView.findViewById(R.id.resend_emailBtn);
            viewHolder.mapBtn = (AppCompatImageButton) convertView.findViewById(R.id.mapBtn);
            viewHolder.txtGenerateWO = (TextView) convertView.findViewById(R.id.txtGenerateWO);
            viewHolder.txtAccountNo = (TextView) convertView.findViewById(R.id.txtAccountNo);
            viewHolder.txtWorkOrderNo = (TextView) convertView.findViewById(R.id.txtWorkOrderNo);
            viewHolder.txtCreateInitialSetup = (TextView) convertView.findViewById(R.id.txtCreateinitialSetup);
            // A null services string marks a sales (lead) row; a non-null one marks a service work
            // order row.
            if (AppointmentItemjbjects.get(position).getServices() == null) {
                // The print area is shown only for sales rows whose status matches
                // ParameterUtill.Complete, ignoring case.
                if (AppointmentItemjbjects.get(position).getStatusSysName().equalsIgnoreCase(ParameterUtill.Complete)) {
                    viewHolder.print_lout.setVisibility(View.VISIBLE);
                } else
                    viewHolder.print_lout.setVisibility(View.GONE);

                viewHolder.txtServiceAttribute.setVisibility(View.GONE);
                viewHolder.txtSpecialIns.setVisibility(View.GONE);
                viewHolder.txtServiceInstruction.setVisibility(View.GONE);


                // The Create Initial Setup and Generate WO labels can appear only when the lead is
                // Complete, its stage is not lost, the proposal did not come from mobile, and the
                // service_automation_active preference reads "true". Otherwise both labels are
                // hidden.
                if (AppointmentItemjbjects.get(position).getStatusSysName().equalsIgnoreCase(ParameterUtill.Complete) && !AppointmentItemjbjects.get(position).getStageSysName().equalsIgnoreCase(ParameterUtill.lost)) {

                    if (AppointmentItemjbjects.get(position).getIsProposalFromMobile().equalsIgnoreCase("false") && SharedPreferencesUtility.getStringPreferences(context, "service_automation_active").equals("true")) {

                        // When checkString yields "" for IsInitialSetupCreated, the else branch
                        // below decides from the sold services alone. Otherwise only the exact
                        // text "false" goes further, and any other value leaves both labels at
                        // their layout default.
                        if (!CommonFunction.checkString(AppointmentItemjbjects.get(position).getIsInitialSetupCreated(), "").equals("")) {

                            if (AppointmentItemjbjects.get(position).getIsInitialSetupCreated().equals("false")) {

                                // Commercial leads never show Create Initial Setup. "Residential"
                                // is passed as the fallback flow type.
                                if (CommonFunction.checkStringisNull(appointmentInfoDto.getFlowType(), "Residential").equalsIgnoreCase("Commercial")) {
                                    viewHolder.txtCreateInitialSetup.setVisibility(View.GONE);
                                } else {
                                    viewHolder.txtCreateInitialSetup.setVisibility(View.VISIBLE);
                                }
                                // Sold standard services for this lead decide between the two
                                // labels.
                                JSONArray jaSold = dpsFunctionFlow.getAllSalesStandardDetailForSummary("LeadId", AppointmentItemjbjects.get(position).getLeadId());
                                if (jaSold.length() > 0) {
                                    Gson gson = new Gson();
                                    ArrayList<SoldServiceStandardDTO> soldServiceStandardDTOArrayList = gson.fromJson(jaSold.toString(),
                                            new TypeToken<List<SoldServiceStandardDTO>>() {
                                            }.getType());

                                    // The loop walks the services in order. A OneTime entry shows
                                    // Generate WO, and the first entry of any other frequency
                                    // shows setup (non-Commercial only), hides Generate WO and
                                    // stops. For example, [OneTime, Monthly] ends with setup
                                    // visible, while [OneTime, OneTime] ends with Generate WO
                                    // visible, so Generate WO survives only when every sold
                                    // service is OneTime.
                                    for (int i = 0; i < soldServiceStandardDTOArrayList.size(); i++) {

                                        if (soldServiceStandardDTOArrayList.get(i).getFrequencySysName().equalsIgnoreCase("OneTime")) {

                                            viewHolder.txtCreateInitialSetup.setVisibility(View.GONE);
                                            viewHolder.txtGenerateWO.setVisibility(View.VISIBLE);


                                        } else {

                                            if (CommonFunction.checkStringisNull(appointmentInfoDto.getFlowType(), "Residential").equalsIgnoreCase("Commercial")) {
                                                viewHolder.txtCreateInitialSetup.setVisibility(View.GONE);
                                            } else {
                                                viewHolder.txtCreateInitialSetup.setVisibility(View.VISIBLE);
                                            }
                                            viewHolder.txtGenerateWO.setVisibility(View.GONE);


                                            break;
                                        }
                                    }
                                } else {

                                    // A lead with no sold standard services is offered Generate WO
                                    // and no setup.
                                    viewHolder.txtCreateInitialSetup.setVisibility(View.GONE);
                                    viewHolder.txtGenerateWO.setVisibility(View.VISIBLE);

                                }
                            }
                        } else {

                            // Same decision as above for a lead whose setup flag is blank, without
                            // the pre-set of the setup label.
                            JSONArray jaSold = dpsFunctionFlow.getAllSalesStandardDetailForSummary("LeadId", AppointmentItemjbjects.get(position).getLeadId());
                            if (jaSold.length() > 0) {
                                Gson gson = new Gson();

                                ArrayList<SoldServiceStandardDTO> soldServiceStandardDTOArrayList = gson.fromJson(jaSold.toString(),
                                        new TypeToken<List<SoldServiceStandardDTO>>() {
                                        }.getType());

                                for (int i = 0; i < soldServiceStandardDTOArrayList.size(); i++) {

                                    // Each entry is wrapped on its own, so an exception from one
                                    // service, such as a null frequency name, skips only that
                                    // entry and the loop goes on.
                                    try {
                                        if (soldServiceStandardDTOArrayList.get(i).getFrequencySysName().equalsIgnoreCase("OneTime")) {

                                            viewHolder.txtCreateInitialSetup.setVisibility(View.GONE);
                                            viewHolder.txtGenerateWO.setVisibility(View.VISIBLE);
                                        } else {

                                            if (CommonFunction.checkStringisNull(appointmentInfoDto.getFlowType(), "Residential").equalsIgnoreCase("Commercial")) {
                                                viewHolder.txtCreateInitialSetup.setVisibility(View.GONE);
                                            } else {
                                                viewHolder.txtCreateInitialSetup.setVisibility(View.VISIBLE);
                                            }
                                            viewHolder.txtGenerateWO.setVisibility(View.GONE);


                                            break;
                                        }

                                    } catch (Exception e) {
                                    }
                                }

                            } else {

                                viewHolder.txtCreateInitialSetup.setVisibility(View.GONE);
                                viewHolder.txtGenerateWO.setVisibility(View.VISIBLE);

                            }

                        }
                    } else {

                        // Reached when the proposal came from mobile or service automation is off;
                        // neither action is offered.
                        viewHolder.txtCreateInitialSetup.setVisibility(View.GONE);
                        viewHolder.txtGenerateWO.setVisibility(View.GONE);

                    }

                } else {

                    viewHolder.txtCreateInitialSetup.setVisibility(View.GONE);
                    viewHolder.txtGenerateWO.setVisibility(View.GONE);

                }


                // Sales rows prefer customer numbers and then service numbers: cell, primary,
                // secondary, service cell, service primary, service secondary, else "N/A". The
                // first one for which checkString is not "" wins.
                if (CommonFunction.checkString(AppointmentItemjbjects.get(position).getCellNo(), "").equals("")) {

                    if (CommonFunction.checkString(AppointmentItemjbjects.get(position).getPrimaryPhone(), "").equals("")) {

                        if (CommonFunction.checkString(AppointmentItemjbjects.get(position).getSecondaryPhone(), "").equals("")) {

                            if (CommonFunction.checkString(AppointmentItemjbjects.get(position).getServiceCellNo(), "").equals("")) {

                                if (CommonFunction.checkString(AppointmentItemjbjects.get(position).getServicePrimaryPhone(), "").equals("")) {

                                    if (CommonFunction.checkString(AppointmentItemjbjects.get(position).getServiceSecondaryPhone(), "").equals("")) {

                                        strContactNumber = "N/A";

                                    } else {

                                        strContactNumber = AppointmentItemjbjects.get(position).getServiceSecondaryPhone();
                                    }

                                } else {

                                    strContactNumber = AppointmentItemjbjects.get(position).getServicePrimaryPhone();
                                }

                            } else {

                                strContactNumber = AppointmentItemjbjects.get(position).getServiceCellNo();
                            }

                        } else {

                            strContactNumber = AppointmentItemjbjects.get(position).getSecondaryPhone();
                        }

                    } else {

                        strContactNumber = AppointmentItemjbjects.get(position).getPrimaryPhone();
                    }

                } else {

                    strContactNumber = AppointmentItemjbjects.get(position).getCellNo();
                }

                viewHolder.txtContactNumber.setText(strContactNumber);
                // The lead name stands in the services slot for sales rows, with "Lead Name N/A"
                // as the fallback.
                viewHolder.txtServiceName.setText("Opportunity Name: " + CommonFunction.checkStringisNull(AppointmentItemjbjects.get(position).getLeadName(), "Lead Name N/A"));
                viewHolder.txtflowtype.setText(CommonFunction.checkStringisNull(appointmentInfoDto.getFlowType(), "Residential"));
                // The estimate goes through checkString with "00.00" as the fallback, then
                // Double.valueOf, then round_string to 2 places. Text that Double.valueOf cannot
                // parse throws NumberFormatException out of getView.
                viewHolder.txtInvoiceAmount.setText("Est: $" + CommonFunction.checkStringisNull(CommonFunction.round_string(Double.valueOf(CommonFunction.checkString(AppointmentItemjbjects.get(position).getEstimatedValue(), "00.00")), 2), "N/A"));
                // This text is set on every sales row, because each row is freshly inflated.
                viewHolder.txtServiceAndSalesType.setText("Sales - ");
                viewHolder.txtdrivetime.setText(CommonFunction.checkStringisNull(appointmentInfoDto.getDriveTime(), ""));
                viewHolder.txtearlieststarttime.setText(CommonFunction.checkStringisNull(appointmentInfoDto.getEarliestStartTime(), ""));
                viewHolder.txtLatestStartTime.setText(CommonFunction.checkStringisNull(appointmentInfoDto.getLatestStartTime(), ""));
                viewHolder.txtName.setText(AppointmentItemjbjects.get(position).getCustomerName());
                viewHolder.txtCompanyName.setText(AppointmentItemjbjects.get(position).getCompanyName());

                // The company line is hidden when checkString gives "", so rows without a company
                // take no extra space.
                if (CommonFunction.checkString(AppointmentItemjbjects.get(position).getCompanyName(), "").equals("")) {

                    viewHolder.txtCompanyName.setVisibility(View.GONE);

                } else {

                    viewHolder.txtCompanyName.setVisibility(View.VISIBLE);
                }

                viewHolder.txtServiceInstruction.setText("Service Instruction: " + CommonFunction.checkStringisNull(AppointmentItemjbjects.get(position).getServiceInstruction(), "Instruction N/A"));
                viewHolder.txtStatus.setText(CommonFunction.checkStringisNull(AppointmentItemjbjects.get(position).getStatusSysName(), "Status N/A"));

                // A non-empty third-party account number takes precedence. Otherwise the internal
                // account number is shown through checkStringisNull with "N/A".
                if (CommonFunction.checkString(AppointmentItemjbjects.get(position).getThirdPartyAccountNo(), "").equals("")) {

                    viewHolder.txtAccountNo.setText(", Ac#: " + CommonFunction.checkStringisNull(AppointmentItemjbjects.get(position).getAccountNo(), "N/A"));

                } else {

                    viewHolder.txtAccountNo.setText(", Ac#: " + AppointmentItemjbjects.get(position).getThirdPartyAccountNo());

                }

                // Tablets get the longer "Opportunity#" label, and phones get "Opp#".
                if (CompatibilityUtil.isTablet(context)) {

                    viewHolder.txtWorkOrderNo.setText("Opportunity#: " + CommonFunction.checkStringisNull(AppointmentItemjbjects.get(position).getLeadNumber(), "N/A"));
                } else {

                    viewHolder.txtWorkOrderNo.setText("Opp#: " + CommonFunction.checkStringisNull(AppointmentItemjbjects.get(position).getLeadNumber(), "N/A"));
                }

                // Only a start date containing "T" is used, with the T turned into a space. Any
                // other value leaves scheduledDate as "", and that empty string is still passed to
                // the formatter.
                String scheduledDate = "";
                if (!CommonFunction.checkString(AppointmentItemjbjects.get(position).getScheduleStartDate(), "").equals("")
                        && AppointmentItemjbjects.get(position).getScheduleStartDate().contains("T")) {

                    scheduledDate = AppointmentItemjbjects.get(position).getScheduleStartDate().replace("T", " ");
                }

                viewHolder.txtServiceDateAndTime.setText(CommonFunction.get_dateMMDDYYYYAMPM(scheduledDate));

                ServiceAddress = "";
                // String concatenation turns a null part into the literal text "null". The joined
                // text then passes through checkStringisNull and removenull. In the sales path,
                // blank parts leave back-to-back separators.
                ServiceAddress = AppointmentItemjbjects.get(position).getServicesAddress1() + ", " + AppointmentItemjbjects.get(position).getServiceAddress2()
                        + ", " + AppointmentItemjbjects.get(position).getServiceCity() + ", " + AppointmentItemjbjects.get(position).getServiceState()
                        + ", " + AppointmentItemjbjects.get(position).getServiceZipcode() + ", " + AppointmentItemjbjects.get(position).getServiceGateCode();

                ServiceAddress = CommonFunction.checkStringisNull(ServiceAddress, "Address N/A");
                ServiceAddress = CommonFunction.removenull(ServiceAddress);

                // The pattern ", $" strips a single separator only at the very end. For example
                // "X, Y, " becomes "X, Y", while "X, , Y" stays as it is.
                ServiceAddress = ServiceAddress.replaceAll(", $", "");

                // API 24 and up need the flags overload of Html.fromHtml. Older releases use the
                // one-argument form, and both wrap the address in an underline tag.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                    viewHolder.txtServicesAddress.setText(Html.fromHtml("<u>" + ServiceAddress + "</u>", Html.FROM_HTML_MODE_LEGACY));

                } else {

                    viewHolder.txtServicesAddress.setText(Html.fromHtml("<u>" + ServiceAddress + "</u>"));
                }

                // Theme colour plus underline mark the address as the tap target for the map
                // handler below.
                viewHolder.txtServicesAddress.setTextColor(ContextCompat.getColor(context, R.color.theam_color));
                viewHolder.txtEmail.setText(AppointmentItemjbjects.get(position).getPrimaryEmail());
                // Branch display name is looked up from the row's branch sys name.
                viewHolder.txtServiceBranch.setText("Branch: " + dpsFunctionFlow.getBranchName(AppointmentItemjbjects.get(position).getBranchSysName()));
                // Tech name comes from the signed-in employee preference, so every row shows the
                // same name.
                viewHolder.txtTechName.setText("Tech Name: " + SharedPreferencesUtility.getStringPreferences(context, "EmployeeName"));
            } else {

                // Service rows never show the print area.
                viewHolder.print_lout.setVisibility(View.GONE);

                // Service rows reverse the group order: service cell, service primary, service
                // secondary, then cell, primary, secondary, else "N/A".
                if (CommonFunction.checkString(AppointmentItemjbjects.get(position).getServiceCellNo(), "").equals("")) {

                    if (CommonFunction.checkString(AppointmentItemjbjects.get(position).getServicePrimaryPhone(), "").equals("")) {

                        if (CommonFunction.checkString(AppointmentItemjbjects.get(position).getServiceSecondaryPhone(), "").equals("")) {

                            if (CommonFunction.checkString(AppointmentItemjbjects.get(position).getCellNo(), "").equals("")) {

                                if (CommonFunction.checkString(AppointmentItemjbjects.get(position).getPrimaryPhone(), "").equals("")) {

                                    if (CommonFunction.checkString(AppointmentItemjbjects.get(position).getSecondaryPhone(), "").equals("")) {

                                        strContactNumber = "N/A";

                                    } else {

                                        strContactNumber = AppointmentItemjbjects.get(position).getSecondaryPhone();
                                    }

                                } else {

                                    strContactNumber = AppointmentItemjbjects.get(position).getPrimaryPhone();
                                }

                            } else {

                                strContactNumber = AppointmentItemjbjects.get(position).getCellNo();
                            }

                        } else {

                            strContactNumber = AppointmentItemjbjects.get(position).getServiceSecondaryPhone();
                        }

                    } else {

                        strContactNumber = AppointmentItemjbjects.get(position).getServicePrimaryPhone();
                    }

                } else {

                    strContactNumber = AppointmentItemjbjects.get(position).getServiceCellNo();
                }

                viewHolder.txtContactNumber.setText(strContactNumber);
                // Service rows show the attribute and instruction lines that the sales branch
                // hides, and never offer setup or WO creation.
                viewHolder.txtServiceAttribute.setVisibility(View.VISIBLE);
                viewHolder.txtSpecialIns.setVisibility(View.VISIBLE);
                viewHolder.txtServiceInstruction.setVisibility(View.VISIBLE);
                viewHolder.txtGenerateWO.setVisibility(View.GONE);
                viewHolder.txtCreateInitialSetup.setVisibility(View.GONE);

                viewHolder.txtServiceName.setText("Services: " + AppointmentItemjbjects.get(position).getServices());
                // Flow type applies only to leads, so it is hidden here.
                viewHolder.txtflowtype.setVisibility(View.GONE);
                viewHolder.txtServiceAndSalesType.setText("Service - ");
                // Null first or last names become the text "null" when joined, and the result is
                // passed to removenull.
                viewHolder.txtName.setText(CommonFunction.removenull(AppointmentItemjbjects.get(position).getFirstName() + " " + AppointmentItemjbjects.get(position).getLastName()));
                viewHolder.txtCompanyName.setText(AppointmentItemjbjects.get(position).getCompanyName());

                if (CommonFunction.checkString(AppointmentItemjbjects.get(position).getCompanyName(), "").equals("")) {

                    viewHolder.txtCompanyName.setVisibility(View.GONE);

                } else {

                    viewHolder.txtCompanyName.setVisibility(View.VISIBLE);
                }

                viewHolder.txtearlieststarttime.setText(CommonFunction.checkStringisNull(AppointmentItemjbjects.get(position).getEarliestStartTime(), ""));
                viewHolder.txtLatestStartTime.setText(CommonFunction.checkStringisNull(AppointmentItemjbjects.get(position).getLatestStartTime(), ""));

                // The invoice amount is turned to text with String.valueOf, then passed through
                // checkString ("00.00"), Double.valueOf and round_string to 2 places. Unparseable
                // text throws NumberFormatException out of getView.
                viewHolder.txtInvoiceAmount.setText("Invoice: $" + CommonFunction.checkStringisNull(CommonFunction.round_string(Double.valueOf(CommonFunction.checkString(String.valueOf(AppointmentItemjbjects.get(position).getInvoiceAmount()), "00.00")), 2), "N/A"));

                ServiceAddress = "";
                ServiceAddress = AppointmentItemjbjects.get(position).getServicesAddress1() + ", " + AppointmentItemjbjects.get(position).getServiceAddress2()
                        + ", " + AppointmentItemjbjects.get(position).getServiceCity()
                        + ", " + AppointmentItemjbjects.get(position).getServiceState()
                        + ", " + AppointmentItemjbjects.get(position).getServiceZipcode()
                        + ", " + AppointmentItemjbjects.get(position).getServiceGateCode();

                ServiceAddress = CommonFunction.checkStringisNull(ServiceAddress, "Address N/A");
                // Unlike the sales path, removeUnwantedComma is applied before the trailing
                // separator is stripped, and removenull is applied when the text is set.
                ServiceAddress = CommonFunction.removeUnwantedComma(ServiceAddress);

                ServiceAddress = ServiceAddress.replaceAll(", $", "");
                viewHolder.txtServicesAddress.setText(CommonFunction.removenull(ServiceAddress));

                viewHolder.txtServiceInstruction.setText("Service Instruction: " + CommonFunction.checkString(AppointmentItemjbjects.get(position).getServiceInstruction(), ""));

                // toString is called on the start date-time directly, so a null value throws here.
                viewHolder.txtServiceDateAndTime.setText(CommonFunction.get_dateMMDDYYYYAMPM(AppointmentItemjbjects.get(position).getScheduleStartDateTime().toString()));

                // Service rows show the work order status, while sales rows show the lead status
                // sys name.
                viewHolder.txtStatus.setText(AppointmentItemjbjects.get(position).getWorkorderStatus());

                if (CommonFunction.checkString(AppointmentItemjbjects.get(position).getThirdPartyAccountNo(), "").equals("")) {

                    // Without a third-party number, the account number is shown as is, without an
                    // "N/A" fallback.
                    viewHolder.txtAccountNo.setText(", Ac#: " + AppointmentItemjbjects.get(position).getAccountNo());

                } else {

                    viewHolder.txtAccountNo.setText(", Ac#: " + AppointmentItemjbjects.get(position).getThirdPartyAccountNo());
                }

                viewHolder.txtWorkOrderNo.setText("Wo#: " + AppointmentItemjbjects.get(position).getWorkOrderNo());
                viewHolder.txtEmail.setText(AppointmentItemjbjects.get(position).getPrimaryEmail());
                viewHolder.txtServiceCode.setText(AppointmentItemjbjects.get(position).getCategoryName());
                viewHolder.txtTechName.setText("Tech Name: " + SharedPreferencesUtility.getStringPreferences(context, "EmployeeName"));
                // String.valueOf prints the previous balance exactly as stored, with no rounding.
                viewHolder.txtCurrentBalc.setText("Current Balc: " + String.valueOf(AppointmentItemjbjects.get(position).getPreviousBalance()));
                viewHolder.txtServiceAttribute.setText("Service Attribute: " + CommonFunction.removenull(AppointmentItemjbjects.get(position).getAttributes()));
                viewHolder.txtSpecialIns.setText("Special Instruction: " + CommonFunction.removenull(AppointmentItemjbjects.get(position).getSpecialInstruction()));

            }


            // The holder is stored as the tag, but this method never reads it back because it
            // always inflates a new view.
            convertView.setTag(viewHolder);

            // Each clickable view carries its row position as its tag, and each handler reads it
            // back with (int) v.getTag(). The shared viewHolder cannot serve this purpose, because
            // the next getView call repoints its fields.
            viewHolder.txtServicesAddress.setTag(position);
            viewHolder.txtServicesAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String maplink = "http://maps.google.com/maps?addr=";
                        // The address text is read from the tapped view; toString drops the
                        // underline span and keeps the plain characters.
                        String address = ((TextView) v).getText().toString();
                        // Uri.encode escapes spaces and commas so the whole address stays one
                        // query value.
                        maplink = maplink + Uri.encode(address);
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(maplink));
                        // setClassName pins the request to the Maps app. If that activity is
                        // absent, the exception is caught and only logged, and the user sees
                        // nothing.
                        mapIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                        context.startActivity(mapIntent);
                    } catch (Exception ae) {
                        Log.e("Activity Not found", ae.toString());
                    }

                }
            });
            viewHolder.print_btn.setTag(position);
            viewHolder.print_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The inner position shadows the getView parameter and comes from the tag set
                    // above.
                    int position = (int) v.getTag();
                    // Printing needs a lead id, and the print area is visible only on Complete
                    // sales rows.
                    if (AppointmentItemjbjects.get(position).getLeadId() != null) {
                        Intent intent = new Intent(context, PrintDocument.class);
                        intent.putExtra(ParameterUtill.LeadId, AppointmentItemjbjects.get(position).getLeadId());
                        intent.putExtra(ParameterUtill.LeadNumber, AppointmentItemjbjects.get(position).getLeadNumber());
                        context.startActivity(intent);
                    }
                }
            });
            viewHolder.clickViewLayout.setTag(position);
            viewHolder.clickViewLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row with a lead id opens the sales wizard. Any other row opens the service
                    // wizard with its work order id.
                    int position = (int) v.getTag();
                    if (AppointmentItemjbjects.get(position).getLeadId() != null) {
                        Intent intent = new Intent(context, SalesWizardActivity.class);
                        intent.putExtra(ParameterUtill.LeadId, AppointmentItemjbjects.get(position).getLeadId());
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, ServiceWizardActivity.class);
                        intent.putExtra(ParameterUtill.WorkorderId, AppointmentItemjbjects.get(position).getWorkorderId());
                        context.startActivity(intent);
                    }
                }
            });

            viewHolder.txtCreateInitialSetup.setTag(position);
            viewHolder.txtCreateInitialSetup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    // Reloaded on click, because the field may hold whichever row getView bound
                    // last.
                    appointmentInfoDto = dpsFunctionFlow.getSalesDTODetail(AppointmentItemjbjects.get(position).getLeadId());
                    // Creating the initial setup needs a connection; Generate WO below is opened
                    // without this check.
                    if (CommonFunction.haveInternet(context)) {
                        Intent intent = new Intent(context, InitialSetupActviy.class);
                        intent.putExtra("LeadDetailDto", appointmentInfoDto);
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(context, "Please connect to internet", Toast.LENGTH_LONG).show();
                    }

                }
            });

            viewHolder.txtGenerateWO.setTag(position);
            viewHolder.txtGenerateWO.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    // Same lead detail and the same "LeadDetailDto" extra key as the setup screen,
                    // but for GenerateWOActviy.
                    appointmentInfoDto = dpsFunctionFlow.getSalesDTODetail(AppointmentItemjbjects.get(position).getLeadId());
                    Intent intent = new Intent(context, GenerateWOActviy.class);
                    intent.putExtra("LeadDetailDto", appointmentInfoDto);
                    context.startActivity(intent);

                }
            });

            viewHolder.mapBtn.setTag(position);
            viewHolder.mapBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int position = (int) v.getTag();
                    // Coordinates start at 0.0, so a failed parse below leaves the map pointing at
                    // 0,0.
                    double latitudeStart = 0.0;
                    double longitudeStart = 0.0;
                    String strName = "";

                    // Here the row counts as sales when checkString of getServices yields "".
                    // getView tests getServices() == null instead.
                    if (CommonFunction.checkString(AppointmentItemjbjects.get(position).getServices(), "").equals("")) {

                        // For Sales
                        try {
                            // Double.valueOf throws for null or non-numeric text. The catch prints
                            // the stack trace and keeps the 0.0 start values.
                            latitudeStart = Double.valueOf(AppointmentItemjbjects.get(position).getLatitude());
                            longitudeStart = Double.valueOf(AppointmentItemjbjects.get(position).getLongitude());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }


                    } else {

                        // For Service
                        try {
                            latitudeStart = Double.valueOf(AppointmentItemjbjects.get(position).getServiceAddressLatitude());
                            longitudeStart = Double.valueOf(AppointmentItemjbjects.get(position).getServiceAddressLongitude());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }

                    // Null name parts become the text "null" in the pin label.
                    strName = AppointmentItemjbjects.get(position).getFirstName() + " " + AppointmentItemjbjects.get(position).getLastName();


                    // Builds a geo URI with a labelled pin and zoom 16. For example, latitude
                    // 12.5, longitude 77.25 and name "A B" give
                    // geo:12.5,77.25?q=12.5%2C77.25(A%20B)&z=16, because Uri.encode escapes the
                    // comma and space but keeps the parentheses.
                    String Url1 = "geo:" + latitudeStart + "," + longitudeStart;
                    String query = latitudeStart + "," + longitudeStart + "(" + strName + ")";
                    String Url2 = "z=16";
                    Uri gmmIntentUri = Uri.parse(Url1 + "?q=" + Uri.encode(query) + "&" + Url2);


                    try {

                        // Unlike the address tap, this intent names no package, so any app that
                        // handles geo URIs can answer it.
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        context.startActivity(mapIntent);

                    } catch (Exception e) {
                        // Make a toast and redirect user to play store to download google map.
                        Toast.makeText(context, "Please install google map from play store", Toast.LENGTH_SHORT).show();
                        // When no app takes the geo intent, the user is sent to the Maps listing
                        // in the store.
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW);
                        mapIntent.setData(Uri.parse("market://details?id=com.google.android.apps.maps"));
                        context.startActivity(mapIntent);
                    }
                }
            });

            // Email and SMS share the visibility rules below, and each reads its row position from
            // its own tag.
            viewHolder.emailBtn.setTag(position);
            viewHolder.smsBtn.setTag(position);

            // Both buttons stay hidden when the survey id is blank or the is_ggq_integrated
            // preference reads exactly "false". Any other preference value counts as integrated.
            if (CommonFunction.checkString(AppointmentItemjbjects.get(position).getSurveyID(), "").equals("") ||
                    SharedPreferencesUtility.getStringPreferences(context, "is_ggq_integrated").equals("false")) {

                viewHolder.emailBtn.setVisibility(View.GONE);
                viewHolder.smsBtn.setVisibility(View.GONE);

            } else {

                if (!CommonFunction.checkString(AppointmentItemjbjects.get(position).getSurveyID(), "").equals("")) {
                    // A survey id of "0" also hides both buttons.
                    if (AppointmentItemjbjects.get(position).getSurveyID().equals("0")) {
                        viewHolder.emailBtn.setVisibility(View.GONE);
                        viewHolder.smsBtn.setVisibility(View.GONE);
                    } else {
                        // The null check comes first, so the work order status is read only for
                        // service rows. Completed service rows lose both buttons, while sales rows
                        // with a survey id keep them.
                        if (AppointmentItemjbjects.get(position).getServices() != null && AppointmentItemjbjects.get(position).getWorkorderStatus().equals("Completed")) {
                            viewHolder.emailBtn.setVisibility(View.GONE);
                            viewHolder.smsBtn.setVisibility(View.GONE);
                        } else {
                            viewHolder.emailBtn.setVisibility(View.VISIBLE);
                            viewHolder.smsBtn.setVisibility(View.VISIBLE);
                        }

                    }
                }
            }
            Log.e("getSurveyID", "--" + AppointmentItemjbjects.get(position).getSurveyID());
            Log.e("ISGGQ", "--" + SharedPreferencesUtility.getStringPreferences(context, "is_ggq_integrated"));
            viewHolder.emailBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int position = (int) v.getTag();
                    // The row's survey id and the stored ggq_companykey are passed through to the
                    // confirmation dialog unchanged.
                    String auditId = AppointmentItemjbjects.get(position).getSurveyID();
                    String companyKey = SharedPreferencesUtility.getStringPreferences(context, "ggq_companykey");
                    createEmailAlert(auditId, companyKey);
                }
            });


            viewHolder.callBtn.setTag(position);
            viewHolder.callBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The number is chosen again at tap time, always in the sales order (customer
                    // numbers first), even for service rows.
                    int position = (int) v.getTag();

                    String strContactnumber = "";

                    try {

                        if (CommonFunction.checkString(AppointmentItemjbjects.get(position).getCellNo(), "").equals("")) {

                            if (CommonFunction.checkString(AppointmentItemjbjects.get(position).getPrimaryPhone(), "").equals("")) {

                                if (CommonFunction.checkString(AppointmentItemjbjects.get(position).getSecondaryPhone(), "").equals("")) {

                                    if (CommonFunction.checkString(AppointmentItemjbjects.get(position).getServiceCellNo(), "").equals("")) {

                                        if (CommonFunction.checkString(AppointmentItemjbjects.get(position).getServicePrimaryPhone(), "").equals("")) {

                                            if (CommonFunction.checkString(AppointmentItemjbjects.get(position).getServiceSecondaryPhone(), "").equals("")) {

                                                strContactnumber = "N/A";

                                            } else {

                                                strContactnumber = AppointmentItemjbjects.get(position).getServiceSecondaryPhone();
                                            }

                                        } else {

                                            strContactnumber = AppointmentItemjbjects.get(position).getServicePrimaryPhone();
                                        }

                                    } else {

                                        strContactnumber = AppointmentItemjbjects.get(position).getServiceCellNo();
                                    }

                                } else {

                                    strContactnumber = AppointmentItemjbjects.get(position).getSecondaryPhone();
                                }

                            } else {

                                strContactnumber = AppointmentItemjbjects.get(position).getPrimaryPhone();
                            }

                        } else {

                            strContactnumber = AppointmentItemjbjects.get(position).getCellNo();
                        }

                        // ACTION_DIAL opens the dialer with the number filled in and does not
                        // place the call. With no number on file, the dialer receives "N/A".
                        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", strContactnumber, null));
                        context.startActivity(callIntent);

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
            });
            // Copies taken now keep this row's number and address. The fields they come from are
            // overwritten by the next getView call, before any tap can happen.
            final String rowContactNumber = strContactNumber;
            final String rowServiceAddress = ServiceAddress;
            viewHolder.smsBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    try {
                        // Sales rows text about the lead name and lead id, and service rows about
                        // the services text and work order id. Both fall back to the primary phone
                        // when no number was found.
                        if (AppointmentItemjbjects.get(position).getServices() == null) {

                            String customerName = "";
                            String firstLastName = AppointmentItemjbjects.get(position).getCustomerName();
                            String companyName = AppointmentItemjbjects.get(position).getCompanyName();

                            // The customer name is used first, then the company name, and then "",
                            // which fills the message placeholder with an empty value.
                            if (firstLastName != null && !(firstLastName.equals(""))) {

                                customerName = firstLastName;

                            } else if (companyName != null && !(companyName.equals(""))) {

                                customerName = companyName;

                            } else {

                                customerName = "";
                            }


                            // The techName slot receives the lead name and the time slot receives
                            // "N/A". The WO_ID slot carries the lead id, which createMessageAlert
                            // uses to update the lead.
                            createMessageAlert(rowContactNumber.equals("N/A") ? AppointmentItemjbjects.get(position).getPrimaryPhone() : rowContactNumber, customerName, AppointmentItemjbjects.get(position).getLeadName(), AppointmentItemjbjects.get(position).getPreviousBalance(), "N/A", CommonFunction.removenull(rowServiceAddress), AppointmentItemjbjects.get(position).getLeadId(), position);

                        } else {

                            String customerName = "";
                            // Each part goes through checkString before joining, and the result is
                            // trimmed, so two blank names give "" and the company name is used
                            // instead.
                            String firstLastName = (CommonFunction.checkString(AppointmentItemjbjects.get(position).getFirstName(), "") + " " + CommonFunction.checkString(AppointmentItemjbjects.get(position).getLastName(), "")).trim();
                            String companyName = AppointmentItemjbjects.get(position).getCompanyName();

                            if (firstLastName != null && !(firstLastName.equals(""))) {

                                customerName = firstLastName;

                            } else if (companyName != null && !(companyName.equals(""))) {

                                customerName = companyName;

                            } else {

                                customerName = "";
                            }

                            // For service rows the services text fills the techName slot and the
                            // work order id fills WO_ID.
                            createMessageAlert(rowContactNumber.equals("N/A") ? AppointmentItemjbjects.get(position).getPrimaryPhone() : rowContactNumber, customerName, AppointmentItemjbjects.get(position).getServices(), AppointmentItemjbjects.get(position).getPreviousBalance(), "N/A", CommonFunction.removenull(rowServiceAddress), AppointmentItemjbjects.get(position).getWorkorderId(), position);
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

            viewHolder.resendEmailBtn.setTag(position);

            // The resend button appears only for finished records whose stored flag allows
            // resending. Sales rows read the flag from the lead detail, and service rows read it
            // from the row.
            if (AppointmentItemjbjects.get(position).getServices() == null) {

                AppointmentInfoDtoSales salesDto = dpsFunctionFlow.getSalesDTODetail(AppointmentItemjbjects.get(position).getLeadId());

                // This equals is case-sensitive, unlike the equalsIgnoreCase test on the same
                // status in the setup logic.
                if (AppointmentItemjbjects.get(position).getStatusSysName().equals(ParameterUtill.Complete) && salesDto.isResendAgreementProposalMail()) {

                    viewHolder.resendEmailBtn.setVisibility(View.VISIBLE);

                } else {

                    viewHolder.resendEmailBtn.setVisibility(View.GONE);
                }

            } else {

                // Service rows need the exact status text "Completed" together with the row's
                // resend-invoice flag.
                if (AppointmentItemjbjects.get(position).getWorkorderStatus().equals("Completed") && AppointmentItemjbjects.get(position).isResendInvoiceMail()) {

                    viewHolder.resendEmailBtn.setVisibility(View.VISIBLE);

                } else {

                    viewHolder.resendEmailBtn.setVisibility(View.GONE);
                }
            }

            viewHolder.resendEmailBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    int position = (int) v.getTag();

                    // The sales dialog works per lead and the service dialog works per work order.
                    if (AppointmentItemjbjects.get(position).getServices() == null) {
                        //For Sales Appointment
                        showSendEmailDailog_sales(position);
                    } else {
                        //For Service Appointment
                        showSendEmailDailog_service(position);
                    }
                }
            });

            // The colour is decided from the status text already shown. Completed, Complete (the
            // ParameterUtill value) and CompletePending, in any case, get the theme colour, and
            // other statuses keep the layout colour.
            String statusName = viewHolder.txtStatus.getText().toString();
            if (statusName.equalsIgnoreCase("Completed") || statusName.equalsIgnoreCase(ParameterUtill.Complete) || statusName.equalsIgnoreCase("CompletePending")) {

                viewHolder.txtStatus.setTextColor(context.getResources().getColor(R.color.theam_color));
            }
        }
        // Always the newly inflated view, whatever convertView was passed in.
        return convertView;
    }


    /**
     * Confirms before sending the survey request through SendNoEmailRequest. "No" sits on the
     * positive button and "Yes" on the negative one, so only the negative button sends. The dialog
     * is not cancelable, so it closes only through a button.
     */
    private void createEmailAlert(final String auditId, final String companyKey) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Email To Customer ?")
                .setCancelable(false)
                .setPositiveButton("No",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                dialog.cancel();
                            }
                        });
        builder.setNegativeButton("Yes",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // The "remindersms" tag and false are passed as given, together with the
                        // survey id and company key captured from the row.
                        SendNoEmailRequest request = new SendNoEmailRequest(context, "remindersms", false);
                        request.sendEmail(auditId, companyKey);
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Texts the customer only while location services are on, because sending also records the
     * current coordinates. With location off, no dialog appears and AppointmentActivity's location
     * helper is asked to check the settings instead. The customer name, tech name, time and
     * address fill placeholders in a stored template.
     */
    private void createMessageAlert(final String mobileNumber, final String customerName, final String techName, final String previousBalance, final String time, final String address, final String WO_ID, final int posi) {

        //Condition for checking gps setting enable or not
        if (CommonFunction.CheckGpsStatus(context)) {
            LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    context);
            // As in createEmailAlert, "No" is the positive button and "Yes" the negative one that
            // acts.
            builder.setMessage("Are you sure you want to Send Text?").setCancelable(
                    false).setPositiveButton("No",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // if this button is clicked, close the dialog
                            dialog.cancel();
                        }
                    });
            builder.setNegativeButton("Yes",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            // An empty EmployeeEprofile preference falls back to a fixed default
                            // profile URL.
                            String cprofileURL = SharedPreferencesUtility.getStringPreferences(context, "EmployeeEprofile");
                            if (CommonFunction.checkString(cprofileURL, "").equals("")) {
                                cprofileURL = "http://company.example/";
                            }

                            // The template comes from the CUSTOM_MESSAGE setting, with "" as the
                            // default.
                            String message = PreferenceConnector.readString(context, "CUSTOM_MESSAGE", "");
                            Log.e("message", "--" + message);

                            // A null, empty or whitespace-only template sends nothing and triggers
                            // the reminder alert instead.
                            if (message == null ||
                                    message.toString().equalsIgnoreCase("") || message.toString().trim().length() == 0) {

                                // Message 0 makes updateUIHandler show the "save custom message"
                                // alert. The confirmation dialog is still cancelled below.
                                updateUIHandler.sendEmptyMessage(0);

                            } else {

                                try {
                                    Log.e("customerName", "--" + customerName);
                                    Log.e("techName", "--" + techName);
                                    Log.e("time", "--" + time);
                                    Log.e("cprofileURL", "--" + cprofileURL);
                                    Log.e("address", "--" + address);

                                    // Each placeholder is replaced everywhere it appears. For
                                    // example, the template "Hi ##CustomerName##, heading to
                                    // ##ServiceAddress##" with customer "Customer One" and address
                                    // "X, Y" becomes "Hi Customer One, heading to X, Y".
                                    // ##Address## and ##ServiceAddress## both take the address
                                    // value.
                                    String Message = message
                                            .replace("##CustomerName##", CommonFunction.Check_Null_Value(customerName))
                                            .replace("##TechName##", CommonFunction.Check_Null_Value(techName))
                                            .replace("##Time##", CommonFunction.Check_Null_Value(time))
                                            .replace("##EprofileUrl##", CommonFunction.Check_Null_Value(cprofileURL))
                                            .replace("##Address##", CommonFunction.Check_Null_Value(address))
                                            .replace("##ServiceAddress##", CommonFunction.Check_Null_Value(address));

                                    // The smsto URI with an sms_body extra opens the messaging app
                                    // with the text filled in; the user still sends it there.
                                    Uri uri = Uri.parse("smsto:" + mobileNumber);
                                    Intent smsSIntent = new Intent(Intent.ACTION_SENDTO, uri);
                                    smsSIntent.putExtra("sms_body", Message);
                                    context.startActivity(smsSIntent);

                                    // After the SMS screen opens, the send time and the
                                    // coordinates from AppointmentActivity's static location
                                    // helper are stored against the lead or the work order, chosen
                                    // by the row's services field.
                                    if (AppointmentItemjbjects.get(posi).getServices() == null) {

                                        dpsFunctionFlow.update_Lead_OnMyWaySentSMSTime(WO_ID, CommonFunction.getCurrentLocalDateTime(), String.valueOf(AppointmentActivity.getLocationLatitudeLongitude.getLatitude()), String.valueOf(AppointmentActivity.getLocationLatitudeLongitude.getLongitude()));

                                    } else {

                                        dpsFunctionFlow.update_WO_OnMyWaySentSMSTime(WO_ID, CommonFunction.getCurrentLocalDateTime(), String.valueOf(AppointmentActivity.getLocationLatitudeLongitude.getLatitude()), String.valueOf(AppointmentActivity.getLocationLatitudeLongitude.getLongitude()));
                                    }

                                } catch (Exception e) {

                                    // Any exception in this block lands here, whether from
                                    // starting the SMS activity or from the location lookup. If it
                                    // comes from the update, the SMS screen has already opened
                                    // before the toast appears.
                                    Log.e("Exception", e.toString());
                                    Toast.makeText(context, "Your Device is not compatible", Toast.LENGTH_LONG).show();
                                }
                            }

                            dialog.cancel();
                        }
                    });
            final AlertDialog alert = builder.create();
            alert.show();
        } else {
            LoggerUtil.e("Location Setting is disabled", "Location setting is disabled");
            // Asks the activity's location helper to check the location settings; this path shows
            // no confirmation.
            AppointmentActivity.getLocationLatitudeLongitude.checkLocationSettings();
        }
    }


    /**
     * A Handler created without a Looper binds to the looper of the thread that constructs the
     * adapter. Only what == 0 is handled.
     */
    Handler updateUIHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                CommonFunction.AlertBox("Save custom message in settings before sending notification.", context);
            }
        }
    };

    /*
     * Show Send Email Dialog for
     * SERVICE AUTOMATION FLOW
     * */
    private void showSendEmailDailog_service(final int pos) {
        // Builds the service resend dialog. It fills the sender line, stores and lists the
        // recipients, lists the work order's documents with checkboxes, and wires Send, Add,
        // Cancel and Begin Survey. Each open re-inserts the default recipients and then redraws
        // the lists from the database.
        sendEmailDialog = new Dialog(context);
        sendEmailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sendEmailDialog.setContentView(R.layout.send_email_doc_dialog_serviceauto);
        Button btnSendEmail = (Button) sendEmailDialog
                .findViewById(R.id.btnSendEmail);

        // The label changes to "Re-send Email" for completed work orders; otherwise the layout
        // text stays.
        if (AppointmentItemjbjects.get(pos).getWorkorderStatus().equals("Completed")) {

            btnSendEmail.setText("Re-send Email");
        }

        Button btnAdd = (Button) sendEmailDialog
                .findViewById(R.id.btnAdd);

        Button btnCancel = (Button) sendEmailDialog
                .findViewById(R.id.btnCancel);

        Button btnBeginSurvey = (Button) sendEmailDialog
                .findViewById(R.id.btnBeginSurvey_serviceAuto);

        LinearLayout lstDocList = (LinearLayout) sendEmailDialog
                .findViewById(R.id.lstDocList);

        LinearLayout lstEmailList = (LinearLayout) sendEmailDialog
                .findViewById(R.id.lstEmailList);


        // Begin Survey is hidden when the customer was not present, the survey id is blank, the
        // survey integration preference reads "false", or the survey status is already Complete in
        // any case.
        if (AppointmentItemjbjects.get(pos).isCustomerNotPresent() ||
                CommonFunction.checkString(AppointmentItemjbjects.get(pos).getSurveyID(), "").equals("") ||
                SharedPreferencesUtility.getStringPreferences(context, "is_ggq_integrated").equals("false")
                || AppointmentItemjbjects.get(pos).getSurveyStatus().equalsIgnoreCase("Complete")) {

            btnBeginSurvey.setVisibility(View.GONE);

        }

        TextView mFromEmailAdress = (TextView) sendEmailDialog
                .findViewById(R.id.txtFrom);
        String empEmailAddress = SharedPreferencesUtility.getStringPreferences(context, "KEY_EMPLOYEE_EMAIL");

        // Sender priority: the SERVICE_REPORT_EMAIL preference when the report type is
        // CompanyEmail, else the employee email when it is not blank, else the stored company
        // email.
        if (PreferenceConnector.readString(context, "SERVICE_REPORT_TYPE", "").equalsIgnoreCase("CompanyEmail")) {

            mFromEmailAdress.setText((CommonFunction.checkString(PreferenceConnector.readString(context, "SERVICE_REPORT_EMAIL", ""), "")));

        } else if (!CommonFunction.checkString(empEmailAddress, "").equals("")) {

            mFromEmailAdress.setText((CommonFunction.checkString(empEmailAddress, "")));

        } else {

            mFromEmailAdress.setText((CommonFunction.checkString(SharedPreferencesUtility.getStringPreferences(context, "key_company_email"), "")));
        }

        final EditText edtEmailAddress = (EditText) sendEmailDialog.findViewById(R.id.edtemailAddress);
        // Service contact emails are used first. Only when both are blank are the customer primary
        // and secondary emails used, joined with a comma the same way.
        String emailAdressesWT = CommonFunction.checkString(AppointmentItemjbjects.get(pos).getServicePrimaryEmail(), "") + "," + CommonFunction.checkString(AppointmentItemjbjects.get(pos).getServiceSecondaryEmail(), "");
        if (CommonFunction.checkString(AppointmentItemjbjects.get(pos).getServicePrimaryEmail(), "").equals("") && CommonFunction.checkString(AppointmentItemjbjects.get(pos).getServiceSecondaryEmail(), "").equals("")) {

            emailAdressesWT = CommonFunction.checkString(AppointmentItemjbjects.get(pos).getPrimaryEmail(), "") + "," + CommonFunction.checkString(AppointmentItemjbjects.get(pos).getSecondaryEmail(), "");
        }

        // String.split drops trailing empty strings. A primary "p" with a blank secondary gives
        // "p," and splits to ["p"], while a blank primary gives ",s" and splits to ["", "s"]; the
        // empty entry is skipped below.
        final String[] EmailAddressArray = emailAdressesWT.split(",");

        // Called once per dialog opening, with the work order id and "true", before any of the
        // inserts below.
        dpsFunctionFlow.deleteWorkOrderIsDefaultEmail(AppointmentItemjbjects.get(pos).getWorkorderId(), "true");

        for (int i = 0; i < EmailAddressArray.length; i++) {

            if (!CommonFunction.checkString(EmailAddressArray[i], "").equals("")) {
                // Contact addresses are stored as checked (isMailSent true) and without the
                // duplicate warning.
                addEmailAddress_serviceauto(EmailAddressArray[i], true, false, pos);
            }
        }

        // The master list of default emails comes from a static DpsFunctionFlow call, not from the
        // instance.
        ArrayList<DPServiceMasters.DefaultEmailsDTO> defaultEmailsDTOs = DpsFunctionFlow.getDefaultEmailsMaster();

        for (int i = 0; i < defaultEmailsDTOs.size(); i++) {

            DPServiceMasters.DefaultEmailsDTO emailsDTO = defaultEmailsDTOs.get(i);

            // The ##EmployeeEmail## entry is replaced by the signed-in employee's address and
            // stored as checked. Every other default address is stored unchecked.
            if (emailsDTO.getEmailId().equals("##EmployeeEmail##")) {

                addEmailAddress_serviceauto(empEmailAddress, true, false, pos);

            } else {

                addEmailAddress_serviceauto(emailsDTO.getEmailId(), false, false, pos);
            }
        }


        // The list is drawn only after every insert above, so it shows the stored rows, including
        // ones kept from earlier openings.
        setEmailAddressList_serviceauto(lstEmailList, pos);

        // Documents attached to this work order are read from table_wo_other_document and
        // converted through Gson.
        JSONArray jsDocsDetails = dpsFunctionFlow.getAllRecordByWorkOrderId("table_wo_other_document", ParameterUtill.WorkorderId, AppointmentItemjbjects.get(pos).getWorkorderId());
        Gson gson = new Gson();
        ArrayList<OtherDocumentsWorkorderDto> listDocuments = gson.fromJson(jsDocsDetails.toString(),
                new TypeToken<List<OtherDocumentsWorkorderDto>>() {
                }.getType());

        for (int i = 0; i < listDocuments.size(); i++) {

            String docPath = listDocuments.get(i).getOtherDocumentPath();

            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View view1 = layoutInflater
                    .inflate(R.layout.row_other_doc_layout, null);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            TextView txtDocName = (TextView) view1
                    .findViewById(R.id.listview_TeamWins);
            txtDocName.setText(listDocuments.get(i).getTitle());

            CheckBox cb = view1.findViewById(R.id.chkemailAddress);
            // The initial check state comes from isDefault, and it is set before the listener is
            // attached, so filling the box does not write anything.
            cb.setChecked(listDocuments.get(i).isDefault());
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {

                    if (isChecked) {

                        // The document is identified by its title text for this work order. Two
                        // documents with the same title are updated together.
                        dpsFunctionFlow.updateWODocumentStatus(AppointmentItemjbjects.get(pos).getWorkorderId(), "true", txtDocName.getText().toString());

                    } else {

                        dpsFunctionFlow.updateWODocumentStatus(AppointmentItemjbjects.get(pos).getWorkorderId(), "false", txtDocName.getText().toString());
                    }
                }
            });

            lstDocList.addView(view1, lp);
        }


        btnSendEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before saving, so messages from
                // saveFinalData_Serviceauto appear on the activity.
                sendEmailDialog.dismiss();

                saveFinalData_Serviceauto(pos);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendEmailDialog.dismiss();
            }
        });

        btnAdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String emailAddress = edtEmailAddress.getText().toString();
                // Only addresses that pass eMailValidation are stored. They are stored as checked,
                // with the duplicate warning on, and the list is then redrawn from the database.
                if (CommonFunction.eMailValidation(emailAddress.toString())) {

                    addEmailAddress_serviceauto(emailAddress, true, true, pos);
                    setEmailAddressList_serviceauto(lstEmailList, pos);
                    edtEmailAddress.setText("");
                } else {
                    CommonFunction.messageBox(
                            "Please enter valid Email Address", context);
                }
            }
        });

        btnBeginSurvey.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Online, Begin Survey does exactly what Send does here. Offline, it shows an
                // alert whose Ok button does nothing.
                if (CommonFunction.haveInternet(context)) {

                    sendEmailDialog.dismiss();

                    saveFinalData_Serviceauto(pos);

                } else {

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("Please connect to internet to take survey");
                    builder.setCancelable(false);
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.show();
                }

            }
        });

        sendEmailDialog.show();
    }

    /**
     * Inserts one recipient row for the work order unless dpsFunctionFlow already has this address
     * for it. showMsg only controls the warning on a duplicate; it does not change whether
     * anything is written. The DTO goes through Gson into a JSONObject, because addEmailId takes a
     * JSONObject.
     */
    public void addEmailAddress_serviceauto(String emailAdrress,
                                            boolean isMailSent, boolean showMsg, int pos) {
        boolean emailDetailexist = dpsFunctionFlow.isEmailAdressAlreadyAdded(AppointmentItemjbjects.get(pos).getWorkorderId(), emailAdrress);
        if (!emailDetailexist) {
            // The mail id is set to 0 below and the subject is left empty, so these rows carry no
            // invoice mail link.
            EmailDetailDTO emailDetailDTO = new EmailDetailDTO("");
            emailDetailDTO.setWorkorderId(AppointmentItemjbjects.get(pos).getWorkorderId());
            emailDetailDTO.setCreatedBy(ParameterUtill.created_by);
            emailDetailDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
            emailDetailDTO.setEmailId(emailAdrress);
            emailDetailDTO.setIsMailSent(isMailSent);
            emailDetailDTO.setModifiedBy("");
            emailDetailDTO.setSubject("");
            emailDetailDTO.setWoInvoiceMailId(0);

            try {
                Gson gson = new Gson();
                String jsonDTO = gson.toJson(emailDetailDTO);
                JSONObject obj = new JSONObject(jsonDTO);
                Log.e("agreementMailJSON", obj.toString());

                // The insert result is only logged. A failed insert is not reported to the user.
                Log.e("addEmailAddress", "" + dpsFunctionFlow.addEmailId(obj));
            } catch (Exception ex) {
                // A JSON conversion failure is logged, and the address is simply not stored.
                LoggerUtil.e("Exception in AgreementMailId", ex.toString());
            }
        } else {
            if (showMsg) {
                CommonFunction.messageBox("Email Address Already Added", context);
            }
        }
    }

    /**
     * Redraws the recipient list from the Email_Detail rows of this work order, clearing the old
     * views first so repeated calls do not stack rows. Addresses that fail isValidEmail stay in
     * the table but get no row.
     */
    public void setEmailAddressList_serviceauto(LinearLayout lstEmailList, int pos) {
        lstEmailList.removeAllViews();

        JSONArray jaEmails = dpsFunctionFlow.getAllRecordByWorkOrderId("Email_Detail", ParameterUtill.WorkorderId, AppointmentItemjbjects.get(pos).getWorkorderId());

        Gson gson = new Gson();
        ArrayList<EmailDetailDTO> listEmailDetailDTOs = gson.fromJson(jaEmails.toString(),
                new TypeToken<List<EmailDetailDTO>>() {
                }.getType());

        for (int i = 0; i < listEmailDetailDTOs.size(); i++) {

            boolean isEmailValid = CommonFunction.isValidEmail(listEmailDetailDTOs.get(i).getEmailId());

            if (isEmailValid) {


                // Made final so the checkbox listener can update the same DTO that the row was
                // drawn from.
                final EmailDetailDTO emailDetailDTO = listEmailDetailDTOs.get(i);

                LayoutInflater layoutInflater = LayoutInflater.from(context);
                View view1 = layoutInflater
                        .inflate(R.layout.row_email_serviceauto, null);

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                TextView txtEmailAddress = (TextView) view1
                        .findViewById(R.id.listview_TeamWins);
                txtEmailAddress.setText(emailDetailDTO.getEmailId());

                CheckBox cb = view1.findViewById(R.id.chkemailAddress);
                // The stored state is applied before the listener is attached, so drawing the row
                // does not trigger a database update.
                cb.setChecked(emailDetailDTO.isMailSent());
                cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton button,
                                                 boolean isChecked) {

                        if (isChecked) {
                            emailDetailDTO.setIsMailSent(true);
                            // Each toggle writes "true" or "false" for this work order and address
                            // at once. The reload that follows is only logged.
                            dpsFunctionFlow.updateEmailId("true", AppointmentItemjbjects.get(pos).getWorkorderId(), emailDetailDTO.getEmailId());

                            JSONArray jsEmail = dpsFunctionFlow.getAllRecordByWorkOrderId("Email_Detail", ParameterUtill.WorkorderId,
                                    String.valueOf(AppointmentItemjbjects.get(pos).getWorkorderId()));
                            Log.e("jsEmailIDs----->", "--" + jsEmail);

                        } else {
                            emailDetailDTO.setIsMailSent(false);
                            dpsFunctionFlow.updateEmailId("false", AppointmentItemjbjects.get(pos).getWorkorderId(), emailDetailDTO.getEmailId());
                            JSONArray jsEmail = dpsFunctionFlow.getAllRecordByWorkOrderId("Email_Detail", ParameterUtill.WorkorderId, String.valueOf(AppointmentItemjbjects.get(pos).getWorkorderId()));
                            Log.e("jsEmailIDs----->", "--" + jsEmail);
                        }

                    }
                });

                lstEmailList.addView(view1, lp);
            }
        }

    }

    /*
     * Send multipart Email
     * */

    private void saveFinalData_Serviceauto(int pos) {
        // Rewrites the recipient rows and then triggers sending. All Email_Detail rows are read,
        // deleted, and inserted again through addEmailAddress_serviceauto, which skips duplicates.
        // For example, rows [a checked, a unchecked] come back as a single checked row. With no
        // rows at all, nothing happens and no message is shown.
        ArrayList<EmailDetailDTO> selectedEmails = new ArrayList<EmailDetailDTO>();
        JSONArray jaEmails = dpsFunctionFlow.getAllRecordByWorkOrderId("Email_Detail", ParameterUtill.WorkorderId, String.valueOf(AppointmentItemjbjects.get(pos).getWorkorderId()));
        Gson gson = new Gson();

        selectedEmails = gson.fromJson(jaEmails.toString(),
                new TypeToken<List<EmailDetailDTO>>() {
                }.getType());
        if (selectedEmails.size() >= 1) {
            dpsFunctionFlow.deleteSelectedTableData("Email_Detail", ParameterUtill.WorkorderId, AppointmentItemjbjects.get(pos).getWorkorderId());
            for (EmailDetailDTO emailDetailDTO : selectedEmails) {

                addEmailAddress_serviceauto(emailDetailDTO.getEmailId(), emailDetailDTO.isMailSent(), false, pos);
                Log.e("SELECTED TEAMS: ", emailDetailDTO.getEmailId());

            }

            // Sending needs at least one recipient that getAllSelectedServiceEmail returns for
            // this work order.
            JSONArray jsEmails = dpsFunctionFlow.getAllSelectedServiceEmail(String.valueOf(AppointmentItemjbjects.get(pos).getWorkorderId()));
            if (!(jsEmails.length() < 1)) {

                if (CommonFunction.haveInternet(context)) {
                    // WEB SERVICE CALL FOR SEND MULTIPART EMAIL

                    ResendEmailSalesModule obj = new ResendEmailSalesModule(context, "service", "appointment_list");
                    // The upload runs through ResendEmailSalesModule with the "service" and
                    // "appointment_list" arguments and the work order id.
                    obj.postResendEmailData(AppointmentItemjbjects.get(pos).getWorkorderId());
                } else {
                    CommonFunction.messageBox("Please connect to internet", context);
                }


            } else {

                CommonFunction.showMessage("No email to send", context);
            }
        }
    }

    /*
     * Show Send Email Dialog for
     * SALES AUTOMATION FLOW
     * */
    private void showSendEmailDailog_sales(final int pos) {
        // Builds the sales resend dialog. It sets the sender, lists the recipients and candidate
        // documents, and adds follow-up tables when their settings are on. All actions work on a
        // lead detail loaded once here, and both Send and Cancel save the follow-ups.
        sendEmailDialog = new Dialog(context);
        sendEmailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sendEmailDialog.setContentView(R.layout.send_email_dialog);
        // Not cancelable, so the dialog closes only through Cancel, Send or Begin Survey, and the
        // first two save follow-ups.
        sendEmailDialog.setCancelable(false);
        Button btnSendEmail = (Button) sendEmailDialog
                .findViewById(R.id.btnSendEmail);

        // Loaded once and captured by every handler in the dialog, so edits made to the lead
        // elsewhere while it is open are not seen.
        final AppointmentInfoDtoSales appointmentInfoDto_sendemail = dpsFunctionFlow.getSalesDTODetail(AppointmentItemjbjects.get(pos).getLeadId());

        // This case-sensitive match of the lead status relabels the send button.
        if (appointmentInfoDto_sendemail.getStatusSysName().equals(ParameterUtill.Complete)) {

            btnSendEmail.setText("Re-Send Email");
        }

        Button btnAdd = (Button) sendEmailDialog
                .findViewById(R.id.btnAdd);

        Button btnCancel = (Button) sendEmailDialog
                .findViewById(R.id.btnCancel);

        Button btnBeginSurvey = (Button) sendEmailDialog
                .findViewById(R.id.PayNowbtn);

        Button btnBeginSurvey_Sales = (Button) sendEmailDialog
                .findViewById(R.id.btnBeginSurvey_Sales);

        TableLayout tblFollowup = (TableLayout) sendEmailDialog
                .findViewById(R.id.tbl_followup);
        TableLayout tblProposalFollowup = (TableLayout) sendEmailDialog
                .findViewById(R.id.tbl_proposalfollowup);
        LinearLayout lstDocList = (LinearLayout) sendEmailDialog
                .findViewById(R.id.lstDocList);

        LinearLayout lstEmailList = (LinearLayout) sendEmailDialog
                .findViewById(R.id.lstEmailList);

        TextView mFromEmailAdress = (TextView) sendEmailDialog.findViewById(R.id.txtFrom);
        String empEmailAddress = SharedPreferencesUtility.getStringPreferences(context, "KEY_EMPLOYEE_EMAIL");

        // Sender priority: the SALES_REPORT_EMAIL preference when the sales report type is
        // CompanyEmail, else the employee email; there is no company-email fallback here.
        if (PreferenceConnector.readString(context, "SALES_REPORT_TYPE", "").equalsIgnoreCase("CompanyEmail")) {

            mFromEmailAdress.setText(CommonFunction.checkString(PreferenceConnector.readString(context, "SALES_REPORT_EMAIL", ""), ""));

        } else {

            mFromEmailAdress.setText(CommonFunction.checkString(empEmailAddress, ""));
        }

        final EditText edtEmailAddress = (EditText) sendEmailDialog.findViewById(R.id.edtemailAddress);
        // Lead primary and secondary emails are joined with a comma and split the same way as in
        // the service dialog, and empty entries are skipped below.
        final String[] EmailAddressArray = (appointmentInfoDto_sendemail.getPrimaryEmail() + "," + appointmentInfoDto_sendemail.getSecondaryEmail()).split(",");

        // Sold standard services for the lead; with none, Begin Survey is hidden.
        JSONArray jaSold = dpsFunctionFlow.getAllSalesStandardDetailForSummary("LeadId", appointmentInfoDto_sendemail.getLeadId());

        // The customer-not-present flag is compared as the text "true". Survey id, integration
        // preference and survey status are checked as in the service dialog.
        if (appointmentInfoDto_sendemail.getIsCustomerNotPresent().equals("true") || CommonFunction.checkString(appointmentInfoDto_sendemail.getSurveyID(), "").equals("") || SharedPreferencesUtility.getStringPreferences(context, "is_ggq_integrated").equals("false")
                || appointmentInfoDto_sendemail.getSurveyStatus().equalsIgnoreCase("Complete") || jaSold.length() <=0) {

            btnBeginSurvey_Sales.setVisibility(View.GONE);
        }

        for (int i = 0; i < EmailAddressArray.length; i++) {

            if (!CommonFunction.checkString(EmailAddressArray[i], "").equals("")) {
                // Lead addresses are stored as checked, without the duplicate warning.
                addEmailAddress_sales(EmailAddressArray[i], true, false, appointmentInfoDto_sendemail);
            }
        }

        setEmailAddressList_sales(lstEmailList, appointmentInfoDto_sendemail);

        // Candidate documents come from getOtherDocumentList, while jsDocs holds the documents
        // already saved for the lead and decides the initial check state.
        ArrayList<OtherDocumentsMasterDto> listDocuments_db = getOtherDocumentList(appointmentInfoDto_sendemail);
        JSONArray jsDocs = dpsFunctionFlow.getAllSalesDocument(appointmentInfoDto_sendemail.getLeadId());
        for (int i = 0; i < listDocuments_db.size(); i++) {

            final OtherDocumentsMasterDto documentsWorkorderDto = listDocuments_db.get(i);
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View view1 = layoutInflater.inflate(R.layout.row_other_doc_layout, null);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            TextView txtDocName = (TextView) view1
                    .findViewById(R.id.listview_TeamWins);
            txtDocName.setText(listDocuments_db.get(i).getTitle());

            CheckBox cb = view1.findViewById(R.id.chkemailAddress);
            // Here the listener is attached before the initial setChecked below, so checking an
            // already saved document when the dialog opens also runs addOtherDocument_sales for
            // it. Moving either line changes which writes happen at open.
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {

                    if (isChecked) {

                        // Checking a document saves a DefaultDocuments record for the lead with
                        // its id, file name, title and sys name, "0" as creator and modifier, and
                        // the current time in the date fields.
                        DocumentsDetailSalesDTO doc = new DocumentsDetailSalesDTO();
                        doc.setAccountNo(appointmentInfoDto_sendemail.getAccountNo());
                        doc.setLeadDocumentId(documentsWorkorderDto.getOtherDocumentId());
                        doc.setLeadId(appointmentInfoDto_sendemail.getLeadId());

                        doc.setDescription("");
                        doc.setDocType("DefaultDocuments");
                        doc.setFileName(documentsWorkorderDto.getOtherDocName());

                        doc.setScheduleStartDate(CommonFunction.getCurrentDateTime());
                        doc.setTitle(documentsWorkorderDto.getTitle());
                        doc.setModifiedBy("0");
                        doc.setModifiedDate(CommonFunction.getCurrentDateTime());
                        doc.setCreatedBy("0");
                        doc.setCreatedDate(CommonFunction.getCurrentDateTime());
                        doc.setOtherDocSysName(documentsWorkorderDto.getOtherDocSysName());

                        dpsFunctionFlow.addOtherDocument_sales(doc);

                    } else {

                        // Unchecking deletes by lead id and document sys name.
                        dpsFunctionFlow.deleteOtherDocument_sales(appointmentInfoDto_sendemail.getLeadId(), documentsWorkorderDto.getOtherDocSysName());
                    }
                }
            });

            // When the lead has no saved documents, every box keeps its layout default.
            if (jsDocs.length() > 0) {

                if (dpsFunctionFlow.isDocumentAlreadyAddedSales(appointmentInfoDto_sendemail.getLeadId(), listDocuments_db.get(i).getOtherDocSysName())) {

                    cb.setChecked(true);

                } else {

                    cb.setChecked(false);
                }
            }

            lstDocList.addView(view1, lp);
        }

        btnBeginSurvey_Sales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Online, the survey path saves recipients and opens the audit through
                // saveFinalData_sales. Follow-ups are not saved on this path.
                if (CommonFunction.haveInternet(context)) {

                    sendEmailDialog.dismiss();

                    saveFinalData_sales(appointmentInfoDto_sendemail, ParameterUtill.TAKE_SURVEY);

                } else {

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("Please connect internet to complete the survey.");
                    builder.setCancelable(false);
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.show();
                }
            }
        });

        btnSendEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sendEmailDialog.dismiss();
                // Follow-ups are written before the email step, so they are saved even when that
                // step finds nothing to send.
                saveFollowup();
                saveFinalData_sales(appointmentInfoDto_sendemail, "");
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Cancel also writes the follow-up lists, so closing the dialog keeps the edited
                // dates and notes.
                saveFollowup();
                sendEmailDialog.dismiss();
            }
        });

        btnAdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String emailAddress = edtEmailAddress.getText().toString();
                if (CommonFunction.eMailValidation(emailAddress.toString())) {

                    InputMethodManager inputManager = (InputMethodManager)
                            context.getSystemService(Context.INPUT_METHOD_SERVICE);

                    // The keyboard is hidden before the list is redrawn, so the new row is not
                    // covered.
                    inputManager.hideSoftInputFromWindow(edtEmailAddress.getWindowToken(), 0);

                    // Addresses that pass eMailValidation are stored as checked, with the
                    // duplicate warning on, and the list is redrawn from the database.
                    addEmailAddress_sales(emailAddress, true, true, appointmentInfoDto_sendemail);
                    setEmailAddressList_sales(lstEmailList, appointmentInfoDto_sendemail);
                    edtEmailAddress.setText("");
                } else {
                    CommonFunction.messageBox(
                            "Please enter valid Email", context);
                }
            }
        });

        // Both lists are emptied on every opening, so rows from an earlier dialog are not saved
        // again by saveFollowup.
        upFinalStdDTOArrayList.clear();
        upProposalDTOArrayList.clear();
        // The service follow-up table appears only when dpsFunctionFlow reports the service
        // follow-up setting as on. The proposal table below follows its own setting.
        boolean serviceFollowup = dpsFunctionFlow.getServiceFollowupStatus();
        if (serviceFollowup) {

            setServiceFollowUps(tblFollowup, appointmentInfoDto_sendemail);

        } else {
            tblFollowup.setVisibility(View.GONE);
        }
        boolean proposalFollowup = dpsFunctionFlow.getProposalFollowupStatus();
        if (proposalFollowup) {

            setProposalFollowUps(tblProposalFollowup, appointmentInfoDto_sendemail);

        } else {
            tblProposalFollowup.setVisibility(View.GONE);
        }
        // Shown last, after every list and handler is in place.
        sendEmailDialog.show();
    }

    /**
     * Same pattern as addEmailAddress_serviceauto, but keyed by lead id, inserted through
     * addSalesEmailId, and skipped when isEmailAdressAlreadyAddedSales finds the address. Rows are
     * marked as not customer emails, and ModifiedBy comes from the CreatedBy preference.
     */
    public void addEmailAddress_sales(String emailAdrress,
                                      boolean isMailSent, boolean showMsg, AppointmentInfoDtoSales appointmentInfoDto) {
        boolean emailDetailexist = dpsFunctionFlow.isEmailAdressAlreadyAddedSales(appointmentInfoDto.getLeadId(), emailAdrress);
        if (!emailDetailexist) {
            EmailDetailSalesDTO emailDetailDTO = new EmailDetailSalesDTO("");
            emailDetailDTO.setLeadId(appointmentInfoDto.getLeadId());
            emailDetailDTO.setCreatedBy(ParameterUtill.created_by);
            emailDetailDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
            emailDetailDTO.setEmailId(emailAdrress);
            emailDetailDTO.setModifiedBy(SharedPreferencesUtility.getStringPreferences(context, "CreatedBy"));
            emailDetailDTO.setSubject("");
            // Mail id 0 and an empty subject are stored, as in the service flow.
            emailDetailDTO.setLeadMailId(0);
            emailDetailDTO.setIsCustomerEmail("false");
            emailDetailDTO.setIsMailSent(isMailSent);

            try {
                Gson gson = new Gson();
                String jsonDTO = gson.toJson(emailDetailDTO);
                JSONObject obj = new JSONObject(jsonDTO);
                Log.e("agreementMailJSON", obj.toString());

                Log.e("addEmailAddress", "" + dpsFunctionFlow.addSalesEmailId(obj));
            } catch (Exception ex) {
                LoggerUtil.e("Exception in AgreementMailId", ex.toString());
            }
        } else {

            if (showMsg) {

                CommonFunction.messageBox("Email Address Already Added", context);
            }
        }
    }

    /**
     * Redraws the lead's recipient list from getAllSalesEmail. Unlike the service list, no email
     * validity filter is applied, so every stored row is shown.
     */
    public void setEmailAddressList_sales(LinearLayout lstEmailList, AppointmentInfoDtoSales appointmentInfoDto) {
        lstEmailList.removeAllViews();

        JSONArray jaEmails = dpsFunctionFlow.getAllSalesEmail(appointmentInfoDto.getLeadId());

        Gson gson = new Gson();
        ArrayList<EmailDetailSalesDTO> listEmailDetailDTOs = gson.fromJson(jaEmails.toString(),
                new TypeToken<List<EmailDetailSalesDTO>>() {
                }.getType());

        for (int i = 0; i < listEmailDetailDTOs.size(); i++) {

            final EmailDetailSalesDTO emailDetailDTO = listEmailDetailDTOs.get(i);

            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View view1 = layoutInflater
                    .inflate(R.layout.row_email_serviceauto, null);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            TextView txtEmailAddress = (TextView) view1
                    .findViewById(R.id.listview_TeamWins);
            txtEmailAddress.setText(emailDetailDTO.getEmailId());

            CheckBox cb = view1.findViewById(R.id.chkemailAddress);
            // The stored state is set before the listener, so drawing a row writes nothing.
            cb.setChecked(emailDetailDTO.isMailSent());
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {

                    if (isChecked) {
                        emailDetailDTO.setIsMailSent(true);
                        // Each toggle writes "true" or "false" for this lead and address at once.
                        // The reload that follows is only logged.
                        dpsFunctionFlow.update_LeadEmaiStatus("true", appointmentInfoDto.getLeadId(), emailDetailDTO.getEmailId());
                        JSONArray jsEmail = dpsFunctionFlow.getAllRecordByWorkOrderId("appointment_listInfoSales_email", ParameterUtill.LeadId, String.valueOf(appointmentInfoDto.getLeadId()));
                        Log.e("jsEmailIDs----->", "--" + jsEmail);

                    } else {
                        emailDetailDTO.setIsMailSent(false);
                        dpsFunctionFlow.update_LeadEmaiStatus("false", appointmentInfoDto.getLeadId(), emailDetailDTO.getEmailId());
                        JSONArray jsEmail = dpsFunctionFlow.getAllRecordByWorkOrderId("appointment_listInfoSales_email", ParameterUtill.LeadId, String.valueOf(appointmentInfoDto.getLeadId()));
                        Log.e("jsEmailIDs----->", "--" + jsEmail);
                    }

                }
            });

            lstEmailList.addView(view1, lp);
        }

    }

    /*
     * Showing final document list
     * for Selected Services attributes
     *
     * */
    private ArrayList<OtherDocumentsMasterDto> getOtherDocumentList(AppointmentInfoDtoSales appointmentInfoDto) {


        // Loops over each sold standard service and each active document with a non-blank
        // department. A department match adds the document. Failing that, a document whose service
        // id is not "0" is added on a service id match. Otherwise a non-blank category is compared
        // with the sold service's category. Documents with a blank department are never offered. A
        // document matched by several sold services is added only once. With no sold services the
        // list is empty.
        JSONArray jsOtherDocuments_active = dpsFunctionFlow.getAllOtherDocuments();
        Gson gson1 = new Gson();
        // All active documents are parsed once and compared against each sold service below.
        ArrayList<OtherDocumentsMasterDto> documentsDtos_active = gson1.fromJson(jsOtherDocuments_active.toString(),
                new TypeToken<List<OtherDocumentsMasterDto>>() {
                }.getType());

        // The field is replaced on every call, and the returned list is that same field object.
        documentsSalesDtos_new = new ArrayList<>();
        JSONArray jaSold = dpsFunctionFlow.getAllSalesStandardDetailForSummary("LeadId", appointmentInfoDto.getLeadId());
        if (jaSold.length() > 0) {
            Gson gson = new Gson();
            ArrayList<SoldServiceStandardDTO> soldServiceStandardDTOArrayList = gson.fromJson(jaSold.toString(),
                    new TypeToken<List<SoldServiceStandardDTO>>() {
                    }.getType());

            for (int i = 0; i < soldServiceStandardDTOArrayList.size(); i++) {
                for (int k = 0; k < documentsDtos_active.size(); k++) {

                    String departments = CommonFunction.checkString(documentsDtos_active.get(k).getDepartmentSysName(), "");

                    // contains relies on OtherDocumentsMasterDto.equals. The objects added here
                    // are the same instances from documentsDtos_active, so an identity match is
                    // enough to skip a document already added.
                    if (!departments.equals("") && !documentsSalesDtos_new.contains(documentsDtos_active.get(k))) {

                        if (soldServiceStandardDTOArrayList.get(i).getDepartmentSysName().equals(documentsDtos_active.get(k).getDepartmentSysName())) {

                            documentsSalesDtos_new.add(documentsDtos_active.get(k));

                        } else if (!CommonFunction.checkString(documentsDtos_active.get(k).getServiceId(), "").equals("0")) {

                            if (soldServiceStandardDTOArrayList.get(i).getServiceId().equals(documentsDtos_active.get(k).getServiceId())) {

                                documentsSalesDtos_new.add(documentsDtos_active.get(k));
                            }

                        } else {

                            String categoryName = CommonFunction.checkString(documentsDtos_active.get(k).getCategorySysName(), "");
                            if (!categoryName.equals("")) {

                                // The category sys name is looked up from the sold service's sys
                                // name for each pair that reaches this branch, so lookups grow
                                // with services times documents.
                                String categorySysName = dpsFunctionFlow.getCategorySysname(soldServiceStandardDTOArrayList.get(i).getServiceSysName());

                                if (categorySysName.equals(documentsDtos_active.get(k).getCategorySysName())) {

                                    documentsSalesDtos_new.add(documentsDtos_active.get(k));
                                }
                            }
                        }
                    }
                }
            }
        }
        Log.e("", "" + documentsSalesDtos_new.size());
        return documentsSalesDtos_new;

    }

    /**
     * A takeSurvey value equal to ParameterUtill.TAKE_SURVEY opens BeginAuditActivity with request
     * code SURVEY_SALES, delivered to the host activity's onActivityResult; any other value sends mail.
     * With no stored address, survey mode opens the audit without the connection check below.
     * Otherwise the records are deleted and re-added as in the service flow, and survey mode goes
     * ahead even when no address is selected.
     */
    private void saveFinalData_sales(AppointmentInfoDtoSales appointmentInfoDto, String takeSurvey) {
        ArrayList<EmailDetailSalesDTO> selectedEmails = new ArrayList<EmailDetailSalesDTO>();
        // Sales recipients are read from appointment_listInfoSales_email by lead id, passed as
        // text.
        JSONArray jaEmails = dpsFunctionFlow.getAllRecordByWorkOrderId("appointment_listInfoSales_email", ParameterUtill.LeadId, String.valueOf(appointmentInfoDto.getLeadId()));

        Gson gson = new Gson();
        selectedEmails = gson.fromJson(jaEmails.toString(),
                new TypeToken<List<EmailDetailSalesDTO>>() {
                }.getType());

        if (selectedEmails.size() < 1) {

            if (takeSurvey.equals(ParameterUtill.TAKE_SURVEY)) {

                Intent intent = new Intent(context, BeginAuditActivity.class);
                intent.putExtra("SurveyID", appointmentInfoDto.getSurveyID());
                intent.putExtra("LeadID", String.valueOf(appointmentInfoDto.getLeadId()));
                intent.putExtra("where", "fromSales");

                context.startActivityForResult(intent, ParameterUtill.SURVEY_SALES);

            } else {

                CommonFunction.messageBox("No email to send", context);
            }

        } else {
            // Deleting and re-adding with the stored flags collapses duplicate addresses. For
            // example, [a checked, a unchecked] becomes a single checked row for a.
            dpsFunctionFlow.deleteSelectedTableData("appointment_listInfoSales_email", ParameterUtill.LeadId, appointmentInfoDto.getLeadId());
            for (EmailDetailSalesDTO emailDetailDTO : selectedEmails) {

                addEmailAddress_sales(emailDetailDTO.getEmailId(), emailDetailDTO.isMailSent(), false, appointmentInfoDto);
                Log.e("SELECTED TEAMS: ", emailDetailDTO.getEmailId());

            }

            JSONArray jsEmails = dpsFunctionFlow.getAllSelectedSalesEmail(String.valueOf(appointmentInfoDto.getLeadId()));
            // Without the survey flag, at least one selected address is needed. For example, no
            // checked address with takeSurvey "" shows "No email to send" and never checks the
            // connection.
            if (jsEmails.length() < 1 && !(takeSurvey.equals(ParameterUtill.TAKE_SURVEY))) {

                CommonFunction.showMessage("No email to send", context);

            } else {

                if (CommonFunction.haveInternet(context)) {

                    if (takeSurvey.equals(ParameterUtill.TAKE_SURVEY)) {

                        Intent intent = new Intent(context, BeginAuditActivity.class);
                        intent.putExtra("SurveyID", appointmentInfoDto.getSurveyID());
                        intent.putExtra("LeadID", String.valueOf(appointmentInfoDto.getLeadId()));
                        intent.putExtra("where", "fromSales");

                        context.startActivityForResult(intent, ParameterUtill.SURVEY_SALES);

                    } else {

                        // The upload runs with the "sales" and "last_step" arguments and the lead
                        // id.
                        ResendEmailSalesModule obj = new ResendEmailSalesModule(context, "sales", "last_step");
                        obj.postResendEmailData(appointmentInfoDto.getLeadId());

                    }

                } else {

                    CommonFunction.messageBox("Please connect to internet", context);
                }
            }
        }
    }


    /**
     * Builds one proposal follow-up per unsold standard service and per unsold non-standard
     * service, each dated with getFollowUpDate(getProposalFollowUpDays()). Rows are drawn for the
     * whole upProposalDTOArrayList field, which this method empties first. Table visibility depends
     * only on the standard unsold count.
     */
    private void setProposalFollowUps(TableLayout tblFollowup, AppointmentInfoDtoSales appointmentInfoDto) {
        upProposalDTOArrayList.clear();

        // Unsold standard services for the lead are parsed into SoldServiceStandardDTO.
        JSONArray jaSoldUnSold = dpsFunctionFlow.getAllSalesStandardDetailForSummaryUnSold("LeadId", appointmentInfoDto.getLeadId());
        Gson gsonS = new Gson();
        ArrayList<SoldServiceStandardDTO> tempSold = gsonS.fromJson(jaSoldUnSold.toString(),
                new TypeToken<List<SoldServiceStandardDTO>>() {
                }.getType());

        if (tempSold.size() > 0) {
            tblFollowup.setVisibility(View.VISIBLE);
        } else {
            tblFollowup.setVisibility(View.GONE);
        }
        for (int i = 0; i < tempSold.size(); i++) {
            ProposalFollowUpDTO propFollowUpDTO = new ProposalFollowUpDTO();
            // Every entry gets the same default date, computed from the configured proposal
            // follow-up days.
            propFollowUpDTO.setProposalFollowupDate(CommonFunction.getFollowUpDate(dpsFunctionFlow.getProposalFollowUpDays()));
            propFollowUpDTO.setProposalId("");
            propFollowUpDTO.setProposalLeadId(appointmentInfoDto.getLeadId());
            propFollowUpDTO.setProposalServiceId(tempSold.get(i).getServiceId());

            // The service name shown is looked up from the sys name, and the notes start as
            // "Follow up for:" followed by that name.
            String servicename = dpsFunctionFlow.getServiceName(tempSold.get(i).getServiceSysName());
            propFollowUpDTO.setProposalServiceName(servicename);
            propFollowUpDTO.setProposalNotes("Follow up for:" + propFollowUpDTO.getProposalServiceName());
            propFollowUpDTO.setProposalServiceSysName(tempSold.get(i).getServiceSysName());
            upProposalDTOArrayList.add(propFollowUpDTO);

        }

        // Unsold non-standard services from the four-step flow are converted to follow-ups as
        // well.
        JSONArray jaSoldUnSold_nonstd = dpsFunctionFlow.getAllSalesNonStandardFourStepUnSold("LeadId", appointmentInfoDto.getLeadId());
        Gson gsonS_nonstd = new Gson();
        ArrayList<SoldServiceNonStandardDTO> tempSold_nonstd = gsonS_nonstd.fromJson(jaSoldUnSold_nonstd.toString(),
                new TypeToken<List<SoldServiceNonStandardDTO>>() {
                }.getType());

        for (int i = 0; i < tempSold_nonstd.size(); i++) {
            ProposalFollowUpDTO propFollowUpDTO = new ProposalFollowUpDTO();
            propFollowUpDTO.setProposalFollowupDate(CommonFunction.getFollowUpDate(dpsFunctionFlow.getProposalFollowUpDays()));
            propFollowUpDTO.setProposalId("");
            propFollowUpDTO.setProposalLeadId(appointmentInfoDto.getLeadId());
            // Non-standard entries have no service id or sys name and carry their own service
            // name.
            propFollowUpDTO.setProposalServiceId("");

            propFollowUpDTO.setProposalServiceName(tempSold_nonstd.get(i).getServiceName());
            propFollowUpDTO.setProposalNotes("Follow up for: " + propFollowUpDTO.getProposalServiceName());
            propFollowUpDTO.setProposalServiceSysName("");
            upProposalDTOArrayList.add(propFollowUpDTO);

        }

        for (int j = 0; j < upProposalDTOArrayList.size(); j++) {
            View followupRow = LayoutInflater.from(context).inflate(R.layout.proposal_followup_row, null);
            final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            // The row is added to the table before its fields are filled, and the table was
            // already made visible or hidden above.
            tblFollowup.addView(followupRow);

            final EditText edtFollowup = (EditText) followupRow.findViewById(R.id.edtProposalFollowup);
            // The date is set before the watcher is attached, so this initial fill does not write
            // back into the list.
            edtFollowup.setText(upProposalDTOArrayList.get(j).getProposalFollowupDate());

            edtFollowup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The picker is handed this field; text it puts there reaches the list entry
                    // through the watcher below.
                    DatePickerFragment datePickerFragment = new DatePickerFragment();
                    datePickerFragment.setDatePickerFragment(edtFollowup);
                    datePickerFragment.show(context.getFragmentManager(), "Date Picker");
                }
            });

            // The row index is captured, so each watcher writes into its own entry of
            // upProposalDTOArrayList.
            final int finalI = j;
            edtFollowup.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Log.e("FOLLOWUP DATE new: ", s.toString());
                    // The list entry is updated on every keystroke or picker change, and
                    // saveFollowup later stores the latest text.
                    if (s != null)
                        upProposalDTOArrayList.get(finalI).setProposalFollowupDate(s.toString());
                    else
                        upProposalDTOArrayList.get(finalI).setProposalFollowupDate("");
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // The service name is a read-only label, while date and notes can be edited.
            TextView tvDepartment = (TextView) followupRow.findViewById(R.id.tvProposalService);
            tvDepartment.setText(upProposalDTOArrayList.get(j).getProposalServiceName());
            final EditText edtNotes = (EditText) followupRow.findViewById(R.id.edtProposalNotes);
            edtNotes.setText(upProposalDTOArrayList.get(j).getProposalNotes());
            // Note edits reach the same entry as the date, through the same captured index.
            edtNotes.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Log.e("NOTES: ", s.toString());
                    if (s != null)
                        upProposalDTOArrayList.get(finalI).setProposalNotes(s.toString());
                    else
                        upProposalDTOArrayList.get(finalI).setProposalNotes("");
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        }
    }

    /**
     * Builds one service follow-up per department among the sold services. Standard services take
     * their department from a lookup by service sys name, and non-standard ones carry it
     * themselves. Notes list every service name in that department, and the entries are appended
     * to upFinalStdDTOArrayList, which the caller clears beforehand.
     */
    private void setServiceFollowUps(TableLayout tblFollowup, AppointmentInfoDtoSales appointmentInfoDto) {

        JSONArray jaSold = dpsFunctionFlow.getAllSalesStandardDetailForSummary("LeadId", appointmentInfoDto.getLeadId());
        Gson gsonsold = new Gson();
        ArrayList<SoldServiceStandardDTO> tempSold = gsonsold.fromJson(jaSold.toString(),
                new TypeToken<List<SoldServiceStandardDTO>>() {
                }.getType());


        // Visibility depends only on the standard sold count, so a lead with only non-standard
        // services keeps the table hidden, even though rows are added below.
        if (tempSold.size() > 0) {
            tblFollowup.setVisibility(View.VISIBLE);
        } else {
            tblFollowup.setVisibility(View.GONE);
        }

        // This temporary list holds one entry per sold service before they are grouped by
        // department.
        final List<ServiceFollowUpDTO> upFollowlist = new ArrayList<ServiceFollowUpDTO>();
        for (int i = 0; i < tempSold.size(); i++) {
            ServiceFollowUpDTO upFollowDTO = new ServiceFollowUpDTO();
            upFollowDTO.setLeadId(appointmentInfoDto.getLeadId());
            upFollowDTO.setServiceId(tempSold.get(i).getServiceId());

            String servicename = dpsFunctionFlow.getServiceName(tempSold.get(i).getServiceSysName());
            upFollowDTO.setServiceName(servicename);
            upFollowDTO.setServiceSysName(tempSold.get(i).getServiceSysName());

            // Department id and name are looked up from the department sys name, which in turn
            // comes from the service sys name.
            String deptSysname = dpsFunctionFlow.getDepartmentSysnameByServiceSysName(tempSold.get(i).getServiceSysName());
            upFollowDTO.setDepartmentSysName(deptSysname);
            String deptId = dpsFunctionFlow.getDepartmentIdByDeptSysName(upFollowDTO.getDepartmentSysName());
            upFollowDTO.setDepartmentId(deptId);
            String deptName = dpsFunctionFlow.getDepartmentNameBySysName(upFollowDTO.getDepartmentSysName());
            upFollowDTO.setDepartmentName(deptName);
            upFollowlist.add(upFollowDTO);

        }

        // Sold non-standard services are added with no service id and the department sys name
        // stored on each record.
        JSONArray jaSold_nonstd = dpsFunctionFlow.getAllSalesNonStandardSold("LeadId", appointmentInfoDto.getLeadId());
        Gson gsonsold_nonstd = new Gson();
        ArrayList<SoldServiceNonStandardDTO> tempSold_nonstd = gsonsold_nonstd.fromJson(jaSold_nonstd.toString(),
                new TypeToken<List<SoldServiceNonStandardDTO>>() {
                }.getType());


        for (int i = 0; i < tempSold_nonstd.size(); i++) {
            ServiceFollowUpDTO upFollowDTO = new ServiceFollowUpDTO();
            upFollowDTO.setLeadId(appointmentInfoDto.getLeadId());
            upFollowDTO.setServiceId("");


            String servicename = tempSold_nonstd.get(i).getServiceName();
            upFollowDTO.setServiceName(servicename);
            upFollowDTO.setDepartmentSysName(tempSold_nonstd.get(i).getDepartmentSysname());

            String deptId = dpsFunctionFlow.getDepartmentIdByDeptSysName(upFollowDTO.getDepartmentSysName());
            upFollowDTO.setDepartmentId(deptId);
            String deptName = dpsFunctionFlow.getDepartmentNameBySysName(upFollowDTO.getDepartmentSysName());
            upFollowDTO.setDepartmentName(deptName);
            upFollowlist.add(upFollowDTO);

        }

        // Each service produces one entry listing every service name in its department. For
        // example, A and B in one department and C in another give notes "Follow up for:  A, B"
        // twice and "Follow up for:  C" once. substring(1) drops only the leading comma, which
        // leaves the double space.
        for (int i = 0; i < upFollowlist.size(); i++) {
            ServiceFollowUpDTO upFinalStdDTO = new ServiceFollowUpDTO();
            upFinalStdDTO.setDepartmentSysName(upFollowlist.get(i).getDepartmentSysName());
            upFinalStdDTO.setDepartmentName(upFollowlist.get(i).getDepartmentName());
            upFinalStdDTO.setDepartmentId(upFollowlist.get(i).getDepartmentId());
            // The default date comes from the configured service follow-up days.
            upFinalStdDTO.setFollowupDate(CommonFunction.getFollowUpDate(dpsFunctionFlow.getServiceFollowUpDays()));
            upFinalStdDTO.setLeadId(appointmentInfoDto.getLeadId());
            upFinalStdDTO.setId("");
            String result = "";
            for (int j = 0; j < upFollowlist.size(); j++) {
                if (upFollowlist.get(j).getDepartmentSysName().equals(upFollowlist.get(i).getDepartmentSysName())) {
                    result += ", " + upFollowlist.get(j).getServiceName();
                }
            }
            upFinalStdDTO.setNotes("Follow up for: " + result.substring(1));
            upFinalStdDTOArrayList.add(upFinalStdDTO);
        }
        // Later entries whose notes match an earlier entry are removed, leaving one entry per
        // department text. In the example above, the second "A, B" entry goes.
        int x = 0;
        while (x < upFinalStdDTOArrayList.size()) {
            for (int j = x + 1; j < upFinalStdDTOArrayList.size(); j++) {
                if (upFinalStdDTOArrayList.get(x).getNotes().equals(upFinalStdDTOArrayList.get(j).getNotes())) {
                    upFinalStdDTOArrayList.remove(j);
                    // The index steps back after a removal, so the element that shifted into slot
                    // j is checked too.
                    j--;
                }
            }
            x++;
        }

        for (int j = 0; j < upFinalStdDTOArrayList.size(); j++) {
            View followupRow = LayoutInflater.from(context).inflate(R.layout.service_followup_row, null);
            final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            TextView tvDepartment = (TextView) followupRow.findViewById(R.id.tvDepartment);
            tvDepartment.setText(upFinalStdDTOArrayList.get(j).getDepartmentName());
            final EditText edtFollowup = (EditText) followupRow.findViewById(R.id.edtFollowup);
            edtFollowup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DatePickerFragment datePickerFragment = new DatePickerFragment();
                    datePickerFragment.setDatePickerFragment(edtFollowup);
                    datePickerFragment.show(context.getFragmentManager(), "Date Picker");
                }
            });
            final int finalI = j;
            // Unlike the proposal rows, this watcher is attached before setText below, so the
            // initial fill runs onTextChanged and writes the same date back into the entry.
            edtFollowup.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Log.e("FOLLOWUP DATE new: ", s.toString());
                    // Every change to the date field updates the entry at the captured index,
                    // which saveFollowup stores later.
                    if (s != null)
                        upFinalStdDTOArrayList.get(finalI).setFollowupDate(s.toString());
                    else
                        upFinalStdDTOArrayList.get(finalI).setFollowupDate("");
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // The row is added before its date and notes are filled, and the department name is
            // set above.
            tblFollowup.addView(followupRow);

            edtFollowup.setText(upFinalStdDTOArrayList.get(j).getFollowupDate());

            final EditText edtNotes = (EditText) followupRow.findViewById(R.id.edtNotes);
            // The notes are set before their watcher is attached, so only user edits reach the
            // list.
            edtNotes.setText(upFinalStdDTOArrayList.get(j).getNotes());
            edtNotes.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Log.e("NOTES: ", s.toString());
                    if (s != null)
                        upFinalStdDTOArrayList.get(finalI).setNotes(s.toString());
                    else
                        upFinalStdDTOArrayList.get(finalI).setNotes("");
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        }

    }


    /**
     * Serializes both follow-up lists through Gson into JSONArray values and inserts them with
     * insertMultipleRecords into table_service_followup and table_proposal_followup. The two
     * inserts run independently, and a JSONException in either one is swallowed. An empty list is
     * passed as an empty array.
     */
    private void saveFollowup() {

        try {
            Log.e("service FOLLOWUP : ", "" + dpsFunctionFlow.insertMultipleRecords(new JSONArray(new Gson().toJson(upFinalStdDTOArrayList)), "table_service_followup"));

        } catch (JSONException e) {
        }
        try {
            Log.e("proposal FOLLOWUP : ", "" + dpsFunctionFlow.insertMultipleRecords(new JSONArray(new Gson().toJson(upProposalDTOArrayList)), "table_proposal_followup"));

        } catch (JSONException e) {
        }
    }


    /**
     * Field holder for one row's views. getView fills its fields and the handlers do not read it,
     * so a field gains meaning only after getView has looked it up for the current row.
     */
    protected class ViewHolder {

        LinearLayout clickViewLayout;
        private TextView txtdrivetime, txtearlieststarttime, txtLatestStartTime, txtAccountNo, txtName,
                txtEmail, txtContactNumber, txtInvoiceAmount, txtStatus, txtWorkOrderNo, txtServicesAddress,
                txtSpecialIns, txtGenerateWO, txtServiceDateAndTime, txtCompanyName, txtServiceCode, txtCurrentBalc,
                txtTechName, txtServiceAttribute, txtServiceInstruction, txtServiceBranch, txtServiceName, txtServiceAndSalesType,
                txtCreateInitialSetup, txtflowtype, BlockTime_Title, BlockTime_FromDate, BlockTime_ToDate, BlockTime_Description;
        private AppCompatImageButton mapBtn, emailBtn, smsBtn, resendEmailBtn, callBtn, print_btn;
        private LinearLayout print_lout, Appointment_lout, EmployeeBlockTime_lout;
    }


}
