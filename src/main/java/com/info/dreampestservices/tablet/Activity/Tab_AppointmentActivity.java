package com.info.dreampestservices.tablet.Activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.info.dreampestservices.R;
import com.info.dreampestservices.tablet.fragment.Tab_AppointmentTabsFragment;
import com.info.dreampestservices.utills.GetLocationLatitudeLongitude;

/** The tablet's appointments screen: hosts Tab_AppointmentTabsFragment and the location its rows record. */
public class Tab_AppointmentActivity extends AppCompatActivity {
    public static GetLocationLatitudeLongitude getLocationLatitudeLongitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_appointment_screen);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Appointment");
        getLocationLatitudeLongitude = new GetLocationLatitudeLongitude(this);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new Tab_AppointmentTabsFragment()).commit();
    }

    @Override
    protected void onStop() {
        super.onStop();
        getLocationLatitudeLongitude.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getLocationLatitudeLongitude.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
