/*
 * Models a team list reply: resCode and resMsg as strings, plus a data object holding the list of
 * ResultBean teams. ResultBean and its nested NumberListBean implement Parcelable by hand, so each
 * team, with its members, can be written to a Parcel and rebuilt field by field.
 */
package com.bm.cown.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TeamListBean {
	private String resCode;
	private String resMsg;
	private DataBean data;

	public String getResCode() { return resCode; }
	public void setResCode(String resCode) { this.resCode = resCode; }
	public String getResMsg() { return resMsg; }
	public void setResMsg(String resMsg) { this.resMsg = resMsg; }
	public DataBean getData() { return data; }
	public void setData(DataBean data) { this.data = data; }

	public static class DataBean {
		private List<ResultBean> result;

		public List<ResultBean> getResult() { return result; }
		public void setResult(List<ResultBean> result) { this.result = result; }

		/**
		 * Passed to TeamInfoActivity as a Parcelable extra ("teamInfo").
		 */
		public static class ResultBean implements Parcelable {
			/**
			 * groupId and numberSize are ints and read 0 when unset; the other team details are
			 * strings that may stay null.
			 */
			private int groupId;
			private String groupName;
			private String chargePerson;
			private String teamPhoneNum;
			private String teamAddress;
			private String teamDescription;
			private String invitationNum;
			private String createTime;
			/**
			 * numberSize is stored on its own; nothing here sets it from numberList, so the two
			 * can differ.
			 */
			private int numberSize;
			private List<NumberListBean> numberList;

			/**
			 * The public no-arg constructor leaves every field at its default; the Parcel
			 * constructor below is the one CREATOR uses.
			 */
			public ResultBean() {
			}

			public int getGroupId() { return groupId; }
			public void setGroupId(int groupId) { this.groupId = groupId; }
			public String getGroupName() { return groupName; }
			public void setGroupName(String groupName) { this.groupName = groupName; }
			public String getChargePerson() { return chargePerson; }
			public void setChargePerson(String chargePerson) { this.chargePerson = chargePerson; }
			public String getTeamPhoneNum() { return teamPhoneNum; }
			public void setTeamPhoneNum(String teamPhoneNum) { this.teamPhoneNum = teamPhoneNum; }
			public String getTeamAddress() { return teamAddress; }
			public void setTeamAddress(String teamAddress) { this.teamAddress = teamAddress; }
			public String getTeamDescription() { return teamDescription; }
			public void setTeamDescription(String teamDescription) { this.teamDescription = teamDescription; }
			public String getInvitationNum() { return invitationNum; }
			public void setInvitationNum(String invitationNum) { this.invitationNum = invitationNum; }
			public String getCreateTime() { return createTime; }
			public void setCreateTime(String createTime) { this.createTime = createTime; }
			public int getNumberSize() { return numberSize; }
			public void setNumberSize(int numberSize) { this.numberSize = numberSize; }
			public List<NumberListBean> getNumberList() { return numberList; }
			public void setNumberList(List<NumberListBean> numberList) { this.numberList = numberList; }

			/**
			 * Reads fields in exactly the order writeToParcel writes them: int, seven strings,
			 * int, then the typed member list. Changing one side without the other shifts every
			 * later read.
			 */
			protected ResultBean(Parcel in) {
				groupId = in.readInt();
				groupName = in.readString();
				chargePerson = in.readString();
				teamPhoneNum = in.readString();
				teamAddress = in.readString();
				teamDescription = in.readString();
				invitationNum = in.readString();
				createTime = in.readString();
				numberSize = in.readInt();
				// Rebuilds the member list with NumberListBean.CREATOR; a null list written by
				// writeTypedList comes back as null rather than empty.
				numberList = in.createTypedArrayList(NumberListBean.CREATOR);
			}

			@Override
			public void writeToParcel(Parcel dest, int flags) {
				dest.writeInt(groupId);
				dest.writeString(groupName);
				dest.writeString(chargePerson);
				dest.writeString(teamPhoneNum);
				dest.writeString(teamAddress);
				dest.writeString(teamDescription);
				dest.writeString(invitationNum);
				dest.writeString(createTime);
				dest.writeInt(numberSize);
				// writeTypedList calls writeToParcel on each NumberListBean, so each member's own
				// field order must match its Parcel constructor too.
				dest.writeTypedList(numberList);
			}

			@Override
			public int describeContents() {
				// 0 means no file descriptors are carried in the parcel.
				return 0;
			}

			/**
			 * Android looks up this public static CREATOR field to rebuild a ResultBean; newArray
			 * sizes arrays for typed array reads.
			 */
			public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
				public ResultBean createFromParcel(Parcel in) { return new ResultBean(in); }
				public ResultBean[] newArray(int size) { return new ResultBean[size]; }
			};

			public static class NumberListBean implements Parcelable {
				private int id;
				private String name;

				public NumberListBean() {
				}

				public int getId() { return id; }
				public void setId(int id) { this.id = id; }
				public String getName() { return name; }
				public void setName(String name) { this.name = name; }

				/**
				 * Reads id then name, mirroring writeToParcel below; both sides must keep this
				 * order.
				 */
				protected NumberListBean(Parcel in) {
					id = in.readInt();
					name = in.readString();
				}

				@Override
				public void writeToParcel(Parcel dest, int flags) {
					dest.writeInt(id);
					dest.writeString(name);
				}

				@Override
				public int describeContents() {
					return 0;
				}

				public static final Creator<NumberListBean> CREATOR = new Creator<NumberListBean>() {
					public NumberListBean createFromParcel(Parcel in) { return new NumberListBean(in); }
					public NumberListBean[] newArray(int size) { return new NumberListBean[size]; }
				};
			}
		}
	}
}
