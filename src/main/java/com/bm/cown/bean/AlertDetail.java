/*
 * Wraps a list of alert entries under data. Each entry holds the alarm id, distribution type,
 * creation time, resource name and description, all as strings.
 */
package com.bm.cown.bean;

import java.io.Serializable;
import java.util.List;

public class AlertDetail {
	private List<DataBean> data;

	public List<DataBean> getData() {
		return data;
	}

	public void setData(List<DataBean> data) {
		this.data = data;
	}

	/**
	 * Entries are Serializable, but the wrapper is not, so only single entries or lists of them
	 * can go into a Bundle.
	 */
	public static class DataBean implements Serializable {
		private String alarmId;
		private String orderDistributionType;
		/**
		 * The time arrives as text, not a parsed date, so any formatting or comparing needs
		 * parsing first.
		 */
		private String createTime;
		private String resourceName;
		private String orderDesc;

		public String getAlarmId() { return alarmId; }
		public void setAlarmId(String alarmId) { this.alarmId = alarmId; }
		public String getOrderDistributionType() { return orderDistributionType; }
		public void setOrderDistributionType(String orderDistributionType) { this.orderDistributionType = orderDistributionType; }
		public String getCreateTime() { return createTime; }
		public void setCreateTime(String createTime) { this.createTime = createTime; }
		public String getResourceName() { return resourceName; }
		public void setResourceName(String resourceName) { this.resourceName = resourceName; }
		public String getOrderDesc() { return orderDesc; }
		public void setOrderDesc(String orderDesc) { this.orderDesc = orderDesc; }
	}
}
