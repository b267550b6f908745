package com.brilevel.skull.fbi.hd.lwp;

import android.content.Context;

import com.google.android.gcm.GCMRegistrar;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

/**
 * Helper methods to register and unregister with the application server.
 * <p>
 * The methods in this class make synchronous calls and might block, so they
 * should be called on a background thread.
 */
public final class ServerRegistration {

    /**
     * Supplies the random jitter for the first retry delay.
     */
    private static final Random random = new Random();

    /**
     * Unregister this account/device pair within the server.
     */
    static void unregisterFromServer(Context context, String regId) {
        // Only regId is posted to the unregister endpoint.
        Map<String, String> params = new HashMap<String, String>();
        params.put("regId", regId);
        try {
            postParams("http://push.example/ExtraApps/candlelightsnowfalllwp/appServices/registerGcm.php/unregister", params);
            
            // Reached only after a 200 response, because postParams throws IOException for any
            // other status.
            GCMRegistrar.setRegisteredOnServer(context, false);
            
            String message = context.getString(R.string.server_unregistered);
            AppConfig.broadcastMessage(context, message);
            
        }
		catch (IOException e) {
            // On failure the registered-on-server flag is left unchanged.
            String message = context.getString(R.string.server_unregister_error, e.getMessage());
            AppConfig.broadcastMessage(context, message);
        }
    }
    
    /**
     * Register this account/device pair within the server.
     */
    public static void registerWithServer(Context context, String regId , String name , String gcmRegId) {
        Map<String, String> params = new HashMap<String, String>();
		// Only the last argument, gcmRegId, is sent, under the key "gcm". regId and name are not
		// posted.
		params.put("gcm", gcmRegId);
        // The first delay is 2000 to 2999 ms and doubles after each failure. For example: 2500,
        // 5000, 10000 and 20000 ms before attempts 2 to 5.
        long backoff = 2000 + random.nextInt(1000);
        for (int i = 1; i <= 5; i++) {
            try {
                // The attempt number and the total of 5 fill the progress text.
                String message = context.getString(R.string.server_registering, i, 5);
                AppConfig.broadcastMessage(context, message);
                postParams("http://push.example/ExtraApps/candlelightsnowfalllwp/appServices/registerGcm.php", params);
                // The flag is set only after a 200 response. The return skips the final error
                // message.
                GCMRegistrar.setRegisteredOnServer(context, true);
                message = context.getString(R.string.server_registered);
                AppConfig.broadcastMessage(context, message);
                return;
            }
            catch (IOException e) {
				// Retries on any error, with growing backoff.
				if (i == 5)
					break;
                
                try {
                    Thread.sleep(backoff);
                }
				catch (InterruptedException e1) 
				{
                    // Interrupted while waiting - stop retrying.
                    Thread.currentThread().interrupt();
                    // No failure message is broadcast on this path.
                    return;
                }
                backoff *= 2;
            }
        }
        
        // Reached only after all 5 attempts have failed.
        String message = context.getString(R.string.server_register_error, 5);
        AppConfig.broadcastMessage(context, message);
    }
    
    /**
     * Issue a POST request to the server.
     *
     * @param path POST address.
     * @param params request parameters.
     *
     * @throws IOException propagated from POST.
     */

	private static void postParams(String path, Map params) throws IOException {
        URL url;
        try {
            url = new URL(path);
        } catch (MalformedURLException e) {
            // A malformed URL is rethrown unchecked, so it escapes the IOException retry loop in
            // the callers.
            throw new IllegalArgumentException("invalid url: " + path);
        }
        StringBuilder bodyBuilder = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        // constructs the POST body using the parameters
        while (iterator.hasNext()) {
            Map.Entry<String, String> param = iterator.next();
            // Keys and values are appended without URL encoding, so they must not contain & or =.
            bodyBuilder.append(param.getKey()).append('=')
                    .append(param.getValue());
            if (iterator.hasNext()) {
                bodyBuilder.append('&');
            }
        }
        String body = bodyBuilder.toString();
        byte[] bytes = body.getBytes();
        HttpURLConnection conn = null;

        try {
			conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            // Must equal the encoded byte count, bytes.length, not the string length.
            conn.setFixedLengthStreamingMode(bytes.length);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            // post the request
        	OutputStream out = conn.getOutputStream();
            out.write(bytes);
            out.close();
            // handle the response
            int status = conn.getResponseCode();
            // Any status other than 200, including other 2xx codes, counts as a failure and
            // triggers a retry.
            if (status != 200) {
                throw new IOException("Post failed with error code " + status);
            }
        }
		finally {
            if (conn != null) {
                // Disconnect runs on both success and failure.
                conn.disconnect();
            }
        }
    }

}
