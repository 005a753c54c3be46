/*
 * An immutable value record for an installation result: uri, fid, refresh token, auth token and an
 * int response code. Equality and hashing cover all five fields with null-safe checks, so equal
 * instances hash alike. toString renders the response code as a name rather than a number.
 */
package unnamed;

public final class InstallationResponse {

    public final String uri;
    public final String fid;
    public final String refreshToken;
    public final AuthTokenInfo authToken;
    public final int responseCode;

    public InstallationResponse(String uri, String fid, String refreshToken, AuthTokenInfo authToken, int responseCode) {
        this.uri = uri;
        this.fid = fid;
        this.refreshToken = refreshToken;
        this.authToken = authToken;
        this.responseCode = responseCode;
    }

    @Override
    public boolean equals(Object o) {
        if(o == this) {
            return true;
        }
        if(!(o instanceof InstallationResponse)) {
            return false;
        }
        InstallationResponse that = (InstallationResponse)o;
        String uri = that.uri;
        String thisUri = this.uri;
        // Fields are compared in declaration order, and the first mismatch falls through to the
        // final false. A null field equals only null.
        if(thisUri == null ? uri == null : thisUri.equals(uri)) {
            String fid = that.fid;
            String thisFid = this.fid;
            if(thisFid == null ? fid == null : thisFid.equals(fid)) {
                String refreshToken = that.refreshToken;
                String thisRefreshToken = this.refreshToken;
                if(thisRefreshToken == null ? refreshToken == null : thisRefreshToken.equals(refreshToken)) {
                    AuthTokenInfo authToken = that.authToken;
                    AuthTokenInfo thisAuthToken = this.authToken;
                    if(thisAuthToken == null ? authToken == null : thisAuthToken.equals(authToken)) {
                        int responseCode = that.responseCode;
                        int thisResponseCode = this.responseCode;
                        // A code of 0 matches only 0; any other code is compared through
                        // ValueHelpers.sameValue.
                        if(thisResponseCode == 0 ? responseCode == 0 : ValueHelpers.sameValue(thisResponseCode, responseCode)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        String uri = this.uri;
        // Each step XORs the running hash with the next field's hash, counting null as 0, and then
        // multiplies by 1000003. Because of this, swapping two field values changes the result.
        int hCode = (uri == null ? 0 : uri.hashCode());
        int prime = 1000003;
        int h1 = (hCode ^ 0xf4243) * prime;
        String fid = this.fid;
        int fidHash = (fid == null ? 0 : fid.hashCode());
        int h2 = (h1 ^ fidHash) * prime;
        String refreshToken = this.refreshToken;
        int refreshTokenHash = (refreshToken == null ? 0 : refreshToken.hashCode());
        int h3 = (h2 ^ refreshTokenHash) * prime;
        AuthTokenInfo authToken = this.authToken;
        int authTokenHash = (authToken == null ? 0 : authToken.hashCode());
        int h4 = (h3 ^ authTokenHash) * prime;
        int responseCode = this.responseCode;
        // The last field is XORed in without a multiply, and a code of 0 contributes 0, so it
        // agrees with the zero case in equals.
        return h4 ^ (responseCode == 0 ? 0 : ValueHelpers.valueHash(responseCode));
    }

    @Override
    public String toString() {
        String responseCodeStr;
        StringBuilder builder = new StringBuilder().append("InstallationResponse{").append("uri=").append(this.uri).append(", fid=").append(this.fid).append(", refreshToken=").append(this.refreshToken).append(", authToken=").append(this.authToken).append(", responseCode=");
        // Code 1 prints OK and code 2 prints BAD_CONFIG. Any other value, 0 included, prints the
        // text null.
        switch(this.responseCode) {
            case 1: {
                responseCodeStr = "OK";
                break;
            }
            case 2: {
                responseCodeStr = "BAD_CONFIG";
                break;
            }
            default: {
                responseCodeStr = "null";
            }
        }
        builder.append(responseCodeStr).append("}");
        return builder.toString();
    }
}
