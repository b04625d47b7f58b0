/*
 * Otto event with no fields; its type alone carries the signal.
 */
package com.smart.smarthub.otto.event;

public class PagerFinishEvent {
}
