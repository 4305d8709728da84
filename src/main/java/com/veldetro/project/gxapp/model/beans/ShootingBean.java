package com.veldetro.project.gxapp.model.beans;

/**
 * One shooting mode: its name, icon and whether it is the chosen one.
 */
public class ShootingBean {
    private String name;
    private int icon;
    private boolean check;

    public ShootingBean(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
