package com.aldevio.avid.library.a.g;

/**
 * Builds the script commands sent to the ad's page.
 */
public class a_2
{
    /**
     * The command that hands this JSON state to the page.
     */
    public static String a(String json)
    {
        // The JSON is inserted unescaped, so it must already be a valid script expression. For
        // example, {"x":10} gives avidBridge.setNativeViewState({"x":10}).
        return "avidBridge.setNativeViewState(" + json + ")";
    }
}
