/*
 * Base type for credentials; each subclass must supply the secret ID.
 */
package api.auth;

public abstract class AbstractCredential {

    public abstract String getSecretId();
}
