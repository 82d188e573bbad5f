package com.jh.smdk.db.table;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 城市表: CityId 是城市编码 (如 1301 石家庄市), 前两位是所属省份的编码 ProvinceId.
 */
@Table(name = "CityTable")
public class CityTable extends EntityBase {

    @Column(column = "CityId")
    int CityId;

    @Column(column = "CityName")
    String CityName;

    @Column(column = "ProvinceId")
    int ProvinceId;

    public int getCityId() {
        return CityId;
    }

    public String getCityName() {
        return CityName;
    }
}
