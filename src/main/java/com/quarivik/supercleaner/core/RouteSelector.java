/*
 * Chooses the ordered proxies to try for one Address and tracks progress through them and through
 * failed routes. The constructor settles the proxy list at once between proxySelectStart and
 * proxySelectEnd events, with nextProxyIndex at 0; hasNextProxy and hasNext then report what
 * remains, and Selection holds one batch of routes with its own cursor.
 */
package com.quarivik.supercleaner.core;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;

public final class RouteSelector {
    public final Address address;
    public final RouteSource routeSource;
    public final Call call;
    public final EventListener eventListener;

    /**
     * While this has entries, hasNext stays true even after every proxy has been used.
     */
    public final List<Route> failedRoutes;
    public int nextProxyIndex;
    public List<? extends Proxy> proxies;
    public List<? extends InetSocketAddress> inetSocketAddresses;

    public RouteSelector(Address address, RouteSource routeSource, Call call, EventListener eventListener) {
        CommonUtils.checkArgument(address, StringDecoder.decode(""));
        CommonUtils.checkArgument(routeSource, StringDecoder.decode(""));
        CommonUtils.checkArgument(call, StringDecoder.decode(""));
        CommonUtils.checkArgument(eventListener, StringDecoder.decode(""));
        this.address = address;
        this.routeSource = routeSource;
        this.call = call;
        this.eventListener = eventListener;
        List<Proxy> emptyProxies = EmptyListHolder.EMPTY_LIST;
        this.proxies = emptyProxies;
        this.inetSocketAddresses = EmptyListHolder.EMPTY_LIST;
        this.failedRoutes = new ArrayList();
        Address addr = this.address;
        ConnectionRoute connectionRoute = addr.connectionRoute;
        Proxy proxy = addr.proxy;
        eventListener.proxySelectStart(call, connectionRoute);
        List<Proxy> tmpProxies;
        // A proxy set on the address is the only one tried; otherwise the ProxySelector is asked
        // for the URI, and a null or empty answer becomes a single Proxy.NO_PROXY, a direct
        // connection.
        if (proxy != null) {
            tmpProxies = CommonUtils2.singletonList(proxy);
        } else {
            List<Proxy> proxyS = address.proxySelector.select(connectionRoute.uri());
            if (proxyS == null || proxyS.isEmpty()) {
                tmpProxies = NumberParser.fromArray(new Proxy[]{Proxy.NO_PROXY});
            } else {
                tmpProxies = NumberParser.fromList(proxyS);
            }
        }
        this.proxies = tmpProxies;
        this.nextProxyIndex = 0;
        eventListener.proxySelectEnd(call, connectionRoute, this.proxies);
    }

    public static final class Selection {
        /**
         * Starts at 0 as an int field default; hasNextRoute is true while it is below
         * routes.size().
         */
        public int nextRouteIndex;
        public final List<Route> routes;


        public Selection(List<Route> list) {
            CommonUtils.checkArgument(list, StringDecoder.decode(""));
            this.routes = list;
        }

        public final boolean hasNextRoute() {
            return this.nextRouteIndex < this.routes.size();
        }
    }

    public final boolean hasNextProxy() {
        return this.nextProxyIndex < this.proxies.size();
    }

    public final boolean hasNext() {
        // With 2 proxies, nextProxyIndex at 2 and no failed routes this returns false; one failed
        // route makes it true.
        return hasNextProxy() || (this.failedRoutes.isEmpty() ^ true);
    }
}
