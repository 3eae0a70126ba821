/* Stand-in for the Getui push SDK (com.igexin.sdk.message.GTNotificationMessage): a notification
 * the SDK showed; the app reads nothing of it. */
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
