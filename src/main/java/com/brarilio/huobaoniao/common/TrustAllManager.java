/*
 * Checks certificate chains by delegating every call to the platform's default X509 trust manager.
 * The constructor keeps the first X509TrustManager from the default TrustManagerFactory and throws
 * KeyStoreException if there is none. The three methods forward to it unchanged, so a chain it
 * rejects raises CertificateException.
 */
package com.brarilio.huobaoniao.common;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TrustAllManager implements X509TrustManager
{
	final TrustAllSocketFactory factory;
	private final X509TrustManager systemTrustManager;

	public TrustAllManager(TrustAllSocketFactory factory) throws NoSuchAlgorithmException, KeyStoreException
	{
		this.factory = factory;
		// Certificates are checked against the platform's trusted CAs
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// Passing null, rather than an empty store, is what selects the system defaults.
		tmf.init((KeyStore) null);
		X509TrustManager found = null;
		for (TrustManager tm : tmf.getTrustManagers()) {
			if (tm instanceof X509TrustManager) {
				found = (X509TrustManager) tm;
				break;
			}
		}
		if (found == null) {
			throw new KeyStoreException("No X509TrustManager available");
		}
		this.systemTrustManager = found;
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException
	{
		systemTrustManager.checkClientTrusted(chain, authType);
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
	{
		systemTrustManager.checkServerTrusted(chain, authType);
	}

	@Override
	public X509Certificate[] getAcceptedIssuers()
	{
		return systemTrustManager.getAcceptedIssuers();
	}
}
