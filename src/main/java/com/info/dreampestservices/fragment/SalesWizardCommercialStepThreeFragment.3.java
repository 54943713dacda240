package com.info.dreampestservices.fragment;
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
import com.info.dreampestservices.Activity.BeforeAfterImages;
import com.info.dreampestservices.Activity.Sales_EditdescriptionActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.LeadCommercialInitialInfoExtDcDTO;
import com.info.dreampestservices.dto.LeadCommercialScopeExtDcDTO;
import com.info.dreampestservices.dto.LeadCommercialTargetExtDcDTO;
import com.info.dreampestservices.dto.SoldServiceStandardDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import java.util.ArrayList;

public class SalesWizardCommercialStepThreeFragment extends Fragment implements View.OnClickListener {
    DpsFunctionFlow dpsFunctionFlow;
    View view;
    String leadID;
    LinearLayout linearpaymentinfo_custom_view,lineartarget_custom_view,linearscope_custom_view,linearservice_custom_view,linear;
    private AppointmentInfoDtoSales appointmentInfoDto;
    EditText description_edt_ongoing;
    EditText edt_description_paymentinfo;

    // Comma-separated names of the services marked as sold
    String a ="";
    /**
     * Display names of services marked sold, in the order they were ticked. They are joined into
     * a, so this list must exist before any sold checkbox or delete is used.
     */
    ArrayList<String> slist;



    /**
     * Builds one row per standard service with a sold toggle, a description-changed marker and
     * delete. Sold toggles persist at once and keep both description fields in step with slist.
     */
    private void setserviceDetailsOnView(final ArrayList<SoldServiceStandardDTO> soldservicelist)
    {
        Log.e("comeinview","soldservicelist "+soldservicelist.size());
        // Clearing first lets this be called again after a delete without duplicating rows.
        linearservice_custom_view.removeAllViews();
        for(int i = 0;i <soldservicelist.size();i++)
        {
            // A null parent means the layout root's own layout params are ignored; the row gets
            // default params from addView.
            View view= LayoutInflater.from(getActivity()).inflate(R.layout.dynamic_viewforservice,null);
            CheckBox box=view.findViewById(R.id.checkbox);
            final CheckBox soldCheckBox= view.findViewById(R.id.checkbox_isagreement);
            TextView servicename=view.findViewById(R.id.service_sysname_head);
            servicename.setText(""+dpsFunctionFlow.getServiceName(soldservicelist.get(i).getServiceSysName()));
            final TextView descriptionView=view.findViewById(R.id.description_head);
            if(!CommonFunction.checkStringisNull(soldservicelist.get(i).getServiceDescription(),"").equalsIgnoreCase(""))
            {
                descriptionView.setText(""+soldservicelist.get(i).getServiceDescription());
            }
            else
            {
                descriptionView.setText("");
            }
            ImageView deleteView=view.findViewById(R.id.delete_service);
            // A Complete appointment in the Won stage is locked: delete and sold toggles are
            // disabled. appointmentInfoDto and both sys names must be non-null here.
            if (appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") && appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")){
                deleteView.setEnabled(false);

            }else{
                deleteView.setEnabled(true);
            }
            // The checkbox state is set here, before the listener is attached below, so building a
            // row never fires update_IsSoldServices or changes slist. Writing the flag back keeps
            // the DTO and the box in step from the start.
            if (soldservicelist.get(i).isSold()==true){
                soldservicelist.get(i).setSold(true);
                soldCheckBox.setChecked(true);
            }
            else{
                soldservicelist.get(i).setSold(false);
                soldCheckBox.setChecked(false);
            }
            // The index is copied so the listener can use it later. It stays correct only while
            // soldservicelist keeps its order; refreshService rebuilds all rows with fresh
            // indices.
            final int finalI1 = i;
            soldCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    Log.e("Service--",""+b+ finalI1);
                    // The DTO flag is updated first because the branch below reads it back, so it
                    // always equals b.
                    soldservicelist.get(finalI1).setSold(b);
                    if (soldservicelist.get(finalI1).isSold()){
                        // The text is rebuilt from an empty string after every toggle, so it
                        // reflects only the current slist. For example, ["Ant", "Rodent"] gives
                        // "Ant,Rodent," with a comma after each name, including the last.
                        a="";
                        dpsFunctionFlow.update_IsSoldServices(b,soldservicelist.get(finalI1).getServiceId());
                        // The fetched JSON is only logged. It re-reads all standard detail rows
                        // for this lead after the write.
                        String jsonArray_service= dpsFunctionFlow.getAllSalesStandardDetail("LeadId",leadID).toString();
                        Log.e("jsonArray_service_true",""+jsonArray_service);
                        slist.add(dpsFunctionFlow.getServiceName(soldservicelist.get(finalI1).getServiceSysName()));

                    }else{
                        a="";
                        dpsFunctionFlow.update_IsSoldServices(b,soldservicelist.get(finalI1).getServiceId());
                        String jsonArray_service_false= dpsFunctionFlow.getAllSalesStandardDetail("LeadId",leadID).toString();
                        Log.e("jsonArray_service_true",""+jsonArray_service_false);
                        // remove(Object) drops only the first entry equal to this display name, so
                        // two services with the same name share one entry's fate.
                        slist.remove(dpsFunctionFlow.getServiceName(soldservicelist.get(finalI1).getServiceSysName()));
                    }

                    Log.e("size",""+slist.size());
                    if (slist.size()>0){
                        for(int j=0;j<slist.size();j++){

                            a=a+slist.get(j)+",";

                            edt_description_paymentinfo.setText(a);

                            description_edt_ongoing.setText(a);

                        }

                    }else{
                        edt_description_paymentinfo.setText("");
                        description_edt_ongoing.setText("");
                    }
                }
            });
            // This shows the changed-description flag only; no listener writes it back.
            box.setChecked(soldservicelist.get(i).isChangeServiceDesc());
            // This uses the same lock rule as the delete icon, so sold state cannot change on a
            // Complete/Won appointment.
            if (appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") && appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")){
                soldCheckBox.setEnabled(false);
            }else{
                soldCheckBox.setEnabled(true);
            }

            final int finalI = i;
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder =
                            new AlertDialog.Builder(getActivity());
                    builder.setTitle("Delete Service");
                    builder.setMessage("Are you sure you want to delete this Service?");
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            // Names are matched, not ids. The name is dropped from slist before
                            // the row is deleted, and the text fields are rebuilt so they no
                            // longer list the deleted service.
                            if (slist.contains(dpsFunctionFlow.getServiceName(soldservicelist.get(finalI).getServiceSysName()))){
                                slist.remove(dpsFunctionFlow.getServiceName(soldservicelist.get(finalI).getServiceSysName()));
                            }
                            a="";
                            if (slist.size()>0){
                                for(int j =0;j<slist.size();j++){

                                    a=a+slist.get(j)+",";

                                    edt_description_paymentinfo.setText(a);

                                    description_edt_ongoing.setText(a);

                                }

                            }else{
                                edt_description_paymentinfo.setText("");
                                description_edt_ongoing.setText("");
                            }
                            Log.e("deleteid",""+soldservicelist.get(finalI).getServiceId()+","+soldservicelist.get(finalI).getServiceName());
                            soldservicelist.get(finalI).getServiceId();
                            soldservicelist.get(finalI).getServiceName();
                            // The DB row goes first, then refreshService rebuilds the views.
                            // Nothing else in this handler uses finalI after the rebuild.
                            dpsFunctionFlow.delete_servicelist_item(soldservicelist.get(finalI).getServiceId());
                            refreshService();
                        }
                    });

                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    builder.show();
                }
            });
            linearservice_custom_view.addView(view);
        }
    }

    /**
     * Builds one row per target with image, edit and delete actions. Edit and delete are locked
     * for Complete/Won appointments; the image button is not.
     */
    private void settargetDetailsOnView(final ArrayList<LeadCommercialTargetExtDcDTO> targetlist)
    {
        Log.e("comeinview","comeinview "+targetlist.size());
        lineartarget_custom_view.removeAllViews();
        for(int i = 0;i <targetlist.size();i++)
        {
            View view= LayoutInflater.from(getActivity()).inflate(R.layout.dynamic_viewfortarget,null);
            TextView targethead=(TextView)view.findViewById(R.id.target_head);
            targethead.setText(targetlist.get(i).getName());
            Button button_targetimage=view.findViewById(R.id.targetimage);
            button_targetimage.setVisibility(View.VISIBLE);
            final int finalI1 = i;
            button_targetimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The image screen opens only when the appointment is loaded; otherwise the
                    // tap does nothing.
                    if(appointmentInfoDto!=null) {
                        Intent intent = new Intent(getActivity(), BeforeAfterImages.class);
                        intent.putExtra("LeadId", appointmentInfoDto.getLeadId());
                        intent.putExtra("ImageType", ParameterUtill.Target_Image_Type);
                        intent.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_TARGET_SALES);
                        // Both the server id and the mobile id are passed, so images can be tied
                        // to a target with either id set.
                        intent.putExtra("LeadCommercialTargetId", targetlist.get(finalI1).getLeadCommercialTargetId());
                        intent.putExtra("MobileTargetId", targetlist.get(finalI1).getMobileTargetId());
                        startActivity(intent);
                    }
                }
            });
            ImageView deleteView=view.findViewById(R.id.deleteicon);
            ImageView edtView =view.findViewById(R.id.edt_target);
            edtView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("targetname",targetlist.get(finalI1).getName());
                    Intent intent=new Intent(getActivity(), Sales_EditdescriptionActivity.class);
                    intent.putExtra("Description",targetlist.get(finalI1).getTargetDescription());
                    // The "case" extra tells the editor which kind of description the id belongs
                    // to: "Target" here, "Scope" for scope rows.
                    intent.putExtra("case","Target");
                    intent.putExtra("id",targetlist.get(finalI1).getLeadCommercialTargetId());
                    startActivity(intent);
                }
            });

            if (appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") && appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")){
                deleteView.setEnabled(false);
                edtView.setEnabled(false);
            }else{
                deleteView.setEnabled(true);
                edtView.setEnabled(true);
            }
            final TextView description=view.findViewById(R.id.description_head);
            // Html.fromHtml(String, int) exists only from API 24 (N). FROM_HTML_MODE_LEGACY keeps
            // the same rendering as the one-argument form used on older devices.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                description.setText(Html.fromHtml(targetlist.get(i).getTargetDescription(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                description.setText(Html.fromHtml(targetlist.get(i).getTargetDescription()));
            }

            AppCompatCheckBox Check_box=view.findViewById(R.id.checkbox);
            // The flag is stored as text. Any casing of "true" ticks the box, any other value
            // leaves it clear, and a null flag throws.
            if (targetlist.get(i).getIsChangedTargetDesc().equalsIgnoreCase("true")){
                Check_box.setChecked(true);
            }else{
                Check_box.setChecked(false);
            }

            final int finalI = i;
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    AlertDialog.Builder builder =
                            new AlertDialog.Builder(getActivity());
                    builder.setTitle("Delete Target");
                    builder.setMessage("Are you sure you want to delete this Target?");
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Log.e("deleteid",""+targetlist.get(finalI).getLeadCommercialTargetId()+","+targetlist.get(finalI).getName());
                            targetlist.get(finalI).getLeadCommercialTargetId();
                            targetlist.get(finalI).getName();
                            // The row is deleted by the target's LeadCommercialTargetId, then
                            // refreshTarget rebuilds the list.
                            dpsFunctionFlow.deleteAllLeadDetailByleadinfoid(targetlist.get(finalI).getLeadCommercialTargetId());

                            refreshTarget();
                        }
                    });

                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    builder.show();
                }
            });

            lineartarget_custom_view.addView(view);
        }
    }

    /**
     * Builds scope rows with the target row layout, so the target_head, edt_target and deleteicon
     * ids are shared with target rows. Only delete is locked for Complete/Won; edit stays enabled.
     */
    private void setscopeDetailsOnView(final ArrayList<LeadCommercialScopeExtDcDTO> scopelist)
    {
        Log.e("comeinview","comeinview "+scopelist.size());
        linearscope_custom_view.removeAllViews();
        for(int i = 0;i <scopelist.size();i++)
        {
            View view= LayoutInflater.from(getActivity()).inflate(R.layout.dynamic_viewfortarget,null);
            TextView targethead=(TextView)view.findViewById(R.id.target_head);
            targethead.setText(scopelist.get(i).getTitle());
            ImageView delete_view=view.findViewById(R.id.deleteicon);
            if (appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") && appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")){

                delete_view.setEnabled(false);
            }else{

                delete_view.setEnabled(true);
            }
            final TextView description=view.findViewById(R.id.description_head);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                description.setText(Html.fromHtml(scopelist.get(i).getScopeDescription(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                description.setText(Html.fromHtml(scopelist.get(i).getScopeDescription()));
            }

            AppCompatCheckBox Check_box=view.findViewById(R.id.checkbox);
            if (scopelist.get(i).getIsChangedScopeDesc().equalsIgnoreCase("true")){
                Check_box.setChecked(true);
            }else{
                Check_box.setChecked(false);
            }

            final int finalI2 = i;
            ((ImageView) view.findViewById(R.id.edt_target)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("targetname",scopelist.get(finalI2).getTitle());
                    Intent intent=new Intent(getActivity(), Sales_EditdescriptionActivity.class);
                    intent.putExtra("Description",scopelist.get(finalI2).getScopeDescription());
                    intent.putExtra("case","Scope");
                    intent.putExtra("id",scopelist.get(finalI2).getLeadCommercialScopeId());
                    startActivity(intent);
                }
            });
            delete_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    AlertDialog.Builder builder =
                            new AlertDialog.Builder(getActivity());
                    builder.setTitle("Delete Scope");
                    builder.setMessage("Are you sure you want to delete this Scope?");
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Log.e("deleteid",""+scopelist.get(finalI2).getLeadCommercialScopeId()+","+scopelist.get(finalI2).getTitle());
                            scopelist.get(finalI2).getLeadCommercialScopeId();
                            scopelist.get(finalI2).getTitle();
                            dpsFunctionFlow.delete_scopelist_item(scopelist.get(finalI2).getLeadCommercialScopeId());
                            // After deleting the scope by id, the rows are rebuilt so the captured
                            // indices never point past the shortened list.
                            refreshScope();
                        }
                    });

                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    builder.show();
                }
            });

            linearscope_custom_view.addView(view);
        }
    }


    /**
     * Builds one row per initial price with a delete action. An empty list hides the section
     * through linear instead.
     */
    private void setinitialinfoDetailsOnView(final ArrayList<LeadCommercialInitialInfoExtDcDTO> initialinfolist, Double tot_amount)
    {
        Log.e("comeinview","comeinview "+initialinfolist.size()+","+tot_amount);
        linearpaymentinfo_custom_view.removeAllViews();
        if (initialinfolist.size()>0) {
            for (int i = 0; i < initialinfolist.size(); i++) {
                View initial_view = LayoutInflater.from(getActivity()).inflate(R.layout.dynamic_viewforinitialinfo, null);
                TextView initial_price = initial_view.findViewById(R.id.InitialPrice);

                // The stored price is a string. A null value throws NullPointerException and
                // non-numeric text throws NumberFormatException, so the whole list fails to
                // render.
                initial_price.setText("" + CommonFunction.round_string(Double.parseDouble(initialinfolist.get(i).getInitialPrice()),2));

                final TextView initial_description = initial_view.findViewById(R.id.description_head);
                initial_description.setText(initialinfolist.get(i).getInitialDescription());

                ImageView delete_initial = initial_view.findViewById(R.id.image_deleteinitial);
                if (appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") && appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")){
                    delete_initial.setEnabled(false);
                }
                else{
                    delete_initial.setEnabled(true);
                }
                final int finalI = i;
                delete_initial.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        AlertDialog.Builder builder =
                                new AlertDialog.Builder(getActivity());
                        builder.setTitle("Delete Initial Price Detail");
                        builder.setMessage("Are you sure you want to delete this Price?");
                        builder.setIcon(android.R.drawable.ic_dialog_alert);
                        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Log.e("deleteid",""+initialinfolist.get(finalI).getLeadCommInitialInfoId()+","+initialinfolist.get(finalI).getInitialPrice());
                                initialinfolist.get(finalI).getLeadCommInitialInfoId();
                                initialinfolist.get(finalI).getInitialPrice();
                                // Deletes by LeadCommInitialInfoId. The inflated row is not
                                // removed in this handler.
                                dpsFunctionFlow.delete_initialinfo_item(initialinfolist.get(finalI).getLeadCommInitialInfoId());
                            }
                        });

                        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        builder.show();

                    }
                });

                linearpaymentinfo_custom_view.addView(initial_view);
            }
        }else{
            // An empty list hides the whole payment section instead of showing an empty container.
            // tot_amount is only logged and never displayed.
            linear.setVisibility(View.GONE);
        }
    }


}
