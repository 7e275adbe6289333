/*
 * Reads each frame the quote server sends on one socket and acts on it according to its header
 * bytes. A heartbeat frame triggers ForexClient.onConnected. A mode VALUE_2 frame of type VALUE_2
 * and status VALUE_3 carries an auth result: its code decides between writing loginPacket and
 * posting 1002, or posting 1003. A type VALUE_3 frame carries a quote, which is posted as 1005 and
 * answered with loginPacket. Reads that are not exactly one frame are reframed through pending, so
 * state carries across calls on the same handler.
 */
package com.cyrovia.forexproduct.Service;

import com.cyrovia.bean.AuthBean;
import com.cyrovia.bean.ForexDataRTB;
import com.cyrovia.eventbus.MessageEvent;
import com.cyrovia.util.Codes;
import com.cyrovia.util.Logger;
import com.koushikdutta.async.AsyncSocket;
import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.Util;
import com.koushikdutta.async.callback.DataCallback;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles the incoming frames one by one; a read may hold part of a frame or several frames.
 */
class DataHandler implements DataCallback{
        final ForexClient client;
        /**
         * The socket that replies are written to, which is the same one this handler reads.
         */
        final AsyncSocket socket;
        /** The start of a frame whose rest has not been read yet. */
        private byte[] pending = new byte[0];
        DataHandler(ForexClient client,AsyncSocket socket){
            this.client = client;
            this.socket = socket;
        }
        @Override
        public void onDataAvailable(DataEmitter emitter, ByteBufferList bb) {
            byte[] bytes = bb.getAllByteArray();
            // An empty read is ignored and leaves pending unchanged.
            if(bytes==null||bytes.length<=0){
                return;
            }
            // Unless the read is one whole frame, it is joined to what the last read left, and
            // each whole frame in it is handled by a call of its own.
            if (pending.length > 0 || frameLength(bytes, 0) != bytes.length) {
                byte[] joined = new byte[pending.length + bytes.length];
                System.arraycopy(pending, 0, joined, 0, pending.length);
                System.arraycopy(bytes, 0, joined, pending.length, bytes.length);
                // Cleared before the recursive calls so that each whole frame takes the
                // single-frame path below instead of being joined again.
                pending = new byte[0];
                int start = 0;
                // A short header makes frameLength return Integer.MAX_VALUE, which ends the loop.
                // Example: a 12-byte read holds a 7-byte frame declaring length 2, then 5 bytes
                // declaring length 10. The first frame, bytes 0 to 7, is handled; the next needs
                // 15 > 5, so those 5 bytes go to pending.
                while (joined.length - start >= frameLength(joined, start)) {
                    int end = start + frameLength(joined, start);
                    // Each frame is handed back to this method, so the dispatch on header bytes
                    // lives in one place.
                    onDataAvailable(emitter, new ByteBufferList(Arrays.copyOfRange(joined, start, end)));
                    start = end;
                }
                // Whatever is left, possibly zero bytes, waits for the next read.
                pending = Arrays.copyOfRange(joined, start, joined.length);
                return;
            }
            // Exact match against the five-byte template, reached only for whole frames.
            if (Arrays.equals(bytes, PacketTemplates.heartbeatPacket)) {
                Logger.log(client.tag,"收到心跳包");
                client.onConnected();
            } else if(bytes[0] == Codes.ModeCode.VALUE_2 && bytes.length >= 5){
                Logger.log(client.tag, "服务器响应消息");
                /*
                * 认证成功，发送心跳包
                * */
                if(bytes[1] == Codes.TypeCode.VALUE_2){
                    Logger.log("认证成功");
                    if(bytes[2] == Codes.StatusCode.VALUE_3){
                        // payloadOf returns null when the declared size exceeds what arrived, and
                        // such a frame is dropped.
                        byte[] data = payloadOf(bytes);
                        if (data == null) {
                            return;
                        }
                        try {
                            Logger.log(client.tag,"UTF-8解析"+new String(data,"UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        AuthBean auth = null;
                        try {
                            /*
                            * 数据内容
                            * */
                            auth = ForexClient.gson.fromJson(new String(data,"UTF-8"),AuthBean.class);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // Only the literal code "success" passes; any other code, including a null
                        // code, posts 1003.
                        if("success".equals(auth.getCode())) {
                            // The reply is written asynchronously, and HeartbeatSentHandler only
                            // logs the result.
                            Util.writeAll(socket, PacketTemplates.loginPacket, new HeartbeatSentHandler(this));
                            EventBus.getDefault().post(new MessageEvent(1002,null));
                        }else {
                            EventBus.getDefault().post(new MessageEvent(1003,null));
                        }
                    }
                } else if(bytes[1] == Codes.TypeCode.VALUE_1) {
                    /*
                    * 不处理
                    * */
                }else if(bytes[1] == Codes.TypeCode.VALUE_3){
                    Logger.log(client.tag,"行情数据获取成功");
                    //解析数据
                    byte[] data = payloadOf(bytes);
                    if (data == null) {
                        return;
                    }
                    try {
                        Logger.log(client.tag,"UTF-8解析"+new String(data,"UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    /*
                    * 数据内容
                    * */
                    try {
                        String quotes = new String(data,"UTF-8");
                        ForexDataRTB quoteData = ForexClient.gson.fromJson(quotes,ForexDataRTB.class);
                        // Result holds symbol, bid and ask at indices 0, 1 and 2. Each quote gets
                        // a holder of its own, as subscribers read 1005 later on the UI thread.
                        QuoteHolder quote = new QuoteHolder();
                        quote.symbol = (String) quoteData.getResult().get(0);
                        quote.bid = (String) quoteData.getResult().get(1);
                        quote.ask = (String) quoteData.getResult().get(2);
                        EventBus.getDefault().post(new MessageEvent(1005,quote));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    /*向服务器发送心跳包*/
                    Util.writeAll(socket,PacketTemplates.loginPacket,new HeartbeatAckHandler(this));
                }
            }else if(bytes[0] == Codes.ModeCode.VALUE_1B){
            }
        }

        /**
         * The length of the frame at start: its 5-byte header and the payload that header bytes 3
         * and 4 declare, or Integer.MAX_VALUE while the header is not whole.
         */
        private static int frameLength(byte[] bytes, int start) {
            if (bytes.length - start < 5) {
                return Integer.MAX_VALUE;
            }
            // The length bytes are masked to 0..255 and read big-endian: 0x01 followed by 0x2C
            // gives 5 + 300 = 305.
            return 5 + (((bytes[start + 3] & 0xFF) << 8) | (bytes[start + 4] & 0xFF));
        }

        /**
         * Returns the declared payload of a frame starting at index 0, ignoring any trailing
         * bytes, or null when the header or payload is incomplete.
         */
        private static byte[] payloadOf(byte[] bytes) {
            if (bytes.length < 5) {
                return null;
            }
            int size = ((bytes[3] & 0xFF) << 8) | (bytes[4] & 0xFF);
            if (size > bytes.length - 5) {
                return null;
            }
            return Arrays.copyOfRange(bytes, 5, 5 + size);
        }
    }
