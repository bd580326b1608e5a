/*
 * Builds the web server's reachable address as a zero-argument Kotlin function, with one shared
 * INSTANCE. It scans the device's network interfaces for a host and appends the port from
 * WebServer.port().
 */
package com.lorretec;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// The web server's address: http://this device's address:port/
public final class QrContentFactory extends Lambda<String> implements Function0<String> {
    public static final QrContentFactory INSTANCE = new QrContentFactory();

    public QrContentFactory() {
        super(0);
    }

    @Override
    public final String invoke() {
        // Loopback is what remains when no non-loopback IPv4 address is found or when enumeration
        // fails.
        String host = InetAddress.getLoopbackAddress().getHostAddress();
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // There is no break, so each match overwrites host and the last IPv4 address
                    // enumerated wins.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        host = address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "http://" + host + ":" + WebServer.port() + "/";
    }
}
