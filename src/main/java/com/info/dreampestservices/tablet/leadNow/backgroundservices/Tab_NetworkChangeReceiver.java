/*
 * Starts the lead upload service when the network comes up, unless a service with that class name
 * already appears among the running services, in which case it only logs.
 */
package com.info.dreampestservices.tablet.leadNow.backgroundservices;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class Tab_NetworkChangeReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(final Context context, final Intent intent) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		// A null active network means no connection, and connecting also counts, so the service
		// may start before the link is fully usable.
		boolean isConnected = activeNetwork != null
				&& activeNetwork.isConnectedOrConnecting();
		if (isConnected) {
			if (!isMyServiceRunning(context,
					Tab_UploadingService.class.getName())) {
				Log.e("Service Not Running", "false");
				context.startService(new Intent(context,
						Tab_UploadingService.class));
			} else {
				Log.e("Service Alread Running", "true");
			}
		}
	}

	/**
	 * Compares the fully qualified class name with every entry the activity manager reports;
	 * Integer.MAX_VALUE removes the cap on how many entries are returned.
	 */
	private boolean isMyServiceRunning(Context context, String serviceName) {
		ActivityManager manager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager
				.getRunningServices(Integer.MAX_VALUE)) {
			if (serviceName.equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}
}
