/*
 * Keeps the shopping cart as a JSON list of GoodsBean under one preference key, behind a single
 * shared instance built on the application context. Each change first reloads the list through
 * getCart, edits that list, then writes the whole list back as JSON, so the stored copy and
 * cartList stay in step. Goods are matched only by goodsId.
 */
package com.belleren.eatcat.common.cache;

import android.content.Context;

import com.ObdeRex.base.util.JsonUtils;
import com.ObdeRex.base.util.StringUtils;
import com.ObdeRex.base.widget.ZT;
import com.google.gson.reflect.TypeToken;
import com.belleren.eatcat.bean.GoodsBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CartCache extends BaseCache {

    public static final String SP_FILE_NAME = "cart_cache";
    public static final String CART_KEY = "cart";

    private static CartCache cache;

    private Context ctx;

    private List<GoodsBean> cartList = new ArrayList<>();

    private CartCache(Context ctx){
        super(ctx, SP_FILE_NAME);
        this.ctx = ctx;
    }

    /**
     * Only the application context is kept, so no activity is held by the shared instance. After
     * clear, destroy resets cache, and the next call builds a new instance.
     */
    public static CartCache init(Context ctx){
        if (cache == null)
            cache = new CartCache(ctx.getApplicationContext());
        return cache;
    }

    private String cart;

    /**
     * When nothing is stored, the list from earlier calls is returned unchanged rather than an
     * empty one.
     */
    public List<GoodsBean> getCart() {
        String listJson = (String) sp.get(CART_KEY, "");
        if (!StringUtils.isEmpty(listJson))
            cartList = JsonUtils.fromJson(listJson,
                    new TypeToken<List<GoodsBean>>() {
                    });
        return cartList;
    }
    /**
     * Returns false when an item with the same goodsId is already present, and the list is written
     * back in either case.
     */
    public boolean addCart(GoodsBean mBean) {
        boolean isExist = false;
        if (mBean != null) {
            for(GoodsBean item : getCart()){
                if (item.goodsId.equals(mBean.goodsId)){
                    isExist = true;
                    ZT.ss("购物车中已存在该商品");
                }
            }
            if (!isExist) {
                cartList.add(mBean);
                ZT.ss("加入购物车成功");
            }
            String listJson = JsonUtils.toJson(cartList);
            sp.put(CART_KEY, listJson);
        }
        return !isExist;
    }

    public void updateCart(GoodsBean mBean) {
        if (mBean != null) {
            for(GoodsBean item : getCart()){
                if (item.goodsId.equals(mBean.goodsId)){
                    item.specItems = mBean.specItems;
                }
            }
            String listJson = JsonUtils.toJson(cartList);
            sp.put(CART_KEY, listJson);
        }
    }

    /**
     * Uses the iterator so every match can be removed while walking the list. An empty id leaves
     * the cart untouched.
     */
    public void delCart(String id) {
        if (!StringUtils.isEmpty(id)) {
            Iterator<GoodsBean> iter = getCart().iterator();
            while(iter.hasNext()){
                GoodsBean item = iter.next();
                if (item.goodsId.equals(id)){
                    iter.remove();
                }
            }
            String listJson = JsonUtils.toJson(cartList);
            sp.put(CART_KEY, listJson);
        }
    }

    @Override
    public void destroy() {
        cache = null;
    }


}
