/*
 * Posted on EventBus after the user logged in, so open screens reload what depends on the login.
 */
package com.qualatec.commonlibrary.widget;

public class LoginEvent {
}
