/*
 * Shows the services picked for one lead, keyed by the "autoId" extra, and lets the user go back
 * to add more or queue them all for upload. initialise reads the launch extras and sets the header
 * to the account number, company name or customer name. It then loads the list through
 * SelctedServiceControllerClass into a SelectedServiceAdapter; the same reload runs on a
 * request-code-121 result and on a REFRESH_LIST_ACTION broadcast. Submitting calls
 * setStatusTrue(autoId), starts UploadingService if CommonFunction reports it is not running, and
 * opens OutBoxActivity. mReceiver1 closes the screen on the outbox action, and LOGOUT_Reciver
 * closes it on FINSIH_ACTION when the broadcast carries a matching extra.
 */
package com.info.dreampestservices.leadNow.Activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.info.dreampestservices.R;
import com.info.dreampestservices.tablet.leadNow.Activity.Tab_CreateLeadActivity;
import com.info.dreampestservices.leadNow.Service.SelctedServiceControllerClass;
import com.info.dreampestservices.leadNow.adapter.SelectedServiceAdapter;
import com.info.dreampestservices.leadNow.backgroundservices.UploadingService;
import com.info.dreampestservices.leadNow.dto.SelectedServiceDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;

import java.util.ArrayList;

public class SelectedServicesDisplayClass extends AppCompatActivity
{
    TextView acountNoLabelInSelectedServiceDisplay,acountNoTxtInSelectedServiceDisplay;
    Button addMoreServicesBtn,submitAllServicesBtn;
    ListView selectedServicesListView;
    ArrayList<SelectedServiceDto> list;
    SelectedServiceAdapter ad;


    /**
     * Action strings for the IntentFilters registered in onCreate; broadcasts with either action
     * reach LOGOUT_Reciver, which tells them apart by action.
     */
    public static String FINSIH_ACTION="finish.action";
    public static String REFRESH_LIST_ACTION="refresh.list";

    String accNo;
    /**
     * Set only in the no-account branch of initialise; being static, these values are shared by
     * all instances and outlive this activity.
     */
    public static String fname;
    public static String lname;
    public static String companyName;
    /**
     * Key for every list load and for setStatusTrue on submit; it is read from the extras in both
     * branches of initialise.
     */
    String autoId;

    /**
     * Closes the screen on the Selected_Service_OutBox_Activity broadcast; it is registered in
     * onCreate and again in onResume.
     */
    private BroadcastReceiver mReceiver1 = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            if (action.equals(ParameterUtill.Selected_Service_OutBox_Activity))
            {
                finish();
                Log.e("Refresh receiver call", "----->");
            }
        }
    } ;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selected_services_layout);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Selected Services");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        initialise();
        setButtonHandlers();

        // One receiver is registered under two filters, so both actions arrive in the same
        // onReceive.
        registerReceiver(LOGOUT_Reciver,new IntentFilter(FINSIH_ACTION));
        registerReceiver(LOGOUT_Reciver,new IntentFilter(REFRESH_LIST_ACTION));
        IntentFilter intentFilter = new IntentFilter(ParameterUtill.Selected_Service_OutBox_Activity);
        registerReceiver(mReceiver1, intentFilter);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        // The Up button asks for confirmation; OK broadcasts the Selected_Service_Refresh_Activity
        // action before finishing, while Cancel only dismisses the dialog.
        if (id == android.R.id.home)
        {
            new AlertDialog.Builder(this).setTitle("Alert!").
                    setMessage("Are you sure you want to exit ?")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            Intent intent=new Intent(ParameterUtill.Selected_Service_Refresh_Activity);
                            sendBroadcast(intent);
                            finish();
                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();
                        }
                    }).show();
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 121 is handled, and resultCode is not checked, so any return from that
        // request reloads the list from storage.
        if (requestCode == 121)
        {
            list.clear();
            SelctedServiceControllerClass sscc=new SelctedServiceControllerClass(SelectedServicesDisplayClass.this);
            list = sscc.getAllSelectedServices(autoId);
            ad= new SelectedServiceAdapter(list, SelectedServicesDisplayClass.this);
            selectedServicesListView.setAdapter(ad);
        }
    }


    private void initialise()
    {
        acountNoLabelInSelectedServiceDisplay = (TextView) findViewById(R.id.acountNoLabelInSelectedServiceDisplay);
        acountNoTxtInSelectedServiceDisplay = (TextView) findViewById(R.id.acountNoTxtInSelectedServiceDisplay);

        selectedServicesListView = (ListView) findViewById(R.id.selectedServicesListView);

        // The accNo extra must be present; a null value would throw at equalsIgnoreCase on the
        // next line.
        accNo=getIntent().getExtras().getString("accNo");
        // A non-empty accNo shows "Account #:" with that number, and an empty one falls through to
        // the name header.
        if(!accNo.equalsIgnoreCase(""))
        {
            accNo = getIntent().getExtras().getString("accNo");
            acountNoLabelInSelectedServiceDisplay.setText("Account #:");
            acountNoTxtInSelectedServiceDisplay.setText(accNo);
            autoId = getIntent().getExtras().getString("autoId");

            SelctedServiceControllerClass sscc=new SelctedServiceControllerClass(SelectedServicesDisplayClass.this);
            list = sscc.getAllSelectedServices(autoId);
            ad= new SelectedServiceAdapter(list, SelectedServicesDisplayClass.this);
            selectedServicesListView.setAdapter(ad);
        }else
        {
            fname=getIntent().getExtras().getString("fname");
            lname=getIntent().getExtras().getString("lname");
            companyName = getIntent().getExtras().getString("companyName");
            // A blank companyName, as CommonFunction.checkString reports it, shows the full name:
            // fname "A" and lname "B" give "Customer Name:" with "A B". Otherwise the company name
            // is shown.
            if(CommonFunction.checkString(companyName,"").equals("")) {
                acountNoLabelInSelectedServiceDisplay.setText("Customer Name:");
                acountNoTxtInSelectedServiceDisplay.setText(fname + " " + lname);
            } else {
                acountNoLabelInSelectedServiceDisplay.setText("Company Name:");
                acountNoTxtInSelectedServiceDisplay.setText(companyName);
            }

            autoId = getIntent().getExtras().getString("autoId");

            SelctedServiceControllerClass sscc=new SelctedServiceControllerClass(SelectedServicesDisplayClass.this);
            list = sscc.getAllSelectedServices(autoId);
            ad= new SelectedServiceAdapter(list,SelectedServicesDisplayClass.this);
            selectedServicesListView.setAdapter(ad);
        }

        // setButtonHandlers uses these buttons, so initialise has to run before it, as onCreate
        // does.
        addMoreServicesBtn=(Button)findViewById(R.id.addMoreServicesBtn);
        submitAllServicesBtn=(Button)findViewById(R.id.submitAllServicesBtn);


    }

    private void setButtonHandlers()
    {
        addMoreServicesBtn.setOnClickListener(new SelectedServiceDisplayClassButtonHandlers());
        submitAllServicesBtn.setOnClickListener(new SelectedServiceDisplayClassButtonHandlers());
    }


    private class SelectedServiceDisplayClassButtonHandlers implements View.OnClickListener
    {

        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                // Clears Tab_CreateLeadActivity's static AudioFileName, then returns result code 0
                // with a "status" of "addmore" and closes this screen.
                case R.id.addMoreServicesBtn:
                    Tab_CreateLeadActivity.AudioFileName="";
                    Intent i1 = new Intent(SelectedServicesDisplayClass.this,Tab_CreateLeadActivity.class);
                    setResult(0, i1);
                    i1.putExtra("status","addmore");
                    finish();
                    break;
                case R.id.submitAllServicesBtn:
                    // An empty list shows an alert and keeps the screen open, so nothing is marked
                    // or uploaded.
                    if(list.size()==0) {
                        CommonFunction.AlertBox("No services to submit.",SelectedServicesDisplayClass.this);
                    } else {
                        Intent i = new Intent(SelectedServicesDisplayClass.this,OutBoxActivity.class);
                        SelctedServiceControllerClass sscc=new SelctedServiceControllerClass(SelectedServicesDisplayClass.this);
                        sscc.setStatusTrue(autoId);
                        // The upload service starts only when it is not already running;
                        // OutBoxActivity is opened in either case.
                        if (!CommonFunction.isMyServiceRunning(SelectedServicesDisplayClass.this)) {
                            Intent intent1 = new Intent(SelectedServicesDisplayClass.this,UploadingService.class);
                            startService(intent1);
                            finish();
                        }
                        startActivity(i);
                        finish();
                    }
            default:
                    break;
            }
        }

    }

    public BroadcastReceiver LOGOUT_Reciver=new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // A refresh rebuilds the adapter from a fresh query with the same autoId.
            if(intent.getAction().equals(SelectedServicesDisplayClass.REFRESH_LIST_ACTION))
            {
                list.clear();
                SelctedServiceControllerClass sscc=new SelctedServiceControllerClass(SelectedServicesDisplayClass.this);
                list = sscc.getAllSelectedServices(autoId);
                ad= new SelectedServiceAdapter(list, SelectedServicesDisplayClass.this);
                selectedServicesListView.setAdapter(ad);
            }
            else
            {
                // Any other action must carry a "FINISH" extra; the screen closes only when its
                // value is "ACTION.FINISH", ignoring case.
                String vals=intent.getStringExtra("FINISH");
                if (vals.equalsIgnoreCase("ACTION.FINISH"))
                {
                    finish();
                    unregisterReceiver(LOGOUT_Reciver);
                }
            }
        }
    };

    @Override
    protected void onDestroy()
    {
        // The receiver may already have been unregistered in onReceive, and unregisterReceiver
        // throws for a receiver that is not registered, hence the try.
        try
        {
            unregisterReceiver(LOGOUT_Reciver);
        }catch(Exception e)
        {
            e.printStackTrace();
        }
        super.onDestroy();
    }
    @Override
    protected void onResume()
    {
        IntentFilter intentFilter = new IntentFilter(ParameterUtill.Selected_Service_OutBox_Activity);
        registerReceiver(mReceiver1, intentFilter);
        super.onResume();
    }


    /**
     * The register call followed by the unregister call leaves mReceiver1 unregistered while the
     * activity is paused; onResume registers it again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        IntentFilter intentFilter = new IntentFilter(ParameterUtill.Selected_Service_OutBox_Activity);
        registerReceiver(mReceiver1, intentFilter);
        unregisterReceiver(mReceiver1);
    }

}
