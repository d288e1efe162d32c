/*
 * Stands in for SuspensionIndexBar's ISuspensionInterface (com.mcxtzhang.indexlib, not served): a row
 * that may carry a section title, drawn by SuspensionDecoration.
 */
package com.mcxtzhang.indexlib.suspension;

public interface ISuspensionInterface {

    boolean isShowSuspension();

    String getSuspensionTag();
}
