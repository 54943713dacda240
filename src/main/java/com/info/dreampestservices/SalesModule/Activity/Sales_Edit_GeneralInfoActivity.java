/*
 * Shows a menu of five edit sections for one sales lead and sends the user to the matching editor
 * screen. `initialize` reads the lead ID from the launching Intent and registers this activity as
 * the click listener for all five rows. `onClick` forwards that ID to the chosen editor and
 * launches it for a result. When any editor returns `RESULT_OK`, this screen passes `RESULT_OK` up
 * to its own caller and closes.
 */
package com.info.dreampestservices.SalesModule.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.ParameterUtill;

public class Sales_Edit_GeneralInfoActivity extends AppCompatActivity implements View.OnClickListener {
    private Activity mcontext;
    private DpsFunctionFlow dpsFunctionFlow;
    private Gson gson;
    private String leadID, createdBy;
    /**
     * All five editors share this one request code, so `onActivityResult` cannot tell which
     * section returned; a successful save in any of them ends this screen.
     */
    private static final int EDIT_DETAILS = 122;
    LinearLayout ll_edit_main_info,ll_edit_service_address_info,ll_edit_service_contact_detail,
            ll_edit_billig_info,ll_edit_billig_contact_detail;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_general_info);
        // Set before `initialize` runs, because `DpsFunctionFlow` and every Intent built in
        // `onClick` take `mcontext`.
        mcontext=this;
        setToolbar();
        initialize();
    }

    private void setToolbar() {
        //=====Set Toolbar====
        TextView title=findViewById(R.id.Titletxt);
        title.setText("Edit");
        ImageView ivBack=findViewById(R.id.BackBtn);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without `setResult` leaves the default `RESULT_CANCELED` for the
                // caller, unlike a successful edit.
                finish();
            }
        });
    }

    public void initialize(){
         dpsFunctionFlow=new DpsFunctionFlow(mcontext);
         gson=new Gson();

        Bundle bundle = this.getIntent().getExtras();
        // With no extras or no `leadId` key, `leadID` stays null, and each editor is then started
        // with a null lead ID extra.
        if (bundle != null) {
            try {
                if (bundle.containsKey(ParameterUtill.leadId)) {
                    leadID = bundle.getString(ParameterUtill.leadId).toString();
                }

            } catch (Exception e) {
                // Any failure here is only logged; the rows are still wired below, so the screen
                // opens with whatever `leadID` held.
                Log.e("exception",e.toString());
            }
        }


        ll_edit_main_info=(LinearLayout)findViewById(R.id.ll_edit_main_info);
        ll_edit_service_address_info=(LinearLayout)findViewById(R.id.ll_edit_service_address_info);
        ll_edit_service_contact_detail=(LinearLayout)findViewById(R.id.ll_edit_service_contact_detail);
        ll_edit_billig_info=(LinearLayout)findViewById(R.id.ll_edit_billig_info);
        ll_edit_billig_contact_detail=(LinearLayout)findViewById(R.id.ll_edit_billig_contact_detail);

        // One shared listener for all rows; `onClick` tells them apart by view ID, so a new row
        // needs both a listener here and a case there.
        ll_edit_main_info.setOnClickListener(this);
        ll_edit_service_address_info.setOnClickListener(this);
        ll_edit_service_contact_detail.setOnClickListener(this);
        ll_edit_billig_info.setOnClickListener(this);
        ll_edit_billig_contact_detail.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every case follows the same steps and differs only in the target activity class, each
        // passing the same `leadID` under `ParameterUtill.leadId`.
        switch (v.getId()){

            case R.id.ll_edit_main_info:
                  // Edit Main Info
                Intent m_Main_info=new Intent(mcontext, Sales_Edit_Main_Information_Activity.class);
                m_Main_info.putExtra(ParameterUtill.leadId,leadID);
                startActivityForResult(m_Main_info, EDIT_DETAILS);
            break;

            case R.id.ll_edit_service_address_info:
                // Edit Service Address
                Intent m_service_address=new Intent(mcontext, Sales_Edit_Service_Address_Activity.class);
                m_service_address.putExtra(ParameterUtill.leadId,leadID);
                startActivityForResult(m_service_address, EDIT_DETAILS);
            break;

            case R.id.ll_edit_service_contact_detail:
                // Edit Service Contact Details
                Intent m_contact_details=new Intent(mcontext, Sales_Edit_Service_Contact_Details_Activity.class);
                m_contact_details.putExtra(ParameterUtill.leadId,leadID);
                startActivityForResult(m_contact_details, EDIT_DETAILS);
            break;

            case R.id.ll_edit_billig_info:
                // Edit Billing Information
                Intent m_billing_info=new Intent(mcontext, Sales_Edit_Billing_Address_Activity.class);
                m_billing_info.putExtra(ParameterUtill.leadId,leadID);
                startActivityForResult(m_billing_info, EDIT_DETAILS);
            break;

            case R.id.ll_edit_billig_contact_detail:
                // Edit Billing Contact Details
                Intent m_billing_contact_details=new Intent(mcontext, Sales_Edit_Billing_Contact_Details_Activity.class);
                m_billing_contact_details.putExtra(ParameterUtill.leadId,leadID);
                startActivityForResult(m_billing_contact_details, EDIT_DETAILS);
            break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);

        // Results for other request codes fall through untouched. A cancelled or non-OK result
        // also leaves this screen open, so the user can pick another section.
        if (requestCode == EDIT_DETAILS) {
           if (resultCode == RESULT_OK) {
               Log.e(" ======","true");
               // Reports success to the activity that started this one, with no data Intent, then
               // closes so the user returns there instead of to this menu.
               setResult(RESULT_OK);
               finish();
           }
        }
    }
}
