/*
 * Registers the app's own subclass of the push SDK's PushService, adding no behaviour of its own.
 */
package com.calravex.cyvelor.broadcast.push;

import com.igexin.sdk.PushService;

public class MyPushService extends PushService {

}
