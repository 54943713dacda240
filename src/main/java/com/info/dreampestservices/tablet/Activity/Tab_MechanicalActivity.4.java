package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.BillingPOCDetails;
import com.info.dreampestservices.dto.ImagesDetailDTO;
import com.info.dreampestservices.dto.ServicePOCDetails;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.PhoneNumber_Formater;
import com.info.tagsedittext.TagsEditText;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Mechanical work order screen. Fills the customer, billing and service views
 * from the loaded appointment and wires up the billing and service contact
 * pickers and map links.
 */
public class Tab_MechanicalActivity extends AppCompatActivity implements View.OnClickListener, TagsEditText.TagsEditListener, View.OnTouchListener {
    /**
     * Static, so every instance of this screen reads and writes the same appointment.
     */
    private static AppointmentInfoDto appointmentInfoDto = new AppointmentInfoDto();
    private ImageView btnCamera;
    private EditText edtWorkOrderNumber, edtScheduleEnddate, edtScheduleStartDate, edtPrimaryPhn, edtSecondaryPhn, edtEmployee, edtEmployeeName, edtRouteNumber,
            edtRouteName, edtAccountNumber, edtSpecialInstruction, edtServiceInstruction, edtOtherInstruction, edtTechnicianComment,
            edtServiceJobDescription, edtCustomerPONumber, edtAccountDescription, edtServiceCounty, edtServiceSchoolDistrict,
            edtServiceGateCode, edtServiceMapcode, edtServiceNotes, edtBillingCounty, edtBillingSchoolDistrict,
            edtBillingGateCode, edtBillingMapcode, edtServices, edtCategory, edtCompanyName, edtFirstName, edtLastName, edtMiddleName,edtDirection,
            edtPrimaryEmail, edtSecondaryEmail, edtBillingCellNumber;
    private TextView Acc_WO_Name_TV, edtServiceAddress, edtBillingPrimaryPhone, edtBillingSecondaryEmail, edtBillingSecondaryPhone, edtBillingAddress, edtBillingPrimaryEmail;
    private Spinner spnServiceJobDescTitle, spnBillingContact, spnServiceContact;
    private TagsEditText mTagsEditText;
    private CheckBox isrequiredclientapproval;
    private String strBillingPOCId, strBillingFirstName, strBillingMiddleName, strBillingLastName,
            strServicePOCId, strServiceFirstName, strServiceMiddleName, strServiceLastName;
    private String workorderId;
    Activity mcontext;
    ImageView imgEditCustomerinfo;
    private Button AddSubWorkOrder_btn, PurchaseOrderbtn;
    private static DpsFunctionFlow dpsFunctionFlow;
    ArrayList<ImagesDetailDTO> imagesDetailList = new ArrayList<ImagesDetailDTO>();

    /**
     * Locks editing when the status is "Completed" or "CompletePending", compared without case.
     * Also resets the image list on every call.
     */
    public void setViewForCompleteWorkOrder() {
        imagesDetailList = new ArrayList<>();
        if (appointmentInfoDto != null) {
            if (appointmentInfoDto.getWorkorderStatus().equalsIgnoreCase("Completed") || appointmentInfoDto.getWorkorderStatus().equalsIgnoreCase("CompletePending")) {
                edtFirstName.setEnabled(false);
                edtCompanyName.setEnabled(false);
                edtMiddleName.setEnabled(false);
                edtLastName.setEnabled(false);
                edtSecondaryPhn.setEnabled(false);
                edtPrimaryPhn.setEnabled(false);
                edtAccountDescription.setEnabled(false);
                btnCamera.setEnabled(false);
                edtCustomerPONumber.setEnabled(false);
                edtServiceJobDescription.setFocusable(false);
                spnServiceJobDescTitle.setEnabled(false);
                imgEditCustomerinfo.setEnabled(false);
                // The checkbox is made non-clickable and non-focusable rather than disabled.
                isrequiredclientapproval.setClickable(false);
                isrequiredclientapproval.setFocusable(false);
                AddSubWorkOrder_btn.setEnabled(false);
                PurchaseOrderbtn.setEnabled(false);
            }
            // The technician comment stays editable after completion until the batch is also
            // released.
            if (appointmentInfoDto.getWorkorderStatus().equalsIgnoreCase("Completed") || appointmentInfoDto.getWorkorderStatus().equalsIgnoreCase("CompletePending")) {

                if (appointmentInfoDto.isBatchReleased()) {
                    edtTechnicianComment.setEnabled(false);
                }
            }
        }

    }

    private void setGeneralInformationData() {
        if (appointmentInfoDto != null) {
            // A non-empty third-party account number takes precedence over the account number. For
            // example, third-party "TP9", WO 55 shows "Acc #: TP9, WO #: 55".
            if (CommonFunction.checkString(appointmentInfoDto.getThirdPartyAccountNo(), "").equals("")) {
                Acc_WO_Name_TV.setText("Acc #: " + appointmentInfoDto.getAccountNo() + ", WO #: " + appointmentInfoDto.getWorkOrderNo());
            } else {
                Acc_WO_Name_TV.setText("Acc #: " + appointmentInfoDto.getThirdPartyAccountNo() + ", WO #: " + appointmentInfoDto.getWorkOrderNo());
            }
            // These billing values are overwritten by setBillingPOCDetails further down, which
            // clears them when the stored contact id is not in the contact list.
            strBillingPOCId = appointmentInfoDto.getBillingPOCId();
            strBillingFirstName = appointmentInfoDto.getBillingFirstName();
            strBillingMiddleName = appointmentInfoDto.getBillingMiddleName();
            strBillingLastName = appointmentInfoDto.getBillingLastName();

            strServicePOCId = appointmentInfoDto.getServicePOCId();
            strServiceFirstName = appointmentInfoDto.getServiceFirstName();
            strServiceMiddleName = appointmentInfoDto.getServiceMiddleName();
            strServiceLastName = appointmentInfoDto.getServiceLastName();

            // The first-name field shows the whole name joined by single spaces. A missing middle
            // name leaves two spaces, as in "Ann  Lee".
            edtFirstName.setText(CommonFunction.checkString(appointmentInfoDto.getFirstName(), "") + " " + CommonFunction.checkString(appointmentInfoDto.getMiddleName(), "") + " " + CommonFunction.checkString(appointmentInfoDto.getLastName(), ""));
            edtLastName.setText(appointmentInfoDto.getLastName());
            edtMiddleName.setText(appointmentInfoDto.getMiddleName());
            edtCompanyName.setText(appointmentInfoDto.getCompanyName());
            edtPrimaryEmail.setText(appointmentInfoDto.getPrimaryEmail());
            edtSecondaryEmail.setText(appointmentInfoDto.getSecondaryEmail());
            edtPrimaryPhn.setText(appointmentInfoDto.getPrimaryPhone());
            edtSecondaryPhn.setText(appointmentInfoDto.getSecondaryPhone());
            // The formatters are attached after setText, so the loaded numbers are not passed
            // through them.
            edtPrimaryPhn.addTextChangedListener(new PhoneNumber_Formater(edtPrimaryPhn));
            edtSecondaryPhn.addTextChangedListener(new PhoneNumber_Formater(edtSecondaryPhn));
            edtWorkOrderNumber.setText(appointmentInfoDto.getWorkOrderNo());
            if (CommonFunction.checkString(appointmentInfoDto.getThirdPartyAccountNo(), "").equals("")) {
                edtAccountNumber.setText(appointmentInfoDto.getAccountNo());
            } else {
                edtAccountNumber.setText(appointmentInfoDto.getThirdPartyAccountNo());
            }
            edtCategory.setText(appointmentInfoDto.getCategoryName());
            edtServices.setText(appointmentInfoDto.getServices());
            edtScheduleStartDate.setText(CommonFunction.get_dateMMDDYYYYAMPM(appointmentInfoDto.getScheduleStartDateTime()));
            edtScheduleEnddate.setText(CommonFunction.get_dateMMDDYYYYAMPM(appointmentInfoDto.getScheduleEndDateTime()));
            edtEmployee.setText(appointmentInfoDto.getEmployeeNo());
            String EmployeeName = dpsFunctionFlow.getEmployeeByNumber(appointmentInfoDto.getEmployeeNo());
            edtEmployeeName.setText(EmployeeName);
            edtRouteNumber.setText(appointmentInfoDto.getRouteNo());
            edtRouteName.setText(appointmentInfoDto.getRouteName());
            edtCustomerPONumber.setText(appointmentInfoDto.getCustomerPONumber());
            edtAccountDescription.setText(appointmentInfoDto.getAccountDescription());
            // Parts are joined with ", ". A null part appears as the text "null" through string
            // concatenation.
            String BillingAddress = appointmentInfoDto.getBillingAddress1() + ", " + appointmentInfoDto.getBillingCity() + ", "
                    + appointmentInfoDto.getBillingState() + ", " + appointmentInfoDto.getBillingCountry() + ", " + appointmentInfoDto.getBillingZipcode();
            edtBillingAddress.setText(BillingAddress);

            String ServiceAddress = appointmentInfoDto.getServicesAddress1() + ", " + appointmentInfoDto.getServiceCity() + ", "
                    + appointmentInfoDto.getServiceState() + ", " + appointmentInfoDto.getServiceCountry() + ", " + appointmentInfoDto.getServiceZipcode();
            edtServiceAddress.setText(ServiceAddress);
            // The billing map code and gate code are filled from the service values, not billing
            // ones.
            edtBillingMapcode.setText(appointmentInfoDto.getServiceMapCode());
            edtServiceMapcode.setText(appointmentInfoDto.getServiceMapCode());
            edtServiceGateCode.setText(appointmentInfoDto.getServiceGateCode());
            edtBillingGateCode.setText(appointmentInfoDto.getServiceGateCode());
            // Service notes are written into five fields here, but the next four lines overwrite
            // four of them with their own values. Only edtServiceNotes keeps the notes, so
            // reordering these two blocks changes what is shown.
            edtServiceNotes.setText(appointmentInfoDto.getServiceNotes());
            edtSpecialInstruction.setText(appointmentInfoDto.getServiceNotes());
            edtServiceInstruction.setText(appointmentInfoDto.getServiceNotes());
            edtOtherInstruction.setText(appointmentInfoDto.getServiceNotes());
            edtDirection.setText(appointmentInfoDto.getServiceNotes());
            edtSpecialInstruction.setText(appointmentInfoDto.getSpecialInstruction());
            edtServiceInstruction.setText(appointmentInfoDto.getServiceInstruction());
            edtDirection.setText(appointmentInfoDto.getDirection());
            edtOtherInstruction.setText(appointmentInfoDto.getOtherInstruction());
            edtTechnicianComment.setText(appointmentInfoDto.getTechnicianComment());
            edtServiceCounty.setText(appointmentInfoDto.getServiceCounty());
            edtServiceSchoolDistrict.setText(appointmentInfoDto.getServiceSchoolDistrict());
            edtBillingCounty.setText(appointmentInfoDto.getBillingCounty());
            edtBillingSchoolDistrict.setText(appointmentInfoDto.getBillingSchoolDistrict());
            // The state is set before the listener is attached, so loading the saved value does
            // not write back into the appointment.
            isrequiredclientapproval.setChecked(appointmentInfoDto.getIsClientApprovalReq());
            isrequiredclientapproval.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Changes go straight into the shared static appointment object, not a copy.
                    appointmentInfoDto.setIsClientApprovalReq(isChecked);
                }
            });
            // Tags are stored comma-separated, so "a,b" gives two tags. Nothing is trimmed, so "a,
            // b" keeps the leading space on " b".
            if (!CommonFunction.checkString(appointmentInfoDto.getTags(), "").equals("")) {
                String[] TagelementArray = appointmentInfoDto.getTags().split(",");
                mTagsEditText.setTags(TagelementArray);
            }

            // Contacts are looked up by workorderId, not taken from the appointment object.
            JSONArray jArrayServicePOCDetails = dpsFunctionFlow.getServicePOCDetails(workorderId);
            final ArrayList<ServicePOCDetails> ListServicePOCDetails = (ArrayList<ServicePOCDetails>) new Gson().fromJson(jArrayServicePOCDetails.toString(), new TypeToken<List<ServicePOCDetails>>() {
            }.getType());
            ArrayList<String> ServiceContactName = new ArrayList<String>();
            // The placeholder takes position 0 in both the name and id lists so they stay aligned.
            // The contact at list index i shows at spinner position i + 1.
            ServiceContactName.add("--Select Contact--");
            ArrayList<String> ServiceContactIdList = new ArrayList<String>();
            ServiceContactIdList.add("");
            for (int i = 0; i < ListServicePOCDetails.size(); i++) {
                String Fname = CommonFunction.checkString(ListServicePOCDetails.get(i).getFirstName(), "");
                String Mname = CommonFunction.checkString(ListServicePOCDetails.get(i).getMiddleName(), "");
                String Lname = CommonFunction.checkString(ListServicePOCDetails.get(i).getLastName(), "");
                String ContactName = Fname + " " + Mname + " " + Lname;
                ServiceContactName.add(ContactName);
                ServiceContactIdList.add(ListServicePOCDetails.get(i).getContactId());
            }
            ArrayAdapter<String> ServicePOCAdapter = new ArrayAdapter<String>(mcontext, R.layout.simple_spinner_item, ServiceContactName);
            spnServiceContact.setAdapter(ServicePOCAdapter);
            // Index 0 holds "" for the placeholder, so an empty stored id selects "--Select
            // Contact--". An id not in the list gives -1.
            int id = ServiceContactIdList.indexOf(appointmentInfoDto.getServicePOCId());
            spnServiceContact.setSelection(id);
            spnServiceContact.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int arg2, long arg3) {
                    int pos = arg2;
                    setServicePOCDetails(ListServicePOCDetails, pos);
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });
            // Called directly so the service contact fields are filled for the stored contact
            // without waiting for a user selection.
            setServicePOCDetails(ListServicePOCDetails, id);

            edtServiceAddress.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    try {
                        // The address text is appended to the query as is. If the Maps app class
                        // is not installed, startActivity throws and the catch below only logs it.
                        String uri = "https://maps.google.com/maps?addr=" + edtServiceAddress.getText().toString();
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                                Uri.parse(uri));

                        intent.setClassName("com.google.android.apps.maps",
                                "com.google.android.maps.MapsActivity");
                        startActivity(intent);
                    } catch (Exception e) {
                        Log.e("Activity Not found", e.toString());
                    }
                }
            });

            JSONArray jArrayBillingPOCDetails = dpsFunctionFlow.getBillingPOCDetails(workorderId);
            final ArrayList<BillingPOCDetails> ListBillingPOCDetails = (ArrayList<BillingPOCDetails>) new Gson().fromJson(jArrayBillingPOCDetails.toString(), new TypeToken<List<BillingPOCDetails>>() {
            }.getType());
            ArrayList<String> BillingContactName = new ArrayList<String>();
            BillingContactName.add("--Select Contact--");
            ArrayList<String> BillingContactIdList = new ArrayList<String>();
            BillingContactIdList.add("");
            for (int i = 0; i < ListBillingPOCDetails.size(); i++) {
                String Fname = CommonFunction.checkString(ListBillingPOCDetails.get(i).getFirstName(), "");
                String Mname = CommonFunction.checkString(ListBillingPOCDetails.get(i).getMiddleName(), "");
                String Lname = CommonFunction.checkString(ListBillingPOCDetails.get(i).getLastName(), "");
                String ContactName = Fname + " " + Mname + " " + Lname;
                BillingContactName.add(ContactName);
                BillingContactIdList.add(ListBillingPOCDetails.get(i).getContactId());
            }
            ArrayAdapter<String> BillingPOCAdapter = new ArrayAdapter<String>(mcontext, R.layout.simple_spinner_item, BillingContactName);
            spnBillingContact.setAdapter(BillingPOCAdapter);
            // An empty stored id selects the placeholder at 0. An id not in the list gives -1,
            // which setBillingPOCDetails treats like the placeholder and clears the billing
            // fields.
            int id1 = BillingContactIdList.indexOf(appointmentInfoDto.getBillingPOCId());
            spnBillingContact.setSelection(id1);
            spnBillingContact.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int arg2, long arg3) {
                    int pos = arg2;
                    setBillingPOCDetails(ListBillingPOCDetails, pos);
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });
            // Called directly so the billing contact fields are filled for the stored contact
            // without waiting for a user selection.
            setBillingPOCDetails(ListBillingPOCDetails, id1);

            edtBillingAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    try {
                        // Same as the service address link. A missing Maps app is only logged.
                        String uri = "https://maps.google.com/maps?addr=" + edtBillingAddress.getText().toString();
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                                Uri.parse(uri));
                        intent.setClassName("com.google.android.apps.maps",
                                "com.google.android.maps.MapsActivity");
                        startActivity(intent);
                    } catch (Exception e) {
                        Log.e("Activity Not found", e.toString());
                    }
                }
            });
        }
    }

    /**
     * Fills the billing contact state and fields from the spinner position, or clears them for the
     * placeholder or a negative position.
     */
    private void setBillingPOCDetails(ArrayList<BillingPOCDetails> listBillingPOCDetails, int pos) {
        // Position 0 is the "--Select Contact--" placeholder, so contacts are offset by one.
        if (pos <= 0) {
            // Both the kept contact id/name and the shown fields are cleared, so no fields from a
            // previous contact are left.
            strBillingPOCId = "";
            strBillingFirstName = "";
            strBillingMiddleName = "";
            strBillingLastName = "";
            edtBillingPrimaryEmail.setText("");
            edtBillingSecondaryEmail.setText("");
            edtBillingCellNumber.setText("");
            edtBillingPrimaryPhone.setText("");
            edtBillingSecondaryPhone.setText("");

        } else {
            // Position 3 maps to list index 2.
            strBillingPOCId = listBillingPOCDetails.get(pos - 1).getContactId();
            strBillingFirstName = listBillingPOCDetails.get(pos - 1).getFirstName();
            strBillingMiddleName = listBillingPOCDetails.get(pos - 1).getMiddleName();
            strBillingLastName = listBillingPOCDetails.get(pos - 1).getLastName();
            edtBillingPrimaryEmail.setText(listBillingPOCDetails.get(pos - 1).getPrimaryEmail());
            edtBillingSecondaryEmail.setText(listBillingPOCDetails.get(pos - 1).getSecondaryEmail());
            edtBillingCellNumber.setText(listBillingPOCDetails.get(pos - 1).getBillingCellNo());
            edtBillingPrimaryPhone.setText(listBillingPOCDetails.get(pos - 1).getPrimaryPhone());
            edtBillingSecondaryPhone.setText(listBillingPOCDetails.get(pos - 1).getSecondaryPhone());
        }
    }

}
