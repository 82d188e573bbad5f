/*
 * xUtils entity for a city row, filled from JSON by Gson; @SerializedName maps the JSON keys code,
 * name and provinceCode to the fields, and @Column names their database columns.
 */
package com.jh.smdk.db.table;

import com.google.gson.annotations.SerializedName;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 城市表: CityId 是城市编码 (如 1301 石家庄市), 前两位是所属省份的编码 ProvinceId.
 * 由 china-division 的 cities.json 填入 (code, name, provinceCode).
 */
@Table(name = "CityTable")
public class CityTable extends EntityBase {

    @SerializedName("code")
    @Column(column = "CityId")
    int CityId;

    @SerializedName("name")
    @Column(column = "CityName")
    String CityName;

    @SerializedName("provinceCode")
    @Column(column = "ProvinceId")
    int ProvinceId;

    public int getCityId() {
        return CityId;
    }

    public String getCityName() {
        return CityName;
    }
}
