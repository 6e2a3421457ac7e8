package com.pelvonor.app.bean;

/**
 * A state a filter can choose: its code, its label and whether it is chosen.
 */
public class StateBean {
    private int code;
    private String name;
    private boolean chosen;

    public StateBean(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public boolean isChosen() {
        return chosen;
    }

    public void setChosen(boolean chosen) {
        this.chosen = chosen;
    }
}
