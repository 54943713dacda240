package com.info.dreampestservices.CRM;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.info.dreampestservices.CRM.Utils.CRM_AppConstants;
import com.info.dreampestservices.CRM.dto.CRM_ContactTimeline_EmailsDTO;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.TopExceptionHandler;

/**
 * Shows in full the timeline e-mail that the timeline row put in CRM_AppConstants.timelineEmailsDTO.
 */
public class CRM_EmailDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.crm_email_detail_activity);
        ((TextView) findViewById(R.id.Titletxt)).setText("Email Detail");
        findViewById(R.id.BackBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        CRM_ContactTimeline_EmailsDTO emailsDTO = CRM_AppConstants.timelineEmailsDTO;
        if (emailsDTO == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.txtFrom)).setText("From: " + CommonFunction.checkString(emailsDTO.getEmailFrom(), ""));
        ((TextView) findViewById(R.id.txtTo)).setText("To: " + CommonFunction.checkString(emailsDTO.getEmailTo(), ""));
        ((TextView) findViewById(R.id.txtSubject)).setText("Subject: " + CommonFunction.checkString(emailsDTO.getEmailSubject(), ""));
        String date = CommonFunction.checkString(emailsDTO.getClientCreatedDate(), "");
        ((TextView) findViewById(R.id.txtDate)).setText(date.equals("") ? "" : DpsFunctionFlow.getDateFormatConvertWhenSendWithTimein_12hour(date));
        WebView DescriptionWebView = (WebView) findViewById(R.id.DescriptionWebView);
        // As on the timeline row: JavaScript stays off for e-mail bodies.
        DescriptionWebView.getSettings().setJavaScriptEnabled(false);
        DescriptionWebView.loadDataWithBaseURL("", CommonFunction.checkString(emailsDTO.getEmailNotes(), ""), "text/html", "UTF-8", "");
    }
}
