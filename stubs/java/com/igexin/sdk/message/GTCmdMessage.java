/* Stand-in for the Getui push SDK (com.igexin.sdk.message.GTCmdMessage): the result of an SDK
 * command; the app reads nothing of it. */
package com.igexin.sdk.message;

public class GTCmdMessage {
}
