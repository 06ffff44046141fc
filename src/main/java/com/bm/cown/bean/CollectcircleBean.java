/*
 * Wraps a list of saved articles under data.articleList; neither level is Serializable.
 */
package com.bm.cown.bean;

import java.util.List;

public class CollectcircleBean {
	private DataBean data;
	public DataBean getData() { return data; }
	public void setData(DataBean data) { this.data = data; }

	public static class DataBean {
		private List<ArticleListBean> articleList;
		public List<ArticleListBean> getArticleList() { return articleList; }
		public void setArticleList(List<ArticleListBean> articleList) { this.articleList = articleList; }
	}
}
