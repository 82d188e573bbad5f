/*
 * Gives table entities an inherited _id key and its getter.
 */
package com.jh.smdk.db.table;

/**
 * 数据表实体的基类: _id 是 DbUtils 的自增主键, 保存时为 0 则由数据库分配.
 */
public abstract class EntityBase {

    private int _id;

    public int get_id() {
        return _id;
    }
}
