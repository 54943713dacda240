package com.info.dreampestservices.tablet.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;
import com.info.dreampestservices.Activity.Sales_EditdescriptionActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.LeadCommercialScopeExtDcDTO;
import com.info.dreampestservices.dto.LeadCommercialTargetExtDcDTO;
import com.info.dreampestservices.dto.SoldServiceStandardDTO;
import com.info.dreampestservices.tablet.Activity.Tab_BeforeAfterImages;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import java.util.ArrayList;

/**
 * Shows the commercial wizard's third step: services, targets and scopes drawn as inflated rows.
 * Rows are locked for editing once the appointment's status is Complete and its stage is Won.
 */
public class Tab_SalesWizardCommercialStepThreeFragment extends Fragment implements View.OnClickListener {
    String leadID;
    View view;
    LinearLayout linearscope_custom_view, lineartarget_custom_view, linearservice_custom_view;
    private AppointmentInfoDtoSales appointmentInfoDto;
    DpsFunctionFlow dpsFunctionFlow;
    /**
     * Display names of services ticked as sold, in the order they were ticked. Both description
     * fields are rebuilt from this list.
     */
    ArrayList<String> slist;
    /**
     * Comma-joined copy of slist, shared by every row's listeners. It is reset to empty before
     * each rebuild.
     */
    String a = "";
    EditText edt_description_paymentinfo, description_edt_ongoing;

    /**
     * Clears the service container and inflates one row per entry, so calling it again replaces
     * rather than appends rows.
     */
    private void setserviceDetailsOnView(ArrayList<SoldServiceStandardDTO> soldservicelist) {
        Log.e("comeinview", "soldservicelist " + soldservicelist.size());
        linearservice_custom_view.removeAllViews();
        for (int i = 0; i < soldservicelist.size(); i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dynamic_viewforservice, null);
            final CheckBox checkFlow = (CheckBox) view.findViewById(R.id.checkbox);
            final CheckBox checkFlow_sold = (CheckBox) view.findViewById(R.id.checkbox_isagreement);

            TextView service_head = (TextView) view.findViewById(R.id.service_sysname_head);
            service_head.setText("" + dpsFunctionFlow.getServiceName(soldservicelist.get(i).getServiceSysName()));

            TextView description_head = (TextView) view.findViewById(R.id.description_head);
            if (!CommonFunction.checkStringisNull(soldservicelist.get(i).getServiceDescription(), "").equalsIgnoreCase(""))
                description_head.setText("" + soldservicelist.get(i).getServiceDescription());
            else
                description_head.setText("");
            ImageView deleteIcon = (ImageView) view.findViewById(R.id.delete_service);
            // The lock test is case-insensitive on both names. Both must match, so Complete alone
            // still allows deleting.
            if (appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") && appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")) {
                deleteIcon.setEnabled(false);
            } else {
                deleteIcon.setEnabled(true);
            }
            // The sold checkbox is set before its listener is attached at the next step. Setting
            // it afterwards would fire the listener, write the database and add the name to slist
            // again for every row drawn.
            if (soldservicelist.get(i).isSold()) {
                soldservicelist.get(i).setSold(true);
                checkFlow_sold.setChecked(true);
            } else {
                soldservicelist.get(i).setSold(false);
                checkFlow_sold.setChecked(false);
            }
            // Anonymous listeners need an effectively final copy of the loop index. It indexes
            // soldservicelist as passed in.
            final int finalI = i;
            checkFlow_sold.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean state) {
                    Log.e("Service--",""+state+finalI);
                    soldservicelist.get(finalI).setSold(state);
                    if (soldservicelist.get(finalI).isSold()) {


                        // Rebuilt from scratch each toggle, every name followed by a comma. For
                        // example, slist ["Ant", "Rodent"] gives "Ant,Rodent,".
                        a = "";
                        // The sold flag is persisted by service id, and the in-memory entry is
                        // updated first so both agree.
                        dpsFunctionFlow.update_IsSoldServices(state, soldservicelist.get(finalI).getServiceId());
                        Log.e("jsonArray_service_true", "" + dpsFunctionFlow.getAllSalesStandardDetail("LeadId", leadID).toString());
                        // add does not check for an existing entry, so ticking a service whose
                        // name is already listed adds a second copy.
                        slist.add(dpsFunctionFlow.getServiceName(soldservicelist.get(finalI).getServiceSysName()));
                    }else{
                        a="";
                        dpsFunctionFlow.update_IsSoldServices(state, soldservicelist.get(finalI).getServiceId());
                        Log.e("jsonArray_service_true", "" + dpsFunctionFlow.getAllSalesStandardDetail("LeadId", leadID).toString());
                        // ArrayList.remove(Object) drops only the first equal name, so services
                        // sharing a display name share entries.
                        slist.remove(dpsFunctionFlow.getServiceName(soldservicelist.get(finalI).getServiceSysName()));
                    }
                    Log.e("size",""+slist.size());
                    // The text is set on every pass, and the last pass leaves the full joined
                    // string. An empty list clears both fields instead of leaving stale names.
                    if(slist.size()>0){
                        for(int j=0; j<slist.size();j++){
                            a=a+slist.get(j)+",";
                            edt_description_paymentinfo.setText(a);
                            description_edt_ongoing.setText(a);

                        }
                    }else {
                        edt_description_paymentinfo.setText("");
                        description_edt_ongoing.setText("");

                    }


                }
            });

            // Mirrors the stored flag only; no listener is attached, so this box never writes
            // back.
            checkFlow.setChecked(soldservicelist.get(i).isChangeServiceDesc());
            // Same lock rule as the delete icon: a won, completed appointment freezes the sold
            // choice.
            if (appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") && appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")) {
                checkFlow_sold.setEnabled(false);
            } else {
                checkFlow_sold.setEnabled(true);
            }
            final int finalI1 = i;
            deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Delete Service");
                    builder.setMessage("Are you sure you want to delete this Service?");
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {


                            // The name is taken out of slist before the delete, while the row's
                            // entry can still be read by index.
                            if (slist.contains(dpsFunctionFlow.getServiceName(soldservicelist.get(finalI1).getServiceSysName()))) {
                                slist.remove(dpsFunctionFlow.getServiceName(soldservicelist.get(finalI1).getServiceSysName()));
                            }

                            // rebuild the joined service names from scratch
                            a = "";
                            if(slist.size()>0){
                                for(int k=0; k<slist.size();k++){
                                    a=a+slist.get(k)+",";
                                    edt_description_paymentinfo.setText(a);
                                    description_edt_ongoing.setText(a);

                                }
                            }else {
                                edt_description_paymentinfo.setText("");
                                description_edt_ongoing.setText("");

                            }

                            Log.e("deleteid", "" + soldservicelist.get(finalI1).getServiceId() + "," + soldservicelist.get(finalI1).getServiceName());
                            soldservicelist.get(finalI1).getServiceId();
                            soldservicelist.get(finalI1).getServiceName();
                            // The delete goes by service id; finalI1 only picks which entry
                            // supplies it.
                            dpsFunctionFlow.delete_servicelist_item(soldservicelist.get(finalI1).getServiceId());
                            refreshService();



                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();

                }
            });

            linearservice_custom_view.addView(view);
        }

    }

    /**
     * Clears the target container and inflates one row per target with edit, image and delete
     * actions.
     */
    private void settargetDetailsOnView(ArrayList<LeadCommercialTargetExtDcDTO> targetlist) {
        Log.e("comeinview", "comeinview " + targetlist.size());
        lineartarget_custom_view.removeAllViews();
        for (int i = 0; i < targetlist.size(); i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dynamic_viewfortarget, null);
            TextView service_head = (TextView) view.findViewById(R.id.target_head);
            service_head.setText(targetlist.get(i).getName());

            Button targetimage = (Button) view.findViewById(R.id.targetimage);
            targetimage.setVisibility(View.VISIBLE);
            ImageView deleteIcon = (ImageView) view.findViewById(R.id.deleteicon);
            ImageView edit_icon = (ImageView) view.findViewById(R.id.edt_target);

            final int finalI = i;
            edit_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("targetname", targetlist.get(finalI).getName());

                    // The edit screen is told which kind of record it edits through "case" and
                    // which one through "id". Scope rows use the same screen with "Scope".
                    Intent myIntent = new Intent(getActivity(), Sales_EditdescriptionActivity.class);
                    myIntent.putExtra("Description",targetlist.get(finalI).getTargetDescription());
                    myIntent.putExtra("case","Target");
                    myIntent.putExtra("id",targetlist.get(finalI).getLeadCommercialTargetId());
                    startActivity(myIntent);
                }
            });
            // Targets lock both delete and edit on a won, completed appointment.
            if (appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") && appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")) {
                deleteIcon.setEnabled(false);
                edit_icon.setEnabled(false);
            } else {
                deleteIcon.setEnabled(true);
                edit_icon.setEnabled(true);
            }
            TextView desc_head = (TextView) view.findViewById(R.id.description_head);
            // The flags overload of Html.fromHtml exists from API 24. Older devices use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                desc_head.setText(Html.fromHtml(targetlist.get(i).getTargetDescription(), Html.FROM_HTML_MODE_LEGACY));

            } else {
                desc_head.setText(Html.fromHtml(targetlist.get(i).getTargetDescription()));
            }
            final AppCompatCheckBox checkFlow_sold = (AppCompatCheckBox) view.findViewById(R.id.checkbox);

            // The flag is stored as text. Only "true", in any case, ticks the box; any other value
            // leaves it unticked.
            if (targetlist.get(i).getIsChangedTargetDesc().equalsIgnoreCase("true"))
                checkFlow_sold.setChecked(true);
            else
                checkFlow_sold.setChecked(false);
            final int finalI2 = i;
            targetimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without appointment data there is no lead id to pass, so the tap does
                    // nothing.
                    if (appointmentInfoDto != null) {
                        Intent i = new Intent(getActivity(), Tab_BeforeAfterImages.class);
                        i.putExtra("LeadId", appointmentInfoDto.getLeadId());
                        i.putExtra("ImageType", ParameterUtill.Target_Image_Type);
                        i.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_TARGET_SALES);
                        // Both the server target id and the mobile target id are sent, so images
                        // can be matched to either.
                        i.putExtra("LeadCommercialTargetId", targetlist.get(finalI2).getLeadCommercialTargetId());
                        i.putExtra("MobileTargetId", targetlist.get(finalI2).getMobileTargetId());
                        startActivity(i);
                    }
                }
            });
            deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Delete Target");
                    builder.setMessage("Are you sure you want to delete this Target?");
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {


                            Log.e("deleteid", "" + targetlist.get(finalI2).getLeadCommercialTargetId() + "," + targetlist.get(finalI2).getName());
                            targetlist.get(finalI2).getLeadCommercialTargetId();
                            targetlist.get(finalI2).getName();
                            // Removal is keyed on the target's LeadCommercialTargetId.
                            dpsFunctionFlow.deleteAllLeadDetailByleadinfoid(targetlist.get(finalI2).getLeadCommercialTargetId());
                            refreshTarget();


                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();

                }
            });
            lineartarget_custom_view.addView(view);
        }
    }
    /**
     * Clears the scope container and draws scopes with the target row layout, reading title and
     * scope description instead.
     */
    private void setscopeDetailsOnView(ArrayList<LeadCommercialScopeExtDcDTO> scopelist) {
        Log.e("comeinview", "comeinview " + scopelist.size());
        linearscope_custom_view.removeAllViews();
        for (int i = 0; i < scopelist.size(); i++) {
            // The layout's image button is never made visible here, unlike target rows.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dynamic_viewfortarget, null);
            TextView service_head = (TextView) view.findViewById(R.id.target_head);
            service_head.setText(scopelist.get(i).getTitle());
            ImageView editIcon = (ImageView) view.findViewById(R.id.edt_target);
            ImageView deleteIcon = (ImageView) view.findViewById(R.id.deleteicon);
            final int finalI5 = i;
            editIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Log.e("targetname", scopelist.get(finalI5).getTitle());

                        Intent myIntent = new Intent(getActivity(), Sales_EditdescriptionActivity.class);
                        myIntent.putExtra("Description",scopelist.get(finalI5).getScopeDescription());
                        myIntent.putExtra("case", "Scope");
                        myIntent.putExtra("id",scopelist.get(finalI5).getLeadCommercialScopeId());
                        startActivity(myIntent);
                }
            });

            // Only delete is locked for scopes; the edit icon stays enabled whatever the
            // appointment state.
            if (appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") && appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")) {
                deleteIcon.setEnabled(false);
            } else {
                deleteIcon.setEnabled(true);
            }
            TextView desc_head = (TextView) view.findViewById(R.id.description_head);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                desc_head.setText(Html.fromHtml(scopelist.get(i).getScopeDescription(), Html.FROM_HTML_MODE_LEGACY));

            } else {
                desc_head.setText(Html.fromHtml(scopelist.get(i).getScopeDescription()));
            }
            final AppCompatCheckBox checkFlow_sold = (AppCompatCheckBox) view.findViewById(R.id.checkbox);

            // Same text flag rule as targets: only "true", in any case, ticks the box.
            if (scopelist.get(i).getIsChangedScopeDesc().equalsIgnoreCase("true"))
                checkFlow_sold.setChecked(true);
            else
                checkFlow_sold.setChecked(false);

            final int finalI6 = i;
            deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Delete Scope");
                    builder.setMessage("Are you sure you want to delete this Scope?");
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {


                            Log.e("deleteid", "" + scopelist.get(finalI6).getLeadCommercialScopeId() + "," + scopelist.get(finalI6).getTitle());
                            scopelist.get(finalI6).getLeadCommercialScopeId();
                            scopelist.get(finalI6).getTitle();
                            // Removal is keyed on LeadCommercialScopeId; finalI6 only selects the
                            // entry.
                            dpsFunctionFlow.delete_scopelist_item(scopelist.get(finalI6).getLeadCommercialScopeId());
                            refreshScope();


                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();

                }
            });
            linearscope_custom_view.addView(view);
        }
    }

}
