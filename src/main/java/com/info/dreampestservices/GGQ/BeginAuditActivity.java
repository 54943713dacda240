package com.info.dreampestservices.GGQ;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.volley.AppController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * The GGQ audit of a lead: begins by fetching the survey's questions (with the answers the survey
 * host already holds for the lead), lets them be answered, and uploads the answers to the GGQ email
 * handler, which mails the audit. Unsent answers are kept as the in-progress audit and shown again
 * when the same audit is begun again. RESULT_OK once the handler answers "successful".
 */
public class BeginAuditActivity extends AppCompatActivity {

    String surveyId, leadId, companyKey;
    LinearLayout questionsLayout;
    JSONArray questions = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_begin_audit);
        surveyId = CommonFunction.checkString(getIntent().getStringExtra("SurveyID"), "");
        // Some callers hand the lead id in as a number, others as text.
        leadId = String.valueOf(getIntent().getExtras().get("LeadID"));
        companyKey = CommonFunction.checkString(SharedPreferencesUtility.getStringPreferences(this, "ggq_companykey"), "");
        questionsLayout = (LinearLayout) findViewById(R.id.questions_layout);
        ((TextView) findViewById(R.id.txt_survey)).setText("Survey " + surveyId);
        Button submit = (Button) findViewById(R.id.btn_submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadAudit();
            }
        });
        getQuestions();
    }

    private Uri.Builder handler(String url, String key) {
        return Uri.parse(url).buildUpon().appendQueryParameter("key", key)
                .appendQueryParameter("ComKey", companyKey)
                .appendQueryParameter("SurveyID", surveyId)
                .appendQueryParameter("LeadID", leadId);
    }

    private void getQuestions() {
        StringRequest request = new StringRequest(Request.Method.POST, handler(CommanUtilities.AllHandler_GetQuestions, "getQuestions").build().toString(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            showQuestions(new JSONArray(response));
                        } catch (JSONException e) {
                            CommonFunction.AlertBox("No questions for this survey", BeginAuditActivity.this);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CommonFunction.AlertBox("Please connect to internet", BeginAuditActivity.this);
            }
        });
        AppController.getInstance().addToRequestQueue(request);
    }

    /** One answer field a question, filled from the unsent audit of this lead, else from the host. */
    void showQuestions(JSONArray list) throws JSONException {
        questions = list;
        JSONObject inProgress = inProgressAudit();
        questionsLayout.removeAllViews();
        for (int i = 0; i < list.length(); i++) {
            JSONObject question = list.getJSONObject(i);
            TextView text = new TextView(this);
            text.setText(question.optString("Question"));
            EditText answer = new EditText(this);
            answer.setTag(question.optString("QuestionId"));
            answer.setText(inProgress.optString(question.optString("QuestionId"), question.optString("Answer")));
            questionsLayout.addView(text);
            questionsLayout.addView(answer);
        }
    }

    private JSONObject answers() throws JSONException {
        JSONObject answers = new JSONObject();
        for (int i = 0; i < questionsLayout.getChildCount(); i++) {
            View child = questionsLayout.getChildAt(i);
            if (child instanceof EditText) {
                answers.put((String) child.getTag(), ((EditText) child).getText().toString().trim());
            }
        }
        return answers;
    }

    private JSONObject inProgressAudit() {
        try {
            JSONObject audit = new JSONObject(SharedPreference.getSharedPrefer(this, SharedPreference.Inprogress_Audit));
            if (audit.optString("SurveyID").equals(surveyId) && audit.optString("LeadID").equals(leadId)) {
                return audit.getJSONObject("Answers");
            }
        } catch (JSONException e) {
            // no unsent audit
        }
        return new JSONObject();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (questions.length() > 0) {
            try {
                JSONObject audit = new JSONObject();
                audit.put("SurveyID", surveyId);
                audit.put("LeadID", leadId);
                audit.put("Answers", answers());
                SharedPreference.setSharedPrefer(this, SharedPreference.Inprogress_Audit, audit.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    void uploadAudit() {
        final byte[] body;
        try {
            body = answers().toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            return;
        }
        String url = handler(CommanUtilities.AllHandler_GGQEmail, "auditEmail")
                .appendQueryParameter("EmployeeNo", CommonFunction.checkString(SharedPreferencesUtility.getStringPreferences(this, "EmployeeNumber"), ""))
                .build().toString();
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response.toLowerCase().trim().equals("successful")) {
                    questions = new JSONArray();
                    SharedPreference.setSharedPrefer(BeginAuditActivity.this, SharedPreference.Inprogress_Audit, "0");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    CommonFunction.AlertBox("Audit not sent", BeginAuditActivity.this);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CommonFunction.AlertBox("Audit not sent", BeginAuditActivity.this);
            }
        }) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                return body;
            }
        };
        AppController.getInstance().addToRequestQueue(request);
    }
}
