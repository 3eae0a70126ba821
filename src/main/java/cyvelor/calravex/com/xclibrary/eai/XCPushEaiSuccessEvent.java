/*
 * Posted on EventBus once a practice set or paper has been handed in, so the answering screens
 * close.
 */
package cyvelor.calravex.com.xclibrary.eai;

public class XCPushEaiSuccessEvent {
}
