/*
 * Posted on EventBus after the user logged out, so open screens drop what belonged to the account.
 */
package com.qualatec.commonlibrary.widget;

public class OutLoginEvent {
}
