/*
 * Fixed five-byte frames whose zero length bytes declare an empty payload.
 */
package com.cyrovia.forexproduct.Service;

public class PacketTemplates {
    public static final byte[] loginPacket = new byte[]{0x02,0x01,0x03,0,0};
    public static final byte[] heartbeatPacket = new byte[]{0x01,0x01,0x03,0,0};
}
