package com.info.dreampestservices.tablet.WDO;

import com.info.dreampestservices.NPMA.activity.NPMA_AgreementActivity;
import com.info.dreampestservices.R;

/** The agreement of a WDO proposal: the same sales agreement step, in the tablet layout. */
public class Tab_WDO_AgreementActivity extends NPMA_AgreementActivity {

    @Override
    protected int layoutId() {
        return R.layout.tab_wdo_agreement_activity;
    }
}
