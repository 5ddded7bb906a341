/*
 * Integer codes for SMS purposes, profile fields and sex. Each group numbers from 1, so the same
 * value means different things in different groups, and only the constant name tells them apart.
 */
package com.belleren.eatcat.common.cons;

public class TypeCons {
    public static final int SMS_TYPE_REG = 1;
    public static final int SMS_TYPE_RESET_PWD = 2;
    public static final int SMS_TYPE_UPDATE_PWD = 3;
    public static final int SMS_TYPE_BIND = 4;

    public static final int PROFILE_NAME = 1;
    public static final int PROFILE_BIRTHDAY = 2;
    public static final int PROFILE_SEX = 3;
    public static final int PROFILE_ADDRESS = 4;
    public static final int PROFILE_APLAY = 5;
    public static final int PROFILE_QQ = 6;
    public static final int PROFILE_WECHAT = 7;
    public static final int PROFILE_EMAIL = 8;
    public static final int PROFILE_EXPERIENCE = 9;

    public static final int SEX_MALE = 1;
    public static final int SEX_FEMALE = 2;
}
