package com.veldetro.project.gxapp.view.sidebar;

/**
 * A section of the indexed list, named by its letter.
 */
public class EasySection {
    public String letter;

    public EasySection(String letter) {
        this.letter = letter;
    }
}
