/*
 * Holds four strings for a start screen: two images, a line of text and the colour for that text.
 * The sample comment shows the two image values as local file paths. Every getter returns null
 * when its field was never set.
 */
package com.jalrelor.shuidi.model.entity;

public class StartImageEntity {
    /**
     * backdrop_image : /storage/emulated/0/Android/data/com.jalrelor.shuidi/files/downlaoadImage/56BEBC6E78F28274D1E5483EE9B0FFBF_backdrop_image
     * element_image : /storage/emulated/0/Android/data/com.jalrelor.shuidi/files/downlaoadImage/889BBAFC181C3CBC731D6BE5978E478C_element_image
     * copywriting : 妈妈再也不用担心我网上冲浪啦！
     * copywriting_color : #3a55fe
     */

    private String backdrop_image;
    private String element_image;
    private String copywriting;
    /**
     * The sample shows a '#' followed by six hex digits, but nothing here checks that format, so
     * callers get whatever string was set.
     */
    private String copywriting_color;

    public String getBackdrop_image() {
        return backdrop_image;
    }

    public void setBackdrop_image(String backdrop_image) {
        this.backdrop_image = backdrop_image;
    }

    public String getElement_image() {
        return element_image;
    }

    public void setElement_image(String element_image) {
        this.element_image = element_image;
    }

    public String getCopywriting() {
        return copywriting;
    }

    public void setCopywriting(String copywriting) {
        this.copywriting = copywriting;
    }

    public String getCopywriting_color() {
        return copywriting_color;
    }

    public void setCopywriting_color(String copywriting_color) {
        this.copywriting_color = copywriting_color;
    }
}
