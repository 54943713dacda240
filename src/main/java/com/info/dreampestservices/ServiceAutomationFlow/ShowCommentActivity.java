/*
 * Lists the stored comments for a work order attached to either an area or a device, and opens
 * AddCommentActivity to add a new one or edit a tapped one. onCreate reads the extras and then
 * calls gettoolbar, getview and setViewForCompleteWorkorder, and this order matters. For device
 * associations, gettoolbar fills DeviceId and MobileDeviceId, which getview needs to choose the
 * query id. getview assigns the floating button that setViewForCompleteWorkorder then disables.
 * For a work order whose status is "Completed", neither the button nor a row tap opens the editor.
 */
package com.info.dreampestservices.ServiceAutomationFlow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.ServiceCommentsDTO;
import com.info.dreampestservices.utills.ParameterUtill;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ShowCommentActivity extends AppCompatActivity {

    Context context = this;
    DpsFunctionFlow dpsFunctionFlow;
    LinearLayout linear_comment;
    ArrayList<ServiceCommentsDTO> CommentListDTOSlist;
    String workOrderID;
    Intent i;
    FloatingActionButton floatingActionButton;
    /**
     * DeviceId and MobileDeviceId stay empty unless the association type is not "Area"; areaname
     * becomes the toolbar title.
     */
    String AssociationType, AssociationId, DeviceId = "",MobileDeviceId="",areaname="";
    private AppointmentInfoDto appointmentInfoDto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showcomment);
        i = getIntent();
        dpsFunctionFlow = new DpsFunctionFlow(this);
        workOrderID = i.getStringExtra(ParameterUtill.WorkorderId);
        AssociationType = i.getStringExtra(ParameterUtill.AssociationType);
        AssociationId = i.getStringExtra(ParameterUtill.AssociationId);

        gettoolbar();
        getview();
        setViewForCompleteWorkorder();
    }

    /**
     * Status is compared with the exact, case-sensitive string "Completed"; the same DTO is
     * checked again when a row is tapped.
     */
    private void setViewForCompleteWorkorder() {
        appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(workOrderID);
        if (appointmentInfoDto.getWorkorderStatus().equals("Completed")) {
            floatingActionButton.setEnabled(false);
        }
    }

    private void getview() {
        CommentListDTOSlist = new ArrayList<>();


        JSONArray jsonArray_comment;
        // Device comments are queried by the server DeviceId, or by MobileDeviceId when the server
        // id is empty; all other types use AssociationId.
        if (AssociationType.equalsIgnoreCase("Device")) {
            if(DeviceId.equalsIgnoreCase("")) {
                jsonArray_comment = dpsFunctionFlow.getAllcomment(MobileDeviceId, AssociationType, workOrderID);
            }else {
                jsonArray_comment = dpsFunctionFlow.getAllcomment(DeviceId, AssociationType, workOrderID);
            }
        } else {
            jsonArray_comment = dpsFunctionFlow.getAllcomment(AssociationId, AssociationType, workOrderID);
        }
        Log.e("jsonArray_comment", "" +jsonArray_comment.toString());
        CommentListDTOSlist = new Gson().fromJson(jsonArray_comment.toString(), new TypeToken<List<ServiceCommentsDTO>>() {
        }.getType());
        Log.e("commentlist", "" + CommentListDTOSlist.size());

        linear_comment = findViewById(R.id.linear_comment);
        floatingActionButton = findViewById(R.id.fab_bundle);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Add mode passes "From" = "Add" with an empty comment id. This screen finishes
                // right away, so it does not remain behind the editor.
                Intent i = new Intent(ShowCommentActivity.this, AddCommentActivity.class);
                i.putExtra(ParameterUtill.WorkorderId, workOrderID);
                i.putExtra(ParameterUtill.AssociationId, AssociationId);
                i.putExtra(ParameterUtill.AssociationType, AssociationType);
                i.putExtra(ParameterUtill.DeviceId, DeviceId);
                i.putExtra(ParameterUtill.MobileDeviceId, MobileDeviceId);
                i.putExtra("From", "Add");
                i.putExtra("ServiceCommentsDTO", "");
                startActivity(i);
                finish();
            }
        });

        setcommentlistOnView(CommentListDTOSlist);
    }

    /**
     * For "Area" the title is the looked-up area name, or just "Area" when AssociationId is empty.
     * For other types it is the area name, a line break and the device name, or only the device
     * name when AssociationId is empty.
     */
    private void gettoolbar() {
        if (AssociationType.equalsIgnoreCase("Area")) {
            if (AssociationId.equalsIgnoreCase(""))
            {
                areaname = "Area";
            }
            else {
                areaname = dpsFunctionFlow.getAreaNameById(AssociationId);
            }
        } else {
            DeviceId = i.getStringExtra(ParameterUtill.DeviceId);
            MobileDeviceId = i.getStringExtra(ParameterUtill.MobileDeviceId);
            if (!AssociationId.equalsIgnoreCase("")) {
                areaname = dpsFunctionFlow.getAreaNameById(AssociationId) + "\n";
            }

            areaname = areaname + dpsFunctionFlow.getDeviceNameById(DeviceId , MobileDeviceId);
        }


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The default action bar title is hidden further down, so this custom toolbar_title view
        // is what actually shows areaname.
        final TextView txtTitleToolBar = toolbar.findViewById(R.id.toolbar_title);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setTitle(areaname);
        }
        txtTitleToolBar.setText(areaname);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Rebuilds the list from scratch, adding one inflated row per comment that shows its detail
     * text. finalI is a fixed copy of the loop index for the click listener.
     */
    private void setcommentlistOnView(final ArrayList<ServiceCommentsDTO> CommentListDTOSlist) {
        linear_comment.removeAllViews();
        for (int i = 0; i < CommentListDTOSlist.size(); i++) {

            View viewfortarget = LayoutInflater.from(context).inflate(R.layout.dynamic_viewforcomment, null);
            TextView titletxt = viewfortarget.findViewById(R.id.titletxt);

            titletxt.setText(CommentListDTOSlist.get(i).getServiceCommentDetail());

            final int finalI = i;
            viewfortarget.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (appointmentInfoDto.getWorkorderStatus().equals("Completed")) {
                        // On a completed work order the tapped row is only disabled, which blocks
                        // later taps instead of opening the editor.
                        viewfortarget.setEnabled(false);
                    } else {
                        Intent i = new Intent(ShowCommentActivity.this, AddCommentActivity.class);
                        i.putExtra("From", "Update");

                       // Prefer the mobile comment id when one has been assigned
                       if (!CommentListDTOSlist.get(finalI).getMobileServiceCommentId().equalsIgnoreCase("0") &&
                                !CommentListDTOSlist.get(finalI).getMobileServiceCommentId().equalsIgnoreCase("")) {
                            // A mobile id of "0" or an empty one counts as unassigned, so such
                            // comments are passed by their server id under the same
                            // "ServiceCommentsDTO" extra.
                            i.putExtra("ServiceCommentsDTO", CommentListDTOSlist.get(finalI).getMobileServiceCommentId());
                        } else {
                            i.putExtra("ServiceCommentsDTO", CommentListDTOSlist.get(finalI).getServiceCommentId());
                        }
                        i.putExtra(ParameterUtill.WorkorderId, workOrderID);
                        i.putExtra(ParameterUtill.AssociationId, AssociationId);
                        i.putExtra(ParameterUtill.AssociationType, AssociationType);
                        i.putExtra(ParameterUtill.DeviceId, DeviceId);
                        i.putExtra(ParameterUtill.MobileDeviceId, MobileDeviceId);
                        // Unlike add mode, update mode keeps this screen open underneath the
                        // editor.
                        startActivity(i);
                    }

                }
            });
            linear_comment.addView(viewfortarget);
        }
    }
}
