/*
 * Holds a single alarm response made of a result code and one alarm record. Only the inner record
 * is Parcelable, so it alone can travel between Android components through an Intent or Bundle.
 * The outer wrapper has plain getters and setters. The record writes its 22 fields to a Parcel in
 * a fixed order, and its Parcel constructor reads them back in that same order, which is what lets
 * CREATOR rebuild an equal record.
 */
package com.bm.cown.monitor.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AlarmInfo {

	/**
	 * Null until setData is called.
	 */
	private DataBean data;
	/**
	 * Stored as given; nothing here checks its value.
	 */
	private String resCode;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public String getResCode() {
		return resCode;
	}

	public void setResCode(String resCode) {
		this.resCode = resCode;
	}

	/**
	 * Every field is an int or a String, so writing them one by one copies the whole record into
	 * the Parcel.
	 */
	public static class DataBean implements Parcelable {

		private int tenantId;
		private String resourceInfo;
		/**
		 * updateAt and receiveAt are ints while createdAt and createdHms are strings, so each goes
		 * through a different Parcel call.
		 */
		private int updateAt;
		private String cautionInformation;
		private String proxyId;
		private int receiveAt;
		private String type;
		private String createdHms;
		private String resourceType;
		private String resourceIp;
		private int repeated;
		private int id;
		private int cautionLevel;
		private int resourceId;
		private int cautionType;
		private int tableId;
		private String alarmConfirmed;
		private String createdAt;
		private String alarmLevel;
		private int cautionConfirmed;
		private String alarmType;
		private String resourceName;

		/**
		 * Leaves every int at 0 and every string at null until the setters fill them.
		 */
		public DataBean() {
		}

		/**
		 * Parcel values carry no names, so this must read in exactly the order writeToParcel
		 * writes: int, string, int, string, string, int, and so on. Changing one method without
		 * the other shifts every later field onto the wrong value.
		 */
		protected DataBean(Parcel in) {
			tenantId = in.readInt();
			resourceInfo = in.readString();
			updateAt = in.readInt();
			cautionInformation = in.readString();
			proxyId = in.readString();
			receiveAt = in.readInt();
			type = in.readString();
			createdHms = in.readString();
			resourceType = in.readString();
			resourceIp = in.readString();
			repeated = in.readInt();
			id = in.readInt();
			cautionLevel = in.readInt();
			resourceId = in.readInt();
			// cautionType, cautionLevel and cautionConfirmed are ints, while alarmType, alarmLevel
			// and alarmConfirmed are strings. Each read call must match its field's type or the
			// stream misaligns.
			cautionType = in.readInt();
			tableId = in.readInt();
			alarmConfirmed = in.readString();
			createdAt = in.readString();
			alarmLevel = in.readString();
			cautionConfirmed = in.readInt();
			alarmType = in.readString();
			resourceName = in.readString();
		}

		public int getTenantId() {
			return tenantId;
		}

		public void setTenantId(int tenantId) {
			this.tenantId = tenantId;
		}

		public String getResourceInfo() {
			return resourceInfo;
		}

		public void setResourceInfo(String resourceInfo) {
			this.resourceInfo = resourceInfo;
		}

		public int getUpdateAt() {
			return updateAt;
		}

		public void setUpdateAt(int updateAt) {
			this.updateAt = updateAt;
		}

		public String getCautionInformation() {
			return cautionInformation;
		}

		public void setCautionInformation(String cautionInformation) {
			this.cautionInformation = cautionInformation;
		}

		public String getProxyId() {
			return proxyId;
		}

		public void setProxyId(String proxyId) {
			this.proxyId = proxyId;
		}

		public int getReceiveAt() {
			return receiveAt;
		}

		public void setReceiveAt(int receiveAt) {
			this.receiveAt = receiveAt;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getCreatedHms() {
			return createdHms;
		}

		public void setCreatedHms(String createdHms) {
			this.createdHms = createdHms;
		}

		public String getResourceType() {
			return resourceType;
		}

		public void setResourceType(String resourceType) {
			this.resourceType = resourceType;
		}

		public String getResourceIp() {
			return resourceIp;
		}

		public void setResourceIp(String resourceIp) {
			this.resourceIp = resourceIp;
		}

		public int getRepeated() {
			return repeated;
		}

		public void setRepeated(int repeated) {
			this.repeated = repeated;
		}

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public int getCautionLevel() {
			return cautionLevel;
		}

		public void setCautionLevel(int cautionLevel) {
			this.cautionLevel = cautionLevel;
		}

		public int getResourceId() {
			return resourceId;
		}

		public void setResourceId(int resourceId) {
			this.resourceId = resourceId;
		}

		public int getCautionType() {
			return cautionType;
		}

		public void setCautionType(int cautionType) {
			this.cautionType = cautionType;
		}

		public int getTableId() {
			return tableId;
		}

		public void setTableId(int tableId) {
			this.tableId = tableId;
		}

		public String getAlarmConfirmed() {
			return alarmConfirmed;
		}

		public void setAlarmConfirmed(String alarmConfirmed) {
			this.alarmConfirmed = alarmConfirmed;
		}

		public String getCreatedAt() {
			return createdAt;
		}

		public void setCreatedAt(String createdAt) {
			this.createdAt = createdAt;
		}

		public String getAlarmLevel() {
			return alarmLevel;
		}

		public void setAlarmLevel(String alarmLevel) {
			this.alarmLevel = alarmLevel;
		}

		public int getCautionConfirmed() {
			return cautionConfirmed;
		}

		public void setCautionConfirmed(int cautionConfirmed) {
			this.cautionConfirmed = cautionConfirmed;
		}

		public String getAlarmType() {
			return alarmType;
		}

		public void setAlarmType(String alarmType) {
			this.alarmType = alarmType;
		}

		public String getResourceName() {
			return resourceName;
		}

		public void setResourceName(String resourceName) {
			this.resourceName = resourceName;
		}

		/**
		 * Returns 0 because no field holds a file descriptor.
		 */
		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(tenantId);
			dest.writeString(resourceInfo);
			dest.writeInt(updateAt);
			dest.writeString(cautionInformation);
			dest.writeString(proxyId);
			dest.writeInt(receiveAt);
			dest.writeString(type);
			dest.writeString(createdHms);
			dest.writeString(resourceType);
			// A null string is written as null and readString returns null for it, so unset string
			// fields survive the round trip.
			dest.writeString(resourceIp);
			dest.writeInt(repeated);
			dest.writeInt(id);
			dest.writeInt(cautionLevel);
			dest.writeInt(resourceId);
			dest.writeInt(cautionType);
			dest.writeInt(tableId);
			dest.writeString(alarmConfirmed);
			dest.writeString(createdAt);
			dest.writeString(alarmLevel);
			dest.writeInt(cautionConfirmed);
			dest.writeString(alarmType);
			dest.writeString(resourceName);
		}

		/**
		 * Android finds this field by name when unparcelling, so it must stay public static final
		 * and be named CREATOR.
		 */
		public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
			@Override
			public DataBean createFromParcel(Parcel in) {
				return new DataBean(in);
			}

			@Override
			public DataBean[] newArray(int size) {
				return new DataBean[size];
			}
		};
	}
}
