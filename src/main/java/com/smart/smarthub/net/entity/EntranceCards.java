/*
 * Status envelope around the list of EntranceCard records; data is null when the response has no
 * such key.
 */
package com.smart.smarthub.net.entity;

import com.smart.smarthub.net.data.EntranceCard;
import java.util.List;

public class EntranceCards {
    private String statusCode;
    private String msg;
    private List<EntranceCard> data;

    public String getStatusCode() { return statusCode; }
    public String getMsg() { return msg; }
    public List<EntranceCard> getData() { return data; }
}
