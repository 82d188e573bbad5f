/*
 * Wraps a list of nested Evaluate records and a PageInfo in a BaseModel subclass. Each Evaluate
 * carries an int score, a nickname, a commentTime string and the comment text.
 */
package com.jh.smdk.model;

import com.mivoLin.Model.BaseModel;

import java.util.List;

/**
 * 大师收到的评价
 */
public class EvaluateModel extends BaseModel {
    private List<Evaluate> data;
    private PageInfo pageInfo;

    public List<Evaluate> getData() {
        return data;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public static class Evaluate {
        /**
         * An unassigned score reads as 0, which cannot be told apart from a real zero.
         */
        private int score;
        private String nickname;
        private String commentTime;
        private String comment;

        public int getScore() {
            return score;
        }

        public String getNickname() {
            return nickname;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public String getComment() {
            return comment;
        }
    }
}
