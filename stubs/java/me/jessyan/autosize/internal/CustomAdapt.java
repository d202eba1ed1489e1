// Stand-in for AndroidAutoSize (me.jessyan:autosize, not served): CustomAdapt, an activity's own screen-adaptation
// baseline (adapt on width or height, and the design size in dp).
package me.jessyan.autosize.internal;

public interface CustomAdapt {

    boolean isBaseOnWidth();

    float getSizeInDp();
}
