/*
 * A read-only card record filled from JSON; because the times arrive as strings, any date display
 * must first parse them into a long.
 */
package com.smart.smarthub.net.data;

/**
 * startTime and endTime are epoch milliseconds as text.
 */
public class EntranceCard {
    private String id;
    private String cardNo;
    private String status;
    private String startTime;
    private String endTime;

    public String getId() { return id; }
    public String getCardNo() { return cardNo; }
    public String getStatus() { return status; }
    public String getStartTime() { return startTime; }
    public String getEndTime() { return endTime; }
}
