package com.bm.cown.bean;

/**
 * Body of saveTeam: the team id, name, description and member ids as "[1,2]".
 */
public class CreateTeamReqParam {
	public int groupId;
	public String groupName;
	public String teamDescription;
	public String userIds;

	public CreateTeamReqParam(int groupId, String groupName, String teamDescription, String userIds) {
		this.groupId = groupId;
		this.groupName = groupName;
		this.teamDescription = teamDescription;
		this.userIds = userIds;
	}
}
