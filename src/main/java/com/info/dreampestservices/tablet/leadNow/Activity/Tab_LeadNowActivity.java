package com.info.dreampestservices.tablet.leadNow.Activity;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.info.dreampestservices.leadNow.Activity.LeadNowActivity;
import com.info.dreampestservices.tablet.Activity.Tab_UserSettingActivity_New;
import com.info.dreampestservices.tablet.leadNow.fragment.Tab_LeadAddNewCustomerFragmentNew;
import com.info.dreampestservices.tablet.leadNow.fragment.Tab_LeadNowExistingUserFragment;

/** Tablet: adding an opportunity for an existing customer or a new lead, in the tablet's own tabs. */
public class Tab_LeadNowActivity extends LeadNowActivity {

    @Override
    protected Fragment existingCustomerTab() {
        return new Tab_LeadNowExistingUserFragment();
    }

    @Override
    protected Fragment newCustomerTab() {
        return new Tab_LeadAddNewCustomerFragmentNew();
    }

    @Override
    protected View searchLout() {
        return Tab_LeadAddNewCustomerFragmentNew.SearchLout;
    }

    @Override
    protected View scrollLout() {
        return Tab_LeadAddNewCustomerFragmentNew.ScrollLout;
    }

    @Override
    protected Class<?> settingsScreen() {
        return Tab_UserSettingActivity_New.class;
    }
}
