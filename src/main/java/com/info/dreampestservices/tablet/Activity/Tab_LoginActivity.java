package com.info.dreampestservices.tablet.Activity;

import com.info.dreampestservices.Activity.LoginActivity;
import com.info.dreampestservices.R;

/**
 * Tablet login screen: the phone login with the tablet layout, device type and main screen.
 */
public class Tab_LoginActivity extends LoginActivity {

	public Tab_LoginActivity() {
		layout = R.layout.tab_activity_login;
		mainScreen = Tab_MainActivity.class;
		deviceType = "Tablet";
	}
}
