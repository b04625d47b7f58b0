package com.smart.smarthub.emutil.chat;

/**
 * The video call screen. With no media in the chat stand-in it is the voice call screen; its
 * views are bound through VoiceCallActivity_ViewBinding.
 */
public class VideoCallActivity extends VoiceCallActivity {
}
