/*
 * Request envelope that pairs a header with a member query parameter. The only constructor sets
 * both, and the setters can replace either one later.
 */
package com.bm.cown.bean;

public class MemberInfoReqBean {
    private HeaderBean head;
    private MemberInfoReqParam body;

    public MemberInfoReqBean(HeaderBean headerBean,MemberInfoReqParam infoReqParam){
        head=headerBean;
        body=infoReqParam;
    }

    public HeaderBean getHead() {
        return head;
    }

    public void setHead(HeaderBean head) {
        this.head = head;
    }

    public MemberInfoReqParam getBody() {
        return body;
    }

    public void setBody(MemberInfoReqParam body) {
        this.body = body;
    }
}
