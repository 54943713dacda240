/*
 * Shows the comments of one activity, fetched from the server, and opens
 * CRM_Add_LeadAcivity_Comment to add more. onCreate reads the activity id from the Intent and, if
 * there is a connection, calls GetActivityComments. That method requests a JSON array through
 * AQuery and passes the parsed list to showCommentlist, which rebuilds the rows. AddBtn opens the
 * add screen for a result with the same id. onActivityResult fetches the list again only when that
 * screen reports RESULT_OK.
 */
package com.info.dreampestservices.CRM.TaskActivity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.CRM.Utils.CRM_Const;
import com.info.dreampestservices.CRM.dto.CRM_CommentDTO;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.utills.Utility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class CRM_CommentList_Activity  extends AppCompatActivity implements View.OnClickListener {
    Activity mcontext;
    DpsFunctionFlow dpsFunctionFlow;
    /**
     * Replaced by each successful fetch. It starts as an empty list, so it is never null.
     */
    ArrayList<CRM_CommentDTO> listItemServiceString;

    /**
     * Request code shared by startActivityForResult in onClick and the check in onActivityResult;
     * the two must match for the list to refresh.
     */
    public static int GetActivityComment = 10084;

    Toolbar toolbar;
    ImageView BackBtn,AddBtn;
    TextView SaveBtn, Titletxt;
    LinearLayout linearcommentlayout;
    AQuery aq;
    String Activityid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.crm_comment_list_activity);

        mcontext=this;
        aq = new AQuery(mcontext);
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        listItemServiceString=new ArrayList<>();

        linearcommentlayout =(LinearLayout)findViewById(R.id.linearcommentlayout) ;

        BackBtn = (ImageView) findViewById(R.id.BackBtn);
        BackBtn.setOnClickListener(this);

        AddBtn = (ImageView) findViewById(R.id.AddBtn);
        AddBtn.setOnClickListener(this);

        Titletxt = (TextView) findViewById(R.id.Titletxt);
        Titletxt.setText("Comment");

        Intent intent=getIntent();
        if(intent.getExtras()!=null){
            // Activityid stays null when the Intent has no extras, and that null is passed on both
            // to the query and to the add screen.
            Activityid=intent.getStringExtra(ParameterUtill.ActivityId);

        }

        // Without a connection no request is made, and the comment area stays empty apart from the
        // alert.
        if (CommonFunction.haveInternet(mcontext)) {
            GetActivityComments();
        }else{
            CommonFunction.AlertBox("No Internet Connection",mcontext);
        }


    }

    private void GetActivityComments() {
        String URL = CRM_Const.GetActivityComments(mcontext);
        String CompanyKey=SharedPreferencesUtility.getStringPreferences(this, "CompanyKey");
        // Uri.Builder encodes the id as a query parameter; for example, an id of 42 gives the base
        // URL followed by ?ActivityId=42.
        String completeUrl = Uri.parse(URL).buildUpon().appendQueryParameter("ActivityId",Activityid).build().toString();

        AjaxCallback<JSONArray> cbDistributor = new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray json, AjaxStatus status) {

                Log.e("CrmGetActivityCommentsUrl", "--->" + url);
                Log.e("CrmGetActivityComments_Activity ", "Response--->" + json);
                Log.e("CrmGetActivityComments_Activity", "status--->" + status.getMessage() + "---" + status.getCode());
                // A null array means the call failed or returned no JSON array, and the rows
                // already on screen are left as they were.
                if (json != null) {
                    try {
                        Gson gson = new Gson();
                       // The TypeToken carries the generic list type that Gson needs to build
                       // CRM_CommentDTO objects.
                       listItemServiceString = gson.fromJson(json.toString(), new TypeToken<List<CRM_CommentDTO>>(){}.getType());
                        showCommentlist(listItemServiceString);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        };
        // The basic headers are attached to the callback, and AQuery shows the wait dialog while
        // the request runs.
        cbDistributor.headers(Const.getBasicHeader(this));
        aq.progress(Utility.GetDialog("Please wait...", this)).ajax(completeUrl,JSONArray.class, cbDistributor);

    }

    private void showCommentlist(ArrayList<CRM_CommentDTO> listItemServiceString) {
        // Clearing first makes each reload a full rebuild instead of adding duplicate rows.
        linearcommentlayout.removeAllViews();

        for (int i=0;i<listItemServiceString.size();i++){
            View view = LayoutInflater.from(mcontext).inflate(R.layout.crm_comment_list, null);
            Log.e("view added","...."+listItemServiceString.get(i).getComment());
            TextView done = (TextView) view.findViewById(R.id.commentnametxt);
            TextView employeenametxt = (TextView) view.findViewById(R.id.employeenametxt);
            TextView datetxt = (TextView) view.findViewById(R.id.datetxt);
            done.setText(listItemServiceString.get(i).getComment());
            // The employee id from the server is turned into a display name through the local
            // DpsFunctionFlow lookup.
            employeenametxt.setText(dpsFunctionFlow.getEmployeeById(listItemServiceString.get(i).getEmployeeId()));
            datetxt.setText(DpsFunctionFlow.getDateFormatConvertWhenSendWithTimein_not_12hour(listItemServiceString.get(i).getClientCreatedDate()));
            linearcommentlayout.addView(view);
            linearcommentlayout.invalidate();

        }

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Coming back from the add screen without saving gives RESULT_CANCELED, so the list is not
        // fetched again.
        if (requestCode == GetActivityComment && resultCode == Activity.RESULT_OK) {
            if (CommonFunction.haveInternet(mcontext)) {
                GetActivityComments();
            }else{
                CommonFunction.AlertBox("No Internet Connection",mcontext);
            }
        }

    }


    @Override
    public void onClick(View v) {
        // Both buttons share this one listener, so the views are compared by identity.
        if (v == BackBtn) {
            finish();
        }else if (v == AddBtn){
            Intent mainToAdd = new Intent(mcontext,CRM_Add_LeadAcivity_Comment.class);
            mainToAdd.putExtra(ParameterUtill.ActivityId,Activityid);
            startActivityForResult(mainToAdd, GetActivityComment);
        }

    }
}
