/*
 * Opens a screen showing the crm_companies_activity layout and does nothing more: it reads no
 * extras, sets no listeners and holds no state.
 */
package com.info.dreampestservices.CRM.Contact;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.info.dreampestservices.R;

public class CRM_CompaniesActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crm_companies_activity);
    }
}
