/*
 * Models a member list reply: resCode and resMsg strings plus a list of DataBean entries. DataBean
 * implements Parcelable by hand, so an entry can be written to a Parcel and rebuilt with the same
 * five fields.
 */
package com.bm.cown.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UserListBean {
	private String resCode;
	private String resMsg;
	private List<DataBean> data;

	public String getResCode() { return resCode; }
	public void setResCode(String resCode) { this.resCode = resCode; }
	public String getResMsg() { return resMsg; }
	public void setResMsg(String resMsg) { this.resMsg = resMsg; }
	public List<DataBean> getData() { return data; }
	public void setData(List<DataBean> data) { this.data = data; }

	/**
	 * A member (or, in the team picker, a team). Returned to callers as a Parcelable list ("data").
	 */
	public static class DataBean implements Parcelable {
		private int numberId;
		private String numberName;
		private String numberTel;
		/**
		 * checked is a boolean that starts false; it travels through the parcel as one byte.
		 */
		private boolean checked;
		private String sortLetters;

		public DataBean() {
		}

		/**
		 * Sets only id and name; numberTel and sortLetters stay null, and checked stays false.
		 */
		public DataBean(int numberId, String numberName) {
			this.numberId = numberId;
			this.numberName = numberName;
		}

		public int getNumberId() { return numberId; }
		public void setNumberId(int numberId) { this.numberId = numberId; }
		public String getNumberName() { return numberName; }
		public void setNumberName(String numberName) { this.numberName = numberName; }
		public String getNumberTel() { return numberTel; }
		public void setNumberTel(String numberTel) { this.numberTel = numberTel; }
		public boolean isChecked() { return checked; }
		public void setChecked(boolean checked) { this.checked = checked; }
		public String getSortLetters() { return sortLetters; }
		public void setSortLetters(String sortLetters) { this.sortLetters = sortLetters; }

		/**
		 * Reads in the order writeToParcel writes: int, two strings, one byte, string; any byte
		 * other than 0 reads back as true.
		 */
		protected DataBean(Parcel in) {
			numberId = in.readInt();
			numberName = in.readString();
			numberTel = in.readString();
			checked = in.readByte() != 0;
			sortLetters = in.readString();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(numberId);
			dest.writeString(numberName);
			dest.writeString(numberTel);
			// Encodes the flag as byte 1 for true and 0 for false, matching the readByte check in
			// the Parcel constructor.
			dest.writeByte((byte) (checked ? 1 : 0));
			dest.writeString(sortLetters);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * Android uses this public static CREATOR to rebuild DataBean entries, including when a
		 * list of them is read back.
		 */
		public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
			public DataBean createFromParcel(Parcel in) { return new DataBean(in); }
			public DataBean[] newArray(int size) { return new DataBean[size]; }
		};
	}
}
