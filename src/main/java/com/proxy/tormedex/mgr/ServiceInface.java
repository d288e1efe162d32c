/*
 * Lets an implementer be handed the ServiceMgr it works with.
 */
package com.proxy.tormedex.mgr;

public interface ServiceInface {
    void setServiceMgr(ServiceMgr mgr);
}
