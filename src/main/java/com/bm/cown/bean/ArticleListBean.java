/*
 * Article list entry that extends CircleDetaileBean and overrides its accessors with its own
 * private fields, so values set through these methods are held in this subclass. Apart from tags
 * and img, every field is a String. That includes counts such as praiseNum, commentNum,
 * collectionNum and relayNum, which callers must parse before doing arithmetic on them.
 */
package com.bm.cown.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ArticleListBean extends CircleDetaileBean implements Serializable {

    private String a_time;
    private String add_time;
    private String article_id;
    private String collectionNum;
    private String commentNum;
    private String content;
    /**
     * isCollection and isPraise are Strings, not booleans, and hold whatever text was set.
     */
    private String isCollection;
    private String isPraise;
    private String nick_name;
    private String photo;
    private String praiseNum;
    private String publishTime;
    private String relayNum;
    private String user_id;
    /**
     * img is typed as ArrayList while tags is a List, so setImg accepts only an ArrayList.
     */
    private ArrayList<String> img;
    private List<String> tags;

    public String getA_time() {
        return a_time;
    }

    public void setA_time(String a_time) {
        this.a_time = a_time;
    }

    @Override
    public String getAdd_time() {
        return add_time;
    }

    @Override
    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    @Override
    public String getArticle_id() {
        return article_id;
    }

    @Override
    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    @Override
    public String getCollectionNum() {
        return collectionNum;
    }

    @Override
    public void setCollectionNum(String collectionNum) {
        this.collectionNum = collectionNum;
    }

    @Override
    public String getCommentNum() {
        return commentNum;
    }

    @Override
    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String getIsCollection() {
        return isCollection;
    }

    @Override
    public void setIsCollection(String isCollection) {
        this.isCollection = isCollection;
    }

    @Override
    public String getIsPraise() {
        return isPraise;
    }

    @Override
    public void setIsPraise(String isPraise) {
        this.isPraise = isPraise;
    }

    @Override
    public String getNick_name() {
        return nick_name;
    }

    @Override
    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    @Override
    public String getPhoto() {
        return photo;
    }

    @Override
    public void setPhoto(String photo) {
        this.photo = photo;
    }

    @Override
    public String getPraiseNum() {
        return praiseNum;
    }

    @Override
    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    @Override
    public String getPublishTime() {
        return publishTime;
    }

    @Override
    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    @Override
    public String getRelayNum() {
        return relayNum;
    }

    @Override
    public void setRelayNum(String relayNum) {
        this.relayNum = relayNum;
    }

    @Override
    public String getUser_id() {
        return user_id;
    }

    @Override
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Returns the stored list reference itself, so a caller's changes to it show here. It is null
     * until setImg is called.
     */
    @Override
    public ArrayList<String> getImg() {
        return img;
    }

    @Override
    public void setImg(ArrayList<String> img) {
        this.img = img;
    }

    @Override
    public List<String> getTags() {
        return tags;
    }

    /**
     * Stores the given list reference without copying it.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
