/*
 * Empty placeholder type with no state or behaviour.
 */
package com.smart.smarthub.net.entity;

public class MyBookItemData {
}
