package com.info.dreampestservices.CRM;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.info.dreampestservices.CRM.Utils.CRM_Const;
import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.volley.AppController;

import org.json.JSONObject;

import java.util.Map;

/**
 * Adds a note to the record named by the "refid" and "reftype" extras (a work order, lead,
 * opportunity, contact or company) and returns RESULT_OK once the server has it.
 */
public class CRM_AddUpdateNotesActivity extends AppCompatActivity implements View.OnClickListener {
    Activity mcontext;
    EditText edtTitle;
    Button crm_addnote;
    ImageView BackBtn;
    TextView Titletxt;
    String refId = "", refType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.activity_addnote);
        mcontext = this;
        refId = CommonFunction.checkString(getIntent().getStringExtra("refid"), "");
        refType = CommonFunction.checkString(getIntent().getStringExtra("reftype"), "");
        edtTitle = (EditText) findViewById(R.id.edtTitle);
        BackBtn = (ImageView) findViewById(R.id.BackBtn);
        Titletxt = (TextView) findViewById(R.id.Titletxt);
        crm_addnote = (Button) findViewById(R.id.crm_addnote);
        Titletxt.setText("Add Note");
        BackBtn.setOnClickListener(this);
        crm_addnote.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == BackBtn) {
            finish();
        } else if (v == crm_addnote) {
            String note = edtTitle.getText().toString().trim();
            if (note.equals("")) {
                CommonFunction.showMessage("Please enter note.", mcontext);
            } else if (!CommonFunction.haveInternet(mcontext)) {
                CommonFunction.AlertBox("Please Check Connection", mcontext);
            } else {
                addNote(note);
            }
        }
    }

    private void addNote(String note) {
        try {
            JSONObject request = new JSONObject();
            request.put("LeadNoteId", "");
            request.put("RefId", refId);
            request.put("RefType", refType);
            request.put("Note", note);
            request.put("CreatedBy", SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId"));
            request.put("CompanyKey", SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey"));
            final android.app.AlertDialog pg = CommonFunction.showProgressDialog(mcontext);
            JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, CRM_Const.ADDUPDATE_NOTE(mcontext), request,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            pg.dismiss();
                            setResult(RESULT_OK);
                            finish();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // The note stays in the field, so it can be sent again.
                    pg.dismiss();
                    Log.e("onErrorResponse", "  " + error);
                    CommonFunction.showMessage("Note could not be saved. Please try again.", mcontext);
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    return Const.getHeadersMap(mcontext);
                }
            };
            AppController.getInstance().getRequestQueue().add(jsonRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
