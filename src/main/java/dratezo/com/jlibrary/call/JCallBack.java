/*
 * One-method callback the screens, dialogs and presenters hand each other: baseCall receives
 * whatever the caller reports (a tap, a value, a result). Java, so Kotlin implementations may
 * declare the parameter as Any or Any?.
 */
package dratezo.com.jlibrary.call;

public interface JCallBack {

    void baseCall(Object o);
}
