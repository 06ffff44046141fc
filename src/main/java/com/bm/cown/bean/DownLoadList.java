package com.bm.cown.bean;

/** A downloaded document (User/MyDownload type 2): the document's own fields. */
public class DownLoadList extends TechnologDocumentBean {
}
