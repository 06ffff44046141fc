/*
 * Holds editable profile fields, photo, nick_name, autograph, authentic and a skill list, with one
 * getter and one setter per field and no other logic.
 */
package com.bm.cown.bean;

import java.util.ArrayList;

public class EditUserInfo {
    private String photo;
    private String nick_name;
    private String autograph;
    private String authentic;
    /**
     * Declared as an ArrayList of Skill objects rather than a List, so a caller of setSkill must
     * pass an ArrayList; it stays null until set.
     */
    private ArrayList<Skill> skill;

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getAutograph() {
        return autograph;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    public String getAuthentic() {
        return authentic;
    }

    public void setAuthentic(String authentic) {
        this.authentic = authentic;
    }

    public ArrayList<Skill> getSkill() {
        return skill;
    }

    public void setSkill(ArrayList<Skill> skill) {
        this.skill = skill;
    }
}
