/*
 * Interface languages paired with locale codes; toString returns the code, so concatenating a
 * constant yields text such as zh-CN.
 */
package api.profile;

public enum Language {

    ZH_CN("zh-CN"),
    EN_US("en-US"),
    ;

    public final String code;

    Language(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        return code;
    }
}
