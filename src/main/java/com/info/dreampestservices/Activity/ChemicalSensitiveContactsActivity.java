package com.info.dreampestservices.Activity;

import com.info.dreampestservices.tablet.Activity.Tab_ChemicalSensitiveContactsActivity;

/** The phone screens' chemical sensitive contacts: the same work as the tablet's Tab_ChemicalSensitiveContactsActivity. */
public class ChemicalSensitiveContactsActivity extends Tab_ChemicalSensitiveContactsActivity {
}
