/*
 * Holds a create-team reply: resCode and resMsg as strings beside a data object, whose nested
 * DataBean can be flattened into an Android Parcel and rebuilt from one. DataBean's writeToParcel
 * and its Parcel constructor must handle the same six fields in the same order, two ints then four
 * strings, or every value after the first mismatch lands in the wrong field.
 */
package com.bm.cown.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CreateTeam {
	private String resCode;
	private String resMsg;
	private DataBean data;

	public String getResCode() { return resCode; }
	public void setResCode(String resCode) { this.resCode = resCode; }
	public String getResMsg() { return resMsg; }
	public void setResMsg(String resMsg) { this.resMsg = resMsg; }
	public DataBean getData() { return data; }
	public void setData(DataBean data) { this.data = data; }

	/**
	 * The new team's id, member cap and leader; passed to AddTeamActivity as a Parcelable.
	 */
	public static class DataBean implements Parcelable {
		private int groupId;
		private int maxSize;
		private String chargePerson;
		private String chargeTelnum;
		private String chargeAddress;
		private String invitationNum;

		/**
		 * Public no-argument constructor, so the bean can be built empty and filled through its
		 * setters; the Parcel constructor below is protected.
		 */
		public DataBean() {
		}

		public int getGroupId() { return groupId; }
		public void setGroupId(int groupId) { this.groupId = groupId; }
		public int getMaxSize() { return maxSize; }
		public void setMaxSize(int maxSize) { this.maxSize = maxSize; }
		public String getChargePerson() { return chargePerson; }
		public void setChargePerson(String chargePerson) { this.chargePerson = chargePerson; }
		public String getChargeTelnum() { return chargeTelnum; }
		public void setChargeTelnum(String chargeTelnum) { this.chargeTelnum = chargeTelnum; }
		public String getChargeAddress() { return chargeAddress; }
		public void setChargeAddress(String chargeAddress) { this.chargeAddress = chargeAddress; }
		public String getInvitationNum() { return invitationNum; }
		public void setInvitationNum(String invitationNum) { this.invitationNum = invitationNum; }

		/**
		 * Rebuilds a bean from a Parcel; the reads must follow writeToParcel exactly, since a
		 * Parcel carries values in order with no field names.
		 */
		protected DataBean(Parcel in) {
			groupId = in.readInt();
			maxSize = in.readInt();
			chargePerson = in.readString();
			chargeTelnum = in.readString();
			chargeAddress = in.readString();
			invitationNum = in.readString();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(groupId);
			dest.writeInt(maxSize);
			dest.writeString(chargePerson);
			dest.writeString(chargeTelnum);
			dest.writeString(chargeAddress);
			dest.writeString(invitationNum);
		}

		/**
		 * Returns 0 because the bean holds no file descriptors.
		 */
		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * Android rebuilds Parcelable objects through this public static CREATOR field; newArray
		 * serves unparceling of DataBean arrays.
		 */
		public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
			public DataBean createFromParcel(Parcel in) { return new DataBean(in); }
			public DataBean[] newArray(int size) { return new DataBean[size]; }
		};
	}
}
