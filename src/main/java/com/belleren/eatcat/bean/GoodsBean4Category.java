/*
 * Carries a goods item shown in a category list and makes it Parcelable, so it can be written to a
 * Parcel and rebuilt from one field by field.
 */
package com.belleren.eatcat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class GoodsBean4Category implements Parcelable {
    @Expose
    public String goodsId;
    @Expose
    public String goodsName;
    @Expose
    public String categoryId;
    @Expose
    public String goodsThumbnailUrl;
    @Expose
    public int goodsSoldNum ;
    @Expose
    public float goodsPrice ;

    public GoodsBean4Category() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: four strings, then the float
     * price, then the int sold count. A change to one side must be mirrored in the other.
     */
    protected GoodsBean4Category(Parcel in) {
        goodsId         = in.readString();
        goodsName       = in.readString();
        categoryId      = in.readString();
        goodsThumbnailUrl = in.readString();
        goodsPrice      = in.readFloat();
        goodsSoldNum    = in.readInt();
    }

    /**
     * Used by the platform to rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Creator<GoodsBean4Category> CREATOR = new Creator<GoodsBean4Category>() {
        @Override
        public GoodsBean4Category createFromParcel(Parcel in) {
            return new GoodsBean4Category(in);
        }

        @Override
        public GoodsBean4Category[] newArray(int size) {
            return new GoodsBean4Category[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goodsId);
        dest.writeString(goodsName);
        dest.writeString(categoryId);
        dest.writeString(goodsThumbnailUrl);
        dest.writeFloat(goodsPrice);
        dest.writeInt(goodsSoldNum);
    }
}
