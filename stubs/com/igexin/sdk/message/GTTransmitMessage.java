// Stand-in for the Getui push SDK (a push service, not reachable here): a pass-through message,
// carrying the payload bytes the server sent.
package com.igexin.sdk.message;

public class GTTransmitMessage {
    /**
     * This holds only the payload, while the SDK's message also carries task and message ids.
     */
    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
