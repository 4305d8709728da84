package com.veldetro.project.gxapp.model.beans;

/**
 * One stream definition with its bit rate in kbps.
 */
public class DefinitionBean {
    private String definition;
    private int count;
    private boolean check;

    public DefinitionBean(String definition, int count) {
        this.definition = definition;
        this.count = count;
    }

    public String getDefinition() {
        return definition;
    }

    public int getCount() {
        return count;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
