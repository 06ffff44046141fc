/*
 * Pairs one article detail with one comment. Both stay null until their setters run, and each
 * setter replaces the stored reference.
 */
package com.bm.cown.bean;

import java.io.Serializable;

public class CircleTextBean implements Serializable {
    private CircleDetaileBean articleDetail;
    private CommentBean review;

    public CircleDetaileBean getArticleDetail() {
        return articleDetail;
    }

    public void setArticleDetail(CircleDetaileBean articleDetail) {
        this.articleDetail = articleDetail;
    }

    public CommentBean getReview() {
        return review;
    }

    public void setReview(CommentBean review) {
        this.review = review;
    }
}
