/*
 * Carries one comment together with its replies: who posted it, who it answers, the text, an image
 * list and a nested reply list. Every scalar value, including flags such as is_delete and is_view
 * and both times, is kept as a String, so checks on them are text comparisons. The two lists start
 * empty, so their getters return non-null until a setter stores null. Java serialization of the
 * whole object succeeds only if ReplyListItemBean is Serializable too.
 */
package com.bm.cown.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class commentAndReplyBean implements Serializable {

    private String add_time;
    private String article_id;
    private String be_responder_id;
    private String be_responder_name;
    private String be_responder_photo;
    private String be_reviewer_id;
    private String be_reviewer_name;
    private String be_reviewer_photo;
    private String content;
    private String id;
    /**
     * Stored as a String, not a boolean, so any check on it must compare text.
     */
    private String is_delete;
    private String is_view;
    private String parent_id;
    /**
     * publishTime and add_time are separate String fields; nothing here converts or syncs one to
     * the other.
     */
    private String publishTime;
    private String publisher_id;
    private String responder_id;
    private String responder_name;
    private String responder_photo;
    private String reviewer_id;
    private String reviewer_name;
    private String reviewer_photo;
    private String type;
    /**
     * Starts as an empty list, so getImg returns a usable list before any data is set.
     */
    private ArrayList<String> img = new ArrayList<>();
    /**
     * Likewise starts empty; each ReplyListItemBean element is written along with this bean on
     * serialization, which fails with NotSerializableException if that type is not Serializable.
     */
    private ArrayList<ReplyListItemBean> replyList = new ArrayList<>();


    public String getPublisher_id() {
        return publisher_id;
    }

    public void setPublisher_id(String publisher_id) {
        this.publisher_id = publisher_id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getBe_reviewer_id() {
        return be_reviewer_id;
    }

    public void setBe_reviewer_id(String be_reviewer_id) {
        this.be_reviewer_id = be_reviewer_id;
    }

    public String getBe_reviewer_name() {
        return be_reviewer_name;
    }

    public void setBe_reviewer_name(String be_reviewer_name) {
        this.be_reviewer_name = be_reviewer_name;
    }

    public String getBe_reviewer_photo() {
        return be_reviewer_photo;
    }

    public void setBe_reviewer_photo(String be_reviewer_photo) {
        this.be_reviewer_photo = be_reviewer_photo;
    }

    public String getBe_responder_name() {
        return be_responder_name;
    }

    public void setBe_responder_name(String be_responder_name) {
        this.be_responder_name = be_responder_name;
    }

    public String getBe_responder_photo() {
        return be_responder_photo;
    }

    public void setBe_responder_photo(String be_responder_photo) {
        this.be_responder_photo = be_responder_photo;
    }

    public String getResponder_name() {
        return responder_name;
    }

    public void setResponder_name(String responder_name) {
        this.responder_name = responder_name;
    }

    public String getResponder_photo() {
        return responder_photo;
    }

    public void setResponder_photo(String responder_photo) {
        this.responder_photo = responder_photo;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing replies through the result
     * changes this bean.
     */
    public ArrayList<ReplyListItemBean> getReplyList() {
        return replyList;
    }

    /**
     * Stores the given reference as is; passing null replaces the empty default, and getReplyList
     * then returns null.
     */
    public void setReplyList(ArrayList<ReplyListItemBean> replyList) {
        this.replyList = replyList;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getReviewer_id() {
        return reviewer_id;
    }

    public void setReviewer_id(String reviewer_id) {
        this.reviewer_id = reviewer_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBe_responder_id() {
        return be_responder_id;
    }

    public void setBe_responder_id(String be_responder_id) {
        this.be_responder_id = be_responder_id;
    }

    public String getResponder_id() {
        return responder_id;
    }

    public void setResponder_id(String responder_id) {
        this.responder_id = responder_id;
    }

    /**
     * Returns the live image list; edits made through it change this bean.
     */
    public ArrayList<String> getImg() {
        return img;
    }

    /**
     * Keeps the caller's list, so later changes the caller makes to it show up here; null is
     * stored as null.
     */
    public void setImg(ArrayList<String> img) {
        this.img = img;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIs_view() {
        return is_view;
    }

    public void setIs_view(String is_view) {
        this.is_view = is_view;
    }

    /**
     * Returns the raw string; no parsing to a boolean happens here.
     */
    public String getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getReviewer_name() {
        return reviewer_name;
    }

    public void setReviewer_name(String reviewer_name) {
        this.reviewer_name = reviewer_name;
    }

    public String getReviewer_photo() {
        return reviewer_photo;
    }

    public void setReviewer_photo(String reviewer_photo) {
        this.reviewer_photo = reviewer_photo;
    }
}
