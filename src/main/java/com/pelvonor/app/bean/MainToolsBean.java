package com.pelvonor.app.bean;

/**
 * One tile of the main screen's tools grid: its icon, its name and the screen it opens.
 */
public class MainToolsBean {
    private String name;
    private int iv;
    private Class<?> className;

    public MainToolsBean(String name, int iv, Class<?> className) {
        this.name = name;
        this.iv = iv;
        this.className = className;
    }

    public String getName() {
        return name;
    }

    public int getIv() {
        return iv;
    }

    public Class<?> getClassName() {
        return className;
    }
}
