/*
 * xUtils entity for a province, read from JSON by Gson. It does not extend EntityBase, so it
 * declares its own _id, which Gson fills from code and which carries no @Column annotation.
 */
package com.jh.smdk.db.table;

import com.google.gson.annotations.SerializedName;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 省份表: _id 即省份编码 (11北京 12天津 31上海 50重庆), 城市表的 ProvinceId 指向它.
 * 由 china-division 的 provinces.json 填入 (code, name), 所以 _id 不是自增的.
 */
@Table(name = "ProvinceTable")
public class ProvinceTable {

    @SerializedName("code")
    private int _id;

    @SerializedName("name")
    @Column(column = "Province")
    String Province;

    public int get_id() {
        return _id;
    }

    public String getProvince() {
        return Province;
    }
}
