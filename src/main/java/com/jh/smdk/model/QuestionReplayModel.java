/*
 * One page of replies that reuses the standalone QSReplylist as its element type, with PageInfo
 * telling whether more pages follow.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

import java.util.List;

/**
 * 话题的回答列表
 */
public class QuestionReplayModel extends BaseModel {
    private List<QSReplylist> data;
    private PageInfo pageInfo;

    public List<QSReplylist> getData() {
        return data;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }
}
