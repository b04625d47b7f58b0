/*
 * A read-only id and name pair parsed from a server list.
 */
package com.smart.smarthub.net.data;

public class Community {
    private String id;
    private String name;

    public String getId() { return id; }
    public String getName() { return name; }
}
