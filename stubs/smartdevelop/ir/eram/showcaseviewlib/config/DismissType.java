// Stand-in for the showcase guide library (smartdevelop.ir.eram.showcaseviewlib): what dismisses a GuideView.
package smartdevelop.ir.eram.showcaseviewlib.config;

public enum DismissType {
    /** a touch outside the message box */ outside,
    /** any touch */ anywhere,
    /** a touch on the target view */ targetView,
    /** a touch on the message box */ selfView
}
