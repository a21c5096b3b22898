// Stand-in for the Getui push SDK's pass-through message (a plain stand-in: no push service is rebuilt).
package com.igexin.sdk.message;

/**
 * A message payload as the push server sent it.
 */
public class GTTransmitMessage {

    /**
     * Only the payload is kept; the SDK's message also carries task and message ids.
     */
    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
