/*
 * One-value callback.
 */
package com.qualatec.commonlibrary.call;

public interface BCallBack<T> {

    /**
     * Receives the one value; what it means is up to each caller.
     */
    void call(T t);
}
