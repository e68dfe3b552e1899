package login;

import com.jalrabex.task.api.models.Login;

/** The answer of a WeChat login that the host app runs for the task module. */
public interface LoginCallback {
    void onLoginSuccess(Login login);

    /**
     * The error arrives as text, not as an exception object.
     */
    void onLoginError(String error);
}
