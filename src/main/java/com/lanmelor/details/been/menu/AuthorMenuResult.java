package com.lanmelor.details.been.menu;

import com.lanmelor.details.been.BaseData;

import java.util.List;

/** An author's menus: {"state":true,"data":{"meta":{"top_menu":[...],"bottom_menu":[...]}}}. */
public class AuthorMenuResult {
    private boolean state;
    private String message;
    private BaseData<Menu> data;

    public boolean getState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public BaseData<Menu> getData() {
        return data;
    }

    public void setData(BaseData<Menu> data) {
        this.data = data;
    }

    /** The tabs above the author's lists and the buttons of the bar below them. */
    public static class Menu {
        private List<AuthorMenuItem> top_menu;
        private List<AuthorMenuItem> bottom_menu;

        public List<AuthorMenuItem> getTop_menu() {
            return top_menu;
        }

        public void setTop_menu(List<AuthorMenuItem> top_menu) {
            this.top_menu = top_menu;
        }

        public List<AuthorMenuItem> getBottom_menu() {
            return bottom_menu;
        }

        public void setBottom_menu(List<AuthorMenuItem> bottom_menu) {
            this.bottom_menu = bottom_menu;
        }
    }
}
