/*
 * Handler that forwards each message to a Handler.Callback held only through a WeakReference, so
 * queued messages do not keep the callback alive. Once the callback is collected or released,
 * messages are dropped. A delay given to the constructor turns it into a repeating tick, which
 * sendDelayed starts and cancelMessage or release stops.
 */
package com.cyrovia.weakhandler;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 弱引用的Handler
 */
public class WeakHandler extends Handler {
	
	private final WeakReference<Handler.Callback> callbackRef;
	
	private final int delayMillis;	//再次发送的延迟时间,-1表示不再次发送
	private int noDelay=-1;
	private int messageWhat=0;
	
	public WeakHandler(Handler.Callback callback, int delayMillis) {
		callbackRef = new WeakReference<Callback>(callback);
		this.delayMillis = delayMillis;
	}
	
	public WeakHandler(Handler.Callback callback) {
		callbackRef = new WeakReference<Callback>(callback);
		delayMillis = noDelay;
 	}
	
	@Override
	public void handleMessage(Message msg) {
		Handler.Callback callback = callbackRef.get();
		
		if (null != callback) {  
            callback.handleMessage(msg);  
            // With a delay configured, the message is re-posted after every delivery of the
            // last what given to sendDelayed, or 0 if none was given.
            if(delayMillis != noDelay && msg.what == messageWhat){//需要延迟再次发送 
            	this.sendEmptyMessageDelayed(messageWhat, delayMillis);
            }
        }
		
	}
	
	public void sendImmediately() {
		// Always uses what 0, whatever value sendDelayed last set.
		removeMessages(0);
		sendEmptyMessageDelayed(0, 0);
	}
	
	public void sendDelayed(int what, long delay){
		messageWhat = what;
		removeMessages(messageWhat);
		sendEmptyMessageDelayed(messageWhat, delay);
	}
	
	public void cancelMessage(){
		removeMessages(messageWhat);
	}
	
	public void release(){
		removeMessages(messageWhat);
		// Clearing the reference makes every later message be dropped, including any that were
		// already queued under another what.
		callbackRef.clear();
	}
	
}
