/*
 * Receives the page height a web page reports through AndroidInterfaceWeb.resize.
 */
package com.qualatec.commonlibrary.utils;

public interface WebJsInterfaceCallback {

    /**
     * Height in CSS pixels, as the page reports it.
     */
    void webHeight(Float height);
}
