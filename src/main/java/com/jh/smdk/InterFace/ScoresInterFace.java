/*
 * One callback receiving a status, score, long id and creation-time string.
 */
package com.jh.smdk.InterFace;

public interface ScoresInterFace {

     void addScores(final int statut, final int score,final  long pxid1,final String createTime);
}
