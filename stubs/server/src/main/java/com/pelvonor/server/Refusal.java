package com.pelvonor.server;

/**
 * Server replacement: a refused request. The router answers it as {"status":false,"code":code,"msg":msg}
 * with a code from the app's utils/CodeConstants.
 */
public class Refusal extends RuntimeException {
    public static final int FAIL = -1;
    public static final int USER_NOT_LOGIN = -1000;
    public static final int TOKEN_EXPIRE = -1001;
    public static final int USER_NOT_HAS_AUTH = -1002;
    public static final int USERNAME_PASSWORD_ERROR = -777;
    public static final int PATH_ERROR = -1104;
    public static final int OBJECT_NOT_EMPTY = -1108;
    public static final int PARAMS_NOT_NULL = -1105;
    public static final int PRE_STATUS_EXCEPTION = -1110;

    public final int code;

    public Refusal(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
