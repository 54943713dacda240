package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.Document_Service_DTO;
import com.info.dreampestservices.dto.MechanicalWOOtherDocument_DTO;
import com.info.dreampestservices.dto.SubWorkOrderDetailDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.GetLocationLatitudeLongitude;
import com.info.dreampestservices.utills.LoggerUtil;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.tagsedittext.TagsEditText;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Tablet screen for a mechanical work order and its sub work-orders. A single onClick handles
 * every tap, branching on which view was tapped.
 */
public class Tab_MechanicalActivity extends AppCompatActivity implements
        View.OnClickListener, TagsEditText.TagsEditListener, View.OnTouchListener {

    ArrayList<String> MList;
    TextView txtPrimaryEmail,txtSecondEmail,txtPrimaryPhn,txtSecondaryPhn,txtMTags;
    private EditText edtPrimaryPhn, edtPrimaryEmail, edtSecondaryPhn, edtSecondaryEmail;
    private LinearLayout ServiceAddressclickablelout, serviceAddressRoot, BillingAddressclickablelout,
            workorderinfo_layout, billingAddressRoot,bottomsheet_lout,layoutViewOnly_customerInfo,layoutEditable_customerInfo,rootCustomerInfo;
    private ImageView imgExpandServiceAddress, imgExpandBillingAddress,HideBottomView,AddImage_Icon, btnCamera
            ,History_Icon,Document_Icon;
    ImageView imgEditCustomerinfo, imgExpandworkorderinfo, imgExpandCustomerInfo;
    private Button currentstatusbtn, PurchaseOrderbtn, btnsaveandcontinue,AddSubWorkOrder_btn,btnCancel;
    private AppCompatButton emailBtn, smsBtn;
    private TagsEditText mTagsEditText;


    private String beforeImages = "";
    /**
     * This list is static, so every instance of this screen shares it. The onClick branches index
     * into it with Selected_SubWorkOrder.
     */
    public static ArrayList<SubWorkOrderDetailDTO> subworkorderList;
    /**
     * -1 means no sub work-order is selected. Every branch that calls subworkorderList.get()
     * either checks this first or sits under a branch that did.
     */
    private int Selected_SubWorkOrder = -1;
    private static DpsFunctionFlow dpsFunctionFlow;
    private static AppointmentInfoDto appointmentInfoDto = new AppointmentInfoDto();
    Boolean saveCustomerViewVisibilty;
    private boolean isWorkOrderModidied;
    Activity mcontext;
    Handler updateUIHandler;
    private boolean isValidate;

    GetLocationLatitudeLongitude getLocationLatitudeLongitude;

    @Override
    public void onClick(View view) {
        if (view==btnCamera){
            // The image picker opens only while GPS is on. Otherwise the location settings check
            // starts and no dialog is shown.
            if (CommonFunction.CheckGpsStatus(mcontext)) {
                showSelectImageDialog(104, mcontext,
                        beforeImages);
                LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");
            } else {
                LoggerUtil.e("Location Setting is disabled", "Location setting is disabled");
                getLocationLatitudeLongitude.checkLocationSettings();
            }
        }else if (view == emailBtn) {
            createEmailAlert(appointmentInfoDto.getSurveyID(), SharedPreferencesUtility.getStringPreferences(mcontext, "ggq_companykey"), mcontext);
        } else if (view == smsBtn) {
            String customerName = appointmentInfoDto.getFirstName() + " " + appointmentInfoDto.getLastName();
            String companyName = appointmentInfoDto.getCompanyName();
            String iName;
            if (customerName != null && !customerName.equals("")) {
                iName = customerName;
            } else if (companyName != null && !companyName.equals("")) {
                iName = companyName;
            } else {
                iName = "";
            }
            String iAddress = appointmentInfoDto.getServicesAddress1() + ", "
                    + appointmentInfoDto.getServiceAddress2() + ", "
                    + appointmentInfoDto.getServiceCity() + ", "
                    + appointmentInfoDto.getServiceState() + ", "
                    + appointmentInfoDto.getServiceZipcode() + ", "
                    + appointmentInfoDto.getServiceGateCode();

            // The order matters. The null fallback comes first, then comma cleanup, then the
            // single trailing ", " is cut. For example "12 Oak St, Springfield, " becomes "12 Oak
            // St, Springfield".
            iAddress = CommonFunction.checkStringisNull(iAddress, "Address N/A");
            iAddress = CommonFunction.removeUnwantedComma(iAddress);
            iAddress = CommonFunction.removenull(iAddress).replaceAll(", $", "");

            String message = PreferenceConnector.readString(mcontext, "CUSTOM_MESSAGE", "");
            Log.e("message", "--" + message);
            // A null, empty or whitespace-only custom message skips the SMS alert. Instead
            // updateUIHandler receives an empty message with what = 0.
            if (message == null || message.toString().equalsIgnoreCase("") || message.toString().trim().length() == 0) {
                updateUIHandler.sendEmptyMessage(0);
            } else {
                createMessageAlert(appointmentInfoDto.getPrimaryPhone(), iName,
                        appointmentInfoDto.getServices(),
                        appointmentInfoDto.getPreviousBalance(),
                        "N/A",
                        CommonFunction.removenull(iAddress),
                        appointmentInfoDto.getWorkorderId());
            }
        }
        else if (view == currentstatusbtn) {
            if (Selected_SubWorkOrder != -1)
                changeSubWOStatus(subworkorderList.get(Selected_SubWorkOrder), false);
            else
                CommonFunction.showMessage("Please select a sub work-order.", mcontext);
        } else if (view == AddSubWorkOrder_btn) {
            addSubWODialog();
        } else if (view == AddImage_Icon || view == HideBottomView) {
            if (bottomsheet_lout.getVisibility() == View.VISIBLE) {
                bottomsheet_lout.setVisibility(View.GONE);
            } else {
                bottomsheet_lout.setVisibility(View.VISIBLE);
            }
        } else if (view == Document_Icon) {
            // Online, documents come from the server. Offline, the local database supplies both
            // the account's service documents and this work order's mechanical documents.
            if (CommonFunction.haveInternet(mcontext)) {
                getDocument();
            } else {
                String key = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
                JSONArray jsonArray = dpsFunctionFlow.getAllServiceDocument(key, appointmentInfoDto.getAccountNo());
                Log.e("-", "document----->" + jsonArray);
                List<Document_Service_DTO> documentslist = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<Document_Service_DTO>>() {
                }.getType());

                String WOKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
                JSONArray jsonArray_MechanicalDocument = dpsFunctionFlow.getMechanicalOtherDocument(WOKey, appointmentInfoDto.getWorkorderId());
                List<MechanicalWOOtherDocument_DTO> mechanicalDocumentslist = new Gson().fromJson(jsonArray_MechanicalDocument.toString(), new TypeToken<List<MechanicalWOOtherDocument_DTO>>() {
                }.getType());
                // The alert opens if either source has at least one row, and both lists are passed
                // to it. It is "No Document Available" only when both are empty.
                if ((jsonArray != null && jsonArray.length() > 0) || (jsonArray_MechanicalDocument != null && jsonArray_MechanicalDocument.length() > 0)) {

                    showDocumentAlert(documentslist, mechanicalDocumentslist);
                } else {
                    CommonFunction.showMessage("No Document Available", mcontext);
                }

            }
        } else if (view == History_Icon) {
            // History has no offline source, so without internet only the message is shown.
            if (CommonFunction.haveInternet(mcontext)) {
                getHistory();
            } else {
                CommonFunction.showMessage("No History Available", mcontext);
            }
        } else if (view == btnsaveandcontinue) {
            if (isValidate()) {
                // The coordinates are read once per tap into effectively final locals. The
                // anonymous dialog listener can only capture such locals, and it uses them when
                // Yes is pressed.
                String lat = getLocationLatitudeLongitude.getLatitude() + "";
                String lng = getLocationLatitudeLongitude.getLongitude() + "";
                // With no sub work-orders in the list, a valid save tap shows nothing and does
                // nothing.
                if (subworkorderList.size() > 0) {
                    if (Selected_SubWorkOrder == -1) {
                        CommonFunction.showMessage("Please select a sub work-order", mcontext);
                    } else if (SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeNumber").equals(subworkorderList.get(Selected_SubWorkOrder).getEmployeeNo())) {
                        // Completed and CompletePending are compared ignoring case. They go
                        // straight to saving and skip the running-work-order check below. The
                        // other statuses are compared exactly.
                        if (subworkorderList.get(Selected_SubWorkOrder).getSubWOStatus().equalsIgnoreCase("Completed") || subworkorderList.get(Selected_SubWorkOrder).getSubWOStatus().equalsIgnoreCase("CompletePending")) {
                            saveAndContinue(Selected_SubWorkOrder);
                            return;
                        }
                        // These statuses mean work on the sub work-order has not started, so
                        // saving is blocked until the status is moved on.
                        if (subworkorderList.get(Selected_SubWorkOrder).getSubWOStatus().equals("New") || subworkorderList.get(Selected_SubWorkOrder).getSubWOStatus().equals("Not Started")
                                || subworkorderList.get(Selected_SubWorkOrder).getSubWOStatus().equals("Dispatch") || subworkorderList.get(Selected_SubWorkOrder).getSubWOStatus().equals("OnRoute")) {
                            CommonFunction.showMessage("Please update sub work-order status.", mcontext);
                            return;
                        }
                        // Other sub work-orders of this employee are running: ask before pausing them
                        if (dpsFunctionFlow.isSubWORunning(subworkorderList.get(Selected_SubWorkOrder).getWorkorderId(), subworkorderList.get(Selected_SubWorkOrder).getSubWorkOrderId(), subworkorderList.get(Selected_SubWorkOrder).getEmployeeNo())) {
                            String mAllWO = dpsFunctionFlow.getAllRunningWONumber(subworkorderList.get(Selected_SubWorkOrder).getWorkorderId(), subworkorderList.get(Selected_SubWorkOrder).getSubWorkOrderId(), subworkorderList.get(Selected_SubWorkOrder).getEmployeeNo());
                            String message = "Can't process this work-order because other work-orders (" + mAllWO + ") is in process. Are you sure you want to stop all running work-order?";
                            AlertDialog.Builder alert = new AlertDialog.Builder(mcontext);

                            alert.setTitle("Alert!");
                            // Not cancelable, so the dialog closes only through Yes or No. No
                            // leaves every running sub work-order untouched.
                            alert.setMessage(message).setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                // This re-reads Selected_SubWorkOrder when Yes is pressed, not
                                // when the dialog opened. It therefore acts on whatever is
                                // selected at that moment.
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    if (subworkorderList.get(Selected_SubWorkOrder).getSubWOStatus().equals("New") || subworkorderList.get(Selected_SubWorkOrder).getSubWOStatus().equals("Not Started")) {
                                        CommonFunction.showMessage("Please update sub work-order status.", mcontext);
                                    } else {
                                        // The current status picks the action passed on. Dispatch
                                        // maps to "setOnRouteStatus", OnRoute to "StartNewJob",
                                        // and any other status to "DirectPass".
                                        if (subworkorderList.get(Selected_SubWorkOrder).getSubWOStatus().equals("Dispatch")) {
                                            pauseAllRunningSubWOAndStartNew(appointmentInfoDto, subworkorderList.get(Selected_SubWorkOrder), "setOnRouteStatus", lat, lng, Selected_SubWorkOrder);
                                        } else if (subworkorderList.get(Selected_SubWorkOrder).getSubWOStatus().equals("OnRoute")) {
                                            pauseAllRunningSubWOAndStartNew(appointmentInfoDto, subworkorderList.get(Selected_SubWorkOrder), "StartNewJob", lat, lng, Selected_SubWorkOrder);
                                        } else {
                                            pauseAllRunningSubWOAndStartNew(appointmentInfoDto, subworkorderList.get(Selected_SubWorkOrder), "DirectPass", lat, lng, Selected_SubWorkOrder);

                                        }
                                    }
                                }
                            }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            });
                            AlertDialog alertDialog = alert.create();
                            alertDialog.show();
                        } else {
                            if (subworkorderList.get(Selected_SubWorkOrder).getSubWOStatus().equals("New") || subworkorderList.get(Selected_SubWorkOrder).getSubWOStatus().equals("Not Started") || subworkorderList.get(Selected_SubWorkOrder).getSubWOStatus().equals("Dispatch")) {
                                CommonFunction.showMessage("Please update sub work-order status.", mcontext);

                            } else {
                                saveAndContinue(Selected_SubWorkOrder);
                            }
                        }
                    } else {
                        CommonFunction.showMessage("Sub Work-Order Assigned to other Technician you can not process it.", mcontext);
                    }
                }
            } else {
                // A failed validation lists every entry of MList in one message dialog.
                CharSequence[] values = MList.toArray(new CharSequence[MList.size()]);
                CommonFunction.createMessageList(values, Tab_MechanicalActivity.this);
            }
        } else if (view == btnCancel) {
            // Closes the screen without calling saveAndContinue.
            this.finish();
        } else if (view == imgEditCustomerinfo) {
            // The edit icon toggles between the read-only and editable customer layouts, and the
            // icon changes to match the mode.
            rootCustomerInfo.setVisibility(View.VISIBLE);
            if (layoutEditable_customerInfo.getVisibility() ==View.VISIBLE){
                layoutViewOnly_customerInfo.setVisibility(View.VISIBLE);
                layoutEditable_customerInfo.setVisibility(View.GONE);
                imgEditCustomerinfo.setImageResource(R.drawable.ic_edit);
                // Leaving edit mode copies the edited values into the read-only texts and marks
                // the work order modified.
                txtPrimaryEmail.setText(edtPrimaryEmail.getText().toString());
                txtSecondEmail.setText(edtSecondaryEmail.getText().toString());
                txtPrimaryPhn.setText(edtPrimaryPhn.getText().toString());
                txtSecondaryPhn.setText(edtSecondaryPhn.getText().toString());
                String strMtags=CommonFunction.ListtoString(mTagsEditText.getTags());
                strMtags = CommonFunction.checkString(strMtags, "");
                // Tags are shown with a space after each comma and no trailing separator. For
                // example "pump,valve," becomes "pump, valve, " and then "pump, valve".
                strMtags = strMtags.replace(",", ", ").replaceAll(", $", "");
                txtMTags.setText(strMtags);
                // Records that the read-only layout was the last one shown. Re-expanding the
                // section uses this to pick which layout to restore.
                saveCustomerViewVisibilty=true;
                isWorkOrderModidied =true;
            }else {
                saveCustomerViewVisibilty=false;
                layoutViewOnly_customerInfo.setVisibility(View.GONE);
                layoutEditable_customerInfo.setVisibility(View.VISIBLE);
                imgEditCustomerinfo.setImageResource(R.drawable.ic_done_black_36dp);
            }
        } else if (view == ServiceAddressclickablelout || view == imgExpandServiceAddress) {

            if (serviceAddressRoot.getVisibility() == View.VISIBLE) {
                serviceAddressRoot.setVisibility(View.GONE);
                imgExpandServiceAddress.setImageResource(R.drawable.ic_keyboard_arrow_down);
            } else {
                serviceAddressRoot.setVisibility(View.VISIBLE);
                imgExpandServiceAddress.setImageResource(R.drawable.ic_keyboard_arrow_up);
            }
        } else if (view == BillingAddressclickablelout || view == imgExpandBillingAddress) {
            if (billingAddressRoot.getVisibility() == View.VISIBLE) {
                billingAddressRoot.setVisibility(View.GONE);
                imgExpandBillingAddress.setImageResource(R.drawable.ic_keyboard_arrow_down);
            } else {
                billingAddressRoot.setVisibility(View.VISIBLE);
                imgExpandBillingAddress.setImageResource(R.drawable.ic_keyboard_arrow_up);
            }

        } else if (view == imgExpandCustomerInfo){
            // Collapsing hides whichever customer layout is visible. Expanding restores the one
            // recorded in saveCustomerViewVisibilty.
            if (layoutViewOnly_customerInfo.getVisibility()==View.VISIBLE){
                imgExpandCustomerInfo.setImageResource(R.drawable.ic_keyboard_arrow_down);
                rootCustomerInfo.setVisibility(View.GONE);
                layoutViewOnly_customerInfo.setVisibility(View.GONE);

            } else if (layoutEditable_customerInfo.getVisibility()==View.VISIBLE){
                imgExpandCustomerInfo.setImageResource(R.drawable.ic_keyboard_arrow_down);
                rootCustomerInfo.setVisibility(View.GONE);
                layoutEditable_customerInfo.setVisibility(View.GONE);
            } else {
                rootCustomerInfo.setVisibility(View.VISIBLE);
                imgExpandCustomerInfo.setImageResource(R.drawable.ic_keyboard_arrow_up);
                if (saveCustomerViewVisibilty){
                    layoutViewOnly_customerInfo.setVisibility(View.VISIBLE);
                }else {
                    layoutEditable_customerInfo.setVisibility(View.VISIBLE);
                }

            }
        }else if (view == imgExpandworkorderinfo) {
            if (workorderinfo_layout.getVisibility() == View.VISIBLE) {
                imgExpandworkorderinfo.setImageResource(R.drawable.ic_keyboard_arrow_down);
                workorderinfo_layout.setVisibility(View.GONE);
            } else {
                workorderinfo_layout.setVisibility(View.VISIBLE);
                imgExpandworkorderinfo.setImageResource(R.drawable.ic_keyboard_arrow_up);
            }
        }else if (view == PurchaseOrderbtn) {
            // Purchase-order history is per sub work-order, so a selection is required. The extra
            // keys "WorkOrderID" and "SubWorkOrderID" are what the opened screen receives.
            if (Selected_SubWorkOrder == -1) {
                CommonFunction.showMessage("Please select sub work-order.", mcontext);
            } else {
                SubWorkOrderDetailDTO subworkOrder = subworkorderList.get(Selected_SubWorkOrder);
                Intent intent = new Intent(mcontext, Tab_Mechanical_WOPOHistory.class);
                intent.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
                intent.putExtra("SubWorkOrderID", subworkOrder.getSubWorkOrderId());
                startActivity(intent);
            }
        }

    }

}
