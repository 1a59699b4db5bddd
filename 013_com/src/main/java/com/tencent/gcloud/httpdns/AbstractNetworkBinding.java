/*
 * Binds socket file descriptors to an auxiliary Android Network that a subclass requests, and
 * resolves host names on that network. getNetworkCode runs an ordered chain of checks and ends in
 * acquireNetwork, which registers a callback and blocks for up to about 20 seconds until
 * onAvailable sets netId and boundNetwork. getTimeout binds an fd to boundNetwork and records it
 * in boundFds, and getRetryLimit binds it to sentinelNetwork and drops it; the callbacks rebind
 * every recorded fd when the network changes or is lost. The reflection handles are static and
 * shared by all instances, and they are only set from getNetworkCode, so bindSocketToNetwork
 * returns -105 until that has run once.
 */
package com.tencent.gcloud.httpdns;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;

import com.tencent.gcloud.httpdns.base.log.DnsLog;

import java.io.FileDescriptor;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

abstract class AbstractNetworkBinding implements NetworkBinding {

    /**
     * Static reflection handles shared by every subclass instance. They are filled by
     * initReflection, which skips the work once all three are non-null.
     */
    private static Field netIdField = null;
    private static Field descriptorField = null;
    /**
     * Fd target used by the unbind paths (unbindAll and getRetryLimit). Binding an fd here moves
     * it off the acquired network.
     */
    private static Network sentinelNetwork = null;
    /**
     * 0 means no network is held. The callback thread writes this value, while the thread waiting
     * in acquireNetwork and resolveDomain read it, so it is volatile.
     */
    public volatile int netId = 0;
    /**
     * -1 until a callback is first unregistered. acquireNetwork compares it with the current time
     * to choose between one and two request attempts.
     */
    private long lastRequestTime = -1;
    private ConnectivityManager.NetworkCallback networkCallback = null;
    /**
     * Maps each fd bound through getTimeout to the netId at bind time. Only the keys are read,
     * when fds are rebound or unbound in bulk.
     */
    private Map<Integer, Integer> boundFds = new ConcurrentHashMap<Integer, Integer>();
    private volatile Network boundNetwork = null;

    /**
     * Returns false below API 23 or when any reflection step throws. Fields set before a failure
     * stay set, but the early return needs all three, so the next call tries again. On API 28+ the
     * sentinel comes from a public factory; earlier versions use the hidden int constructor with
     * 0.
     */
    private boolean initReflection() {
        if (netIdField != null && descriptorField != null && sentinelNetwork != null) {
            return true;
        }

        int api = Build.VERSION.SDK_INT;
        if (api < Build.VERSION_CODES.M) {
            return false;
        }

        try {
            netIdField = Network.class.getDeclaredField("netId");
            netIdField.setAccessible(true);

            descriptorField = FileDescriptor.class.getDeclaredField("descriptor");
            descriptorField.setAccessible(true);
            // 不关联任何真实网络的Network，用于解绑fd
            if (api >= Build.VERSION_CODES.P) {
                sentinelNetwork = Network.fromNetworkHandle(0xcafed00dL);
            } else {
                Constructor<Network> networkConstructor = Network.class.getDeclaredConstructor(int.class);
                networkConstructor.setAccessible(true);
                sentinelNetwork = networkConstructor.newInstance(0);
            }
            return true;
        } catch (Exception e) {
            DnsLog.e(getName() + ":::NetworkBinding reflect exception:" + e.getMessage());
            return false;
        }
    }

    /**
     * Unbinds and then forgets every recorded fd, so a later network change will not rebind them.
     * Returns unbindAll's code.
     */
    private synchronized int clearBindings() {
        int res = unbindAll();
        boundFds.clear();
        DnsLog.i(getName() + ":::NetworkBinding unbindAll clear map");
        return res;
    }

    /**
     * Moves each recorded fd to the sentinel but keeps it in the map, so the next onAvailable can
     * rebind it. Returns 0 when every unbind succeeds or the map is empty. For example, with 3 fds
     * and one failing it returns -1, and the others are still unbound.
     */
    private synchronized int unbindAll() {
        boolean res = true;
        Iterator<Integer> iterator = boundFds.keySet().iterator();
        while (iterator.hasNext()) {
            int fd = iterator.next();
            boolean bindRes = bindSocketToNetwork(fd, sentinelNetwork) == 0;
            DnsLog.i(getName() + ":::NetworkBinding unbindAll Not ClearFromMap fd:" + fd + ", res:" + bindRes);
            //有个一解绑失败就做个异常返回
            res = res && bindRes;
        }
        return res ? 0 : -1;
    }

    /**
     * Does nothing below API 23. Otherwise it drops all fd records before unregistering the
     * callback.
     */
    private void resetBinding(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            clearBindings();
            unregisterCallback(context);
        }
    }

    /**
     * networkCallback is nulled in finally, even when unregistering throws, so each acquire
     * attempt registers a fresh callback. The time stamp is taken only when unregister is reached
     * without throwing.
     */
    private void unregisterCallback(Context context) {
        if (context == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && networkCallback != null) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivityManager != null) {
                    connectivityManager.unregisterNetworkCallback(networkCallback);
                    //记下取消注册callback的时间
                    lastRequestTime = System.currentTimeMillis();
                    DnsLog.d(getName() + ":::NetworkBinding callback unregistered");
                }
            } catch (Exception e) {
                DnsLog.e(getName() + ":::NetworkBinding unregisterNetworkCallback exception:" + e.getMessage());
            } finally {
                networkCallback = null;
            }
        }
    }

    /**
     * Binds the fd to the current network and records it whatever the result. A failed bind still
     * leaves the fd in boundFds, where later rebinds will pick it up. With no network held,
     * bindSocketToNetwork returns -103.
     */
    @Override
    public int getTimeout(int fd) {
        int res = bindSocketToNetwork(fd, boundNetwork);

        boundFds.put(fd, netId);

        DnsLog.d(getName() + ":::NetworkBinding bindFdToNetid fd:" + fd + ", mNetId:" + netId + ", res:" + res);
        return res;
    }

    /**
     * Clears the network state before unbinding, so readers of netId and getNetwork see "no
     * network" while the fds are being released.
     */
    public void resetNetworkState(Context context) {
        netId = 0;
        boundNetwork = null;
        resetBinding(context);
    }

    @Override
    public int getNetworkCode(Context context) {
        int res = 0;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            res = -103;
        } else {
            if (!initReflection()) {
                res = -105;
            } else {
                if (!isAvailable(context)) {
                    res = -111;
                } else if (!isSupported()) {
                    res = -115;
                } else {
                    if (!isEnabled(NetworkTypeHelper.getNetworkType(context))) {
                        res = -102;
                    } else if (!checkPermission(context)) {
                        res = -112;
                    } else if (!checkPhoneState(context)) {
                        res = -113;
                    } else if (!checkConnectivity(context)) {
                        res = -114;
                    } else if (!acquireNetwork(context)) {
                        res = -104;
                    }
                }
            }
        }

        return res;
    }

    private boolean acquireNetwork(final Context context) {
        if (context == null) {
            return false;
        }
        final Context appContext = context.getApplicationContext();
        boolean res = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // Resets first so that the unregister time stamp reflects any callback this
                // instance still held. When one existed, the difference below is under 2 s, which
                // gives two attempts.
                resetNetworkState(context);
                int retryTime = 1;
                //取消注册callback和重新注册之间小于两秒，网络请求重试2次
                if (System.currentTimeMillis() - lastRequestTime < 2 * 1000) {
                    retryTime = 2;
                }
                // Splits a 20 000 ms budget across attempts. With one attempt there is a single 20
                // 000 ms wait; with two, each wait is 10 000 ms.
                final int maxOneLoopTimeout = 20 * 1000 / retryTime;
                DnsLog.i(getName() + ":::NetworkBinding retryTime:" + retryTime + ",maxOneLoopTimeout:" + maxOneLoopTimeout);
                while (retryTime-- > 0) {
                    // Each attempt drops the previous attempt's callback and fd records before
                    // registering a new request.
                    resetNetworkState(context);
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    final CountDownLatch latch = new CountDownLatch(1);
                    // The callback runs on a ConnectivityManager thread. The latch hands the
                    // result back to the thread waiting below.
                    networkCallback = new ConnectivityManager.NetworkCallback() {

                        @Override
                        public void onAvailable(Network network) {
                            super.onAvailable(network);
                            if (checkAuxNetwork(appContext, network)) {
                                int preNetId = AbstractNetworkBinding.this.netId;
                                int newNetId = getNetId(network);
                                // netId, boundNetwork and the DNS cache change only when the
                                // reported network differs, so a repeated onAvailable for the same
                                // network keeps cached results.
                                if (netId != newNetId) {
                                    netId = newNetId;
                                    boundNetwork = network;
                                    DnsCache.clearCache();
                                }
                                DnsLog.i(getName() + ":::NetworkBinding preNetId:" + preNetId
                                        + ", mNetId = " + netId + ", transportType:0");

                                // Rebinds recorded fds only on a real switch to a readable id. For
                                // example, from 0 after onLost, or from 100 to 101. A getNetId
                                // failure returns 0, which skips the rebind.
                                if(preNetId != newNetId && newNetId != 0){
                                    DnsLog.i(getName() + ":::NetworkBinding rebindAll, preNetId:" + preNetId + ", newNetId:" + newNetId );
                                    bindAllToNetwork(network);
                                }

                                try {
                                    // The latch is released only for a nonzero id, so an
                                    // unreadable netId leaves the waiter to time out.
                                    if (netId != 0) {
                                        latch.countDown();
                                    }
                                } catch (Exception e) {
                                    DnsLog.e(getName() + ":::NetworkBinding latch countDown exception:" + e.getMessage());
                                }
                            } else {
                                DnsLog.i(getName() + ":::NetworkBinding  checkAuxNetwork failed");
                            }
                        }

                        @Override
                        public void onLost(Network network) {
                            super.onLost(network);
                            // On loss, netId is zeroed but boundNetwork is kept, so getNetwork
                            // still returns it. The fds are moved to the sentinel but stay
                            // recorded, so the next onAvailable with a new id rebinds them.
                            if (checkAuxNetwork(context.getApplicationContext(), network)) {
                                netId = 0;
                                DnsCache.clearCache();
                                unbindAll();
                                DnsLog.i(getName() + ":::NetworkBinding prepareNetwork NetworkBinding onLost");
                            } else {
                                DnsLog.i(getName() + ":::NetworkBinding onLost checkAuxNetwork failed");
                            }
                        }
                    };

                    // With no ConnectivityManager the attempt ends at once without waiting, and
                    // res stays false.
                    if (connectivityManager != null) {
                        boolean requestRes = requestAuxNetwork(context, networkCallback);
                        DnsLog.i(getName() + ":::NetworkBinding callback request, res:" + requestRes);
                        try {
                            // Returns on countDown or after the per-attempt timeout. An interrupt
                            // is only logged, and the netId check below still decides the result.
                            latch.await(maxOneLoopTimeout, TimeUnit.MILLISECONDS);
                        } catch (Exception e) {
                            DnsLog.e(getName() + ":::NetworkBinding latch wait exception:" + e.getMessage());
                        }
                        if (netId != 0) {
                            res = true;
                            DnsLog.i(getName() + ":::NetworkBinding callback get netid:" + netId);
                            break;
                        }
                    }
                }

                if (!res) {
                    DnsLog.i(getName() + ":::NetworkBinding callback has no response");
                }

            } catch (Exception e) {
                DnsLog.e(getName() + ":::NetworkBinding request exception:" + e.getMessage());
            }
        }
        return res;
    }

    @Override
    public Network getNetwork() {
        return boundNetwork;
    }

    @Override
    public int getRetryLimit(int fd) {
        int res = bindSocketToNetwork(fd, sentinelNetwork);
        DnsLog.i(getName() + ":::NetworkBinding unbindFd fd:" + fd + ", res:" + res);
        boundFds.remove(fd);
        return res;
    }

    @Override
    public String[] resolveDomain(String domain) {

        if (IpUtil.isIpAddress(domain)) {
            return new String[]{domain};
        }

        InetAddress[] addresses = null;
        try {
            if (netId > 0) {
                Class<?> network = InetAddress.class;
                Method method = network.getMethod("getAllByNameOnNet", String.class, int.class);
                addresses = (InetAddress[]) method.invoke(null, domain, netId);
            }


        } catch (Throwable e) {
            DnsLog.d("dns exception:" + e.getMessage());
        }

        if (addresses == null) {
            addresses = new InetAddress[0];
        }

        String[] ips = new String[addresses.length];
        for (int i = 0; i < addresses.length; i++) {
            ips[i] = addresses[i].getHostAddress();
            DnsLog.d("dns resolve:" + domain + " to " + addresses[i].getHostAddress());
        }

        return ips;
    }

    /**
     * Helper for subclasses. It asks for a network with INTERNET capability on the given transport
     * type. true means the request was submitted, not that a network exists; below API 21 it
     * returns false.
     */
    protected boolean requestNetwork(int transportType, Context context, ConnectivityManager.NetworkCallback callback) {

        boolean result = false;
        int api = Build.VERSION.SDK_INT;
        if (api >= Build.VERSION_CODES.LOLLIPOP) {
            NetworkRequest request = (new NetworkRequest.Builder())
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .addTransportType(transportType)
                    .build();
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            connectivityManager.requestNetwork(request, callback);
            result = true;
        } else {
            DnsLog.d(getName() + ":::requestNetwork SDK version " + api + " too low.");
        }
        return result;
    }

    /**
     * Same aggregation as unbindAll, but it targets the given network. It returns 0 only when
     * every recorded fd binds, and also when none are recorded.
     */
    private synchronized int bindAllToNetwork(Network boundNetwork) {
        boolean res = true;
        Iterator<Integer> iterator = boundFds.keySet().iterator();
        while (iterator.hasNext()) {
            int fd = iterator.next();
            boolean bindRes = bindSocketToNetwork(fd, boundNetwork) == 0;
            DnsLog.i(getName() + ":::NetworkBinding bindAllToNetwork fd:" + fd + ", mNetId:" + netId + ", res:" + bindRes);
            //有个一绑定失败就做个异常返回
            res = res && bindRes;

        }
        return res ? 0 : -1;
    }

    /**
     * Subclass hooks: one submits the network request for this binding type, and the other decides
     * whether a callback's Network belongs to it.
     */
    public abstract boolean requestAuxNetwork(Context context, ConnectivityManager.NetworkCallback callback);

    public abstract boolean checkAuxNetwork(Context context, Network network);

    /**
     * Reads Network's hidden netId field. It returns 0 when reflection is not set up or the read
     * fails, and callers treat 0 as "no network".
     */
    private int getNetId(Object network) {
        if (netIdField == null) {
            return 0;
        }
        try {
            return netIdField.getInt(network);
        } catch (Exception e) {
            DnsLog.e(getName() + ":::NetworkBinding getNetId exception:" + e.getMessage());
        }
        return 0;
    }

    /**
     * Wraps the raw fd in a FileDescriptor by writing its private descriptor field, then calls
     * Network.bindSocket. Codes: -105 with no reflection handle, -1 for fd <= 0 or a thrown bind,
     * -103 below API 23 or for a null network, 0 on success.
     */
    private int bindSocketToNetwork(int fd, Network network) {
        int res = -1;
        if (descriptorField == null) {
            return -105;
        }
        try {
            if (fd <= 0) {
                DnsLog.e(getName() + ":::NetworkBinding fd:" + fd + ", bindSocketToNetwork fd less than 1");
                return -1;
            }
            int api = Build.VERSION.SDK_INT;
            if (api >= Build.VERSION_CODES.M && network != null) {
                FileDescriptor s = new FileDescriptor();
                descriptorField.setInt(s, fd);
                network.bindSocket(s);
                res = 0;
            } else {
                res = -103;
            }
        } catch (Exception e) {
            DnsLog.e(getName() + ":::NetworkBinding fd:" + fd + ", bindSocketToNetwork:" + network + ", exception:" + e.getMessage());
        }
        return res;
    }

    public abstract boolean checkPermission(Context context);

    public abstract boolean checkPhoneState(Context context);

    public abstract boolean checkConnectivity(Context context);

    private boolean isSupported() {
        return true;
    }
}
