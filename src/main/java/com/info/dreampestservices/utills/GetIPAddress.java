package com.info.dreampestservices.utills;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/** The device's address on its current network (Wi-Fi or mobile), sent as VisitorIP. */
public class GetIPAddress {

    /** The first IPv4 address that is not loopback, or "" when the device has none. */
    public static String NetwordDetect(Context context) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.isUp()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            LoggerUtil.e("GetIPAddress", e.getMessage());
        }
        return "";
    }
}
