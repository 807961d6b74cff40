/*
 * Fetches a URL's body as text. fetchText opens an HTTP connection and only takes the input stream
 * on a 200 response. readStream drains any stream into a string. Any failure or non-200 status
 * yields null.
 */
package com.brarilio.huobaoniao.module.user.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpFetcher {

    public static String readStream(InputStream inputStream){
        // no stream when the request failed
        if (inputStream == null) {
            return null;
        }
        // The body is copied in 1024-byte chunks, then decoded with the platform default charset.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] b = new byte[1024];
        try {
            int len;
            while ((len = inputStream.read(b)) != -1) {
                bos.write(b, 0, len);
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            // A read error discards partial data and returns null instead of a truncated string.
            return null;
        }
        return new String(bos.toByteArray());
    }

    public static String fetchText(String urlStr) {
        InputStream inputStream = null;

        try {
            URL url = new URL(urlStr);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

            // getResponseCode makes the request. Any status other than 200 leaves inputStream
            // null.
            switch (urlConnection.getResponseCode()) {
                case HttpURLConnection.HTTP_OK:
                    inputStream = urlConnection.getInputStream();
                    break;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return readStream(inputStream);
    }
}
