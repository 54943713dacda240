package com.info.dreampestservices.tablet.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.CaptureImage;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.CategoriesDTO;
import com.info.dreampestservices.dto.SalesServicesDTO;
import com.info.dreampestservices.dto.SoldServiceStandardDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;

import de.ecotastic.android.camerautil.lib.CameraIntentHelper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Holds the dialogs for choosing a category and service to sell, for choosing an image
// source, and for adding a caption to an image.
public class Tab_SalesWizardCommercialStepThreeFragment extends Fragment implements
        View.OnClickListener {
    CameraIntentHelper mCameraIntentHelper;
    private AppointmentInfoDtoSales appointmentInfoDto;
    View view;
    ArrayList<CategoriesDTO> categoriesDtoArrayList;
    DpsFunctionFlow dpsFunctionFlow;
    String leadID;
    ArrayList<String> categorystr;
    ArrayList<String> salesservice_str = new ArrayList<>();
    ArrayList<SalesServicesDTO> SalesServiceDTOlist;
    ArrayList<SoldServiceStandardDTO> servicefinallist = new ArrayList<>();
    private void showdialog_All_Select_Category() {
        // One-element arrays let the anonymous listeners below write back the current selection.
        // Captured locals must be effectively final. Save reads these values at click time.
        final String[] category = new String[1];
        final String[] service = new String[1];
        final  String[] service_descr = new String[1];
        final  String[] service_name = new String[1];
        final  String[] service_sysname = new String[1];
        final  String[] service_id = new String[1];
        final String[] department_sysname = new String[1];
        final String[] termsConditions_sysname = new String[1];
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back and outside touches do not close this dialog; only Cancel or a completed Save does.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.save_selectoption);

        RelativeLayout relative_category = (RelativeLayout) dialog.findViewById(R.id.relative_category);
        final Spinner spinner_category = (Spinner) dialog.findViewById(R.id.spinner_category);
        final Spinner spinner_service =  (Spinner) dialog.findViewById(R.id.spinner_service);
        final EditText desc_txt = (EditText) dialog.findViewById(R.id.editText_desc);
        Button save_btn = (Button) dialog.findViewById(R.id.save_btn);
        Button cancel_btn = (Button) dialog.findViewById(R.id.cancel_btn);

        desc_txt.setText("");
        relative_category.setVisibility(View.VISIBLE);
        // categorystr must already be filled before this is called, since its size is read here
        // and it backs the category spinner.
        Log.e("category",""+categorystr.size());
        ArrayAdapter arrayAdapter_category = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, categorystr);
        spinner_category.setAdapter(arrayAdapter_category);
        spinner_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.e("Position", position + "," + categorystr.get(position));
                // Spinner position 0 has no category behind it, so it is skipped and every other
                // position maps one lower into categoriesDtoArrayList. For example, position 3
                // reads the category at index 2.
                if (position != 0) {
                    desc_txt.setText("");

                    JSONArray jsonArray_salesServices = categoriesDtoArrayList.get(position - 1).getServices();
                    Log.e("SalesServicesDTO", jsonArray_salesServices.toString());
                    try {
                        // Both lists are replaced rather than cleared. The service listener reads
                        // the SalesServiceDTOlist field each time it fires, so it always sees the
                        // list for the latest category.
                        SalesServiceDTOlist = new ArrayList<>();
                        salesservice_str = new ArrayList<>();

                        for (int k = 0; k < jsonArray_salesServices.length(); k++) {
                            SalesServicesDTO salesServicesDTO = new SalesServicesDTO();
                            JSONObject object = jsonArray_salesServices.getJSONObject(k);

                            // Only services whose IsActive string is exactly "true" are kept,
                            // compared case-sensitively. Any missing key throws JSONException, and
                            // the catch only logs it, so the service spinner is not given a new
                            // adapter for this category.
                            if (object.getString("IsActive").equals("true")) {
                                salesServicesDTO.setCategorySysName(object.getString("CategorySysName"));
                                salesServicesDTO.setCompanyId(object.getString("CompanyId"));
                                salesServicesDTO.setCompanyMasterDc(object.getString("CompanyMasterDc"));
                                salesServicesDTO.setEstimatedTimeReq(object.getString("EstimatedTimeReq"));
                                salesServicesDTO.setIsPlusService(object.getString("IsPlusService"));
                                salesServicesDTO.setParentId(object.getString("ParentId"));
                                salesServicesDTO.setParentSysName(object.getString("ParentSysName"));
                                salesServicesDTO.setName(object.getString("Name"));
                                salesServicesDTO.setServiceHelpDoc(object.getString("ServiceHelpDoc"));
                                salesServicesDTO.setServiceMasterId(object.getString("ServiceMasterId"));
                                salesServicesDTO.setServiceTypeId(object.getString("ServiceTypeId"));
                                salesServicesDTO.setSubCategorySysName(object.getString("SubCategorySysName"));
                                salesServicesDTO.setSysName(object.getString("SysName"));
                                salesServicesDTO.setTermsConditions(object.getString("TermsConditions"));
                                salesServicesDTO.setServicePackageDcs(object.getJSONArray("ServicePackageDcs"));
                                salesServicesDTO.setDescription(object.getString("Description"));
                                salesServicesDTO.setInitialEstimatedDuration(object.getString("InitialEstimatedDuration"));
                                salesServicesDTO.setInitialPrice(object.getString("InitialPrice"));
                                salesServicesDTO.setInitialServiceMasterId(object.getString("InitialServiceMasterId"));
                                salesServicesDTO.setInitialServiceSysName(object.getString("InitialServiceSysName"));
                                salesServicesDTO.setIsInitialService(object.getString("IsInitialService"));
                                salesServicesDTO.setPrice(object.getString("Price"));
                                salesServicesDTO.setDepartmentSysName(object.getString("DepartmentSysName"));
                                salesServicesDTO.setDepartmentId(object.getString("DepartmentId"));
                                salesServicesDTO.setTaxable(object.getBoolean("IsTaxable"));
                                salesServicesDTO.setResidentialTaxable(object.getBoolean("IsResidentialTaxable"));
                                salesServicesDTO.setCommercialTaxable(object.getBoolean("IsCommercialTaxable"));
                                salesServicesDTO.setUnitBasedService(object.getBoolean("IsUnitBasedService"));
                                salesServicesDTO.setParameterizedPriced(object.getBoolean("IsParameterizedPriced"));
                                SalesServiceDTOlist.add(salesServicesDTO);
                            }
                        }

                        // Sorting before the name list is built keeps spinner index k and
                        // SalesServiceDTOlist index k on the same service. The service listener
                        // depends on that to look up the chosen DTO by position.
                        Collections.sort(SalesServiceDTOlist, new Comparator<SalesServicesDTO>() {
                            @Override
                            public int compare(SalesServicesDTO em1, SalesServicesDTO em2) {
                                return em1.getName().compareToIgnoreCase(em2.getName());
                            }
                        });

                        for (int k = 0; k < SalesServiceDTOlist.size(); k++) {
                            salesservice_str.add(SalesServiceDTOlist.get(k).getName());
                        }


                        // With no active services the captured selection is cleared, so a service
                        // picked under the previous category cannot be saved. The empty adapter
                        // fires no selection, and Save then rejects the blank name.
                        if(salesservice_str.size()==0){
                            category[0] ="";
                            service[0] ="";
                            service_descr[0] ="";
                            service_name[0] ="";
                            service_sysname[0] ="";
                            service_id[0] ="";
                            department_sysname[0] ="";
                            termsConditions_sysname[0] ="";


                        }

                        ArrayAdapter arrayAdapter_service = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, salesservice_str);
                        spinner_service.setAdapter(arrayAdapter_service);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        spinner_service.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Both branches record the same service fields; only the description differs.
                // Html.fromHtml strips markup, so the box and service_descr hold the same plain
                // text that Save later compares against.
                if (!(CommonFunction.checkString(SalesServiceDTOlist.get(position).getDescription(), "")).equalsIgnoreCase("")) {
                    desc_txt.setText(Html.fromHtml(SalesServiceDTOlist.get(position).getDescription()).toString());
                    service_sysname[0] = SalesServiceDTOlist.get(position).getSysName();
                    service_descr[0] =Html.fromHtml(SalesServiceDTOlist.get(position).getDescription()).toString();
                    service_name[0] = SalesServiceDTOlist.get(position).getName();
                    service_id[0] = SalesServiceDTOlist.get(position).getServiceMasterId();
                    department_sysname[0] = SalesServiceDTOlist.get(position).getDepartmentSysName();
                    termsConditions_sysname[0] = SalesServiceDTOlist.get(position).getTermsConditions();

                } else {
                    desc_txt.setText("");
                    service_sysname[0] = SalesServiceDTOlist.get(position).getSysName();
                    service_descr[0] = "";
                    service_name[0] = SalesServiceDTOlist.get(position).getName();
                    service_id[0] = SalesServiceDTOlist.get(position).getServiceMasterId();
                    service_descr[0] ="";
                    department_sysname[0] = SalesServiceDTOlist.get(position).getDepartmentSysName();
                    termsConditions_sysname[0] = SalesServiceDTOlist.get(position).getTermsConditions();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });





        // Holds the change flag for the most recent save.
        final boolean[] ischange = new boolean[1];
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dialog.dismiss();
            }
        });
        save_btn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            if ((CommonFunction.checkStringisNull(service_name[0], "")).equalsIgnoreCase("")) {
                                                Toast.makeText(getActivity(), "Service Should not be blank", Toast.LENGTH_LONG)
                                                        .show();
                                            } else {
                                                Log.e("txt",desc_txt.getText().toString());
                                                // Existing sold services for this lead are read from
                                                // the local store and mapped to DTOs so their
                                                // sysnames can be compared.
                                                JSONArray salesStandard = dpsFunctionFlow.getAllSalesStandardDetail("LeadId", leadID);
                                                List<SoldServiceStandardDTO> allSalesStandardlist = new Gson().fromJson(salesStandard.toString(), new TypeToken<List<SoldServiceStandardDTO>>() {}.getType());
                                                String alreadyadded="";
                                                // A service counts as already added when any stored
                                                // row for this lead has the same sysname, ignoring
                                                // case. Duplicates are never stored twice.
                                                for (int i = 0; i < allSalesStandardlist.size(); i++) {
                                                    if ((allSalesStandardlist.get(i).getServiceSysName().equalsIgnoreCase(service_sysname[0]))) {
                                                        Log.e("alreadyadded","alreadyadded");
                                                        alreadyadded="true";

                                                    }
                                                }

                                                // This guards a service picked without a sysname
                                                // even when a name was set.
                                                if (service_sysname[0].equalsIgnoreCase("")) {
                                                    Log.e("Select Sysname Name","Select Sysname Name");
                                                    CommonFunction.AlertBox("Please Select Service.", getActivity());
                                                } else {
                                                    Log.e("true",alreadyadded);

                                                    if (alreadyadded.equalsIgnoreCase("")) {
                                                        SoldServiceStandardDTO soldservice = new SoldServiceStandardDTO();
                                                        soldservice.setUserName(SharedPreferencesUtility.getStringPreferences(getActivity(), "userName"));
                                                        soldservice.setCompanyKey(SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey"));
                                                        soldservice.setLeadId(leadID);
                                                        soldservice.setServiceDescription(desc_txt.getText().toString());
                                                        soldservice.setServiceSysName(service_sysname[0]);
                                                        soldservice.setServiceName(service_name[0]);
                                                        soldservice.setServiceId(service_id[0]);
                                                        // Newly added services always start unsold.
                                                        soldservice.setSold(false);
                                                        soldservice.setDepartmentSysName(department_sysname[0]);
                                                        soldservice.setAdditionalParameterPriceDcs("");
                                                        soldservice.setServiceTermsConditions(termsConditions_sysname[0]);
                                                        // The description counts as changed only when the
                                                        // text in the box differs from the catalog text set
                                                        // on selection. The comparison ignores case, so "Ant
                                                        // Control" against "ant control" counts as
                                                        // unchanged.
                                                        if(!service_descr[0].equalsIgnoreCase(desc_txt.getText().toString())){
                                                            ischange[0] =true;
                                                        }else {
                                                            ischange[0] =false;
                                                        }
                                                        soldservice.setChangeServiceDesc(ischange[0]);
                                                        // Every saved service is also kept in
                                                        // servicefinallist, which grows with each save while
                                                        // this fragment lives.
                                                        servicefinallist.add(soldservice);
                                                        Log.e("servicefinallist", servicefinallist.size() + "");

                                                        try {
                                                            // The DTO goes through Gson into a JSONObject so
                                                            // these bundle keys can be dropped. The stored row
                                                            // then carries none of them.
                                                            JSONObject soldserviceObj = new JSONObject(new Gson().toJson(soldservice));
                                                            soldserviceObj.remove("BundleTotalMainTenancePrice");
                                                            soldserviceObj.remove("BundleTotalInitialPrice");
                                                            soldserviceObj.remove("IsBundleHeader");
                                                            soldserviceObj.remove("IsBundleSubHeader");
                                                            soldserviceObj.remove("IsBundleFooter");
                                                            soldserviceObj.remove("IsMaintenanceHeader");
                                                            dpsFunctionFlow.updateAllSalesSoldService(soldserviceObj);

                                                            // The list is refreshed before the dialog closes. If
                                                            // building the JSON fails, nothing is stored and the
                                                            // dialog stays open.
                                                            refreshService();
                                                            dialog.dismiss();
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                    } else {
                                                        // On a duplicate the dialog is dismissed first and
                                                        // then the alert is shown. Clearing the description
                                                        // only affects the closed dialog's field.
                                                        dialog.dismiss();

                                                        CommonFunction.AlertBox("Service already taken.", getActivity());
                                                        desc_txt.setText("");
                                                    }

                                                }

                                            }
                                        }
                                    });


        dialog.show();
    }
    /**
     * Shows a chooser between camera and gallery. Both choices do nothing when the appointment
     * status is Complete or its stage is Won, compared case-insensitively. imageName is a
     * comma-separated list, and fewer than 10 entries are allowed: "a.jpg,b.jpg" gives 2. Because
     * split drops trailing empty parts, "a,b," also counts as 2.
     */
    public void showSelectImageDialog(final int requestCode, final Activity context, final String imageName) {

        final CharSequence[] items = {"Capture New", "Gallery"};

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Make your selection");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                switch (item) {
                    case 0:
                        if (!(appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete")) && !(appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won"))) {
                            if(CommonFunction.checkString(imageName, "").equals("") || (imageName.split(",").length < 10)) {
                                // Without a camera helper the camera choice quietly does nothing.
                                if (mCameraIntentHelper != null) {
                                    mCameraIntentHelper.startCameraIntent();
                                }
                            } else {
                                Toast.makeText(context, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                            }
                            // Both breaks end case 0 so the camera choice never falls through into
                            // the gallery branch.
                            break;
                        }
                        break;
                    case 1:
                        if (!(appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete")) && !(appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won"))) {
                            if(CommonFunction.checkString(imageName, "").equals("") || (imageName.split(",").length < 10)) {
                                Intent intGallery = new Intent(context, CaptureImage.class);
                                intGallery.putExtra(ParameterUtill.requestCode, requestCode);
                                intGallery.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.GALLERY);
                                // The result is started from the fragment, so it returns to this
                                // fragment with the same requestCode.
                                startActivityForResult(intGallery, requestCode);
                            } else {
                                Toast.makeText(context, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                            }
                            break;
                        }
                }

            }
        });
        AlertDialog ImageDialog = builder.create();
        ImageDialog.show();
    }

    /**
     * From only changes the Cancel label, for graph images. Save needs a non-blank caption or
     * description after trimming. Cancel still loads the image, just with an empty caption and
     * description, so neither button discards it.
     */
    private void showCaptionAlert(final Intent data, final String From) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.tab_addcaption_dialog);
        final EditText text = (EditText) dialog.findViewById(R.id.edtxt_caption);
        final EditText edtxt_description = (EditText) dialog.findViewById(R.id.edtxt_description);
        final Button Savebtn = (Button) dialog.findViewById(R.id.Savebtn);
        Button Cancelbtn = (Button) dialog.findViewById(R.id.Cancelbtn);

        if (From.equals(ParameterUtill.GRAPH_IMAGE_TYPE)) {
            Cancelbtn.setText("Cancel & Save Graph");
        }

        Savebtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (text.getText().toString().trim().equals("")&& edtxt_description.getText().toString().trim().equals("")) {
                    AlertDialog.Builder al = new AlertDialog.Builder(getActivity());
                    al.setMessage("Please enter something to add");
                    al.setCancelable(false);
                    al.setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {
                                // The OK button only closes the alert; the caption dialog stays
                                // open for another try.
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            });
                    al.show();
                } else {
                    Loadimage(data, text.getText().toString().trim(), edtxt_description.getText().toString().trim(), From);
                    dialog.dismiss();
                }
            }
        });
        Cancelbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancelling keeps the chosen image; only the caption text is left empty.
                Loadimage(data, "", "", From);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Camera counterpart of showCaptionAlert with the same rules. Save needs a caption or
     * description, and Cancel still adds the image at filepath without them.
     */
    private void showCaptionAlert_camera(final String filepath) {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.addcaption_dialog);
        final EditText text = (EditText) dialog.findViewById(R.id.edtxt_caption);
        final EditText edtxt_description = (EditText) dialog.findViewById(R.id.edtxt_description);
        Button Savebtn = (Button) dialog.findViewById(R.id.Savebtn);
        Button Cancelbtn = (Button) dialog.findViewById(R.id.Cancelbtn);

        Savebtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (text.getText().toString().trim().equals("")&& edtxt_description.getText().toString().trim().equals("")) {
                    AlertDialog.Builder al = new AlertDialog.Builder(getActivity());
                    al.setMessage("Please enter something to add");
                    al.setCancelable(false);
                    al.setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            });
                    al.show();
                } else {

                    addImage(filepath, text.getText().toString().trim(),edtxt_description.getText().toString().trim());

                    dialog.dismiss();
                }
            }
        });
        Cancelbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancelling keeps the captured image; only the caption text is left empty.
                addImage(filepath, "", "");
                dialog.dismiss();

            }
        });
        dialog.show();
    }


}
