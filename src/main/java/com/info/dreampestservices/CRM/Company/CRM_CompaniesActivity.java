/*
 * Activity whose onCreate only sets the crm_companies_activity layout as its content view, with no
 * further setup of its views in this code.
 */
package com.info.dreampestservices.CRM.Company;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.info.dreampestservices.R;

public class CRM_CompaniesActivity extends AppCompatActivity {

    RecyclerView recycler_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crm_companies_activity);
    }
}
