/*
 * Holds client settings: a signing method name, an HttpProfile, and debug, insecure and language
 * flags. Both constructors end in the two-argument one. It replaces a null or empty sign method
 * with the same default string the no-argument constructor passes, and starts debug and insecure
 * as false and language as null. Only httpProfile and debug have setters, but every field is
 * public and can also be assigned directly.
 */
package api.profile;

public class ClientProfile {

    public ClientProfile() {
        this("TC3-HMAC-SHA256", new HttpProfile());
    }

    public ClientProfile(String signMethod, HttpProfile httpProfile) {
        this.signMethod = (signMethod == null || signMethod.isEmpty()) ? "TC3-HMAC-SHA256" : signMethod;
        this.httpProfile = httpProfile;
        this.insecure = false;
        this.language = null;
        this.setDebug(false);
    }

    public void setHttpProfile(HttpProfile httpProfile) {
        this.httpProfile = httpProfile;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getSignMethod() {
        return signMethod;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public Language getLanguage() {
        return language;
    }

    public boolean isInsecure() {
        return insecure;
    }

    public HttpProfile getHttpProfile() {
        return httpProfile;
    }

    public boolean debug;
    public String signMethod;
    public HttpProfile httpProfile;
    public boolean insecure;
    public Language language;
}
