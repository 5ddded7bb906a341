/*
 * Stores the logged-in user's profile as strings in one preference file behind a single shared
 * instance. Getters read the file on every call and fall back to fixed defaults. Setters skip
 * empty input, so a setter can replace a stored value but not erase it, and clear removes
 * everything at once. Login state is derived from the token alone.
 */
package com.belleren.eatcat.common.cache;

import android.content.Context;

import com.ObdeRex.base.util.StringUtils;
import com.belleren.eatcat.common.cons.Constants.Config;

public class InfCache extends BaseCache {
    public static final String SP_FILE_NAME = "inf_cache";
    public static final String TOKEN_KEY = "token";
    public static final String NICK_NAME_KEY = "nick_name";
    public static final String HEAD_ICON_KEY = "head_icon";
    public static final String MOBILE_KEY = "mobile";
    public static final String CREDIT_KEY = "credit";
    public static final String SHOP_NAME_KEY = "shop_name";
    public static final String SHOP_ADDRESS_KEY = "shop_address";
    private static InfCache cache;

    private Context ctx;
    private String token;
    private String nickName;
    private String headIcon;
    private String mobile;
    private String credit;
    private String shopName;
    private String shopAddress;


    private InfCache(Context ctx) {
        super(ctx, SP_FILE_NAME);
        this.ctx = ctx;
    }

    public static InfCache init(Context ctx) {
        if (cache == null)
            cache = new InfCache(ctx.getApplicationContext());
        return cache;
    }

    public String getToken() {
        // With no stored token the default is Config.DEF_TOKEN, which isLogin treats as logged
        // out.
        token = (String) sp.get(TOKEN_KEY, Config.DEF_TOKEN);
        return token;
    }

    public void setToken(String mToken) {
        if (!StringUtils.isEmpty(mToken))
            sp.put(TOKEN_KEY, mToken);
    }
    public String getNickName() {
        // The default is a placeholder text meaning no nickname yet, and the shop name and address
        // getters below work the same way.
        nickName = (String) sp.get(NICK_NAME_KEY, "暂无昵称");
        return nickName;
    }

    public void setNickName(String mNickName) {
        if (!StringUtils.isEmpty(mNickName))
            sp.put(NICK_NAME_KEY, mNickName);
    }
    public String getHeadIcon() {
        headIcon = (String) sp.get(HEAD_ICON_KEY, "");
        return headIcon;
    }

    public void setHeadIcon(String mHeadIcon) {
        if (!StringUtils.isEmpty(mHeadIcon))
            sp.put(HEAD_ICON_KEY, mHeadIcon);
    }

    public String getMobile() {
        mobile =  (String) sp.get(MOBILE_KEY, "");
        return mobile;
    }

    public void setMobile(String mMobile) {
        if (!StringUtils.isEmpty(mMobile))
            sp.put(MOBILE_KEY, mMobile);
    }
    public String getCredit() {
        // Credit is kept as a string, so callers needing a number must parse it; the default "0"
        // parses cleanly.
        credit =  (String) sp.get(CREDIT_KEY, "0");
        return credit;
    }
    public void setCredit(String mCredit) {
        if (!StringUtils.isEmpty(mCredit))
            sp.put(CREDIT_KEY, mCredit);
    }
    public String getShopName() {
        shopName =  (String) sp.get(SHOP_NAME_KEY, "暂无店铺名");
        return shopName;
    }
    public void setShopName(String mShopName) {
        if (!StringUtils.isEmpty(mShopName))
            sp.put(SHOP_NAME_KEY, mShopName);
    }
    public String getShopAddress() {
        shopAddress =  (String) sp.get(SHOP_ADDRESS_KEY, "暂无地址");
        return shopAddress;
    }
    public void setShopAddress(String mShopAddress) {
        if (!StringUtils.isEmpty(mShopAddress))
            sp.put(SHOP_ADDRESS_KEY, mShopAddress);
    }
    /**
     * Only delegates to BaseCache.clear, which wipes the file and runs destroy, so the next init
     * returns a fresh instance.
     */
    @Override
    public void clear() {
        super.clear();
    }

    /**
     * True for any token other than DEF_TOKEN. For example, an empty file yields DEF_TOKEN from
     * getToken and so false.
     */
    public boolean isLogin() {
        token = getToken();
        return !Config.DEF_TOKEN.equals(token);
    }

    @Override
    public void destroy() {
        cache = null;
    }


}
