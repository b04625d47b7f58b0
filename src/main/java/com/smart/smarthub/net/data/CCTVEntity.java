/*
 * status is the only mutable field, which lets the CCTV list flip a camera's visibility in place
 * while id and name stay as parsed.
 */
package com.smart.smarthub.net.data;

/**
 * id is the stream source handed to the player and the key of cctvPartys/update; status "Y" shows
 * the camera on the CCTV tab, "N" hides it.
 */
public class CCTVEntity {
    private String id;
    private String name;
    private String status;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
}
