package com.brilevel.skull.fbi.hd.lwp;

import android.content.Context;
import android.content.Intent;

public final class AppConfig
{
    /**
     * Server URL
     */
    public static String dataUrl = "http://apps.example/photoeditormaterials/AllApps/AppServices/getData.php?";
    
   
    /**
     * Data Id
     */
    public static String dataId = "11";
    
    /**
     * Action and extra of the message broadcasts
     */
    static final String DISPLAY_MESSAGE_ACTION = "com.candle.snowfall.lwp.DISPLAY_MESSAGE";
    static final String EXTRA_MESSAGE = "message";
    
    /**
     * Broadcasts a message to be displayed.
     *
     * @param context application's context.
     * @param message message to be displayed.
     */
    static void broadcastMessage(Context context, String message) {
        // Receivers register for DISPLAY_MESSAGE_ACTION and read the text from EXTRA_MESSAGE.
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        intent.putExtra(EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }
}
