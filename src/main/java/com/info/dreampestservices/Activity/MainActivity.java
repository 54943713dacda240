package com.info.dreampestservices.Activity;

import android.widget.ImageView;

import com.info.dreampestservices.R;
import com.info.dreampestservices.fragment.DashboardFragmentNew;
import com.info.dreampestservices.tablet.Activity.Tab_MainActivity;

/**
 * Phone main screen: the tablet main screen showing the phone dashboard.
 */
public class MainActivity extends Tab_MainActivity {

    /**
     * The toolbar's filter button; the dashboard shown sets what it does.
     */
    public static ImageView FilterBtn;

    @Override
    protected void displyView() {
        FilterBtn = findViewById(R.id.FilterBtn);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new DashboardFragmentNew()).commit();
    }

    @Override
    protected void onDestroy() {
        if (FilterBtn != null && FilterBtn == findViewById(R.id.FilterBtn)) {
            FilterBtn = null;
        }
        super.onDestroy();
    }
}
