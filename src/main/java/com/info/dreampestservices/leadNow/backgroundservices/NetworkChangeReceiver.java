/*
 * Listens for broadcasts and checks for an active network that is connected or connecting. If
 * there is one, it starts UploadingService, unless a running service with that class name is
 * already reported. With no network it does nothing.
 */
package com.info.dreampestservices.leadNow.backgroundservices;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        boolean isConnected;
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager
                .getActiveNetworkInfo();
        // A null active network means no connection at all.
        isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

        if (isConnected) {
            // The match is on this fully qualified class-name string, so it must be changed if
            // UploadingService is renamed or moved.
            boolean isMyServiceRunning = isMyServiceRunning(context,"com.info.dreampestservices.leadNow.backgroundservices.UploadingService");
            if(isMyServiceRunning == false){
                Log.e("Service Not Running", "false");
                Intent myIntent = new Intent(context, UploadingService.class);
                context.startService(myIntent);
            }else{
                Log.e("Service Alread Running", "true");
            }
        }
    }


    /**
     * Walks every running service the ActivityManager reports and compares class names exactly. It
     * returns false when none matches.
     */
    private boolean isMyServiceRunning(Context context,String s){
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (s.equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

}
