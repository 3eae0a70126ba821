/* Stand-in for the Getui push SDK (com.igexin.sdk.message.GTTransmitMessage): a pass-through
 * message, whose payload is the app's own bytes. */
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTTransmitMessage implements Serializable {
    private byte[] mPayload;

    public byte[] getPayload() {
        return mPayload;
    }

    public void setPayload(byte[] payload) {
        mPayload = payload;
    }
}
