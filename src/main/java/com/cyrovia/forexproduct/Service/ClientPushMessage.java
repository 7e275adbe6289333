/*
 * Builds the login frame once, at construction, and that frame is sent right after the socket
 * connects. The frame is a five-byte header of mode, type and status codes and a two-byte payload
 * length, followed by the UTF-8 JSON of a User. That User is stamped with the device id, the
 * current time and a token from TradeRequests.md5. Both constructors fill the same final sendData
 * array and differ only in where the device id comes from. LoginStarter fetches the bytes through
 * SendData, and ForexClient.send writes them.
 */
package com.cyrovia.forexproduct.Service;

import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.cyrovia.bean.User;
import com.cyrovia.util.Codes;
import com.cyrovia.util.DateUtils2;
import com.cyrovia.util.Logger;
import com.cyrovia.util.TradeRequests;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

public class ClientPushMessage implements Serializable{

    private static final long serialVersionUID = -6083872909378830262L;
    /**第1byte "消息头"**/
    private byte[] firstbyte = new byte[]{Codes.ModeCode.VALUE_1A};
    /**第2byte "消息类型"**/
    private byte[] Secondbyte= new byte[]{Codes.TypeCode.VALUE_2};
    /**第3byte "消息状态"**/
    private byte[] Thirdbyte = new byte[]{Codes.StatusCode.VALUE_3};
    /**第4-5byte 包长度**/
    private byte[] highDigits = new byte[1];
    private byte[] lowDigits = new byte[1];

    private final byte[] sendData;
    private User mUser;
    private String mDeviceId;
    private TelephonyManager tm;

    public ClientPushMessage(TelephonyManager tm){
        super();
        this.tm = tm;
        // getDeviceId can throw, for example without phone-state permission; ForexService catches
        // that and falls back to the String constructor.
        this.mDeviceId = tm.getDeviceId();
        mUser = new User();
        mUser.setDevId(mDeviceId);
        mUser.setLoginTime(DateUtils2.now());
        // The login time must be set before this line because it is part of the hashed string,
        // after the password and before the user name and device id.
        mUser.setToken(TradeRequests.md5(mUser.getPwd()+mUser.getLoginTime()+mUser.getUserName()+mUser.getDevId()));
        Logger.log("mUser.toString()" + ">>>>>>>" + mUser.toString());
        String json = new com.google.gson.Gson().toJson(mUser);
        byte[] bx = new byte[1];
        byte[] dataByte;
        int dataLength = 0;
        try {
            dataByte = json.getBytes("UTF-8");
            // The length is counted in UTF-8 bytes, the payload that follows the header.
            dataLength = dataByte.length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // The payload falls back to a single zero byte, but dataLength stays 0, so the frame
            // is header only and that byte is never copied.
            dataByte = bx;
        }
        /*固定包头5位*/
        int length = dataLength + 5;

        /*长度拆分*/
        highDigits[0] = (byte) (dataLength >> 8);
        // Big-endian split of the length into two bytes, holding lengths up to 65535; a 300-byte
        // payload gives a high byte of 1 and a low byte of 44.
        lowDigits[0] = (byte) (dataLength % 256);
        /*完整内容*/
        sendData = new byte[length];
        sendData[0] = Codes.ModeCode.VALUE_1A;
        sendData[1] = Codes.TypeCode.VALUE_2;
        sendData[2] = Codes.StatusCode.VALUE_3;
        sendData[3] = highDigits[0];
        sendData[4] = lowDigits[0];
        // Copies the payload after the header, with j running from 0 to dataLength - 1.
        for (int i = 5, j = 0; i < length; i++, j++) {
            sendData[i] = dataByte[j];
        }
    }
    /**
     * DeviceID 发送
     * @param mDeviceId
     */
    public ClientPushMessage(String mDeviceId){
        super();
        this.mDeviceId = mDeviceId;
        mUser = new User();
        mUser.setDevId(mDeviceId);
        mUser.setLoginTime(DateUtils2.now());
        mUser.setToken(TradeRequests.md5(mUser.getPwd()+mUser.getLoginTime()+mUser.getUserName()+mUser.getDevId()));
        Logger.log("mUser.toString()" + ">>>>>>>" + mUser.toString());
        String json = new com.google.gson.Gson().toJson(mUser);
        byte[] bx = new byte[1];
        // Here the fallback is assigned before the try, so a failure leaves the same header-only
        // frame as the other constructor.
        byte[] dataByte = bx;
        int dataLength = 0;
        try {
            dataByte = json.getBytes("UTF-8");
            dataLength = dataByte.length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        /*固定包头5位*/
        int length = dataLength + 5;
        /*长度拆分*/
        highDigits[0] = (byte) (dataLength >> 8);
        lowDigits[0] = (byte) (dataLength % 256);
        /*完整内容*/
        sendData = new byte[length];
        sendData[0] = Codes.ModeCode.VALUE_1A;
        sendData[1] = Codes.TypeCode.VALUE_2;
        sendData[2] = Codes.StatusCode.VALUE_3;
        sendData[3] = highDigits[0];
        sendData[4] = lowDigits[0];
        for (int i = 5, j = 0; i < length; i++, j++) {
            sendData[i] = dataByte[j];
        }
        Logger.log(sendData.length);
    }

    /**
     * Returns the internal array itself, so callers must not modify it.
     */
    public byte[] SendData() {
        return sendData;
    }

}
