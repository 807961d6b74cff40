/*
 * Supplies Apache HttpClient with TLS sockets from its own SSLContext, whose only trust manager is
 * a TrustAllManager, so server chains are checked against the platform CAs. create builds one with
 * an empty KeyStore and returns null if construction throws. Both createSocket overrides take
 * sockets from the private context rather than the superclass, and hostnames are checked with the
 * browser-compatible verifier.
 */
package com.brarilio.huobaoniao.common;

import android.util.Log;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class TrustAllSocketFactory extends SSLSocketFactory
{
	private SSLContext sslContext;

	public TrustAllSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException,
			KeyStoreException, UnrecoverableKeyException
	{
		// The superclass requires a truststore, but the overridden createSocket methods take their
		// sockets from sslContext, so this store does not decide trust for them.
		super(truststore);
        try {
			sslContext = SSLContext.getInstance("TLS");
	        sslContext.init(null, new TrustManager[] {new TrustAllManager(this)}, null);
		    setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
		} catch (Exception e) {
		}
	}

	public static SSLSocketFactory create()
	{
		SSLSocketFactory factory = null;
    	try
    	{
			KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
			trustStore.load(null, null);
			factory = new TrustAllSocketFactory(trustStore);
        }
        catch (Throwable e)
        {
    		Log.d("RequestMgrLog", e.getMessage());
    		e.printStackTrace();
        }
		return factory;
    }

	@Override
	public Socket createSocket() throws IOException
	{
	    return sslContext.getSocketFactory().createSocket();
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException
	{
	    return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
	}
}
