/*
 * Serializable pair of skill id and name, both strings, so an instance can go through Java
 * serialization; neither is checked for null.
 */
package com.bm.cown.bean;

import java.io.Serializable;

public class Skill implements Serializable {
    private String skill_id;
    private String skill_name;

    public String getSkill_id() {
        return skill_id;
    }

    public void setSkill_id(String skill_id) {
        this.skill_id = skill_id;
    }

    public String getSkill_name() {
        return skill_name;
    }

    public void setSkill_name(String skill_name) {
        this.skill_name = skill_name;
    }
}
