/*
 * Mutable holder for one route: server IP and port as strings, a UDP flag and an id.
 */
package com.jalrelor.shuidi.model;

public class RouteEntity {
    public boolean isUdp;
    public String serverPort;
    public String serverIp;
    public int routeId;
}
