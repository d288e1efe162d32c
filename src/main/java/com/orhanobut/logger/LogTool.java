/*
 * The sink that LoggerPrinter passes each tagged, formatted message to.
 */
package com.orhanobut.logger;

public abstract interface LogTool  {
    public abstract void e(String tag, String log);
    
}
