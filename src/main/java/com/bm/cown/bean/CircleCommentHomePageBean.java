/*
 * Home-page payload that bundles a list of focus images, a list of topics, a list of topic groups
 * and one article.
 */
package com.bm.cown.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CircleCommentHomePageBean implements Serializable {
    /**焦点图**/
    private ArrayList<CircleFocusImagsBean> focusImgs;
    /**帖子名**/
    private ArrayList<CircleTopicBean> topicList;
    /**各个组**/
    private ArrayList<CircleTopicGroupBean> topicGroupList;
    /**文章**/
    private ArticleBean article;

    /**
     * The constructor starts the three lists empty, so their getters return a list rather than
     * null. article stays null until setArticle is called, and any setter can still store null.
     */
    public CircleCommentHomePageBean() {
        focusImgs = new ArrayList<>();
        topicGroupList = new ArrayList<>();
        topicList = new ArrayList<>();
    }

    public ArrayList<CircleFocusImagsBean> getFocusImgs() {
        return focusImgs;
    }

    /**
     * Replaces the held reference outright, so a list obtained earlier from the getter is no
     * longer the one stored.
     */
    public void setFocusImgs(ArrayList<CircleFocusImagsBean> focusImgs) {
        this.focusImgs = focusImgs;
    }

    public ArrayList<CircleTopicGroupBean> getTopicGroupList() {
        return topicGroupList;
    }

    public void setTopicGroupList(ArrayList<CircleTopicGroupBean> topicGroupList) {
        this.topicGroupList = topicGroupList;
    }

    public ArrayList<CircleTopicBean> getTopicList() {
        return topicList;
    }

    public void setTopicList(ArrayList<CircleTopicBean> topicList) {
        this.topicList = topicList;
    }

    public ArticleBean getArticle() {
        return article;
    }

    public void setArticle(ArticleBean article) {
        this.article = article;
    }
}
