/*
 * Builds a binary packet that carries the given symbol list. The list is put in a ForexDataBean,
 * serialised to JSON with Gson and encoded as UTF-8. A five-byte header goes in front: three fixed
 * code bytes, then the body length as two big-endian bytes. dataLength is static, so all instances
 * share and overwrite it.
 */
package com.cyrovia.forexproduct.packet;

import com.google.gson.Gson;
import com.cyrovia.bean.ForexDataBean;
import com.cyrovia.util.Codes;
import com.cyrovia.util.Logger;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class ForexDataEncoder {
    private static int dataLength;

    private byte[] headerByte1 = {Codes.ModeCode.VALUE_1B};
    private byte[] headerByte2 ={Codes.TypeCode.VALUE_3};
    private byte[] headerByte3 = {Codes.StatusCode.VALUE_3};
    private byte[] lengthHighByte = new byte[1];
    private byte[] lengthLowByte = new byte[1];
    private byte[] bodyBytes;
    private byte[] packet;
    private String TAG = "ForexData";

    public byte[] encode(List<String> symbols) throws UnsupportedEncodingException {
        Gson gson = new Gson();
        ForexDataBean bean = new ForexDataBean();
        bean.setParams(symbols);
        String dataJson;
        dataJson = gson.toJson(bean, ForexDataBean.class);

        try {
            bodyBytes = dataJson.getBytes("UTF-8");
            // This counts the UTF-8 bytes of the body.
            dataLength = bodyBytes.length;
            Logger.log("dataByte  >>>>" + new String(bodyBytes, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Splits the length into high and low bytes: 300 gives 1 and 44, since 256 + 44 = 300. Two
        // bytes hold lengths up to 65535.
        lengthHighByte[0] = (byte) (dataLength >> 8);
        lengthLowByte[0] = (byte) (dataLength % 256);

        //将字节打包成packet
        packet = new byte[dataLength + 5];
        packet[0] = headerByte1[0];
        packet[1] = headerByte2[0];
        packet[2] = headerByte3[0];
        packet[3] = lengthHighByte[0];
        packet[4] = lengthLowByte[0];
        System.arraycopy(bodyBytes, 0, packet, 5, dataLength);//从position5开始，将bodyBytes 复制到 packet当中，长度为dataLength
        Logger.log(TAG, java.util.Arrays.toString(packet));
        return packet;
    }
}
