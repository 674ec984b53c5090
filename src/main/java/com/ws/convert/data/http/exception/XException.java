/*
 * An exception that carries a business code, the server's message text and a string resource id
 * for a localized prompt. The two-argument constructor fills the resource id by matching the
 * message against the known server texts below. A message that matches none of them leaves
 * messageResId at 0, so callers need another way to show the text.
 */
package com.ws.convert.data.http.exception;

import com.ws.convert.R;

/**
 * 携带业务code与提示文字资源id的Exception
 */
public class XException extends Exception {
    /**
     * These constants are matched by exact equals in the constructor, so the server text must
     * agree in case, spacing and punctuation.
     */
    public final static String EXCEPTION_PASSWORD_ERROR = "Password Error";
    public final static String EXCEPTION_PHONE_NUMBER_REGISTERED = "Phone number registered";
    public final static String EXCEPTION_UNREGISTERED = "Unregistered";
    public final static String EXCEPTION_INVALID_SMS_VERIFICATION_CODE = "Invalid SMS verification code";
    public final static String EXCEPTION_VERIFICATION_CODE_HOURLY_LIMIT = "获取验证码次数已达到小时上限！";

    private int code;
    private String message;
    private int messageResId;

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * This overrides Throwable.getMessage and returns the field. The field is set only by the
     * two-argument constructor or setMessage, so after the no-argument constructor it is null.
     */
    public String getMessage() {
        return message;
    }

    public int getMessageResId() {
        return messageResId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageResId(int messageResId) {
        this.messageResId = messageResId;
    }

    public XException() {
        super();
    }

    public XException(int code, String message) {
        this.code = code;
        this.message = message;
        // The constant is the receiver of equals, so a null message matches nothing and leaves
        // messageResId at 0. For example, "Unregistered" maps to R.string.unregistered.
        if (EXCEPTION_PHONE_NUMBER_REGISTERED.equals(message)) {
            this.messageResId = R.string.phone_number_has_been_registered;
        } else if (EXCEPTION_UNREGISTERED.equals(message)) {
            this.messageResId = R.string.unregistered;
        } else if (EXCEPTION_PASSWORD_ERROR.equals(message)) {
            this.messageResId = R.string.incorrect_phone_number_or_password;
        } else if (EXCEPTION_INVALID_SMS_VERIFICATION_CODE.equals(message)) {
            this.messageResId = R.string.verification_code_is_incorrect;
        } else if (EXCEPTION_VERIFICATION_CODE_HOURLY_LIMIT.equals(message)) {
            this.messageResId = R.string.verification_code_hourly_limit;
        }
    }
}
