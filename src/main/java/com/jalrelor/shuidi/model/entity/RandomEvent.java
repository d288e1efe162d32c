/*
 * Bundles three boolean flags that the constructor sets together and the setters then change one
 * at a time. The class holds no logic of its own.
 */
package com.jalrelor.shuidi.model.entity;

public class RandomEvent {

    /**
     * 是否在随机接受动态命令（是否打开随机UA）
     */
    private boolean isRandom;
    /**
     * 是否修改标题只留域名
     */
    private boolean isChangeTitle;
    /**
     * 是否是内部ua
     */
    private boolean isStatic;

    /**
     * There is no no-arg constructor, so every instance needs all three flags when it is created.
     */
    public RandomEvent(boolean isRandom, boolean isChangeTitle, boolean isStatic) {
        this.isRandom = isRandom;
        this.isChangeTitle = isChangeTitle;
        this.isStatic = isStatic;
    }

    public boolean isStatic() {
        return isStatic;
    }

    public void setStatic(boolean aStatic) {
        isStatic = aStatic;
    }

    public boolean isRandom() {
        return isRandom;
    }

    public void setRandom(boolean random) {
        isRandom = random;
    }

    public boolean isChangeTitle() {
        return isChangeTitle;
    }

    public void setChangeTitle(boolean changeTitle) {
        isChangeTitle = changeTitle;
    }
}
