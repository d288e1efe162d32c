/*
 * Mutable holder pairing a line ID with a type string; the constructor sets both, and each has a
 * plain getter and setter.
 */
package com.jalrelor.shuidi.model;

public class ModelLine {

    // 线路ID
    private String lineId;

    // 类型
    private String modelType;

    public ModelLine(String lineId, String modelType) {
        this.lineId = lineId;
        this.modelType = modelType;
    }

    public String getLineId() {
        return lineId;
    }

    public void setLineId( String lineId ) {
        this.lineId = lineId;
    }

    public String getModelType() {
        return modelType;
    }

    public void setModelType( String modelType ) {
        this.modelType = modelType;
    }
}
