package com.jh.smdk.db.table;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 省份表: _id 即省份编码 (11北京 12天津 31上海 50重庆), 城市表的 ProvinceId 指向它.
 */
@Table(name = "ProvinceTable")
public class ProvinceTable extends EntityBase {

    @Column(column = "Province")
    String Province;

    public String getProvince() {
        return Province;
    }
}
