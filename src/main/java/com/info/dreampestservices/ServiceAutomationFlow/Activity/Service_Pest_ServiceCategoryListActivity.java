/*
 * Shows the service category list layout and nothing else; onCreate binds no views, sets no
 * listeners and loads no data.
 */
package com.info.dreampestservices.ServiceAutomationFlow.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.info.dreampestservices.R;

public class Service_Pest_ServiceCategoryListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_pest_service_category_list_activity);


    }
}
