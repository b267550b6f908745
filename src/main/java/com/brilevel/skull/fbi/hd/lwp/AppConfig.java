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
     * Broadcasts a message to be displayed.
     *
     * @param context application's context.
     * @param message message to be displayed.
     */
    static void broadcastMessage(Context context, String message) {
        // Receivers must register for this exact action string and read the text from the
        // "message" extra.
        Intent intent = new Intent("com.candle.snowfall.lwp.DISPLAY_MESSAGE");
        intent.putExtra("message", message);
        context.sendBroadcast(intent);
    }
}
