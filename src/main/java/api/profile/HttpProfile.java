/*
 * Mutable holder of HTTP request settings whose defaults come from the field initializers: POST, a
 * timeout of 60, a read timeout of 0 and no retries. protocol carries the scheme separator, so it
 * can be prefixed straight onto endpoint. port starts at 0, and region, secretId, secretKey and
 * token start as null. token is the only field with a setter, though every field is public.
 */
package api.profile;

public class HttpProfile {

    public String getMethod() {
        return method;
    }

    public int getTimeout() {
        return timeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public int getPort() {
        return port;
    }

    public String getRegion() {
        return region;
    }

    public int getRetries() {
        return retries;
    }

    public String getSecretId() {
        return secretId;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String method = "POST";
    public int timeout = 60;
    public int readTimeout = 0;
    public String protocol = "https://";
    public String endpoint = "tencentcloudapi.com";
    public int port;
    public String region;
    public int retries = 0;
    public String secretId;
    public String secretKey;
    public String token = null;
}
