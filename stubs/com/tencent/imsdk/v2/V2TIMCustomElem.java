// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which needs Tencent's cloud: keeps users, friends and messages in memory in this process.
package com.tencent.imsdk.v2;

/** Payload bytes, a description and extension bytes, all chosen by the sender. */
public class V2TIMCustomElem extends V2TIMElem {
    private final byte[] data;
    private final String description;
    private final byte[] extension;

    V2TIMCustomElem(byte[] data, String description, byte[] extension) {
        this.data = data == null ? new byte[0] : data;
        this.description = description == null ? "" : description;
        this.extension = extension == null ? new byte[0] : extension;
    }

    public byte[] getData() {
        return data;
    }

    public String getDescription() {
        return description;
    }

    public byte[] getExtension() {
        return extension;
    }
}
