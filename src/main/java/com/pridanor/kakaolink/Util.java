/*
 * Sends strings to the Unity game object KakaoLinkManager and shows toasts on the UI thread.
 */
package com.pridanor.kakaolink;

import android.text.TextUtils;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

public class Util {
    
    private static final String RECEIVER_NAME = "KakaoLinkManager";
    public static boolean notificationsEnabled = true;
    /**
     * A null or empty msg is sent as ""; an UnsatisfiedLinkError from the native call is printed
     * and swallowed.
     */
    public static void sendMessage(String method,String msg){
        try{
            if(TextUtils.isEmpty(msg))
                UnityPlayer.UnitySendMessage(RECEIVER_NAME, method, "");
            else
                UnityPlayer.UnitySendMessage(RECEIVER_NAME,method,msg);
        }catch(UnsatisfiedLinkError e){
            e.printStackTrace();
        }
    }
    
    /**
     * Posts the toast to the UI thread of currentActivity, so callers on other threads can use it.
     */
    public static void showToast(final String msg){
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(UnityPlayer.currentActivity, msg, Toast.LENGTH_SHORT).show();
            }
        });
        
    }
}
