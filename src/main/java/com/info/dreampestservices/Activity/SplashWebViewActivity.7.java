package com.info.dreampestservices.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.dravatix.TransForm.Mobile.SDK.Express.Express;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.DocumentsDetailSalesDTO;
import com.info.dreampestservices.dto.OtherDocumentsMasterDto;
import com.info.dreampestservices.dto.ServiceFollowUpDTO;
import com.info.dreampestservices.dto.SoldServiceNonStandardDTO;
import com.info.dreampestservices.dto.SoldServiceStandardDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.DatePickerFragment;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.volley.CRM_VolleyCallback;
import com.info.dreampestservices.volley.DoorToDoor_VolleyCallback;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

public class SplashWebViewActivity extends AppCompatActivity implements DoorToDoor_VolleyCallback, View.OnClickListener, Express.Listener, CRM_VolleyCallback {

    DpsFunctionFlow dpsFunctionFlow;
    private AppointmentInfoDtoSales appointmentInfoDtoSales;
    private ArrayList<ServiceFollowUpDTO> upFinalStdDTOArrayList = new ArrayList<>();
    Switch switch_customer;
    private List<SoldServiceStandardDTO> listSoldServiceStandardDTOs = new ArrayList<>();
    private List<SoldServiceNonStandardDTO> listSoldServiceNonStandardDTOs = new ArrayList<>();



    /**
     * Fills and shows the dialog for choosing contact numbers, documents and follow-ups.
     */
    private void showSendContactDailog(int status, String url, Dialog callBackValue) {

        final Dialog dialog = callBackValue;

        final Button btnSendEmail = (Button) dialog.findViewById(R.id.text_btnSendEmail);

        if (appointmentInfoDtoSales.getStatusSysName().equals(ParameterUtill.Complete)
                && appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")
                && appointmentInfoDtoSales.isResendAgreementProposalMail()) {

            btnSendEmail.setText("Re-Send Message");
        }

        final Button btn_add = (Button) dialog.findViewById(R.id.text_btnAdd);
        Button btnPayNow = (Button) dialog.findViewById(R.id.text_PayNowbtn);
        final Button btnBeginSurvey_Sales = (Button) dialog.findViewById(R.id.text_btnBeginSurvey_Sales);
        final TableLayout tbl_followup = (TableLayout) dialog.findViewById(R.id.text_tbl_followup);
        final TableLayout tbl_proposalfollowup = (TableLayout) dialog.findViewById(R.id.text_tbl_proposalfollowup);
        final LinearLayout layoutDocument = (LinearLayout) dialog.findViewById(R.id.text_layoutDocument);
        final LinearLayout lstDoclist = (LinearLayout) dialog.findViewById(R.id.text_lstDocList);
        final LinearLayout lstContactList = (LinearLayout) dialog.findViewById(R.id.lstContactList);
        TextView txtFrom = (TextView) dialog.findViewById(R.id.text_txtFrom);
        SharedPreferencesUtility.getStringPreferences(SplashWebViewActivity.this, "KEY_EMPLOYEE_EMAIL");
        PreferenceConnector.readString(SplashWebViewActivity.this, "SALES_REPORT_TYPE", "");

        txtFrom.setVisibility(View.GONE);

        final EditText edtcontactno = (EditText) dialog.findViewById(R.id.edtcontactno);
        // for contacts

        String contactString = "";
        // Primary and secondary phone are always joined with a comma, and a missing number becomes
        // empty: primary "5551234" with no secondary gives "5551234,", and two missing numbers
        // give ",".
        if (CommonFunction.checkString(appointmentInfoDtoSales.getPrimaryPhone(), "").equals("") && CommonFunction.checkString(appointmentInfoDtoSales.getSecondaryPhone(), "").equals("")) {
            contactString = CommonFunction.checkString(appointmentInfoDtoSales.getPrimaryPhone(), "") + "," + CommonFunction.checkString(appointmentInfoDtoSales.getSecondaryPhone(), "");
        } else {
            contactString = CommonFunction.checkString(appointmentInfoDtoSales.getPrimaryPhone(), "") + "," + CommonFunction.checkString(appointmentInfoDtoSales.getSecondaryPhone(), "");
        }

        // Only one separator kind is turned into a comma, and colons win. A string with both
        // colons and semicolons keeps its semicolons and is not split on them.
        if (contactString.contains(":")) {
            contactString = contactString.replaceAll(":", ",");
        } else if (contactString.contains(";")) {
            contactString = contactString.replaceAll(";", ",");
        }

        String[] separated = null;
        // The join above always adds a comma, so this split always runs and the loop below never
        // sees a null array.
        if (contactString.contains(",")) {
            separated = contactString.split(",");
        }

        // The survey button stays visible only when the customer switch is off, a survey id
        // exists, the preference is not "false" and the survey is not yet complete.
        if (switch_customer.isChecked() || CommonFunction.checkString(appointmentInfoDtoSales.getSurveyID(), "").equals("") ||
                SharedPreferencesUtility.getStringPreferences(SplashWebViewActivity.this, "is_ggq_integrated").equals("false") ||
                CommonFunction.checkString(appointmentInfoDtoSales.getSurveyStatus(), "").equalsIgnoreCase("Complete")) {
            btnBeginSurvey_Sales.setVisibility(View.GONE);
        }

        // set contact number here
        for (int k = 0; k < separated.length; k++) {
            if (!CommonFunction.checkString(separated[k], "").equals("")) {

                if (separated[k].contains(",")) {
                    addcontactnumber(separated[k].replace(",", ""), true, false);
                } else {
                    addcontactnumber(separated[k], true, false);
                }
            }
        }

        int contactCount = separated.length;
        setphoneList(lstContactList);
        // for contact ends

        ArrayList<OtherDocumentsMasterDto> otherDocumentsList = getOtherDocumentList();
        // Duplicates are removed through a HashSet, so this relies on the DTO's equals and
        // hashCode, and the list loses its original order.
        Set<OtherDocumentsMasterDto> hs = new HashSet<>();
        hs.addAll(otherDocumentsList);
        otherDocumentsList.clear();
        otherDocumentsList.addAll(hs);

        {

            layoutDocument.setVisibility(View.VISIBLE);

            JSONArray array_all_attached_document = dpsFunctionFlow.getAllSalesDocument(appointmentInfoDtoSales.getLeadId());

            for (int k = 0; k < otherDocumentsList.size(); k++) {
                // The row is inflated without a parent; its layout params are supplied when it is
                // added to the list.
                View rowView = LayoutInflater.from(this).inflate(R.layout.row_other_doc_layout, null);
                final OtherDocumentsMasterDto documentsMasterDto = otherDocumentsList.get(k);
                LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                TextView listview_TeamWins = (TextView) rowView.findViewById(R.id.listview_TeamWins);
                listview_TeamWins.setText(otherDocumentsList.get(k).getTitle());

                CheckBox chkemailAddress = (CheckBox) rowView.findViewById(R.id.chkemailAddress);
                // The state is set before the listener is attached, so this first pass does not
                // add or delete any stored document.
                if (array_all_attached_document.length() > 0) {
                    if (dpsFunctionFlow.isDocumentAlreadyAddedSales(appointmentInfoDtoSales.getLeadId(), otherDocumentsList.get(k).getOtherDocSysName())) {
                        chkemailAddress.setChecked(true);
                    } else {
                        chkemailAddress.setChecked(false);
                    }
                }
                chkemailAddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {


                        // Checking stores a document row for this lead, and unchecking deletes it
                        // by lead id and document system name, so the stored set follows the
                        // boxes.
                        if (b) {
                            DocumentsDetailSalesDTO objDocumentsDetailSalesDTO = new DocumentsDetailSalesDTO();
                            objDocumentsDetailSalesDTO.setAccountNo(appointmentInfoDtoSales.getAccountNo());
                            objDocumentsDetailSalesDTO.setLeadDocumentId(documentsMasterDto.getOtherDocumentId());
                            objDocumentsDetailSalesDTO.setLeadId(appointmentInfoDtoSales.getLeadId());
                            objDocumentsDetailSalesDTO.setDescription("");
                            objDocumentsDetailSalesDTO.setDocType("DefaultDocuments");
                            objDocumentsDetailSalesDTO.setFileName(documentsMasterDto.getOtherDocName());
                            objDocumentsDetailSalesDTO.setScheduleStartDate(CommonFunction.getCurrentDateTime());
                            objDocumentsDetailSalesDTO.setTitle(documentsMasterDto.getTitle());
                            objDocumentsDetailSalesDTO.setModifiedBy("0");
                            objDocumentsDetailSalesDTO.setModifiedDate(CommonFunction.getCurrentDateTime());
                            objDocumentsDetailSalesDTO.setCreatedBy("0");
                            objDocumentsDetailSalesDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
                            objDocumentsDetailSalesDTO.setOtherDocSysName(documentsMasterDto.getOtherDocSysName());
                            dpsFunctionFlow.addOtherDocument_sales(objDocumentsDetailSalesDTO);
                        } else {
                            dpsFunctionFlow.deleteOtherDocument_sales(appointmentInfoDtoSales.getLeadId(),
                                    documentsMasterDto.getOtherDocSysName());
                        }

                    }
                });

                // When documents are already attached, this repeats the state set above.
                // CompoundButton calls the listener only on a change, so nothing is written.
                if (array_all_attached_document.length() > 0) {
                    if (dpsFunctionFlow.isDocumentAlreadyAddedSales(appointmentInfoDtoSales.getLeadId(), otherDocumentsList.get(k).getOtherDocSysName())) {
                        chkemailAddress.setChecked(true);
                    } else {
                        chkemailAddress.setChecked(false);
                    }
                } else {
                    // When nothing is attached yet, a default document turns the box from false to
                    // true after the listener is attached. This call therefore stores that
                    // document as soon as the dialog is built.
                    chkemailAddress.setChecked(otherDocumentsList.get(k).isDefault());
                }

                lstDoclist.addView(rowView, lparam);
            }
        }

        btnBeginSurvey_Sales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The survey needs a connection. The dialog is closed before the data is saved for
                // the survey step, and offline the dialog stays open behind the alert.
                if (CommonFunction.haveInternet(SplashWebViewActivity.this)) {

                    dialog.dismiss();
                    saveFinalData_contact(ParameterUtill.TAKE_SURVEY);
                } else {
                    AlertDialog.Builder alert_box = new AlertDialog.Builder(SplashWebViewActivity.this);
                    alert_box.setMessage("Please connect internet to complete the survey.");
                    alert_box.setCancelable(false);
                    alert_box.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    alert_box.show();
                }
            }
        });

        btnSendEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                completeWorkOrder("onlySave_fortext");
            }
        });

        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = edtcontactno.getText().toString();

                // A valid number is added, the contact list is rebuilt so it shows, and the field
                // is cleared for the next entry.
                if (isValidMobile(number)) {

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edtcontactno.getWindowToken(), 0);
                    addcontactnumber(number, true, true);
                    setphoneList(lstContactList);
                    edtcontactno.setText("");
                } else {
                    CommonFunction.messageBox("Please enter valid Number", SplashWebViewActivity.this);
                }
            }
        });

        // setting the service follow up
        if(dpsFunctionFlow.getServiceFollowupStatus()) {
            setServiceFollowUps(tbl_followup);
        }
        else {
            tbl_followup.setVisibility(View.GONE);
        }


        // setting the proposal follow up
        if(dpsFunctionFlow.getProposalFollowupStatus()) {
            setProposalFollowUps(tbl_proposalfollowup);
        }
        else {
            tbl_proposalfollowup.setVisibility(View.GONE);
        }
        // The dialog is shown only after every list and table has been filled.
        dialog.show();
    }

    /**
     *  This is to create the service follow up layout when Sold the Services
     */

    private void setServiceFollowUps(TableLayout tbl_followup) {

        JSONArray arraySoldServiceStandard = dpsFunctionFlow.getAllSalesStandardDetailForSummary("LeadId", appointmentInfoDtoSales.getLeadId());
        // An empty stored array parses to an empty list, which hides the follow-up table.
        // Non-standard services can still add rows afterwards.
        listSoldServiceStandardDTOs = new Gson().fromJson(arraySoldServiceStandard.toString(), new TypeToken<List<SoldServiceStandardDTO>>() {
        }.getType());

        if(listSoldServiceStandardDTOs.size() > 0 ) {
            tbl_followup.setVisibility(View.VISIBLE);

        }
        else {
            tbl_followup.setVisibility(View.GONE);
        }

        ArrayList<ServiceFollowUpDTO> listServiceFollowUpDTO = new ArrayList<>();
        for (int isss = 0; isss < listSoldServiceStandardDTOs.size(); isss++) {
            ServiceFollowUpDTO objServiceFollowUpDTO = new ServiceFollowUpDTO();
            objServiceFollowUpDTO.setLeadId(appointmentInfoDtoSales.getLeadId());
            objServiceFollowUpDTO.setServiceId(listSoldServiceStandardDTOs.get(isss).getServiceId());
            objServiceFollowUpDTO.setServiceName(dpsFunctionFlow.getServiceName(listSoldServiceStandardDTOs.get(isss).getServiceSysName()));
            objServiceFollowUpDTO.setServiceSysName(listSoldServiceStandardDTOs.get(isss).getServiceSysName());
            objServiceFollowUpDTO.setDepartmentSysName(dpsFunctionFlow.getDepartmentSysnameByServiceSysName(listSoldServiceStandardDTOs.get(isss).getServiceSysName()));
            objServiceFollowUpDTO.setDepartmentId(dpsFunctionFlow.getDepartmentIdByDeptSysName(objServiceFollowUpDTO.getDepartmentSysName()));
            objServiceFollowUpDTO.setDepartmentName(dpsFunctionFlow.getDepartmentNameBySysName(objServiceFollowUpDTO.getDepartmentSysName()));
            listServiceFollowUpDTO.add(objServiceFollowUpDTO);
        }

        JSONArray arraySoldServiceNonStandard = dpsFunctionFlow.getAllSalesNonStandardSold("LeadId", appointmentInfoDtoSales.getLeadId());
        listSoldServiceNonStandardDTOs = new Gson().fromJson(arraySoldServiceNonStandard.toString(), new TypeToken<List<SoldServiceNonStandardDTO>>() {
        }.getType());

        for (int isss = 0; isss < listSoldServiceNonStandardDTOs.size(); isss++) {
            ServiceFollowUpDTO objServiceFollowUpDTO = new ServiceFollowUpDTO();
            objServiceFollowUpDTO.setLeadId(appointmentInfoDtoSales.getLeadId());
            // Non-standard sold services carry no service id, so it is set to empty.
            objServiceFollowUpDTO.setServiceId("");
            objServiceFollowUpDTO.setServiceName(listSoldServiceNonStandardDTOs.get(isss).getServiceName());
            objServiceFollowUpDTO.setDepartmentSysName(listSoldServiceNonStandardDTOs.get(isss).getDepartmentSysname());
            objServiceFollowUpDTO.setDepartmentId(dpsFunctionFlow.getDepartmentIdByDeptSysName(objServiceFollowUpDTO.getDepartmentSysName()));
            objServiceFollowUpDTO.setDepartmentName(dpsFunctionFlow.getDepartmentNameBySysName(objServiceFollowUpDTO.getDepartmentSysName()));
            listServiceFollowUpDTO.add(objServiceFollowUpDTO);
        }

        // One entry is built per sold service, and its notes list every service in the same
        // department. For services X and Y in one department, notes become ", X, Y", then " X, Y",
        // then "Follow up for:  X, Y".
        for (int hs = 0; hs < listServiceFollowUpDTO.size(); hs++) {
            ServiceFollowUpDTO objServiceFollowUpDTO = new ServiceFollowUpDTO();
            objServiceFollowUpDTO.setDepartmentSysName(listServiceFollowUpDTO.get(hs).getDepartmentSysName());
            objServiceFollowUpDTO.setDepartmentName(listServiceFollowUpDTO.get(hs).getDepartmentName());
            objServiceFollowUpDTO.setDepartmentId(listServiceFollowUpDTO.get(hs).getDepartmentId());
            // Each entry starts with a follow-up date derived from the configured number of
            // follow-up days.
            objServiceFollowUpDTO.setFollowupDate(CommonFunction.getFollowUpDate(dpsFunctionFlow.getServiceFollowUpDays()));
            objServiceFollowUpDTO.setLeadId(appointmentInfoDtoSales.getLeadId());
            objServiceFollowUpDTO.setId("");
            String notes = "";

            for (int f = 0; f < listServiceFollowUpDTO.size(); f++) {

                if (listServiceFollowUpDTO.get(f).getDepartmentSysName().equals(listServiceFollowUpDTO.get(hs).getDepartmentSysName())) {
                    notes = notes + ", " + listServiceFollowUpDTO.get(f).getServiceName();
                }
            }

            notes = notes.substring(1);
            notes = "Follow up for: " + notes;

            objServiceFollowUpDTO.setNotes(notes);
            // This field list is not cleared in this method, so each call appends to it. The pass
            // below drops repeats.
            upFinalStdDTOArrayList.add(objServiceFollowUpDTO);


        }

        // Entries with notes equal to an earlier entry are removed, and the first one is kept.
        // Services of one department share identical notes, so this usually leaves one row per
        // department. The j-- keeps the index on the element that moved into the removed slot.
        for (int i = 0; i < upFinalStdDTOArrayList.size(); i++) {
            for (int j = i + 1; j < upFinalStdDTOArrayList.size(); j++) {
                if (upFinalStdDTOArrayList.get(i).getNotes().equals(upFinalStdDTOArrayList.get(j).getNotes())) {
                    upFinalStdDTOArrayList.remove(j);
                    j--;
                }
            }
        }

        for(int fg = 0; fg < upFinalStdDTOArrayList.size(); fg++) {
            final View rowView = LayoutInflater.from(this).inflate(R.layout.service_followup_row, null);

            TextView tvDepartment = (TextView) rowView.findViewById(R.id.tvDepartment);
            tvDepartment.setText(upFinalStdDTOArrayList.get(fg).getDepartmentName());

            final EditText edtFollowup = (EditText) rowView.findViewById(R.id.edtFollowup);
            // Each row's watchers write back into the entry at this index. The index stays valid
            // because the list is not changed after the removal pass.
            final int finalI = fg;

            edtFollowup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DatePickerFragment date = new DatePickerFragment();
                    date.setDatePickerFragment(edtFollowup);
                    // The picker is handed the date field, and later text changes in that field
                    // are copied into the entry by the watcher below.
                    date.show(getFragmentManager(), "Date Picker");
                }
            });

            // This watcher is attached before the date text is set, so the setText below fires it
            // once and writes the same date back into the entry.
            edtFollowup.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Log.e("FOLLOWUP DATE new: ", s.toString() );
                    if(s != null) {
                        upFinalStdDTOArrayList.get(finalI).setFollowupDate(s.toString());
                    }
                    else {
                        upFinalStdDTOArrayList.get(finalI).setFollowupDate("");
                    }


                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            tbl_followup.addView(rowView);

            // The row is added to the table before its date is filled in.
            edtFollowup.setText(upFinalStdDTOArrayList.get(fg).getFollowupDate());


            EditText edtNotes = (EditText) rowView.findViewById(R.id.edtNotes);
            // The notes text is set before its watcher is attached, so only later edits are copied
            // back into the entry.
            edtNotes.setText(upFinalStdDTOArrayList.get(fg).getNotes());
            edtNotes.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Log.e("NOTES: ", s.toString() );
                    if(s != null)
                    upFinalStdDTOArrayList.get(finalI).setNotes(s.toString());
                    else {
                        upFinalStdDTOArrayList.get(finalI).setNotes("");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

}
