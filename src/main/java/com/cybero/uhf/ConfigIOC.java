/*
 * SetParam and GetParam both ignore every argument and always return an empty string.
 */
package com.cybero.uhf;

public class ConfigIOC {
    public String SetParam(String connID,String commandID, String commandParam)
    {
        String rt = "";
        return  rt;
    }

    public String GetParam(String connID,String commandID)
    {
        String rt = "";
        return  rt;
    }
}
