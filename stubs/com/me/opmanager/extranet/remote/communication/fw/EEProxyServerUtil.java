package com.me.opmanager.extranet.remote.communication.fw;

/** Stands in for the host server's proxy settings, loaded from conf/proxy.properties. */
public final class EEProxyServerUtil {

    private static final EEProxyServerUtil INSTANCE = new EEProxyServerUtil();

    private EEProxyServerUtil() {
        System.getProperties().putAll(NOCServerCommAPI.load("conf/proxy.properties"));
    }

    public static EEProxyServerUtil getInstance() {
        return INSTANCE;
    }
}
