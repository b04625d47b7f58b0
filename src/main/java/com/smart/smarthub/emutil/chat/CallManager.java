/*
 * Keeps one in-memory record of the current call in an eagerly created singleton that the call
 * screen reads and writes; nothing persists it, so it resets when the process ends.
 */
package com.smart.smarthub.emutil.chat;

/**
 * State of the one voice or video call: who it is with, its direction, type and state.
 */
public class CallManager {
    private static final CallManager INSTANCE = new CallManager();

    public enum CallState {
        DISCONNECTED, CONNECTING, ACCEPTED
    }

    public enum CallType {
        VOICE, VIDEO
    }

    private String chatId;
    private boolean inComingCall;
    private CallType callType = CallType.VOICE;
    /**
     * Starts as DISCONNECTED, which the call screen treats as a fresh call and moves to
     * CONNECTING.
     */
    private CallState callState = CallState.DISCONNECTED;

    public static CallManager getInstance() {
        return INSTANCE;
    }

    public String getChatId() { return chatId; }
    public void setChatId(String chatId) { this.chatId = chatId; }
    public boolean isInComingCall() { return inComingCall; }
    public void setInComingCall(boolean inComingCall) { this.inComingCall = inComingCall; }
    public CallType getCallType() { return callType; }
    public void setCallType(CallType callType) { this.callType = callType; }
    public CallState getCallState() { return callState; }
    public void setCallState(CallState callState) { this.callState = callState; }
}
