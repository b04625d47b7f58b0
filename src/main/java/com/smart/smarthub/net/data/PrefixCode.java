/*
 * Holds one server-supplied string, content, with no other fields.
 */
package com.smart.smarthub.net.data;

public class PrefixCode {
    private String content;

    public String getContent() { return content; }
}
