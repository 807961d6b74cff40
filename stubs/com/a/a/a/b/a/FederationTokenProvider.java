// Stand-in for the OSS SDK's STS credential provider: the app's provider hands the client a federation token before each upload.
package com.a.a.a.b.a;

import com.a.a.a.b.b.FederationToken;

public abstract class FederationTokenProvider {
    /** Called once on the upload thread before each upload; may do network work. */
    public abstract FederationToken getFederationToken() throws Exception;
}
