/*
 * Holds the Gson-parsed reply of HubService.noticStat(), which is a status code, a message and a
 * nested bean read from the JSON key "bbsTopicStateView". The bean carries two counts, each paired
 * with an id string. Nothing is computed here: Gson or the setters fill the values, and the
 * getters hand them out.
 */
package com.smart.smarthub.net.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BbsTopicStateView implements Serializable {

    /**
     * Gson matches JSON keys to field names by default, so this annotation is what fills data from
     * "bbsTopicStateView"; without it the field stays null.
     */
    @SerializedName("bbsTopicStateView")
    private BbsTopicStateViewBean data;
    private String msg;
    private String statusCode;

    public BbsTopicStateViewBean getData() {
        return data;
    }

    public void setData(BbsTopicStateViewBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Static so Gson can build it without an outer instance; its fields map by their own names.
     */
    public static class BbsTopicStateViewBean {

        /**
         * Int counts default to 0 when the key is absent, so a missing count reads as zero rather
         * than null.
         */
        private int myReplyNumber;
        private String myReplyNumberId;
        private int personaNoticeNumber;
        private String personaNoticeNumberId;

        public int getMyReplyNumber() {
            return myReplyNumber;
        }

        public void setMyReplyNumber(int myReplyNumber) {
            this.myReplyNumber = myReplyNumber;
        }

        public String getMyReplyNumberId() {
            return myReplyNumberId;
        }

        public void setMyReplyNumberId(String myReplyNumberId) {
            this.myReplyNumberId = myReplyNumberId;
        }

        public int getPersonaNoticeNumber() {
            return personaNoticeNumber;
        }

        public void setPersonaNoticeNumber(int personaNoticeNumber) {
            this.personaNoticeNumber = personaNoticeNumber;
        }

        public String getPersonaNoticeNumberId() {
            return personaNoticeNumberId;
        }

        public void setPersonaNoticeNumberId(String personaNoticeNumberId) {
            this.personaNoticeNumberId = personaNoticeNumberId;
        }
    }
}
