/*
 * Keys under which ResourceLoader stores each model and texture in the resource bag; each value
 * equals its constant's name, and the private constructor keeps the class from being instantiated.
 */
package org.ralvatro.application;

final public class ResourceNames
{
    public static final String WHEELS = "WHEELS";
    public static final String LEGS = "LEGS";
    public static final String APPLE = "APPLE";
    public static final String TANGO_ORANGE = "TANGO_ORANGE";

    public static final String NUAGES = "NUAGES";
    public static final String SOLEIL = "SOLEIL";
    public static final String FOREGROUND = "FOREGROUND";
    public static final String HOURGLASS = "HOURGLASS";
    public static final String XITH3DLOGO = "XITH3DLOGO";

    private ResourceNames()
    {
    }
}
